/*
 * List row for a recipe that shows its name, chef blog name and image, and routes taps. Taps on
 * like_bsk or chow_layout go through a login check, bookmark taps pass the recipe's tag list on,
 * and image taps report a recipe-detail action to the recycler click callback. onBind must run
 * before these clicks, since they read the recipe it stores.
 */
package com.MelvaRex.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.SprinklPrefManager;
import com.squareup.picasso.Picasso;

public class RecipeViewHolder extends BaseHolder implements View.OnClickListener {

    private TextView tvRecipeTitle, tvChef;
    private ImageView recipeImageView;
    private Recipe recipe;

    private final ImageView ivBookmark;

    public RecipeViewHolder(View itemView) {
        super(itemView);
        tvRecipeTitle = (TextView) itemView.findViewById(R.id.recipe_name);
        tvChef = (TextView) itemView.findViewById(R.id.chef_name);
        recipeImageView = (ImageView) itemView.findViewById(R.id.recipe_image);

        // The bookmark view is resolved through the base class's findView. Only the bookmark and
        // recipe image listeners are registered here.
        ivBookmark=(ImageView)findView(R.id.iv_bookmark);
        ivBookmark.setOnClickListener(this);
        ivBookmark.setOnClickListener(this);

        recipeImageView.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, final Object obj) {
        super.onBind(position, obj);
        // downcast object to recipe.
        recipe = (Recipe) obj;

        // Every bind starts by calling setLike with false for this recipe id; a logged-in like tap
        // calls it again with true.
        setLike(false, recipe.getId());

        tvRecipeTitle.setText(recipe.getRecipeName());
        tvChef.setText(recipe.getChefBlogName());

        String recipeImage=recipe.getRecipeImage();
        // Null or empty paths load nothing. An absolute http or https URL is used unchanged, and
        // any other path, such as /img/a.jpg, gets the fixed host prepended.
        if (!TextUtils.isEmpty(recipeImage)) {
            // relative image paths are served from the recipe host
            String url=recipeImage.startsWith("http")?recipeImage:"http://recipes.example"+recipeImage;
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(context).load(url).into(recipeImageView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base click handling runs first, before the id switch, for every tapped view.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.like_bsk:
            case R.id.chow_layout:
                boolean isUserLoggedIn = SprinklPrefManager.isUserLoggedIn();
                boolean post=true;
                // Logged-out users get the login flow instead, and the like state is left as it
                // is.
                if (!isUserLoggedIn) { // not logged in
                    login(); // show login
                } else {
                    setLike(post, recipe.getId());
                }
                break;

            case R.id.iv_bookmark:
                setTags(recipe.getTagsList());
                break;

            case R.id.recipe_image:
                callOnRecyclerItemClick(view,AppConstants.ACTION_TYPE.VIEW_RECIPE_DETAIL);
                break;
        }
    }
}
