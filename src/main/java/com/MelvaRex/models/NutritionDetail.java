/*
 * List-row model for one nutrient line (name, value, daily-value figure and a main-ingredient
 * flag) that reports itself to the adapter as the NUTRITION view type through getViewType. It can
 * be parcelled, but only four fields take part. The colour resource is not written, so a copy
 * rebuilt from a Parcel holds 0 there.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.MelvaRex.utils.AppConstants;

public class NutritionDetail extends BaseAdapterModel implements Parcelable {

    String ingredient ;
    String nutrientVal;
    String nutrientDvVal ;
    /**
     * Android colour resource id for the row; it is 0 until set and is not part of the Parcel
     * form.
     */
    int ColorResource ;
    Boolean isMainIngredient ;

    public int getColorResource() {
        return ColorResource;
    }

    public void setColorResource(int colorResource) {
        ColorResource = colorResource;
    }

    public String getIngredient() {
        return (ingredient == null) ? "" : ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    public String getNutrientVal() {
        return nutrientVal;
    }

    public void setNutrientVal(String nutrientVal) {
        this.nutrientVal = nutrientVal;
    }

    public String getNutrientDvVal() {
        return nutrientDvVal;
    }

    /**
     * Returns the stored Boolean unchanged, so it is null until a setter runs or a Parcel supplies
     * a value.
     */
    public Boolean getMainIngredient() {
        return isMainIngredient;
    }

    public void setMainIngredient(Boolean mainIngredient) {
        isMainIngredient = mainIngredient;
    }

    public void setNutrientDvVal(String nutrientDvVal) {
        this.nutrientDvVal = nutrientDvVal;
    }

    /**
     * Treats an unset flag as true, unlike getMainIngredient; for a fresh NutritionDetail() this
     * returns true while getMainIngredient returns null.
     */
    public Boolean getIsMainIngredient() {
        return isMainIngredient  != null ? isMainIngredient : true;
    }

    public void setIsMainIngredient(Boolean isMainIngredient) {
        this.isMainIngredient = isMainIngredient;
    }

    public NutritionDetail()
    {}

    @Override
    public int getViewType() {
        return AppConstants.VIEW_TYPE.NUTRITION;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ingredient);
        dest.writeString(this.nutrientVal);
        dest.writeString(this.nutrientDvVal);
        // writeValue is used because the Boolean may be null; readValue in the Parcel constructor
        // restores null, true or false as written.
        dest.writeValue(this.isMainIngredient);
    }

    protected NutritionDetail(Parcel in) {
        this.ingredient = in.readString();
        this.nutrientVal = in.readString();
        this.nutrientDvVal = in.readString();
        this.isMainIngredient = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<NutritionDetail> CREATOR = new Parcelable.Creator<NutritionDetail>() {
        @Override
        public NutritionDetail createFromParcel(Parcel source) {
            return new NutritionDetail(source);
        }

        @Override
        public NutritionDetail[] newArray(int size) {
            return new NutritionDetail[size];
        }
    };
}
