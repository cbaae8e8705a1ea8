/*
 * Holds three texts from the server, each under its own JSON key: an about-us text, a privacy
 * policy and terms of service. Getters return an empty string for a missing field, and the
 * Parcelable methods write and read the three strings in one fixed order.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AboutUsSub implements Parcelable {
    @SerializedName("about_us")
    String aboutUs;
    @SerializedName("privacy_policy")
    String privacyPolicy;
    @SerializedName("terms_of_service")
    String termsConditions;

    public String getAboutUs() {
        // Null becomes "", so callers can display or test the text without a null check.
        return aboutUs == null ? "" : aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy == null ? "" : privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getTermsConditions() {
        return termsConditions == null ? "" : termsConditions;
    }

    public void setTermsConditions(String termsConditions) {
        this.termsConditions = termsConditions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: about-us, privacy policy, then terms.
        // Swapping any two would load each text into the wrong field.
        dest.writeString(this.aboutUs);
        dest.writeString(this.privacyPolicy);
        dest.writeString(this.termsConditions);
    }

    public AboutUsSub() {
    }

    protected AboutUsSub(Parcel in) {
        this.aboutUs = in.readString();
        this.privacyPolicy = in.readString();
        this.termsConditions = in.readString();
    }

    public static final Parcelable.Creator<AboutUsSub> CREATOR = new Parcelable.Creator<AboutUsSub>() {
        @Override
        public AboutUsSub createFromParcel(Parcel source) {
            return new AboutUsSub(source);
        }

        @Override
        public AboutUsSub[] newArray(int size) {
            return new AboutUsSub[size];
        }
    };
}
