package com.MelvaRex.models.recipe_details;

import com.MelvaRex.models.BaseAdapterModel;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.utils.AppConstants;

import java.util.List;

/**
 * The row of related recipes on the recipe detail list (view type 13).
 */
public class RelatedContent extends BaseAdapterModel {

    private List<Recipe> recipeList;

    public RelatedContent() {
        viewType = AppConstants.VIEW_TYPE.RELATED;
    }

    public List<Recipe> getRecipeList() {
        return recipeList;
    }

    public void setRecipeList(List<Recipe> recipeList) {
        this.recipeList = recipeList;
    }
}
