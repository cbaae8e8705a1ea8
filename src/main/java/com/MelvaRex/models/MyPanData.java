package com.MelvaRex.models;

import com.google.gson.annotations.SerializedName;

/**
 * One bookmark tag ("pan") of the user, from a value of get_bookmark_tag_list; the tag name is its
 * key. Sorts by order.
 */
public class MyPanData implements Comparable<MyPanData> {

    @SerializedName("image")
    private String imageUrl;
    @SerializedName("recipe_count")
    private int recipeCount;
    private int order;
    @SerializedName("is_master_tag")
    private boolean masterTag;
    private String tagName;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRecipeCount() {
        return recipeCount;
    }

    public boolean isMasterTag() {
        return masterTag;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int compareTo(MyPanData other) {
        return order < other.order ? -1 : (order == other.order ? 0 : 1);
    }
}
