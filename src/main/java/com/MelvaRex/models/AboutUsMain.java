/*
 * Gson maps the response's "objects" array into a list of AboutUsSub, and the class can be passed
 * between Android components as a Parcelable. writeToParcel writes the list, and the Parcel
 * constructor, reached through CREATOR, reads it back.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AboutUsMain implements Parcelable {
    @SerializedName("objects")
    ArrayList<AboutUsSub> aboutUsSubs = new ArrayList<>();

    public AboutUsMain() {
    }

    public ArrayList<AboutUsSub> getAboutUsSubs() {
        return aboutUsSubs;
    }

    public void setAboutUsSubs(ArrayList<AboutUsSub> aboutUsSubs) {
        this.aboutUsSubs = aboutUsSubs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.aboutUsSubs);
    }

    protected AboutUsMain(Parcel in) {
        // readList adds into a list that already exists, so the list is created first.
        // AboutUsSub's class loader is passed so each element can be rebuilt.
        this.aboutUsSubs = new ArrayList<AboutUsSub>();
        in.readList(this.aboutUsSubs, AboutUsSub.class.getClassLoader());
    }

    public static final Parcelable.Creator<AboutUsMain> CREATOR = new Parcelable.Creator<AboutUsMain>() {
        @Override
        public AboutUsMain createFromParcel(Parcel source) {
            return new AboutUsMain(source);
        }

        @Override
        public AboutUsMain[] newArray(int size) {
            return new AboutUsMain[size];
        }
    };
}
