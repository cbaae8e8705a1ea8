/*
 * Gson-mapped record for one tag group in a JSON response: recipe count, tag name, image, display
 * order and a master-tag flag. The String getters turn a missing or null value into an empty
 * string, so callers can display them without null checks. When their keys are absent, the int and
 * boolean fields keep the Java defaults of 0 and false.
 */
package com.MelvaRex.models;

import com.google.gson.annotations.SerializedName;

public class ChowListInfo {
    @SerializedName("recipe_count")
    String chowCount ;
    @SerializedName("tag_name")
    String chowTag ;
    @SerializedName("image")
    String chowGroupImage ;
    @SerializedName("order")
    int displayOrder ;
    @SerializedName("is_master_tag")
    boolean isMastertag ;

    /**
     * Returns the count as text, exactly as stored, and parses no number; a missing count comes
     * back as "" rather than "0".
     */
    public String getChowCount() {
        return (chowCount == null) ? "" : chowCount;
    }

    public void setChowCount(String chowCount) {
        this.chowCount = chowCount;
    }

    public String getChowTag() {
        return (chowTag == null) ? "" : chowTag;
    }

    public void setChowTag(String chowTag) {
        this.chowTag = chowTag;
    }

    public String getChowGroupImage() {
        return (chowGroupImage == null) ? "" : chowGroupImage;
    }

    public void setChowGroupImage(String chowGroupImage) {
        this.chowGroupImage = chowGroupImage;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean getIsMastertag() {
        return isMastertag;
    }

    public void setIsMastertag(boolean ismastertag) {
        this.isMastertag = ismastertag;
    }
}
