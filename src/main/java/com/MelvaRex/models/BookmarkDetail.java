/*
 * Describes one bookmark tag for a recipe: the tag name, whether the recipe is chowed under it,
 * and the tag's place in display order. As a Parcelable, its write and read methods handle the
 * three fields in the same order.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BookmarkDetail implements Parcelable {
    String bookmarkTag;
    /**
     * Starts false, so a new tag marks the recipe as not chowed under it.
     */
    boolean chowedUnderThis = false;
    int displayOrder;

    public BookmarkDetail() {
    }

    public String getBookmarkTag() {
        return bookmarkTag;
    }

    public void setBookmarkTag(String bookmarkTag) {
        this.bookmarkTag = bookmarkTag;
    }

    public boolean isChowedUnderThis() {
        return chowedUnderThis;
    }

    public void setChowedUnderThis(boolean chowedUnderThis) {
        this.chowedUnderThis = chowedUnderThis;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookmarkTag);
        // The flag is stored as a byte, 1 for true and 0 for false. Reading treats any non-zero
        // byte as true.
        dest.writeByte(this.chowedUnderThis ? (byte) 1 : (byte) 0);
        dest.writeInt(this.displayOrder);
    }

    protected BookmarkDetail(Parcel in) {
        this.bookmarkTag = in.readString();
        this.chowedUnderThis = in.readByte() != 0;
        this.displayOrder = in.readInt();
    }

    public static final Parcelable.Creator<BookmarkDetail> CREATOR = new Parcelable.Creator<BookmarkDetail>() {
        @Override
        public BookmarkDetail createFromParcel(Parcel source) {
            return new BookmarkDetail(source);
        }

        @Override
        public BookmarkDetail[] newArray(int size) {
            return new BookmarkDetail[size];
        }
    };
}
