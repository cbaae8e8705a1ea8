/*
 * Gson-mapped search response that holds the product count as text and the list of
 * SearchProductInfo entries under "products". The list starts empty, and getNoOfProducts returns
 * an empty string when the count is missing.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchResponseInfo implements Parcelable {
    @SerializedName("numberOfProducts")
    String noOfProducts ;
    @SerializedName("products")
    ArrayList<SearchProductInfo> searchProductInfos = new ArrayList<>();

    public String getNoOfProducts() {
        return (noOfProducts == null) ? "" : noOfProducts;
    }

    public void setNoOfProducts(String noOfProducts) {
        this.noOfProducts = noOfProducts;
    }

    public ArrayList<SearchProductInfo> getSearchProductInfos() {
        return searchProductInfos;
    }

    public void setSearchProductInfos(ArrayList<SearchProductInfo> searchProductInfos) {
        this.searchProductInfos = searchProductInfos;
    }

    public SearchResponseInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the count, the reverse of the field declaration order, and
        // the constructor reads it the same way, so both must change together.
        dest.writeTypedList(this.searchProductInfos);
        dest.writeString(this.noOfProducts);
    }

    protected SearchResponseInfo(Parcel in) {
        // Each product is rebuilt with SearchProductInfo.CREATOR, so that class's write and read
        // order governs every element.
        this.searchProductInfos = in.createTypedArrayList(SearchProductInfo.CREATOR);
        this.noOfProducts = in.readString();
    }

    public static final Parcelable.Creator<SearchResponseInfo> CREATOR = new Parcelable.Creator<SearchResponseInfo>() {
        @Override
        public SearchResponseInfo createFromParcel(Parcel source) {
            return new SearchResponseInfo(source);
        }

        @Override
        public SearchResponseInfo[] newArray(int size) {
            return new SearchResponseInfo[size];
        }
    };
}
