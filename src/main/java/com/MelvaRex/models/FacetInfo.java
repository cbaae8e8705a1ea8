/*
 * Gson-mapped facet description (display name, type, position) that can also move between Android
 * components as a Parcelable. A Parcel has no field names, so writeToParcel and the Parcel
 * constructor must handle the three strings in the same order: type, name, position. Swapping two
 * calls would silently load one field into another. Only getFacetName substitutes an empty string
 * for null; type and position may come back null.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FacetInfo implements Parcelable {
    @SerializedName("displayName")
    String facetName ;
    @SerializedName("type")
    String facetType ;
    @SerializedName("position")
    String facetPosition ;

    public String getFacetType() {
        return facetType;
    }

    public void setFacetType(String facetType) {
        this.facetType = facetType;
    }

    public String getFacetName() {
        return (facetName == null) ? "" : facetName;
    }

    public void setFacetName(String facetName) {
        this.facetName = facetName;
    }

    public String getFacetPosition() {
        return facetPosition;
    }

    public void setFacetPosition(String facetPosition) {
        this.facetPosition = facetPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the layout that FacetInfo(Parcel) reads back.
        dest.writeString(this.facetType);
        dest.writeString(this.facetName);
        dest.writeString(this.facetPosition);
    }

    public FacetInfo() {
    }

    protected FacetInfo(Parcel in) {
        this.facetType = in.readString();
        this.facetName = in.readString();
        this.facetPosition = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<FacetInfo> CREATOR = new Parcelable.Creator<FacetInfo>() {
        @Override
        public FacetInfo createFromParcel(Parcel source) {
            return new FacetInfo(source);
        }

        @Override
        public FacetInfo[] newArray(int size) {
            return new FacetInfo[size];
        }
    };
}
