/*
 * Holds a status string and a list of UserResponseField records, filled by Gson from JSON where
 * the list arrives under the "user_obj" key. It can be passed between Android components as a
 * Parcelable: writeToParcel and the protected Parcel constructor handle the status first and then
 * the list, and CREATOR rebuilds instances through that constructor.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserResponseMain implements Parcelable {

    String status;

    @SerializedName("user_obj")
    ArrayList<UserResponseField> fields;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<UserResponseField> getFields() {
        return fields;
    }

    public void setFields(ArrayList<UserResponseField> fields) {
        this.fields = fields;
    }

    public UserResponseMain() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeTypedList(this.fields);
    }

    protected UserResponseMain(Parcel in) {
        this.status = in.readString();
        // UserResponseField.CREATOR rebuilds each element written by writeTypedList, so the read
        // must follow the status string just as the write did.
        this.fields = in.createTypedArrayList(UserResponseField.CREATOR);
    }

    public static final Creator<UserResponseMain> CREATOR = new Creator<UserResponseMain>() {
        @Override
        public UserResponseMain createFromParcel(Parcel source) {
            return new UserResponseMain(source);
        }

        @Override
        public UserResponseMain[] newArray(int size) {
            return new UserResponseMain[size];
        }
    };
}
