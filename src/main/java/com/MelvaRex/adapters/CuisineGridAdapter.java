/*
 * Shows a grid of cuisine choices, each with a remote image, a name and a tappable overlay that
 * marks it selected. The selected state for each position lives in cbStates rather than in the
 * recycled views, so getView repaints the overlay from the map on every bind. A tap flips that
 * entry, adds or removes the cuisine name in the favourites set kept by SprinklPrefManager, and
 * copies the set onto the stored user. It then tells StartUpActivity when the count drops to zero
 * or reaches one, and the adapter redraws itself so the overlay follows the new state.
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

public class CuisineGridAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Holds one entry per position present at construction, all starting false; getView unboxes
     * the entry, so each bound position needs one.
     */
    private final HashMap<Integer,Boolean> cbStates = new HashMap<>();
    private ArrayList<StartUpPrefSub> cuisineDetails = new ArrayList<>();
    /**
     * Scratch copy of the persisted favourites set, rebuilt on each tap and handed to the user
     * object as its favourite cuisine list.
     */
    private ArrayList<String> cuisineList = new ArrayList<>();


    public CuisineGridAdapter(Context context, ArrayList<StartUpPrefSub> cuisineDetails) {
        mContext = context;
        this.cuisineDetails = cuisineDetails;
        for(int i = 0; i < cuisineDetails.size(); i++) {
            cbStates.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return cuisineDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return cuisineDetails.get(position);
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
            convertView = mInflater.inflate(R.layout.two_way_list_item, null);
            holder = new ViewHolder();
            holder.itemImage = (CircularImageView) convertView.findViewById(R.id.item_image);
            holder.selectedImage = (CircularImageView) convertView.findViewById(R.id.selected_image);
            holder.itemTxt = (RobotoThinTextViewNew) convertView.findViewById(R.id.item_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position travels on the overlay view itself, so the click handler of a recycled cell
        // reads the row that cell currently shows.
        holder.selectedImage.setTag(R.id.selected_image, position);
        holder.itemTxt.setText(cuisineDetails.get(position).getName());

        // The item's image path is appended to a fixed host to form the full URL, and Picasso
        // shows the placeholder until the image loads.
        String imageUrl = "http://media-host.example" + cuisineDetails.get(position).getImage();
        Log.d("CategoryiesAdapter", "imageUrl:: " +imageUrl);
        Picasso.with(mContext).load(imageUrl).placeholder(R.drawable.category_default).into(holder.itemImage);

        if(cbStates.get(position)) {
            holder.selectedImage.setImageResource(R.drawable.cuisine_selected);
        }
        else {
            holder.selectedImage.setImageResource(R.drawable.transparent_drawable);
        }
        holder.selectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read, flip and store the state for the tagged position; the branch below tests
                // the new value, so false means this tap just deselected the cuisine.
                boolean state = cbStates.get((int) v.getTag(R.id.selected_image));
                cbStates.put((int) v.getTag(R.id.selected_image), !state);

                if(!cbStates.get((int) v.getTag(R.id.selected_image))) {
                // On deselect, drop this cuisine from the persisted set, then save both the set
                // and the user's copy of it.
                Set<String> cuisineSet = SprinklPrefManager.getCuisineFavList();
                cuisineSet.remove(cuisineDetails.get(position).getName());
                    cuisineList.clear();
                    cuisineList.addAll(cuisineSet);
                SprinklPrefManager.saveCuisineFavList(cuisineSet);
                    UserMain userUpdateObj = SprinklPrefManager.getUser();
                    userUpdateObj.setFavCuisineList(cuisineList);
                    SprinklPrefManager.saveUser(userUpdateObj);
                    Log.d("CuisineAdapterList", "size:: "+cuisineList.size());
                    // Only the counts zero and one reach StartUpActivity. For example, going from
                    // two selections to one reports 1, while adding a third selection reports
                    // nothing. mContext must be a StartUpActivity or the cast fails.
                    if(cuisineList.size() == 0 || cuisineList.size() < 0) {
                        ((StartUpActivity)mContext).cuisineSelected(0);
                    }
                    else if(cuisineList.size() == 1) {
                        ((StartUpActivity)mContext).cuisineSelected(1);
                    }
                }

                else {
                    Set<String> cuisineSet = SprinklPrefManager.getCuisineFavList();
                    cuisineSet.add(cuisineDetails.get(position).getName());
                    cuisineList.clear();
                    cuisineList.addAll(cuisineSet);
                    SprinklPrefManager.saveCuisineFavList(cuisineSet);
                    UserMain userUpdateObj = SprinklPrefManager.getUser();
                    userUpdateObj.setFavCuisineList(cuisineList);
                    SprinklPrefManager.saveUser(userUpdateObj);
                    Log.d("CuisineAdapterList", "size:: "+cuisineList.size());
                    if(cuisineList.size() == 0 || cuisineList.size() < 0) {
                        ((StartUpActivity)mContext).cuisineSelected(0);
                    }
                    else if(cuisineList.size() == 1) {
                        ((StartUpActivity)mContext).cuisineSelected(1);
                    }
                }

                notifyDataSetChanged();
            }
        });
        return convertView;
    }

}
