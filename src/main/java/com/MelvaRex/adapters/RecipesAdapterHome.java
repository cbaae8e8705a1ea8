/*
 * Feeds a RecyclerView with recipe rows, binding each Recipe's name, chef and image through a
 * private holder. setRecipesData starts an AsyncManager request with this adapter as the callback.
 * When that request succeeds, onPostExecute replaces the list contents with the returned recipes
 * and refreshes the view, but only if the response has no error message and a non-empty list.
 * Every row uses the single GET_RECIPES view type.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.MelvaRex.R;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.holders.BaseHolder;
import com.MelvaRex.pojos.GetRecipesResponse;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.utils.ApiRequestGenerator;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.CollectionUtils;
import com.MelvaRex.utils.SprinklPrefManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecipesAdapterHome extends BaseRecycleAdapter {

    /**
     * Same list object that was passed to the constructor, so the clear and addAll in
     * onPostExecute change the caller's list too.
     */
    private List<Recipe> recipeList;
    private RecipesAdapterHome runningInstance;
    private String userId;

    public RecipesAdapterHome(Context context, List list) {
        super(context, list);
        this.recipeList = list;
        runningInstance = this;
        // Read once here, so a user id saved later is not seen by setRecipesData.
        userId = SprinklPrefManager.getSavedUserId();
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.recyler_row_recipes_home, null);
        return new RecipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        holder.onBind(position, recipeList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        Recipe recipe = recipeList.get(position);
        return AppConstants.VIEW_TYPE.GET_RECIPES;
    }

    @Override
    public int getItemCount() {
        return recipeList.size();
    }

    /**
     * Any other task code, a null response, an error message or an empty recipe list leaves the
     * current rows unchanged.
     */
    @Override
    public void onPostExecute(Object response, int taskCode) {
        super.onPostExecute(response, taskCode);
        if (response != null) {
            switch (taskCode) {
                case AppConstants.TASK_CODES.GET_RECIPES:
                    GetRecipesResponse getRecipesResponse = (GetRecipesResponse) response;
                    if (getRecipesResponse != null) {
                        if (TextUtils.isEmpty(getRecipesResponse.getErrorMessage())) {
                            if (CollectionUtils.isNotEmpty(getRecipesResponse.getRecipeList())) {
                                Toast.makeText(context, "success", Toast.LENGTH_SHORT).show();
                                // Clearing and refilling in place keeps the same list instance
                                // that getItemCount and onBindViewHolder read.
                                recipeList.clear();
                                recipeList.addAll(getRecipesResponse.getRecipeList());
                                runningInstance.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds the request from the saved user id and the offset and runs it asynchronously under
     * GET_RECIPES; results arrive in onPostExecute.
     */
    public void setRecipesData(int limit, int offset){
        HttpParamObject httpParamObject = ApiRequestGenerator.getRecipesRequest(userId, offset);
        new AsyncManager(AppConstants.TASK_CODES.GET_RECIPES, this, context).execute(httpParamObject);
    }

    private class RecipeViewHolder extends BaseHolder {
        private TextView tvRecipeTitle;
        private TextView tvChef;
        private ImageView recipeImageView;

        public RecipeViewHolder(View itemView) {
            super(itemView);
            tvRecipeTitle = (TextView) itemView.findViewById(R.id.recipe_name);
            tvChef = (TextView) itemView.findViewById(R.id.chef_name);
            recipeImageView = (ImageView) itemView.findViewById(R.id.recipe_image);
        }

        @Override
        public void onBind(int position, Object obj) {
            super.onBind(position, obj);
            Recipe recipe = (Recipe) obj;
            tvRecipeTitle.setText(recipe.getRecipeName());
            tvChef.setText(recipe.getChefName());
            // Only image values starting with "http" are loaded through Picasso; a relative path
            // leaves imageUrl empty and the ImageView untouched.
            String imageUrl = "";
            if (recipe.getRecipeImage().startsWith("http")) {
                imageUrl = recipe.getRecipeImage();
            }
            if(!TextUtils.isEmpty(imageUrl)) {
                Picasso.with(context).load(imageUrl).into(recipeImageView);
            }
        }
    }

}
