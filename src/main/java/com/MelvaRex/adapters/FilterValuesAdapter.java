/*
 * Shows a list of filter values, each as a TextView whose text color and left bullet drawable show
 * whether that value is selected. Selection state lives in two lists. facetStateList holds one
 * flag per position. facetInfoChangesList holds the selected value strings and is seeded from the
 * caller's list in the constructor. Tapping a row flips its look and adds or removes its text in
 * facetInfoChangesList. When the context is a SearchActivity, the tap also reports the whole list
 * through filterChanged before the position's flag is updated. The tap handler decides which way
 * to toggle from the bullet drawable on the tapped view, not from the flag.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.activities.SearchActivity;

import java.util.ArrayList;

public class FilterValuesAdapter extends BaseAdapter {
    /**
     * Row texts, indexed by position; the constructor replaces this empty list with the caller's
     * list by reference.
     */
    ArrayList<String> facetInfos = new ArrayList<>();
    Context mContext;
    String mFilterHeadingText;
    /**
     * Selected value strings; adding always appends without a duplicate check, and removing drops
     * only the first equal string.
     */
    public ArrayList<String> facetInfoChangesList = new ArrayList<>();
    /**
     * Must have an entry for every position in facetInfos, since getView reads get(i); set() calls
     * write straight into the caller's list.
     */
    ArrayList<Boolean> facetStateList = new ArrayList<>();
    FilterChangeListener filterChangeListener;

    public FilterValuesAdapter(Context context, ArrayList<String> facetInfoList,
                               ArrayList<String> filterSelectedList,
                               ArrayList<Boolean> facetState,
                               String filterText, FilterChangeListener listener) {
        mContext = context;
        facetInfos = facetInfoList;
        filterChangeListener = listener;
        this.mFilterHeadingText = filterText;
        this.facetStateList = facetState;
        Log.d("FilterValuesAdapter::", "constructor:: ");
        // Copied into this adapter's own list, so later adds and removes leave filterSelectedList
        // unchanged.
        if (filterSelectedList != null)
            facetInfoChangesList.addAll(filterSelectedList);

    }

    @Override
    public int getCount() {
        return facetInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return facetInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;
        // Inflate and build a holder only when there is no recycled view; a recycled view carries
        // its holder as its tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.filter_list_item_detail, null);
            holder = new ViewHolder();
            holder.filterText = (TextView) view.findViewById(R.id.filter_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        Log.d("FilterValuesAdapter::", "filterText:: " + facetInfos.get(i));
        holder.filterText.setText(facetInfos.get(i));
        // Both branches set the color and the drawable, so a recycled row never keeps the previous
        // position's look.
        if (facetStateList.get(i)) {
            holder.filterText.setTextColor(ContextCompat.getColor(mContext, R.color.toolbar_color));
            holder.filterText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.bullet_drawable), null, null, null);

        } else {
            holder.filterText.setTextColor(ContextCompat.getColor(mContext, R.color.filter_value_txt_color));
            holder.filterText.setCompoundDrawables(null, null, null, null);
        }

        // A new listener is set on each bind and captures this position i, replacing the one left
        // by the view's earlier position.
        holder.filterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView selView = (TextView) view;
                final Drawable[] compoundDrawables = selView.getCompoundDrawables();
                // Index 0 is the left drawable; getView puts the bullet there only for selected
                // rows, so null means the row is currently unselected.
                final Drawable checkMarkDrawable = compoundDrawables[0];
                if (checkMarkDrawable == null) {
                    selView.setTextColor(ContextCompat.getColor(mContext, R.color.toolbar_color));
                    selView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.bullet_drawable), null, null, null);
                    // The displayed text, not the index, is what goes into the selected list.
                    addFilterValueAt(i, facetInfoChangesList, selView.getText().toString());
                    // SearchActivity receives the full updated selection list, not just the value
                    // that changed.
                    if (mContext instanceof SearchActivity)
                        ((SearchActivity) mContext)
                                .filterChanged(mFilterHeadingText, true, facetInfoChangesList, false, 0, 0, false);
                    // The flag is written after filterChanged returns, so during that call
                    // facetStateList still holds the old state for i.
                    facetStateList.set(i, true);
                } else {
                    selView.setTextColor(ContextCompat.getColor(mContext, R.color.filter_value_txt_color));
                    selView.setCompoundDrawables(null, null, null, null);
                    removeFilterValueAt(i, facetInfoChangesList, selView.getText().toString());
                    if (mContext instanceof SearchActivity)
                        ((SearchActivity) mContext)
                                .filterChanged(mFilterHeadingText, true, facetInfoChangesList, false, 0, 0, false);
                    facetStateList.set(i, false);
                }
            }
        });
        return view;
    }

    private void addFilterValueAt(int position, ArrayList<String> filterValueChangeList, String filterValue) {
        facetInfoChangesList.add(filterValue);

    }

    private void removeFilterValueAt(int position, ArrayList<String> filterValueChangeList, String filterValue) {
        facetInfoChangesList.remove(filterValue);

    }

    /**
     * Uppercases the first character of each space-separated word, e.g. "green tea" becomes "Green
     * Tea"; each word must be non-empty, since charAt(0) throws on the empty word that a doubled
     * or leading space produces.
     */
    String capitalize(String s) {
        String[] words = s.split(" ");
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            ret.append(Character.toUpperCase(words[i].charAt(0)));
            ret.append(words[i].substring(1));
            if (i < words.length - 1) {
                ret.append(' ');
            }
        }
        return ret.toString();
    }

    /**
     * Caches the row's TextView so recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView filterText;
    }

    public interface FilterChangeListener {
        void onRemovedFilter(boolean removeFilter, int pos);
    }

    /**
     * Forwards to the listener passed to the constructor, which must be non-null here.
     */
    public void onRemovedFilter(boolean removeFilter, int pos) {
        filterChangeListener.onRemovedFilter(removeFilter, pos);

    }
}
