/*
 * Shows a grid of StartUpPrefSub items, each with a remote image and its name, and lets the user
 * toggle a selection overlay on each cell. A tap flips that position's flag in cbStates and adds
 * or removes the item's name in the saved appeal set. It then copies the set into the saved user's
 * favourite recipes and tells the hosting StartUpActivity when the set holds zero or one names.
 * The Context must therefore be a StartUpActivity.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.MelvaRex.R;
import com.MelvaRex.activities.StartUpActivity;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.RobotoMediumItalicTextView;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.StartUpPrefSub;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class AppealGridAdapter extends BaseAdapter {


  /**
   * Per-position selection flags, all false at construction and flipped on each tap of that cell's
   * overlay.
   */
  private final HashMap<Integer, Boolean> cbStates = new HashMap<>();
  private ArrayList<StartUpPrefSub> cuisineDetails = new ArrayList<>();
  Context mContext;
  /**
   * Scratch list rebuilt from the saved set on every tap, then handed to the user object.
   */
  private ArrayList<String> appealList = new ArrayList<>();

  public AppealGridAdapter(Context context, ArrayList<StartUpPrefSub> list) {
    mContext = context;
    cuisineDetails = list;

    for (int i = 0; i < list.size(); i++) {
      cbStates.put(i, false);
    }

  }

  @Override
  public int getCount() {

    return cuisineDetails.size() ;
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
  public View getView(final int i, View convertView, ViewGroup viewGroup) {

    LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    AppealGridAdapter.ViewHolder holder;

    // Rows are inflated once and then reused through the ViewHolder kept in the row view's tag.
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.appeal_list_item_grid, null);
      holder = new AppealGridAdapter.ViewHolder();
      holder.itemImage  = (ImageView) convertView.findViewById(R.id.item_image);
      holder.selectedImage = (ImageView) convertView.findViewById(R.id.selected_image);
      holder.mRecipeName = (RobotoRegularTextViewNew) convertView.findViewById(R.id.recipe_name);
      convertView.setTag(holder);
    } else {
      holder = (AppealGridAdapter.ViewHolder) convertView.getTag();
    }
    // Set again on each bind because a recycled cell may last have shown another position; the
    // click handler reads its position from this tag.
    holder.selectedImage.setTag(R.id.selected_image, i);

    String imageUrl = "http://images.example" + cuisineDetails.get(i).getImage();
    Log.d("CategoryiesAdapter", "cuisineDetails " + String.valueOf(cuisineDetails.get(i)));
    Log.d("CategoryiesAdapter", "cuisineDetails " + cuisineDetails.get(i).getName());
    holder.mRecipeName.setText(cuisineDetails.get(i).getName());
    Log.d("CategoryiesAdapter", "imageUrl:: " + imageUrl);
    Glide.with(mContext)
        .load(imageUrl)
        .placeholder(R.color.grey_shade_default)
        .into(holder.itemImage);

    // A selected cell shows pan_icon over semi-transparent black (alpha aa); an unselected one
    // clears the icon and uses a fully transparent color.
    if (cbStates.get(i)) {
      holder.selectedImage.setImageResource(R.drawable.pan_icon);
      holder.selectedImage.setBackgroundColor(Color.parseColor("#aa000000"));
    }
    else {
      holder.selectedImage.setImageDrawable(null);
      holder.selectedImage.setBackgroundColor(Color.parseColor("#00000000"));
    }
    holder.selectedImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Example: tapping an unselected cell at position 2 turns its flag from false to true, so
        // the else branch runs and adds that item's name.
        Boolean b = cbStates.get((int) v.getTag(R.id.selected_image));
        cbStates.put((int) v.getTag(R.id.selected_image), !b);
        if (!cbStates.get((int) v.getTag(R.id.selected_image))) {

          // Deselect path: removes the name from the saved set, then saves both the set and the
          // user's favourite recipes list built from it.
          Set<String> appealSet = SprinklPrefManager.getAppealFavList();
          appealSet.remove(cuisineDetails.get(i).getName());

          appealList.clear();
          appealList.addAll(appealSet);
          SprinklPrefManager.saveAppealFavList(appealSet);

          UserMain userUpdateObj = SprinklPrefManager.getUser();
          userUpdateObj.setFavouriteRecipes(appealList);
          SprinklPrefManager.saveUser(userUpdateObj);

          // Only the counts 0 and 1 are reported, so the activity hears when the selection empties
          // and when it holds one name; larger counts send nothing.
          if ((appealList.size() == 0) || (appealList.size() < 0)) {
            ((StartUpActivity) mContext).appealSelected(0);
          } else if (appealList.size() == 1) {
            ((StartUpActivity) mContext).appealSelected(1);

          }
        }  else {
          Set<String> appealSet = SprinklPrefManager.getAppealFavList();
          appealSet.add(cuisineDetails.get(i).getName());

          appealList.clear();
          appealList.addAll(appealSet);
          SprinklPrefManager.saveAppealFavList(appealSet);

          UserMain userUpdateObj = SprinklPrefManager.getUser();
          userUpdateObj.setFavouriteRecipes(appealList);
          SprinklPrefManager.saveUser(userUpdateObj);

          if ((appealList.size() == 0) || (appealList.size() < 0)) {
            ((StartUpActivity) mContext).appealSelected(0);
          } else if (appealList.size() == 1) {
            ((StartUpActivity) mContext).appealSelected(1);

          }
        }
        // Redraws the grid so the flipped flag's overlay appears.
        notifyDataSetChanged();
      }
    });

    return convertView;
  }

  private class ViewHolder {

    RobotoRegularTextViewNew mRecipeName;
    RobotoMediumItalicTextView itemTxt;
    ImageView itemImage, selectedImage;

  }

}
