/*
 * Gson-mapped user record that pairs the "pk" id with a nested UserResponseSub under "fields", and
 * is parcelable so the pair can be passed between Android components. The id is written first and
 * the nested object second, matching the read order in the Parcel constructor.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserResponseField implements Parcelable {
    @SerializedName("pk")
    String userId;
    @SerializedName("fields")
    UserResponseSub userResponseSub;

    public UserResponseSub getUserResponseSub() {
        return userResponseSub;
    }

    public void setUserResponseSub(UserResponseSub userResponseSub) {
        this.userResponseSub = userResponseSub;
    }

    /**
     * Returns the raw id, which is null if the key was absent; there is no empty-string fallback
     * here.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserResponseField() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeParcelable(this.userResponseSub, 0);
    }

    protected UserResponseField(Parcel in) {
        this.userId = in.readString();
        // The nested object is loaded with UserResponseSub's class loader; a null object written
        // by writeParcelable comes back as null.
        this.userResponseSub = in.readParcelable(UserResponseSub.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserResponseField> CREATOR = new Parcelable.Creator<UserResponseField>() {
        @Override
        public UserResponseField createFromParcel(Parcel source) {
            return new UserResponseField(source);
        }

        @Override
        public UserResponseField[] newArray(int size) {
            return new UserResponseField[size];
        }
    };
}
