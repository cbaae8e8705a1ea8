package com.MelvaRex.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the recipe recommendation list.
 */
public class GetRecipesResponse extends BaseResponse {

    @SerializedName("objects")
    private List<Recipe> recipeList;

    public List<Recipe> getRecipeList() {
        return recipeList;
    }
}
