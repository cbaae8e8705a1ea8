/*
 * Holds one startup preference item decoded by Gson and carries it between Android components as a
 * Parcelable. The getters turn a missing name or image into "" and a missing flag into false.
 * writeToParcel and the Parcel constructor must keep the same field order, because CREATOR
 * rebuilds instances through that constructor.
 */
package com.MelvaRex.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StartUpPrefSub implements Parcelable {

    String name;
    String image;
    @SerializedName("is_selected")
    Boolean isSelected;
    @SerializedName("show_while_signup")
    Boolean showWhileSignUp;
    @SerializedName("order")
    int displayOrder;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image == null ? "" : image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Boolean getIsSelected() {
        return isSelected == null ? false : isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Boolean getShowWhileSignUp() {
        return showWhileSignUp == null ? false : showWhileSignUp;
    }

    public void setShowWhileSignUp(Boolean showWhileSignUp) {
        this.showWhileSignUp = showWhileSignUp;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public StartUpPrefSub() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.image);
        // writeValue records the value's type, so a null Boolean survives the round trip;
        // readValue in the constructor reverses it.
        dest.writeValue(this.isSelected);
        dest.writeValue(this.showWhileSignUp);
        dest.writeInt(this.displayOrder);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side would
     * misread every field after the change.
     */
    protected StartUpPrefSub(Parcel in) {
        this.name = in.readString();
        this.image = in.readString();
        this.isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.showWhileSignUp = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.displayOrder = in.readInt();
    }

    public static final Parcelable.Creator<StartUpPrefSub> CREATOR = new Parcelable.Creator<StartUpPrefSub>() {
        @Override
        public StartUpPrefSub createFromParcel(Parcel source) {
            return new StartUpPrefSub(source);
        }

        @Override
        public StartUpPrefSub[] newArray(int size) {
            return new StartUpPrefSub[size];
        }
    };
}
