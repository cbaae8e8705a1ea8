/*
 * Holds the list of CategorySub entries that Gson reads from the JSON "objects" array; the list
 * starts empty rather than null.
 */
package com.MelvaRex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryMain {
    @SerializedName("objects")
    ArrayList<CategorySub> subData = new ArrayList<>();

    public ArrayList<CategorySub> getSubData() {
        return subData;
    }

    public void setSubData(ArrayList<CategorySub> subData) {
        this.subData = subData;
    }
}
