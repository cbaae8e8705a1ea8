/*
 * Shows a collection tile for a CategorySub: its name, an image loaded with Picasso and a
 * collection icon in place of the bookmark, with the chef line hidden. Tapping the tile opens
 * RecipeListActivity in collection mode for that category name.
 */
package com.MelvaRex.holders;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.activities.RecipeListActivity;
import com.MelvaRex.models.CategorySub;
import com.MelvaRex.utils.AppConstants;
import com.squareup.picasso.Picasso;

public class CollectionsHomeHolder extends BaseHolder {

    private TextView tvRecipeTitle;
    private TextView tvChef;
    private ImageView recipeImageView;

    public CollectionsHomeHolder(View itemView) {
        super(itemView);
        tvRecipeTitle = (TextView) itemView.findViewById(R.id.recipe_name);
        tvChef = (TextView) itemView.findViewById(R.id.chef_name);
        tvChef.setVisibility(View.GONE);
        recipeImageView = (ImageView) itemView.findViewById(R.id.recipe_image);
        ImageView ibArticle = (ImageView) itemView.findViewById(R.id.iv_bookmark_icon);
        ibArticle.setImageResource(R.drawable.collection_thumb_icons);
        ibArticle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBind(int position, Object obj) {
        // Stores obj in BaseHolder as its model, so a CategorySub must also be a BaseAdapterModel.
        super.onBind(position, obj);
        final CategorySub categorySub = (CategorySub) obj;
        tvRecipeTitle.setText(categorySub.getName());
        String url = "http://recipes.example" + categorySub.getImage();
        if (!TextUtils.isEmpty(url))
            Picasso.with(context).load(url).into(recipeImageView);
        // Set again on each bind; the listener keeps this bind's categorySub.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RecipeListActivity.class);
                intent.putExtra("recipe_type", AppConstants.RECIPE_LIST.COLLECTION);
                intent.putExtra("category_name_extra", categorySub.getName());
                context.startActivity(intent);
            }
        });
    }
}
