/*
 * Holds one recipe entry of a category, filled by Gson from keys such as "recipe_name" and
 * "chef_name". getRecipeInstance copies the fields into a Recipe, and the getters turn null
 * strings into "" and a null chow flag into false. The entry can move through a Parcel, and
 * get_all_items and set_all_items flatten it to and from a seven-string list in fixed positions.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.MelvaRex.pojos.Recipe;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryDetails implements Parcelable {
    @SerializedName("id")
    String recipeId;
    @SerializedName("recipe_name")
    String recipeName;
    @SerializedName("recipe_image")
    String recipeImage;
    @SerializedName("bookmark_count")
    String bookmarkCount;
    @SerializedName("recipe_tag")
    String recipeTag;
    @SerializedName("chef_name")
    String chefName;
    @Expose
    @SerializedName("chef_blog_name")
    private String chefBlogName;
    /**
     * A Boolean rather than a boolean, so an absent value stays null; getChowState reads null as
     * false.
     */
    Boolean chowState;

    /**
     * Builds a new Recipe from the raw fields, so a null id, name, image, bookmark count or chef
     * name stays null there. The chow flag goes through getChowState and becomes false when unset.
     * The category's bookmark count fills the Recipe's human-format count.
     */
    public Recipe getRecipeInstance() {
        Recipe recipe = new Recipe();

        recipe.setId(recipeId);
        recipe.setRecipeName(recipeName);
        recipe.setRecipeImage(recipeImage);
        recipe.setBookmarkCountHumanFormat(bookmarkCount);
        recipe.setChefName(chefName);
        recipe.setChowState(getChowState());
        recipe.setChefBlogName(getChefBlogName());
        return recipe;
    }

    public String getChefBlogName() {
        return chefBlogName;
    }

    public void setChefBlogName(String chefBlogName) {
        this.chefBlogName = chefBlogName;
    }

    public String getRecipeId() {
        return recipeId == null ? "" : recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public String getRecipeName() {
        return recipeName == null ? "" : recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public String getRecipeImage() {
        return recipeImage == null ? "" : recipeImage;
    }

    public void setRecipeImage(String recipeImage) {
        this.recipeImage = recipeImage;
    }

    public String getBookmarkCount() {
        return bookmarkCount == null ? "" : bookmarkCount;
    }

    public void setBookmarkCount(String bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public String getRecipeTag() {
        return recipeTag == null ? "" : recipeTag;
    }

    public void setRecipeTag(String recipeTag) {
        this.recipeTag = recipeTag;
    }

    public String getChefName() {
        return chefName == null ? "" : chefName;
    }

    public void setChefName(String chefName) {
        this.chefName = chefName;
    }

    public boolean getChowState() {
        return chowState == null ? false : chowState;
    }

    public void setChowState(boolean chowState) {
        this.chowState = chowState;
    }

    public CategoryDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recipeId);
        dest.writeString(this.recipeName);
        dest.writeString(this.recipeImage);
        dest.writeString(this.bookmarkCount);
        dest.writeString(this.recipeTag);
        dest.writeString(this.chefName);
        // writeValue also records the value's type, so a null flag is written and read back as
        // null, not false.
        dest.writeValue(this.chowState);
    }


    /**
     * Positions are fixed: 0 bookmark count, 1 chef name, 2 id, 3 image, 4 name, 5 chow flag as
     * "true" or "false", 6 tag. Values come from the getters, so nulls become "" and the flag is
     * never null.
     */
    public ArrayList<String> get_all_items() {
        ArrayList<String> items = new ArrayList<>();
        items.add(0, getBookmarkCount());
        items.add(1, getChefName());
        items.add(2, getRecipeId());
        items.add(3, getRecipeImage());
        items.add(4, getRecipeName());
        items.add(5, String.valueOf(getChowState()));
        items.add(6, getRecipeTag());
        return items;
    }

    /**
     * Expects at least seven entries in get_all_items order; a shorter list throws
     * IndexOutOfBoundsException. Boolean.valueOf is true only for "true" in any letter case, so
     * any other text at position 5 sets the flag false. A list from get_all_items round-trips,
     * except that fields that were null come back as "".
     */
    public void set_all_items(ArrayList<String> items) {
        setBookmarkCount(items.get(0));
        setChefName(items.get(1));
        setRecipeId(items.get(2));
        setRecipeImage(items.get(3));
        setRecipeName(items.get(4));
        setChowState(Boolean.valueOf(items.get(5)));
        setRecipeTag(items.get(6));
    }

    protected CategoryDetails(Parcel in) {
        this.recipeId = in.readString();
        this.recipeName = in.readString();
        this.recipeImage = in.readString();
        this.bookmarkCount = in.readString();
        this.recipeTag = in.readString();
        this.chefName = in.readString();
        // readValue returns whatever writeValue stored, a Boolean or null, and the cast keeps null
        // as null.
        this.chowState = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CategoryDetails> CREATOR = new Parcelable.Creator<CategoryDetails>() {
        @Override
        public CategoryDetails createFromParcel(Parcel source) {
            return new CategoryDetails(source);
        }

        @Override
        public CategoryDetails[] newArray(int size) {
            return new CategoryDetails[size];
        }
    };
}
