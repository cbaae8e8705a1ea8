/*
 * Groups the IngredientSKU entries of one recipe under its name, recipe id and shopping-list id,
 * and parcels them for passing between Android components. The fields are private and are set only
 * through setters or the Parcel constructor. The String getters return an empty string for null,
 * and the SKU list starts empty.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.MelvaRex.models.recipe_details.IngredientSKU;

import java.util.ArrayList;

public class ShoppingListItem implements Parcelable {
    private ArrayList<IngredientSKU> ingredientSKUs = new ArrayList<>() ;
    private String recipeName ;
    private String recipeId ;
    private String shoplistId ;

    public ShoppingListItem()
    {}

    public String getRecipeName() {
        return (recipeName == null) ? "" : recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public ArrayList<IngredientSKU> getIngredientSKUs() {
        return ingredientSKUs;
    }

    public void setIngredientSKUs(ArrayList<IngredientSKU> ingredientSKUs) {
        this.ingredientSKUs = ingredientSKUs;
    }

    public String getRecipeId() {
        return (recipeId == null) ? "" : recipeId ;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    /**
     * Returns an empty string rather than null when no id was set, as for a freshly constructed
     * item.
     */
    public String getShopListId() {
        return (shoplistId == null) ? "" : shoplistId ;
    }

    public void setShopListId(String shoplistId) {
        this.shoplistId = shoplistId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recipeName);
        dest.writeString(this.recipeId);
        dest.writeString(this.shoplistId);
        // The SKU list goes last, after the three strings, and is rebuilt with
        // IngredientSKU.CREATOR; a null list is written as null and read back as null.
        dest.writeTypedList(this.ingredientSKUs);
    }

    protected ShoppingListItem(Parcel in) {
        this.recipeName = in.readString();
        this.recipeId = in.readString();
        this.shoplistId = in.readString();
        this.ingredientSKUs = in.createTypedArrayList(IngredientSKU.CREATOR);
    }

    public static final Parcelable.Creator<ShoppingListItem> CREATOR = new Parcelable.Creator<ShoppingListItem>() {
        @Override
        public ShoppingListItem createFromParcel(Parcel source) {
            return new ShoppingListItem(source);
        }

        @Override
        public ShoppingListItem[] newArray(int size) {
            return new ShoppingListItem[size];
        }
    };
}
