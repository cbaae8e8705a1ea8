/*
 * Wraps the JSON "objects" array of startup preference items; the list starts empty, so JSON
 * without that key yields no items.
 */
package com.MelvaRex.utils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StartUpPrefMain {

    @SerializedName("objects")
    ArrayList<StartUpPrefSub> subData = new ArrayList<>();

    public ArrayList<StartUpPrefSub> getSubData() {
        return subData;
    }

    public void setSubData(ArrayList<StartUpPrefSub> subData) {
        this.subData = subData;
    }
}
