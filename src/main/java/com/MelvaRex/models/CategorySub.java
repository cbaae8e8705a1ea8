package com.MelvaRex.models;

import com.google.gson.annotations.SerializedName;

/**
 * One category tile of get_category_tails; image is a path on the recipe host.
 */
public class CategorySub extends BaseAdapterModel {

    private String name;
    private String image;
    @SerializedName("order")
    private int displayOrder;
    @SerializedName("recipe_count")
    private String noOfRecipes;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getNoOfRecipes() {
        return noOfRecipes;
    }
}
