/*
 * RecyclerView adapter for three row kinds, recipe, video and article, keyed by the view-type
 * codes 1, 2 and 3. onCreateViewHolder maps a view type to a layout and a holder class.
 * onBindViewHolder dispatches on the holder's own view type to a per-kind configure method. The
 * recipe and video holders get their views through ButterKnife's generated bindings.
 */
package com.MelvaRex.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;

public class MixedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Final fields set from constant expressions are constant variables, which is what lets them
     * serve as switch case labels even though they are not static.
     */
    public final int RECIPE = 1;
    public final int VIDEO = 2;
    public final int ARTICLE = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the three codes, since the switch has no
        // default.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case RECIPE:
                View v1 = inflater.inflate(R.layout.recyler_row_recipes_home, parent, false);
                viewHolder = new RecipeHolder(v1);
                break;
            case VIDEO:
                View v2 = inflater.inflate(R.layout.recyler_row_videos_home, parent, false);
                viewHolder = new VideoHolder(v2);
                break;
            case ARTICLE:
                // Article rows use the platform's simple_list_item_1 layout, not an app layout
                // like the other two kinds.
                View v = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                viewHolder = new ArticleHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // getItemViewType on the holder is the type it was created with, so each cast matches the
        // class chosen in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case RECIPE:
                RecipeHolder recipeHolder = (RecipeHolder) holder;
                configureRecipeHolder(recipeHolder, position);
                break;
            case VIDEO:
                VideoHolder videoHolder = (VideoHolder) holder;
                configureVideoHolder(videoHolder, position);
                break;
            case ARTICLE:
                ArticleHolder articleHolder = (ArticleHolder) holder;
                configureArticleHolder(articleHolder, position);
                break;
        }

    }

    private void configureRecipeHolder(RecipeHolder recipeHolder, int position) {

    }

    private void configureVideoHolder(VideoHolder videoHolder, int position) {
    }

    private void configureArticleHolder(ArticleHolder articleHolder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Its three fields are filled by ButterKnife.bind through
     * MixedContentAdapter$RecipeHolder_ViewBinding, so recyler_row_recipes_home must contain
     * row_image, chef_name and recipe_name.
     */
    class RecipeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_image)
        ImageView rowImage;
        @BindView(R.id.chef_name)
        TextView chefName;
        @BindView(R.id.recipe_name)
        TextView recipeName;

        public RecipeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its three fields are filled by ButterKnife.bind through
     * MixedContentAdapter$VideoHolder_ViewBinding, so recyler_row_videos_home must contain
     * row_image, chef_name and recipe_name.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_image)
        ImageView rowImage;
        @BindView(R.id.chef_name)
        TextView chefName;
        @BindView(R.id.recipe_name)
        TextView recipeName;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ArticleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_image)
        ImageView rowImage;
        @BindView(R.id.chef_name)
        TextView chefName;
        @BindView(R.id.recipe_name)
        TextView recipeName;

        public ArticleHolder(View itemView) {
            super(itemView);
        }
    }


}
