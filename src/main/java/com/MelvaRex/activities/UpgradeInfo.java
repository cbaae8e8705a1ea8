/*
 * Holds one upgrade entry read from JSON. Gson fills each field from the snake_case key in its
 * SerializedName annotation, and plain getters and setters expose the fields.
 */
package com.MelvaRex.activities;

import com.google.gson.annotations.SerializedName;

public class UpgradeInfo {

    @SerializedName("device_type")
    String deviceType;
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getPlaystoreAppVersion() {
        return playstoreAppVersion;
    }

    public void setPlaystoreAppVersion(String playstoreAppVersion) {
        this.playstoreAppVersion = playstoreAppVersion;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("update_type")
    String updateType;

    @SerializedName("playstore_app_version")
    String playstoreAppVersion;

    @SerializedName("message")
    String message;

    @SerializedName("playstore_url")
    String playStoreUrl;

    /**
     * Returns an empty string instead of null when no playstore_url was set, so callers can use
     * the result directly; the other getters can return null.
     */
    public String getPlayStoreUrl() {
        return playStoreUrl == null ? "" : playStoreUrl;
    }

    public void setPlayStoreUrl(String playStoreUrl) {
        this.playStoreUrl = playStoreUrl;
    }
}
