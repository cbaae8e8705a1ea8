/*
 * Gson-mapped body of a recipe detail response: image, nutrition text, ingredient and direction
 * lists, total time, bookmark count, rating, name, chef blog name, serving size and a user-added
 * flag. Most String getters return an empty string for null so views can bind them directly. The
 * two list getters return the stored list as-is, which is null when the key is absent. All twelve
 * fields are written to and read from a Parcel in one fixed order, so both methods must be edited
 * together when a field is added.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecipeDetailFields implements Parcelable {

    /**
     * Stays false, the Java default, when the key is missing from the JSON.
     */
    @SerializedName("mfb_user_added")
    boolean isUserAddedRecipe ;
    @SerializedName("recipe_image")
    String recipeImage ;
    @SerializedName("nutrition_value")
    String nutritionvalue ;
    /**
     * Gson binds only the key exactly as spelled here; if the string differs from the response,
     * the list stays null.
     */
    @SerializedName("recipe_ingredients_orginal")
    ArrayList<String> recipeIngredients;
    @SerializedName("total_time")
    String prepTimeMain ;
    @SerializedName("bookmark_count")
    String bookmarkCount ;
    @SerializedName("recipe_directions_link")
    String recipeDirLink ;
    @SerializedName("average_rating")
    String avgRating ;
    @SerializedName("recipe_name")
    String recipeName ;
    @SerializedName("chef_blog_name")
    String chefBlogName ;
    @SerializedName("serving_size")
    String servingSize ;
    @SerializedName("recipe_directions")
    ArrayList<String> recipeDirections;

    public boolean isUserAddedRecipe() {
        return isUserAddedRecipe;
    }

    public void setUserAddedRecipe(boolean userAddedRecipe) {
        isUserAddedRecipe = userAddedRecipe;
    }

    public String getRecipeImage() {
        return (recipeImage == null) ? "" : recipeImage;
    }

    public void setRecipeImage(String recipeImage) {
        this.recipeImage = recipeImage;
    }

    public String getNutritionvalue() {
        return (nutritionvalue == null) ? "" : nutritionvalue;
    }

    public void setNutritionvalue(String nutritionvalue) {
        this.nutritionvalue = nutritionvalue;
    }

    /**
     * May return null; unlike the String getters there is no empty fallback, so callers should
     * check before iterating.
     */
    public ArrayList<String> getRecipeIngredients() {
        return recipeIngredients;
    }

    public void setRecipeIngredients(ArrayList<String> recipeIngredients) {
        this.recipeIngredients = recipeIngredients;
    }

    public String getPrepTimeMain() {
        return (prepTimeMain == null) ? "" : prepTimeMain;
    }

    public void setPrepTimeMain(String prepTimeMain) {
        this.prepTimeMain = prepTimeMain;
    }

    public String getBookmarkCount() {
        return (bookmarkCount == null) ? "" : bookmarkCount;
    }

    public void setBookmarkCount(String bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public String getRecipeDirLink() {
        return (recipeDirLink == null) ? "" : recipeDirLink;
    }

    public void setRecipeDirLink(String recipeDirLink) {
        this.recipeDirLink = recipeDirLink;
    }

    public String getAvgRating() {
        return (avgRating == null) ? "" : avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public String getRecipeName() {
        return (recipeName == null) ? "" : recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public String getServingSize() {
        return (servingSize == null) ? "" : servingSize;
    }

    public void setServingSize(String servingSize) {
        this.servingSize = servingSize;
    }

    public ArrayList<String> getRecipeDirections() {
        return recipeDirections;
    }

    public void setRecipeDirections(ArrayList<String> recipeDirections) {
        this.recipeDirections = recipeDirections;
    }

    public String getChefBlogName() {
        return (chefBlogName == null) ? "" : chefBlogName;
    }

    public void setChefBlogName(String chefBlogName) {
        this.chefBlogName = chefBlogName;
    }

    public RecipeDetailFields()
    {}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a single byte, 1 for true and 0 for false; the constructor maps
        // any non-zero byte back to true.
        dest.writeByte(this.isUserAddedRecipe ? (byte) 1 : (byte) 0);
        dest.writeString(this.recipeImage);
        dest.writeString(this.nutritionvalue);
        // writeStringList accepts null, and createStringArrayList then returns null, so a missing
        // list survives the round trip as null rather than as an empty list.
        dest.writeStringList(this.recipeIngredients);
        dest.writeString(this.prepTimeMain);
        dest.writeString(this.bookmarkCount);
        dest.writeString(this.recipeDirLink);
        dest.writeString(this.avgRating);
        dest.writeString(this.recipeName);
        dest.writeString(this.chefBlogName);
        dest.writeString(this.servingSize);
        dest.writeStringList(this.recipeDirections);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: flag, image, nutrition,
     * ingredients, time, bookmarks, link, rating, name, chef blog, serving size, directions.
     */
    protected RecipeDetailFields(Parcel in) {
        this.isUserAddedRecipe = in.readByte() != 0;
        this.recipeImage = in.readString();
        this.nutritionvalue = in.readString();
        this.recipeIngredients = in.createStringArrayList();
        this.prepTimeMain = in.readString();
        this.bookmarkCount = in.readString();
        this.recipeDirLink = in.readString();
        this.avgRating = in.readString();
        this.recipeName = in.readString();
        this.chefBlogName = in.readString();
        this.servingSize = in.readString();
        this.recipeDirections = in.createStringArrayList();
    }

    /**
     * RecipeDetailMain rebuilds this object through readParcelable, which uses this static CREATOR
     * with this class's loader.
     */
    public static final Parcelable.Creator<RecipeDetailFields> CREATOR = new Parcelable.Creator<RecipeDetailFields>() {
        @Override
        public RecipeDetailFields createFromParcel(Parcel source) {
            return new RecipeDetailFields(source);
        }

        @Override
        public RecipeDetailFields[] newArray(int size) {
            return new RecipeDetailFields[size];
        }
    };
}
