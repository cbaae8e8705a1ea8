/*
 * Lists filter facets by a readable name and, under each, a short summary of what the user picked.
 * Picked values come from filterChangedHashMap and picked ranges from filterChangeRangeMap, both
 * keyed by the raw facet name and owned by the caller. For a facet of type facet_ranges, the range
 * summary replaces whatever the value summary decided.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.models.FacetInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterListAdapter extends BaseAdapter {


    Context mContext;
    ArrayList<FacetInfo> facetInfos = new ArrayList<>();
    HashMap<String, ArrayList<String>> filterChangedHashMap = new HashMap<>();
    HashMap<String, ArrayList<String>> filterChangeRangeMap = new HashMap<>();

    public FilterListAdapter(Context c, ArrayList<FacetInfo> facetInfo, HashMap<String, ArrayList<String>> filterChangedHashMap,
                             HashMap<String, ArrayList<String>> filterChangeRangeMap) {

        mContext = c;
        facetInfos = facetInfo;
        this.filterChangedHashMap = filterChangedHashMap;
        this.filterChangeRangeMap = filterChangeRangeMap;
        Log.d("FilterListAdapter::","constructor:: ");
    }

    public class ViewHolder {
        TextView filterText;
        TextView filterTextSelected;
    }

    @Override
    public int getCount() {
        return facetInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return facetInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.filter_list_item, null);
            holder = new ViewHolder();
            holder.filterText = (TextView) convertView.findViewById(R.id.filter_name);
            holder.filterTextSelected = (TextView) convertView.findViewById(R.id.filter_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.d("FilterListAdapter::","filterText:: "+ facetInfos.get(position).getFacetName());
        // The _fq suffix is removed before underscores become spaces, so cook_time_fq becomes cook
        // time.
        String filterText = facetInfos.get(position).getFacetName().replace("_fq", "").replace("_"," ");
        holder.filterText.setText(filterText);

        // selected values are shown without list brackets and spaces
        if(null != filterChangedHashMap && !filterChangedHashMap.isEmpty()) {
            Log.d("FilterListAdapter::","filterTextSel:: "+ String.valueOf(filterChangedHashMap.get(facetInfos.get(position).getFacetName())));
            // A facet with no entry or an empty list gets its summary hidden. Every branch sets
            // visibility, so a recycled row never keeps another facet's label.
            if(filterChangedHashMap.get(facetInfos.get(position).getFacetName()) != null && !filterChangedHashMap.get(facetInfos.get(position).getFacetName()).isEmpty()) {
                Log.d("FilterListAdapter::","filterTextSelInside:: ");
                holder.filterTextSelected.setVisibility(View.VISIBLE);
                // The list's bracketed text loses every space and bracket, so [Veg, Gluten Free]
                // shows as Veg,GlutenFree.
                String filterTextSel = filterChangedHashMap.get(facetInfos.get(position).getFacetName()).toString().replaceAll("[ \\[ \\] ]","");
                holder.filterTextSelected.setText(filterTextSel);
            }
            else {
                holder.filterTextSelected.setVisibility(View.GONE);
            }
        }
        else {
            holder.filterTextSelected.setVisibility(View.GONE);
        }
        // This check runs after the value summary, so a range facet's visibility depends only on
        // the range map. That map is not null-checked, so it must exist whenever a range facet is
        // bound.
        if(facetInfos.get(position).getFacetType().equalsIgnoreCase("facet_ranges")) {
            // Element 1 must be present and parse as an int; a zero there counts as no range
            // chosen and hides the summary.
            if (filterChangeRangeMap.get(facetInfos.get(position).getFacetName()) != null && !filterChangeRangeMap.get(facetInfos.get(position).getFacetName()).isEmpty()
                    && Integer.parseInt(filterChangeRangeMap.get(facetInfos.get(position).getFacetName()).get(1)) != 0) {
                holder.filterTextSelected.setVisibility(View.VISIBLE);
                // For example, [10, 30] becomes 10,30, then 10 to 30, and is shown as 10 to 30
                // min.
                String filterTextSel = filterChangeRangeMap.get(facetInfos.get(position).getFacetName()).toString().replaceAll("[ \\[ \\] ]", "");
                filterTextSel = filterTextSel.replaceAll(",", " to ");
                holder.filterTextSelected.setText(filterTextSel + " min");
            } else {
                holder.filterTextSelected.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    /**
     * Upper-cases the first letter of each space-separated word and rejoins the words with single
     * spaces, so cook time gives Cook Time. An empty word, as from empty text or two spaces in a
     * row, makes charAt(0) throw.
     */
    String capitalize(String text){
        String[] words = text.split(" ");
        StringBuilder ret = new StringBuilder();
        for(int i = 0; i < words.length; i++) {
            ret.append(Character.toUpperCase(words[i].charAt(0)));
            ret.append(words[i].substring(1));
            if(i < words.length - 1) {
                ret.append(' ');
            }
        }
        return ret.toString();
    }

}
