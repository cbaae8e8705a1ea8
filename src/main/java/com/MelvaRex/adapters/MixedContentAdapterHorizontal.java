/*
 * RecyclerView adapter meant to serve three kinds of rows (recipe, video and article), each with
 * its own holder class. onCreateViewHolder picks a layout and a holder from the view type.
 * onBindViewHolder reads the same type back from the holder, casts it and passes it to the
 * matching configure method. The codes 1 to 3 link these two steps to getItemViewType, which
 * supplies the type for each position.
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

public class MixedContentAdapterHorizontal extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes used as case labels in both switches; they are final with constant
     * initializers, which lets them serve as labels, and each value must stay distinct.
     */
    public final int RECIPE = 1;
    public final int VIDEO = 2;
    public final int ARTICLE = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null when viewType matches none of the three codes, and that null is what the
        // method returns.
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
                View v = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                viewHolder = new ArticleHolder(v);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Switches on the holder's own type rather than on the position, so each cast below
        // matches the holder class that onCreateViewHolder built for that type.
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

    private void configureRecipeHolder(RecipeHolder holder, int position) {

    }

    private void configureVideoHolder(VideoHolder holder, int position) {

    }

    private void configureArticleHolder(ArticleHolder holder, int position) {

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
     * Holder for recipe rows; ButterKnife fills the three fields from the ids in their
     * annotations.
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
            // Binding in the constructor sets the fields once for each inflated row, and they are
            // reused whenever the holder is recycled.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for video rows, with the same three view ids as the recipe holder.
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
