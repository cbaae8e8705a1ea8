/*
 * Gson-mapped entry for one product in a search result: recipe name, unique id, bookmark count, a
 * list of image URLs, chef name, a tag and chef blog name. Most String getters replace null with
 * an empty string, while getChef_blog_name and getRecipeImage return the raw value, which may be
 * null. writeToParcel and the Parcel constructor use the same seven-field order, and
 * SearchResponseInfo relies on CREATOR to rebuild its product list.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchProductInfo implements Parcelable {
    @SerializedName("recipe_name")
    String recipeName ;
    @SerializedName("recipe_unique_id")
    String recipeId ;
    @SerializedName("bookmark_count")
    String bookmarkCount ;
    /**
     * Gson expects a JSON array for this key; a plain string value would fail to parse into the
     * list.
     */
    @SerializedName("imageUrl")
    ArrayList<String> recipeImage;
    @SerializedName("chefName")
    String chefName ;
    @SerializedName("unbxd_tag")
    String unBxdTag ;
    @SerializedName("chef_blog_name")
    String chef_blog_name;

    /**
     * No empty-string fallback here, unlike the other String getters, so a missing key yields
     * null.
     */
    public String getChef_blog_name() {
        return chef_blog_name;
    }

    public void setChef_blog_name(String chef_blog_name) {
        this.chef_blog_name = chef_blog_name;
    }

    /**
     * Static accessor that returns the same CREATOR instance declared below.
     */
    public static Creator<SearchProductInfo> getCREATOR() {
        return CREATOR;
    }

    public String getRecipeName() {
        return (recipeName == null) ? "" : recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public String getRecipeId() {
        return (recipeId == null) ? "" : recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getBookmarkCount() {
        return (bookmarkCount == null) ?  "" : bookmarkCount;
    }

    public void setBookmarkCount(String bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public ArrayList<String> getRecipeImage() {
        return recipeImage;
    }

    public void setRecipeImage(ArrayList<String> recipeImage) {
        this.recipeImage = recipeImage;
    }

    public String getChefName() {
        return (chefName == null) ? "" : chefName;
    }

    public void setChefName(String chefName) {
        this.chefName = chefName;
    }

    public String getUnBxdTag() {
        return (unBxdTag == null) ? "" : unBxdTag;
    }

    public void setUnBxdTag(String unBxdTag) {
        this.unBxdTag = unBxdTag;
    }

    public SearchProductInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recipeName);
        dest.writeString(this.recipeId);
        dest.writeString(this.bookmarkCount);
        // A null list is written as null and comes back null from createStringArrayList, not as an
        // empty list.
        dest.writeStringList(this.recipeImage);
        dest.writeString(this.chefName);
        dest.writeString(this.unBxdTag);
        dest.writeString(this.chef_blog_name);
    }

    /**
     * Reads in the write order: name, id, bookmarks, images, chef, tag, blog name; any mismatch
     * would shift values into the wrong fields.
     */
    protected SearchProductInfo(Parcel in) {
        this.recipeName = in.readString();
        this.recipeId = in.readString();
        this.bookmarkCount = in.readString();
        this.recipeImage = in.createStringArrayList();
        this.chefName = in.readString();
        this.unBxdTag = in.readString();
        this.chef_blog_name = in.readString();
    }

    public static final Creator<SearchProductInfo> CREATOR = new Creator<SearchProductInfo>() {
        @Override
        public SearchProductInfo createFromParcel(Parcel source) {
            return new SearchProductInfo(source);
        }

        @Override
        public SearchProductInfo[] newArray(int size) {
            return new SearchProductInfo[size];
        }
    };
}
