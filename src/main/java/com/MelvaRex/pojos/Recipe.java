/*
 * Holds one recipe entry mapped from JSON keys and merges two identifier keys in getId.
 * get_all_items and set_all_items copy six displayed values to and from a string list whose
 * positions must match. Some of these values come from BaseAdapterModel accessors, not from fields
 * declared here.
 */
package com.MelvaRex.pojos;

import android.text.TextUtils;

import com.MelvaRex.models.BaseAdapterModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Recipe details
 */
public class Recipe extends BaseAdapterModel {


    @Expose
    @SerializedName("bookmark_count")
    private Integer bookmarkCount;

    @Expose
    @SerializedName("chef_blog_name")
    private String chefBlogName;

    @Expose
    @SerializedName("chef_name")
    private String chefName;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("recipe_image")
    private String recipeImage;

    @Expose
    @SerializedName("recipe_name")
    private String recipeName;

    @Expose
    @SerializedName("resource_uri")
    private String resourceUri;

    /**
     * Filled from the recipe_id key and read only by getId as its fallback; setId writes id, never
     * this field.
     */
    @Expose
    @SerializedName("recipe_id")
    private String rId;

    //Recommendation type
    @Expose
    @SerializedName("recommendationtype")
    private String recommendationtype;

    //Local flag, not part of the JSON payload
    private boolean isRelated;

    public Integer getBookmarkCount() {
        return bookmarkCount;
    }

    public void setBookmarkCount(Integer bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public String getChefBlogName() {
        return chefBlogName;
    }

    public void setChefBlogName(String chefBlogName) {
        this.chefBlogName = chefBlogName;
    }

    public String getChefName() {
        return chefName;
    }

    public void setChefName(String chefName) {
        this.chefName = chefName;
    }

    /**
     * TextUtils.isEmpty is true for null or "", so id "" with rId "42" returns "42"; when id is
     * empty the result is rId, which may itself be null or empty.
     */
    public String getId() {
        return !TextUtils.isEmpty(id) ? id : rId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecipeImage() {
        return recipeImage;
    }

    public void setRecipeImage(String recipeImage) {
        this.recipeImage = recipeImage;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public String getRecommendationtype() {
        return recommendationtype;
    }

    public void setRecommendationtype(String recommendationtype) {
        this.recommendationtype = recommendationtype;
    }


    /**
     * Packs the displayed fields into a list; set_all_items reads them back in the same order.
     */
    public ArrayList<String> get_all_items() {
        // Index 0 holds the human-format bookmark count from the base class, not the Integer
        // bookmarkCount field, and index 2 holds getId, which may be the rId fallback.
        ArrayList<String> items = new ArrayList<>();
        items.add(0, getBookmarkCountHumanFormat());
        items.add(1, getChefName());
        items.add(2, getId());
        items.add(3, getRecipeImage());
        items.add(4, getRecipeName());
        items.add(5, String.valueOf(isBookmark()));
        return items;
    }

    /**
     * Needs at least six entries, or items.get throws IndexOutOfBoundsException. Index 2 goes to
     * setId, so an rId fallback ends up stored in id after a round trip. Boolean.valueOf at index
     * 5 gives true only for "true" in any case; null or other text gives false.
     */
    public void set_all_items(ArrayList<String> items) {
        setBookmarkCountHumanFormat(items.get(0));
        setChefName(items.get(1));
        setId(items.get(2));
        setRecipeImage(items.get(3));
        setRecipeName(items.get(4));
        setChowState(Boolean.valueOf(items.get(5)));

    }

    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public boolean isRelated() {
        return isRelated;
    }

    public void setRelated(boolean related) {
        isRelated = related;
    }
}
