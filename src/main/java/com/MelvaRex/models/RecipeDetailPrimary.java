/*
 * Top-level recipe response holder: Gson maps the "recipe" key to a RecipeDetailMain, and this
 * class parcels that single nested object so a whole recipe can be passed between Android
 * components.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecipeDetailPrimary implements Parcelable {

    @SerializedName("recipe")
    RecipeDetailMain recipeDetail ;

    public RecipeDetailMain getRecipeDetail() {
        return recipeDetail;
    }

    public void setRecipeDetail(RecipeDetailMain recipeDetail) {
        this.recipeDetail = recipeDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes with flag 0 instead of forwarding the incoming flags, unlike RecipeDetailMain,
        // which forwards its flags to the fields object.
        dest.writeParcelable(this.recipeDetail, 0);
    }

    public RecipeDetailPrimary() {
    }

    protected RecipeDetailPrimary(Parcel in) {
        this.recipeDetail = in.readParcelable(RecipeDetailMain.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecipeDetailPrimary> CREATOR = new Parcelable.Creator<RecipeDetailPrimary>() {
        @Override
        public RecipeDetailPrimary createFromParcel(Parcel source) {
            return new RecipeDetailPrimary(source);
        }

        @Override
        public RecipeDetailPrimary[] newArray(int size) {
            return new RecipeDetailPrimary[size];
        }
    };
}
