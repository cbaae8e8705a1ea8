/*
 * Shows a grid of items the user can mark as disliked, each with a remote image, a name and a
 * tappable overlay. The marked state for each position lives in cbStates, not in the recycled cell
 * views, so getView repaints the overlay from the map on every bind. A tap flips that entry, adds
 * or removes the item name in the dislike set kept by SprinklPrefManager, and stores the same
 * names on the saved user. It then tells StartUpActivity when the count falls to zero or reaches
 * one, and the adapter redraws so the overlay matches.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.MelvaRex.R;
import com.MelvaRex.activities.StartUpActivity;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.RobotoThinTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.StartUpPrefSub;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class DislikeGridAdapter extends BaseAdapter {

    Context mContext;
    private ArrayList<StartUpPrefSub> dislikesDetails = new ArrayList<>();
    /**
     * Holds one entry per position present at construction, all false at first; the bind and click
     * code unbox it, so each position needs an entry.
     */
    private HashMap<Integer,Boolean> cbStates = new HashMap<>();
    /**
     * Scratch list rebuilt from the persisted set on every tap and given to the user object as its
     * dislike list.
     */
    private ArrayList<String> dislikeList = new ArrayList<>();


    public DislikeGridAdapter(Context context, ArrayList<StartUpPrefSub> dislikesDetails) {
        mContext = context;
        this.dislikesDetails = dislikesDetails;
        for(int i = 0; i < dislikesDetails.size(); i++) {
            cbStates.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return dislikesDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return dislikesDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        CircularImageView itemImage;
        CircularImageView selectedImage;
        RobotoThinTextViewNew itemTxt;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflating against parent without attaching lets the grid's layout params apply to
            // the cell while the grid itself adds the cell.
            convertView = mInflater.inflate(R.layout.two_way_list_item_dislike, parent, false);
            holder = new ViewHolder();
            holder.itemImage = (CircularImageView) convertView.findViewById(R.id.item_image);
            holder.selectedImage = (CircularImageView) convertView.findViewById(R.id.selected_image);
            holder.itemTxt = (RobotoThinTextViewNew) convertView.findViewById(R.id.item_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The overlay carries its own position, so the click handler of a recycled cell reads the
        // item that cell currently shows.
        holder.selectedImage.setTag(R.id.selected_image, position);
        holder.itemTxt.setText(dislikesDetails.get(position).getName());

        // The item's image path is appended to a fixed host, and Picasso shows the default
        // category image until the load finishes.
        String imageUrl = "http://media-host.example" + dislikesDetails.get(position).getImage();
        Log.d("CategoryiesAdapter", "imageUrl:: " +imageUrl);
        Picasso.with(mContext).load(imageUrl).placeholder(R.drawable.category_default).into(holder.itemImage);

        if(cbStates.get(position)) {
            Log.d("DislikeAdapterGrid","cbStates.get(i):: "+String.valueOf(cbStates.get(position)));
            holder.selectedImage.setImageResource(R.drawable.cuisine_dislike);
        }
        else{
            Log.d("DislikeAdapterGrid","cbStates.get(i):: "+String.valueOf(cbStates.get(position)));
            holder.selectedImage.setImageResource(R.drawable.transparent_drawable);
        }

        holder.selectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip and store the state; the branch below tests the new value, so false means
                // this tap just cleared the mark.
                boolean state = cbStates.get((int) v.getTag(R.id.selected_image));
                cbStates.put((int) v.getTag(R.id.selected_image), !state);

                if(!cbStates.get((int) v.getTag(R.id.selected_image))) {
                    // On clear, remove the name, then save the set and the user with the matching
                    // list.
                    Set<String> dislikeSet = SprinklPrefManager.getDislikeList();
                    dislikeSet.remove(dislikesDetails.get(position).getName());
                    dislikeList.clear();
                    dislikeList.addAll(dislikeSet);
                    SprinklPrefManager.saveDislikeList(dislikeSet);
                    UserMain userUpdateObj = SprinklPrefManager.getUser();
                    userUpdateObj.setDislikeList(dislikeList);
                    SprinklPrefManager.saveUser(userUpdateObj);
                    // Only the counts zero and one reach StartUpActivity. For example, clearing
                    // one of two marks reports 1, and adding a third mark reports nothing.
                    // mContext must be a StartUpActivity or the cast fails.
                    if(dislikeList.size() == 0 || dislikeList.size() < 0) {
                        ((StartUpActivity)mContext).dislikeSelected(0);
                    }
                    else if(dislikeList.size() == 1) {
                        ((StartUpActivity)mContext).dislikeSelected(1);
                    }

                }

                else {
                    Set<String> dislikeSet = SprinklPrefManager.getDislikeList();
                    dislikeSet.add(dislikesDetails.get(position).getName());
                    dislikeList.clear();
                    dislikeList.addAll(dislikeSet);
                    SprinklPrefManager.saveDislikeList(dislikeSet);
                    UserMain userUpdateObj = SprinklPrefManager.getUser();
                    userUpdateObj.setDislikeList(dislikeList);
                    SprinklPrefManager.saveUser(userUpdateObj);
                    if(dislikeList.size() == 0 || dislikeList.size() < 0) {
                        ((StartUpActivity)mContext).dislikeSelected(0);
                    }
                    else if(dislikeList.size() == 1) {
                        ((StartUpActivity)mContext).dislikeSelected(1);
                    }
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }


}
