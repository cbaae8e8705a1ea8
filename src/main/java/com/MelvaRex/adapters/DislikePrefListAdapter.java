/*
 * Lists the chosen dislike items by name, each row with a delete icon. A tap on the icon removes
 * that item from the list object the caller passed in and redraws the list. It then hands the
 * shortened list to the DeleteClickListener, if one was given.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.StartUpPrefSub;

import java.util.ArrayList;
import java.util.HashMap;

public class DislikePrefListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<StartUpPrefSub> mDietList = new ArrayList<>();
    private HashMap<Integer,Boolean> cbStates = new HashMap<>();
    //deleteClickListener
    DeleteClickListener mDeleteClick;
    private final Context mContext;

    public DislikePrefListAdapter(Context context, ArrayList<StartUpPrefSub> mDietList, DeleteClickListener deleteClickListener) {
        mContext = context;
        this.mDietList = mDietList;
        mDeleteClick = deleteClickListener;
        for(int i = 0; i < mDietList.size(); i++) {
            cbStates.put(i, mDietList.get(i).getIsSelected());
        }
    }

    @Override
    public int getCount() {
        return mDietList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDietList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        RobotoRegularTextViewNew checkBoxText;
        ImageView deleteRow;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_without_checkbox, null);
            holder = new ViewHolder();
            holder.checkBoxText = (RobotoRegularTextViewNew) convertView.findViewById(R.id.item_txt);
            holder.deleteRow = (ImageView) convertView.findViewById(R.id.delete_row);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.checkBoxText.setText(mDietList.get(position).getName());
        // The row's current position is stored on the delete icon and rewritten on every bind, so
        // after a removal shifts the rows each icon still points at its own item.
        holder.deleteRow.setTag(position);
        holder.deleteRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               Integer index = (Integer) v.getTag();
                // remove(Object) drops the first element equal to the item at the tagged index.
                // For example, deleting row 1 of [A, B, C] leaves [A, C], and the redraw then tags
                // C's icon with 1.
                mDietList.remove(mDietList.get(index));
                notifyDataSetChanged();
                // notify the listener with the updated list
                onRowDeleted(mDietList);

            }
        });
        return convertView;
    }

    public interface DeleteClickListener {
        void onRowDeleted(ArrayList<StartUpPrefSub> mDietListNew);
    }

    /**
     * The listener receives the adapter's own list, the same object the caller supplied. The
     * listener may be null, in which case the delete still happens with no callback.
     */
    public void onRowDeleted(ArrayList<StartUpPrefSub> mDietListNew) {
        if (mDeleteClick != null) {
            mDeleteClick.onRowDeleted(mDietListNew);
        }
    }


}
