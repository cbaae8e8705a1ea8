/*
 * Feeds a sticky-header list from a list of BaseStickyModel sections, where each section has one
 * title-header model and a detail list of item models. The section and item counts come from those
 * lists. The header and item view types are read from the models and choose which holder gets
 * created. On bind, the header or item model is looked up by section and item index and handed to
 * the holder, together with the shared click listener.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaRex.R;
import com.MelvaRex.holders.recipe_detail.BaseStickyHeaderView;
import com.MelvaRex.holders.recipe_detail.BaseStickyHolder;
import com.MelvaRex.holders.recipe_detail.IngredientHeaderHolder;
import com.MelvaRex.holders.recipe_detail.NutritionHeaderHolder;
import com.MelvaRex.holders.recipe_detail.RecipeIngredientsHolder;
import com.MelvaRex.holders.recipe_detail.RecipeNutritionHolder;
import com.MelvaRex.holders.recipe_detail.RecipeViewMoreHolder;
import com.MelvaRex.holders.recipe_detail.RelatedHeaderHolder;
import com.MelvaRex.models.BaseAdapterModel;
import com.MelvaRex.models.recipe_details.BaseStickyModel;
import com.MelvaRex.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * Every section always has a header, and it is bound from that section's title-header model.
 */
public class
        BaseStickyAdapter extends SectioningAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * This stays null until setItemClickListener is called, and it is handed to every header and
     * item holder on bind.
     */
    protected OnRecyclerItemClickListener itemClickListener;

    /**
     * The constructor replaces this empty list with the caller's list and keeps that list by
     * reference.
     */
    private List<BaseStickyModel> baseStickyModels = new ArrayList<>();
    private Context context;

    public BaseStickyAdapter(List<BaseStickyModel> baseStickyModels, Context context) {
        this.baseStickyModels = baseStickyModels;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {

        ItemViewHolder viewHolder = null;
        View itemView = null;
        // An item type outside INGREDIENT, NUTRITION and RELATED returns a null holder.
        switch (itemUserType) {

            case AppConstants.VIEW_TYPE.INGREDIENT: {
                itemView = layoutInflater.inflate(R.layout.ingredient_list_item, parent, false);
                viewHolder = new RecipeIngredientsHolder(itemView);
            }
            break;
            case AppConstants.VIEW_TYPE.NUTRITION: {
                itemView = layoutInflater.inflate(R.layout.nutrient_list_item, parent, false);
                viewHolder = new RecipeNutritionHolder(itemView);
            }
            break;
            case AppConstants.VIEW_TYPE.RELATED: {
                itemView = layoutInflater.inflate(R.layout.row_related_content, parent, false);
                viewHolder = new RecipeViewMoreHolder(itemView);
            }
            break;
        }


        return viewHolder;

    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {

        HeaderViewHolder viewHolder = null;
        View itemView = null;
        // A header type outside the three title types returns a null holder.
        switch (headerUserType) {

            case AppConstants.VIEW_TYPE.TITLE_INGREDIENT: {
                itemView = layoutInflater.inflate(R.layout.recyler_row_title, null);
                viewHolder = new IngredientHeaderHolder(itemView);
            }
            break;
            case AppConstants.VIEW_TYPE.HEADER_NUTRITION: {
                itemView = layoutInflater.inflate(R.layout.recyler_row_title_nutrition, null);
                viewHolder = new NutritionHeaderHolder(itemView);
            }
            break;
            case AppConstants.VIEW_TYPE.HEADER_RELATED: {
                itemView = layoutInflater.inflate(R.layout.recyler_row_title_related, null);
                viewHolder = new RelatedHeaderHolder(itemView);
            }
            break;
        }
        return viewHolder;

    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
        // The superclass bind runs first, and only then is the holder bound to the title-header
        // model.
        super.onBindHeaderViewHolder(viewHolder,sectionIndex,headerUserType);

        BaseAdapterModel titleHeader = baseStickyModels.get(sectionIndex).getTitleHeader();
        // This cast needs every header holder created above to be a BaseStickyHeaderView.
        BaseStickyHeaderView holder = (BaseStickyHeaderView) viewHolder;
        holder.onBind(titleHeader,sectionIndex);
        holder.setOnRecyclerItemClickListener(itemClickListener);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
        super.onBindItemViewHolder(viewHolder, sectionIndex, itemIndex, itemUserType);
        // itemIndex counts within its section. For example, sectionIndex 1 and itemIndex 2 bind
        // baseStickyModels.get(1).getDetailList().get(2).
        List<BaseAdapterModel> detailList = baseStickyModels.get(sectionIndex).getDetailList();
        BaseAdapterModel baseAdapterModel = detailList.get(itemIndex);
        // This cast needs every item holder created above to be a BaseStickyHolder.
        BaseStickyHolder holder = (BaseStickyHolder) viewHolder;
        holder.onBind(baseAdapterModel,itemIndex);

        holder.setOnRecyclerItemClickListener(itemClickListener);
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // Since every section has a header, each section's getTitleHeader must return a model.
        return true;
    }

    @Override
    public int getSectionHeaderUserType(int sectionIndex) {
        BaseStickyModel baseStickyModel = baseStickyModels.get(sectionIndex);
        // The title header's view type picks the header holder; for example, HEADER_NUTRITION
        // yields a NutritionHeaderHolder.
        return baseStickyModel.getTitleHeader().getViewType();

    }

    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        List<BaseAdapterModel> baseAdapterModels = baseStickyModels.get(sectionIndex).getDetailList();
        // Each item's own view type picks its holder, so a single section can mix item types.
        return baseAdapterModels.get(itemIndex).getViewType();

    }

    @Override
    public int getNumberOfSections() {
        return baseStickyModels.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // A section whose detail list is empty still shows its header.
        return baseStickyModels.get(sectionIndex).getDetailList().size();

    }

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface OnRecyclerItemClickListener {
        /**
         * Unlike the listener in BaseRecycleAdapter, this one also passes the bound model along
         * with the position and action type.
         */
        void onItemClick(View view, int position, Object model,int actionType);
    }
}
