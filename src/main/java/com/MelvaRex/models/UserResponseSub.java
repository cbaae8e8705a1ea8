/*
 * Models one user record read from JSON by Gson, where each field's JSON key comes from its
 * @SerializedName, and carries it across Android components as a Parcelable. Most String getters
 * turn null into "" and the Boolean getters turn null into false, so callers get defaults when a
 * key was absent. The list getters and getEmailId return the stored value, which can be null.
 * writeToParcel and the Parcel constructor walk all nineteen fields in one fixed order, and a
 * field added to one must be added at the same position in the other.
 */
package com.MelvaRex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserResponseSub implements Parcelable {

    @SerializedName("android_os_version")
    String osVersion;

    @SerializedName("first_name")
    String firstName;

    @SerializedName("last_name")
    String lastName;

    @SerializedName("password")
    String password;

    @SerializedName("favourite_cuisines")
    ArrayList<String> favCuisinesList;

    @SerializedName("dislike_foods")
    ArrayList<String> dislikeFoodsList;

    @SerializedName("dietary_preferences")
    ArrayList<String> dietsList;

    @SerializedName("tastes")
    ArrayList<String> tastesList;

    @SerializedName("favourite_recipes")
    ArrayList<String> favoriteRecipesList;

    /**
     * Boxed Boolean rather than boolean, so a key missing from the JSON stays null in the field
     * and can be told apart from false; the getter still reports it as false.
     */
    @SerializedName("receive_notification")
    Boolean receiveNotification;

    @SerializedName("is_vegetarian")
    Boolean isVegetarian;

    @SerializedName("show_recipe_with_image")
    Boolean isShowRecipeWithImage;

    @SerializedName("push_key")
    String pushKey;

    @SerializedName("signup_source")
    String signUpSource;

    @SerializedName("email_id")
    String emailId;

    @SerializedName("preferences_done")
    Boolean prefDone;

    @SerializedName("mac_address")
    String macAddress;

    @SerializedName("gender")
    String gender;

    @SerializedName("age")
    String age;

    public String getOsVersion() {
        return osVersion == null ? "" : osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller alter this object; it is
     * null when the JSON had no such key and no setter ran.
     */
    public ArrayList<String> getFavCuisinesList() {
        return favCuisinesList;
    }

    public void setFavCuisinesList(ArrayList<String> favCuisinesList) {
        this.favCuisinesList = favCuisinesList;
    }

    public ArrayList<String> getDislikeFoodsList() {
        return dislikeFoodsList;
    }

    public void setDislikeFoodsList(ArrayList<String> dislikeFoodsList) {
        this.dislikeFoodsList = dislikeFoodsList;
    }

    public ArrayList<String> getDietsList() {
        return dietsList;
    }

    public void setDietsList(ArrayList<String> dietsList) {
        this.dietsList = dietsList;
    }

    public ArrayList<String> getTastesList() {
        return tastesList;
    }

    public void setTastesList(ArrayList<String> tastesList) {
        this.tastesList = tastesList;
    }

    public ArrayList<String> getFavoriteRecipesList() {
        return favoriteRecipesList;
    }

    public void setFavoriteRecipesList(ArrayList<String> favoriteRecipesList) {
        this.favoriteRecipesList = favoriteRecipesList;
    }

    public Boolean getReceiveNotification() {
        return receiveNotification == null ? false : receiveNotification;
    }

    public void setReceiveNotification(Boolean receiveNotification) {
        this.receiveNotification = receiveNotification;
    }

    public Boolean getIsVegetarian() {
        return isVegetarian == null ? false : isVegetarian;
    }

    public void setIsVegetarian(Boolean vegetarian) {
        isVegetarian = vegetarian;
    }

    public Boolean getIsShowRecipeWithImage() {
        return isShowRecipeWithImage == null ? false : isShowRecipeWithImage;
    }

    public void setIsShowRecipeWithImage(Boolean showRecipeWithImage) {
        isShowRecipeWithImage = showRecipeWithImage;
    }

    public String getPushKey() {
        return pushKey == null ? "" : pushKey;
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    public String getSignUpSource() {
        return signUpSource == null ? "" : signUpSource;
    }

    public void setSignUpSource(String signUpSource) {
        this.signUpSource = signUpSource;
    }

    /**
     * Unlike the other String getters this one has no "" fallback, so a missing email comes back
     * as null.
     */
    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * Returns a primitive, so the null check first maps a missing value to false; unboxing a null
     * Boolean directly would throw NullPointerException.
     */
    public boolean isPrefDone() {
        return prefDone == null ? false : prefDone;
    }

    /**
     * Takes a primitive that is autoboxed on assignment, so this setter can never put null back
     * into the field.
     */
    public void setPrefDone(boolean prefDone) {
        this.prefDone = prefDone;
    }

    public String getMacAddress() {
        return macAddress == null ? "" : macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Both null and an empty string give "0", so an age of "" from the JSON reads as "0" and a
     * caller parsing the result with Integer.parseInt gets 0 rather than a NumberFormatException.
     */
    public String getAge() {
        return age == null || age.isEmpty() ? "0" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public UserResponseSub() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.osVersion);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.password);
        // writeStringList records a null list distinctly from an empty one, so
        // createStringArrayList on the read side gives null back rather than an empty list.
        dest.writeStringList(this.favCuisinesList);
        dest.writeStringList(this.dislikeFoodsList);
        dest.writeStringList(this.dietsList);
        dest.writeStringList(this.tastesList);
        dest.writeStringList(this.favoriteRecipesList);
        // writeValue tags each Boolean with its type and also handles null, which a plain
        // writeByte could not; readValue in the constructor depends on that tag.
        dest.writeValue(this.receiveNotification);
        dest.writeValue(this.isVegetarian);
        dest.writeValue(this.isShowRecipeWithImage);
        dest.writeString(this.pushKey);
        dest.writeString(this.signUpSource);
        dest.writeString(this.emailId);
        dest.writeValue(this.prefDone);
        dest.writeString(this.macAddress);
        dest.writeString(this.gender);
        dest.writeString(this.age);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; Parcel stores no field names, so
     * any mismatch would quietly put values into the wrong fields.
     */
    protected UserResponseSub(Parcel in) {
        this.osVersion = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.password = in.readString();
        this.favCuisinesList = in.createStringArrayList();
        this.dislikeFoodsList = in.createStringArrayList();
        this.dietsList = in.createStringArrayList();
        this.tastesList = in.createStringArrayList();
        this.favoriteRecipesList = in.createStringArrayList();
        // readValue returns the tagged value written by writeValue, which may be null, so it is
        // cast to Boolean and kept boxed rather than unboxed.
        this.receiveNotification = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isVegetarian = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isShowRecipeWithImage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pushKey = in.readString();
        this.signUpSource = in.readString();
        this.emailId = in.readString();
        this.prefDone = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.macAddress = in.readString();
        this.gender = in.readString();
        this.age = in.readString();
    }

    public static final Creator<UserResponseSub> CREATOR = new Creator<UserResponseSub>() {
        @Override
        public UserResponseSub createFromParcel(Parcel source) {
            return new UserResponseSub(source);
        }

        @Override
        public UserResponseSub[] newArray(int size) {
            return new UserResponseSub[size];
        }
    };
}
