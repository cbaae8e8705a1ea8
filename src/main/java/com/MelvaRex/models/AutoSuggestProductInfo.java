/*
 * Holds one autosuggest entry: the suggested name from the "autosuggest" key and a list of strings
 * that has no JSON key annotation. Both travel through a Parcel, the name first and the list
 * after, in the same order in writeToParcel and the Parcel constructor.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AutoSuggestProductInfo implements Parcelable {

    @SerializedName("autosuggest")
    String autoSuggestName;

    ArrayList<String> inFieldList = new ArrayList<>();

    public AutoSuggestProductInfo() {
    }

    public String getAutoSuggestName() {
        // A missing name reads as "".
        return autoSuggestName == null ? "" : autoSuggestName;
    }

    public void setAutoSuggestName(String autoSuggestName) {
        this.autoSuggestName = autoSuggestName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.autoSuggestName);
        // writeStringList and createStringArrayList pair up. A null list is written as a null
        // marker and comes back as null, replacing the empty list the field starts with.
        dest.writeStringList(this.inFieldList);
    }

    protected AutoSuggestProductInfo(Parcel in) {
        this.autoSuggestName = in.readString();
        this.inFieldList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<AutoSuggestProductInfo> CREATOR = new Parcelable.Creator<AutoSuggestProductInfo>() {
        @Override
        public AutoSuggestProductInfo createFromParcel(Parcel source) {
            return new AutoSuggestProductInfo(source);
        }

        @Override
        public AutoSuggestProductInfo[] newArray(int size) {
            return new AutoSuggestProductInfo[size];
        }
    };

    public ArrayList<String> getInFieldList() {
        return inFieldList;
    }
    public void setInFieldList(ArrayList<String> inFieldList) {
        this.inFieldList = inFieldList;
    }
}
