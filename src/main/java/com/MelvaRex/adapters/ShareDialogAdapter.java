/*
 * Provides a fixed grid of eight share-target tiles, each an icon on a background colour picked by
 * position in getView. An item is identified only by its position, and getItem returns that
 * position itself.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaRex.R;

public class ShareDialogAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;

    public ShareDialogAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Fixed at eight, matching cases 0 to 7 in getView's switch.
        return 8;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view and holder are inflated on every call and convertView is ignored, so no view
        // is reused; passing parent with false applies the parent's layout params without
        // attaching the view.
        convertView = layoutInflater.inflate(R.layout.simple_grid_item, parent, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
        viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.layout_dialog);
        convertView.setTag(viewHolder);

        parent.getContext();
        // Position picks the icon and background colour; with a count of eight, every position
        // reaching here has a case.
        switch (position){
            case 0:
                viewHolder.imageView.setImageResource(R.drawable.facebook);
                viewHolder.linearLayout.setBackgroundColor(Color.parseColor(("#3f65a6")));
                break;
            case 1:
                viewHolder.imageView.setImageResource(R.drawable.whatup);
                viewHolder.linearLayout.setBackgroundColor(Color.parseColor("#29b43f"));
                break;
            case 2:
                viewHolder.imageView.setImageResource(R.drawable.instagram);
                viewHolder.linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case 3:
                viewHolder.imageView.setImageResource(R.drawable.pintrest);
                viewHolder.linearLayout.setBackgroundColor(Color.parseColor("#ca1f27"));
                break;
            case 4:
                viewHolder.imageView.setImageResource(R.drawable.g);
                viewHolder.linearLayout.setBackgroundColor(Color.parseColor("#d73d33"));
                break;
            case 5:
                viewHolder.imageView.setImageResource(R.drawable.mail);
                viewHolder.linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case 6:
                viewHolder.imageView.setImageResource(R.drawable.massege);
                viewHolder.linearLayout.setBackgroundColor(Color.parseColor("#2db105"));
                break;
            case 7:
                viewHolder.imageView.setImageResource(R.drawable.twitter);
                viewHolder.linearLayout.setBackgroundColor(Color.parseColor("#2dbde2"));
                break;



        }
        return convertView;
    }
    static class ViewHolder {
        ImageView imageView;
        LinearLayout linearLayout;
    }
}
