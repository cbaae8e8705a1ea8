/*
 * Wraps the JSON "objects" array as a list of UpgradeInfo entries; the list starts empty rather
 * than null.
 */
package com.MelvaRex.activities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpgradeInfoMain {

    @SerializedName("objects")
    ArrayList<UpgradeInfo> upgradeInfos = new ArrayList<>();
    public ArrayList<UpgradeInfo> getUpgradeInfos() {
        return upgradeInfos;
    }

    public void setUpgradeInfos(ArrayList<UpgradeInfo> upgradeInfos) {
        this.upgradeInfos = upgradeInfos;
    }

}
