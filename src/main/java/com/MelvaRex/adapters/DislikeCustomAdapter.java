/*
 * Lists disliked item names, each with a checkbox whose checked state is read from and written to
 * the cbstates map passed in by the caller. The caller's map object is stored by reference rather
 * than copied, so the caller sees every toggle directly.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.MelvaRex.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DislikeCustomAdapter extends BaseAdapter {


    Context mContext;
    ArrayList<String> dislikeNotShownList = new ArrayList<>();
    private ViewHolder viewHolder;
    /**
     * Keyed by row index; getView unboxes the entry for each row, so the caller must supply one
     * for every index in the list.
     */
    HashMap<Integer,Boolean> cbstates = new HashMap<>();



    public DislikeCustomAdapter(Context c, ArrayList<String> dislikeNotShownList, HashMap<Integer,Boolean> cbStates) {

        mContext = c;
        this.dislikeNotShownList = dislikeNotShownList;
        cbstates = cbStates;
    }

    public class ViewHolder {
        TextView mDislikeName;
        CheckBox mCheckBox;
    }


    @Override
    public int getCount() {
        return dislikeNotShownList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = View.inflate(mContext, R.layout.dialog_dislike_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mDislikeName = (TextView)view.findViewById(R.id.dislike_name);
            viewHolder.mCheckBox = (CheckBox)view.findViewById(R.id.item_cb);
            view.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)view.getTag();
        }

        Log.d("DislikesFragmentGrid::","dislikeNotShownList::"+dislikeNotShownList.get(i));
        viewHolder.mDislikeName.setText(dislikeNotShownList.get(i));
        // The tag and the new listener are set before setChecked. When a recycled checkbox is
        // updated, the callback it fires therefore writes to this row's index and not to the row
        // the view showed before.
        viewHolder.mCheckBox.setTag(R.id.item_cb, i);
        viewHolder.mCheckBox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                cbstates.put((Integer) buttonView.getTag(R.id.item_cb), isChecked);
            }
        });
        viewHolder.mCheckBox.setChecked(cbstates.get(i));

        return view;
    }
}
