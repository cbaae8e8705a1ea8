/*
 * Grid version of the taste or diet picker, whose checked state lives in an in-memory map keyed by
 * position rather than being read from saved favourites. All positions start unchecked at
 * construction. A tap on an item's marker flips its map entry, adds or removes the name in the
 * matching SprinklPrefManager set, and copies that set into the stored user. It then calls
 * tasteSelected or dietSelected on StartUpActivity when the set's size is 0 or 1, and redraws
 * through notifyDataSetChanged. The context must therefore be a StartUpActivity.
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

public class TasteDietGridAdapter extends BaseAdapter {

    private ArrayList<StartUpPrefSub> cuisineDetails = new ArrayList<>();

    Context mContext;
    /**
     * Maps position to checked. Every index below the list's size at construction is filled, and
     * getView unboxes the value, so positions must stay within that range.
     */
    private HashMap<Integer, Boolean> cbStates = new HashMap<>();
    /**
     * 1 selects the taste set; the branches below treat other codes as diet only partly.
     */
    int tasteDietCode;
    private ArrayList<String> tasteList = new ArrayList<String>();
    private ArrayList<String> dietList = new ArrayList<String>();

    public TasteDietGridAdapter(Context mContext, ArrayList<StartUpPrefSub> cuisineDetails, int tasteDiet) {
        this.mContext = mContext;
        this.cuisineDetails = cuisineDetails;
        this.tasteDietCode = tasteDiet;
        // Every item starts unchecked, whatever the saved favourites already hold.
        for (int i = 0; i < cuisineDetails.size(); i++) {
            cbStates.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return cuisineDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return cuisineDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder mViewHolder;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            // Inflating against the parent without attaching keeps the grid's layout params.
            view = mInflater.inflate(R.layout.two_way_list_item_dislike, viewGroup, false);
            mViewHolder = new ViewHolder();
            mViewHolder.itemImage = (CircularImageView) view.findViewById(R.id.item_image);
            mViewHolder.selectedImage = (CircularImageView) view.findViewById(R.id.selected_image);
            mViewHolder.itemTxt = (RobotoThinTextViewNew) view.findViewById(R.id.item_txt);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        // Stores the position under an id key so the click handler reads the position the recycled
        // view is bound to now, not when the listener was first made.
        mViewHolder.selectedImage.setTag(R.id.selected_image, Integer.valueOf(i));
        // The marker stays in place with a transparent image when unchecked, so it can still be
        // tapped.
        if (cbStates.get(i)) {
            mViewHolder.selectedImage.setImageResource(R.drawable.cuisine_selected);
        } else {
            mViewHolder.selectedImage.setImageResource(R.drawable.transparent_drawable);
        }
        mViewHolder.itemTxt.setText(cuisineDetails.get(i).getName());

        String categoryImageUrl = "http://images.example" + cuisineDetails.get(i).getImage();
        Log.d("CategoryiesAdapter", "imageUrl:: " + categoryImageUrl);
        Picasso.with(mContext)
                .load(categoryImageUrl)
                .placeholder(R.drawable.category_default)
                .into(mViewHolder.itemImage);

        mViewHolder.selectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored state. For example, false becomes true, and the add branch
                // below runs.
                Boolean checked = cbStates.get(((Integer) view.getTag(R.id.selected_image)));
                cbStates.put(((Integer) view.getTag(R.id.selected_image)), !checked);

                // After the flip, false means the item was just unchecked, so its name is removed.
                if(!cbStates.get(((Integer) view.getTag(R.id.selected_image)))){


                    if (tasteDietCode == 1) {
                        // The set returned here is changed in place and then saved.
                        Set<String> tastes = SprinklPrefManager.getTasteFavList();
                        tastes.remove(cuisineDetails.get(i).getName());
                        tasteList.clear();
                        tasteList.addAll(tastes);
                        SprinklPrefManager.saveTasteFavList(tastes);
                        UserMain userUpdateObj = SprinklPrefManager.getUser();
                        userUpdateObj.setTasteList(tasteList);
                        SprinklPrefManager.saveUser(userUpdateObj);

                        // The activity hears 0 when no tastes remain and 1 when exactly one
                        // remains; larger sizes send nothing.
                        if (tasteList.size() == 0 || tasteList.size() < 0) {
                            ((StartUpActivity)mContext).tasteSelected(0);
                        } else {
                            if (tasteList.size() == 1)((StartUpActivity)mContext).tasteSelected(1);
                        }
                    } else  {
                        Set<String> diets = SprinklPrefManager.getDietFavList();
                        diets.remove(cuisineDetails.get(i).getName());
                        dietList.clear();
                        dietList.addAll(diets);
                        SprinklPrefManager.saveDietFavList(diets);
                        UserMain userUpdateObj = SprinklPrefManager.getUser();
                        userUpdateObj.setDietList(dietList);
                        SprinklPrefManager.saveUser(userUpdateObj);
                        if (dietList.size() == 0 || dietList.size() < 0) {
                            ((StartUpActivity)mContext).dietSelected(0);
                        } else {
                            if (dietList.size() == 1) ((StartUpActivity)mContext).dietSelected(1);
                        }
                    }
                }else {
                    if (tasteDietCode == 1) {
                        Set<String> tastes = SprinklPrefManager.getTasteFavList();
                        tastes.add(cuisineDetails.get(i).getName());
                        tasteList.clear();
                        tasteList.addAll(tastes);
                        SprinklPrefManager.saveTasteFavList(tastes);
                        UserMain userUpdateObj = SprinklPrefManager.getUser();
                        userUpdateObj.setTasteList(tasteList);
                        SprinklPrefManager.saveUser(userUpdateObj);

                        if (tasteList.size() == 0 || tasteList.size() < 0) {
                            ((StartUpActivity)mContext).tasteSelected(0);
                        } else {
                            if (tasteList.size() == 1)((StartUpActivity)mContext).tasteSelected(1);
                        }
                    } else if (tasteDietCode == 0) {
                        Set<String> diets = SprinklPrefManager.getDietFavList();
                        diets.add(cuisineDetails.get(i).getName());
                        dietList.clear();
                        dietList.addAll(diets);
                        SprinklPrefManager.saveDietFavList(diets);
                        UserMain userUpdateObj = SprinklPrefManager.getUser();
                        userUpdateObj.setDietList(dietList);
                        SprinklPrefManager.saveUser(userUpdateObj);
                        // After an add the size is at least 1, so only the first pick reports
                        // dietSelected(1).
                        if (dietList.size() == 0 || dietList.size() < 0) {
                            ((StartUpActivity)mContext).dietSelected(0);
                        } else {
                            if (dietList.size() == 1) ((StartUpActivity)mContext).dietSelected(1);
                        }
                    }
                }
                // The tap itself does not change the marker image; the redraw reads the new map
                // value and updates it.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Caches the marker, image and label views so recycled grid cells skip the lookups.
     */
    private class ViewHolder {
        CircularImageView selectedImage;
        CircularImageView itemImage;
        RobotoThinTextViewNew itemTxt;
    }
}
