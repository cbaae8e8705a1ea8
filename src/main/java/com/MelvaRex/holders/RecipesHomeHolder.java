/*
 * Home-screen recipe card that shows the recipe's name, chef blog name and image. A tap anywhere
 * on the row opens RecipeDetailActivity for the bound recipe and expects a result under
 * REQ_CODE_RECIPE_DETAIL.
 */
package com.MelvaRex.holders;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.activities.RecipeDetailActivity;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.utils.AppConstants;
import com.squareup.picasso.Picasso;

public class RecipesHomeHolder extends BaseHolder implements View.OnClickListener {

    private TextView tvRecipeTitle, tvChef;
    private ImageView recipeImageView;
    private Recipe recipe;

    public RecipesHomeHolder(View itemView) {
        super(itemView);
        tvRecipeTitle = (TextView) itemView.findViewById(R.id.recipe_name);
        tvChef = (TextView) itemView.findViewById(R.id.chef_name);
        recipeImageView = (ImageView) itemView.findViewById(R.id.recipe_image);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, final Object obj) {
        super.onBind(position, obj);
        // downcast object to recipe.
        recipe = (Recipe) obj;

        tvRecipeTitle.setText(recipe.getRecipeName());
        tvChef.setText(recipe.getChefBlogName());

        String imageUrl="";
        String recipeimage=recipe.getRecipeImage();

        if (!TextUtils.isEmpty(recipeimage)) {
            // Only values starting with http, which includes https, are loaded. A relative path
            // leaves imageUrl empty, so no image request is made.
            imageUrl=recipeimage.startsWith("http")?recipeimage:imageUrl;

            if (!TextUtils.isEmpty(imageUrl)){
                Picasso.with(context)
                        .load(imageUrl)
                        .into(recipeImageView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The recipe is passed as the recipe_list_extra extra, so it must be Parcelable or
        // Serializable for putExtra to accept it. The cast below requires the row's context to be
        // an Activity.
        Intent intent = new Intent(context, RecipeDetailActivity.class);
        intent.putExtra("recipe_list_extra", recipe);
        ((Activity) context).startActivityForResult(intent, AppConstants.REQ_CODE_RECIPE_DETAIL);
    }
}
