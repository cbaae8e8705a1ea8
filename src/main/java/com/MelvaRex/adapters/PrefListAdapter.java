/*
 * Lists preference items as rows with a checkbox and a label and keeps each row's checked state in
 * a map keyed by position. The first constructor fills that map from each item's selection flag;
 * the second takes the caller's map as it is. getView reuses rows through a holder stored in the
 * view's tag. A checkbox change writes the new state to both the item and the map and raises the
 * preferences-changed flag. A click also asks a DislikeIngredientActivity host to refresh.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.MelvaRex.R;
import com.MelvaRex.activities.DislikeIngredientActivity;
import com.MelvaRex.models.BookmarkDetail;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.StartUpPrefSub;

import java.util.ArrayList;
import java.util.HashMap;

public class PrefListAdapter extends BaseAdapter {
    private final Context mContext;
    private ArrayList<StartUpPrefSub> mDietList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * getView unboxes the entry for its position, so every position needs one or binding throws
     * NullPointerException.
     */
    private HashMap<Integer, Boolean> cbStates = new HashMap<>();


    public static class ViewHolder {

        CheckBox checkBox;
        RobotoRegularTextViewNew checkBoxText;
    }

    public PrefListAdapter(Context context, ArrayList<StartUpPrefSub> results) {
        mContext = context;
        mDietList = results;
        for (int i = 0; i < results.size(); i++) {
            cbStates.put(i, results.get(i).getIsSelected());
        }
    }

    public PrefListAdapter(Context context, ArrayList<StartUpPrefSub> results,
                           HashMap<Integer, Boolean> cbStates) {
        mContext = context;
        mDietList = results;
        // The caller's map is kept as the same object, so changes made here show up in it and the
        // caller's changes show up here.
        this.cbStates = cbStates;
    }

    public int getCount() {
        return mDietList.size();
    }

    public Object getItem(int position) {
        return mDietList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // The inflater is fetched on every call, before checking whether a recycled row can be
        // reused.
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.list_with_checkbox, null);

            holder = new ViewHolder();

            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.item_cb);
            holder.checkBoxText = (RobotoRegularTextViewNew) convertView.findViewById(R.id.item_txt);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.checkBoxText.setText(mDietList.get(position).getName());
        Log.d("CheckBoxTest", "pos::" + position);
        Log.d("CheckBoxTest", "CbState::" + String.valueOf(cbStates.get(position)));
        // The position is stored on the checkbox under the item_cb key. It always matches the
        // position the listener captures, because both are set again on every bind.
        holder.checkBox.setTag(R.id.item_cb, position);

        // A fresh listener replaces the one from the row's previous position, and it is attached
        // before setChecked below. So a recycled box whose old state differs fires it with this
        // row's own value, which is written back unchanged and still sets the preferences-changed
        // flag.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                BookmarkDetail bm = (BookmarkDetail) buttonView.getTag();
                mDietList.get(position).setIsSelected(isChecked);
                Log.d("CheckBoxTest", "OnCHeckpos::" + position);
                Log.d("CheckBoxTest", "OnCHeckCbState::" + String.valueOf(cbStates.get(position)));
                Log.d("CheckBoxTest", "b::" + isChecked);
                cbStates.put((Integer) buttonView.getTag(R.id.item_cb), isChecked);
                SprinklPrefManager.setPreferencesChangedBool(true);

            }
        });


        // Let the dislike screen refresh when a checkbox is clicked

        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            // On a tap the box toggles first, which runs the checked-change listener, and only
            // then does this run, so the activity refresh sees the updated state.
            public void onClick(View v) {
                if (mContext instanceof DislikeIngredientActivity)
                    ((DislikeIngredientActivity) mContext).update();
            }
        });
        holder.checkBox.setChecked(cbStates.get(position));


        return convertView;
    }
}
