/*
 * Keeps a user's profile as text fields, two Boolean flags and six string lists. Setters store
 * exactly what they are given, null included, and no value is checked or copied. The null defaults
 * are applied only when a getter reads a field, so the stored field itself can stay null.
 */
package com.MelvaRex.models;

import java.util.ArrayList;

/**
 * The signed-in (or guest) user as SprinklPrefManager stores it. Getters never return null: text
 * defaults to "", lists to empty lists and isVeg to false.
 */
public class UserMain {

    private String userId;
    private String emailId;
    private String userName;
    private String userLastName;
    private String userAge;
    private String gender;
    private String password;
    private String signUpSource;
    private String pushKey;
    private String profilePic;
    /**
     * weather and city have getters but no setters in this class; while they are null they read as
     * "".
     */
    private String weather;
    private String city;
    /**
     * isVeg is a boxed Boolean, so an unset flag is null rather than false; getIsVeg folds null
     * into false.
     */
    private Boolean isVeg;
    /**
     * isNotificationTrue can be set but has no getter in this class.
     */
    private Boolean isNotificationTrue;
    private ArrayList<String> favCuisineList;
    private ArrayList<String> tasteList;
    private ArrayList<String> dietList;
    private ArrayList<String> dislikeList;
    private ArrayList<String> dislikeExtraList;
    private ArrayList<String> favouriteRecipes;

    /**
     * Example: with userId never set, getUserId returns ""; after setUserId("42") it returns "42".
     * Only null is replaced, so an empty or blank string passes through unchanged.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * For null this builds a new empty list on every call and does not store it, so items added to
     * a getter's result are lost while the field is null. Once a list is set, the getters return
     * that same object, so edits to it change the user.
     */
    private static ArrayList<String> list(ArrayList<String> value) {
        return value == null ? new ArrayList<String>() : value;
    }

    public String getUserId() {
        return text(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmailId() {
        return text(emailId);
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getUserName() {
        return text(userName);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLastName() {
        return text(userLastName);
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public String getUserAge() {
        return text(userAge);
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getGender() {
        return text(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPassword() {
        return text(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSignUpSource() {
        return text(signUpSource);
    }

    public void setSignUpSource(String signUpSource) {
        this.signUpSource = signUpSource;
    }

    public String getPushKey() {
        return text(pushKey);
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    public String getProfilePic() {
        return text(profilePic);
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getWeather() {
        return text(weather);
    }

    public String getCity() {
        return text(city);
    }

    public Boolean getIsVeg() {
        // The null check comes first so the unboxing cannot fail: null gives false, Boolean.FALSE
        // gives false and Boolean.TRUE gives true.
        return isVeg != null && isVeg;
    }

    public void setIsVeg(Boolean isVeg) {
        this.isVeg = isVeg;
    }

    public void setIsNotificationTrue(Boolean isNotificationTrue) {
        this.isNotificationTrue = isNotificationTrue;
    }

    public ArrayList<String> getFavCuisineList() {
        return list(favCuisineList);
    }

    /**
     * The given list is kept by reference, so later changes the caller makes to it show up through
     * getFavCuisineList; the other list setters behave the same way.
     */
    public void setFavCuisineList(ArrayList<String> favCuisineList) {
        this.favCuisineList = favCuisineList;
    }

    public ArrayList<String> getTasteList() {
        return list(tasteList);
    }

    public void setTasteList(ArrayList<String> tasteList) {
        this.tasteList = tasteList;
    }

    public ArrayList<String> getDietList() {
        return list(dietList);
    }

    public void setDietList(ArrayList<String> dietList) {
        this.dietList = dietList;
    }

    public ArrayList<String> getDislikeList() {
        return list(dislikeList);
    }

    public void setDislikeList(ArrayList<String> dislikeList) {
        this.dislikeList = dislikeList;
    }

    public ArrayList<String> getDislikeExtraList() {
        return list(dislikeExtraList);
    }

    public void setDislikeExtraList(ArrayList<String> dislikeExtraList) {
        this.dislikeExtraList = dislikeExtraList;
    }

    public ArrayList<String> getFavouriteRecipes() {
        return list(favouriteRecipes);
    }

    public void setFavouriteRecipes(ArrayList<String> favouriteRecipes) {
        this.favouriteRecipes = favouriteRecipes;
    }
}
