/*
 * Describes one ingredient line as an adapter item: a quantity, a name and an added flag.
 * getViewType always returns AppConstants.VIEW_TYPE.INGREDIENT. The item can be passed between
 * components as a Parcelable, and the qty and name getters map null to "".
 */
package com.MelvaRex.models.recipe_details;

import android.os.Parcel;
import android.os.Parcelable;

import com.MelvaRex.models.BaseAdapterModel;
import com.MelvaRex.utils.AppConstants;

public class IngredientSKU extends BaseAdapterModel implements Parcelable {
    String qty;
    String ingrName;
    boolean isAdded;

    public String getQty() {
        return qty == null ? "" : qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getIngrName() {
        return ingrName == null ? "" : ingrName;
    }

    public void setIngrName(String ingrName) {
        this.ingrName = ingrName;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public IngredientSKU() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.qty);
        dest.writeString(this.ingrName);
        // The flag is stored as byte 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte(this.isAdded ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads qty, then name, then the flag, in the same order they were written; only these three
     * fields travel through the Parcel.
     */
    protected IngredientSKU(Parcel in) {
        this.qty = in.readString();
        this.ingrName = in.readString();
        this.isAdded = in.readByte() != 0;
    }

    public static final Creator<IngredientSKU> CREATOR = new Creator<IngredientSKU>() {
        @Override
        public IngredientSKU createFromParcel(Parcel source) {
            return new IngredientSKU(source);
        }

        @Override
        public IngredientSKU[] newArray(int size) {
            return new IngredientSKU[size];
        }
    };

    @Override
    public int getViewType() {
        return AppConstants.VIEW_TYPE.INGREDIENT;
    }
}
