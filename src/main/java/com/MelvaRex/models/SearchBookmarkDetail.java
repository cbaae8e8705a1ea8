/*
 * Pairs a recipe id with a list of BookmarkDetail entries and parcels both. The id is written as a
 * string, then the list as a typed list that is rebuilt through BookmarkDetail.CREATOR.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchBookmarkDetail implements Parcelable {
    String recipeId ;
    /**
     * Starts empty, but setBookmarkDetails can replace it with null. writeTypedList then records a
     * null list, which createTypedArrayList reads back as null rather than as an empty list.
     */
    ArrayList<BookmarkDetail> bookmarkDetails = new ArrayList<>();

    public SearchBookmarkDetail()
    {}

    /**
     * The read order must match writeToParcel: the id first, then the list.
     */
    protected SearchBookmarkDetail(Parcel in) {
        this.recipeId = in.readString();
        this.bookmarkDetails = in.createTypedArrayList(BookmarkDetail.CREATOR);
    }

    public String getRecipeId() {
        return (recipeId == null) ? "" : recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    public ArrayList<BookmarkDetail> getBookmarkDetails() {
        return bookmarkDetails;
    }

    public void setBookmarkDetails(ArrayList<BookmarkDetail> bookmarkDetails) {
        this.bookmarkDetails = bookmarkDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recipeId);
        dest.writeTypedList(this.bookmarkDetails);
    }

    public static final Parcelable.Creator<SearchBookmarkDetail> CREATOR = new Parcelable.Creator<SearchBookmarkDetail>() {
        @Override
        public SearchBookmarkDetail createFromParcel(Parcel source) {
            return new SearchBookmarkDetail(source);
        }

        @Override
        public SearchBookmarkDetail[] newArray(int size) {
            return new SearchBookmarkDetail[size];
        }
    };
}
