/*
 * Backs a list of taste or diet choices in which tapping an item's image toggles it in the
 * favourites saved through SprinklPrefManager. Type 1 uses the taste set and type 2 the diet set.
 * Any other type reads the diet set for display, but taps only toggle the marker. Each bind reads
 * the saved set to show or hide the selected marker. Each tap flips the marker, saves an updated
 * copy of the set, mirrors it into the stored user, and reports through AdapterInterface when the
 * set's size becomes 0 or 1.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.StartUpPrefSub;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TasteDietAdapter extends BaseAdapter {

    /**
     * The choices shown; the constructor replaces this empty list with the caller's list.
     */
    ArrayList<StartUpPrefSub> tasteDietDetails = new ArrayList<>();
    /**
     * Net count of taps made in this adapter: plus one per select and minus one per deselect.
     */
    private int selection = 0;
    /**
     * Scratch list rebuilt from the saved set on every tap and given to the user object as its
     * taste list.
     */
    private ArrayList<String> tasteList = new ArrayList<String>();
    private ArrayList<String> dietList = new ArrayList<String>();
    /**
     * 1 means taste and 2 means diet, and this picks which saved set is read and written.
     */
    private final int type;
    private final AdapterInterface buttonListener;
    private final Context mContext;

    public interface AdapterInterface {
        void buttonPressed(int selection);

    }

    public TasteDietAdapter(Context mContext, ArrayList<StartUpPrefSub> tasteDietDetails, AdapterInterface listener
            , int type) {
        this.mContext = mContext;
        this.tasteDietDetails = tasteDietDetails;
        this.buttonListener = listener;
        this.type = type;
    }


    @Override
    public int getCount() {
        return tasteDietDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return tasteDietDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // No holder is used, so the inflater and the child views are fetched on every bind.
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.two_way_list_item, null);

        }
        TextView tasteDietText = (TextView) convertView.findViewById(R.id.item_txt);
        final CircularImageView tasteDietImage = (CircularImageView) convertView.findViewById(R.id.item_image);
        final CircularImageView selectedImage = (CircularImageView) convertView.findViewById(R.id.selected_image);
        // The tag is overwritten with the current position on each bind.
        convertView.setTag(position);

        tasteDietText.setText(tasteDietDetails.get(position).getName());
        // The marker shows whether the item is among the saved favourites of its type.
        Set<String> saved = type == 1 ? SprinklPrefManager.getTasteFavList() : SprinklPrefManager.getDietFavList();
        selectedImage.setImageResource(R.drawable.cuisine_selected);
        selectedImage.setVisibility(saved.contains(tasteDietDetails.get(position).getName()) ? View.VISIBLE : View.GONE);

        // The image address is a fixed prefix plus the item's image path, with a placeholder shown
        // until Picasso loads it.
        String categoryImageUrl = "http://images.example" + tasteDietDetails.get(position).getImage();
        Picasso.with(mContext)
                .load(categoryImageUrl)
                .placeholder(R.drawable.category_default)
                .into(tasteDietImage);

        tasteDietImage.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The marker's visibility is the selection state; it was set from the saved set
                // when the row was bound.
                if (selectedImage.getVisibility() == View.VISIBLE) {
                    selection = selection - 1;
                    selectedImage.setVisibility(View.GONE);
                    if (type == 1) {
                        // A copy of the stored set is changed and saved, then copied into the
                        // saved user so both stay in step.
                        Set<String> tastes = new HashSet<>(SprinklPrefManager.getTasteFavList());
                        tastes.remove(tasteDietDetails.get(position).getName());
                        tasteList.clear();
                        tasteList.addAll(tastes);
                        // The set is saved before the user so both hold the same names.
                        SprinklPrefManager.saveTasteFavList(tastes);
                        UserMain userUpdateObj = SprinklPrefManager.getUser();
                        userUpdateObj.setTasteList(tasteList);
                        SprinklPrefManager.saveUser(userUpdateObj);

                        // Reports 0 when the last favourite is removed and 1 when exactly one
                        // remains. For example, removing B from {A, B} leaves {A}, which gives
                        // buttonPressed(1); a size of 2 or more reports nothing.
                        if (tasteList.size() == 0 || tasteList.size() < 0) {
                            buttonPressed(0);
                        } else {
                            if (tasteList.size() == 1) buttonPressed(1);
                        }
                    } else if (type == 2) {
                        Set<String> diets = new HashSet<>(SprinklPrefManager.getDietFavList());
                        diets.remove(tasteDietDetails.get(position).getName());
                        dietList.clear();
                        dietList.addAll(diets);
                        SprinklPrefManager.saveDietFavList(diets);
                        UserMain userUpdateObj = SprinklPrefManager.getUser();
                        userUpdateObj.setDietList(dietList);
                        SprinklPrefManager.saveUser(userUpdateObj);
                        // Same reporting rule as the taste branch, applied to the diet set.
                        if (dietList.size() == 0 || dietList.size() < 0) {
                            buttonPressed(0);
                        } else {
                            if (dietList.size() == 1) buttonPressed(1);
                        }
                    }
                } else {
                    // Select branch: it adds the name to the saved set for this type.
                    selection = selection + 1;
                    selectedImage.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        Set<String> tastes = new HashSet<>(SprinklPrefManager.getTasteFavList());
                        // Adding a name already in the set leaves the set and its size unchanged.
                        tastes.add(tasteDietDetails.get(position).getName());
                        tasteList.clear();
                        tasteList.addAll(tastes);
                        SprinklPrefManager.saveTasteFavList(tastes);
                        UserMain userUpdateObj = SprinklPrefManager.getUser();
                        userUpdateObj.setTasteList(tasteList);
                        SprinklPrefManager.saveUser(userUpdateObj);

                        // After an add the size is at least 1, so only a first pick reports: {}
                        // plus A gives {A} and buttonPressed(1).
                        if (tasteList.size() == 0 || tasteList.size() < 0) {
                            buttonPressed(0);
                        } else {
                            if (tasteList.size() == 1) buttonPressed(1);
                        }
                    } else if (type == 2) {
                        Set<String> diets = new HashSet<>(SprinklPrefManager.getDietFavList());
                        diets.add(tasteDietDetails.get(position).getName());
                        dietList.clear();
                        dietList.addAll(diets);
                        SprinklPrefManager.saveDietFavList(diets);
                        UserMain userUpdateObj = SprinklPrefManager.getUser();
                        userUpdateObj.setDietList(dietList);
                        SprinklPrefManager.saveUser(userUpdateObj);
                        // The diet set follows the same rule: only a size of exactly 1 after the
                        // add reports.
                        if (dietList.size() == 0 || dietList.size() < 0) {
                            buttonPressed(0);
                        } else {
                            if (dietList.size() == 1) buttonPressed(1);
                        }
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Forwards the count to the listener given to the constructor, and does nothing when it is
     * null.
     */
    public void buttonPressed(int selection) {
        if (buttonListener != null) {
            buttonListener.buttonPressed(selection);
        }
    }

    private class ViewHolder {
        TextView textView;
    }

}
