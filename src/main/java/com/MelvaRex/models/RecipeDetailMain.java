/*
 * Wraps a recipe's primary key ("pk") and its RecipeDetailFields body ("fields"), the layout Gson
 * reads for one recipe record. When the object is parcelled, the id goes first and the nested
 * fields object follows through writeParcelable. writeParcelable also stores the nested class
 * name, so the constructor can rebuild the object with RecipeDetailFields' class loader.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecipeDetailMain implements Parcelable {
    @SerializedName("pk")
    String recipeId ;
    @SerializedName("fields")
    RecipeDetailFields recipeDetailFields ;

    public String getRecipeId() {
        return (recipeId == null) ? "" : recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public RecipeDetailFields getRecipeDetailFields() {
        return recipeDetailFields;
    }

    public void setRecipeDetailFields(RecipeDetailFields recipeDetailFields) {
        this.recipeDetailFields = recipeDetailFields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recipeId);
        // Passes the caller's flags on to the nested object; a null fields object is written as
        // null and read back as null.
        dest.writeParcelable(this.recipeDetailFields, flags);
    }

    public RecipeDetailMain() {
    }

    protected RecipeDetailMain(Parcel in) {
        this.recipeId = in.readString();
        this.recipeDetailFields = in.readParcelable(RecipeDetailFields.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecipeDetailMain> CREATOR = new Parcelable.Creator<RecipeDetailMain>() {
        @Override
        public RecipeDetailMain createFromParcel(Parcel source) {
            return new RecipeDetailMain(source);
        }

        @Override
        public RecipeDetailMain[] newArray(int size) {
            return new RecipeDetailMain[size];
        }
    };
}
