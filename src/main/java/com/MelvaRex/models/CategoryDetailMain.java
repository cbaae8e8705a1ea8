/*
 * Gson target for a category detail response: the "objects" array becomes a list of
 * CategoryDetails and "meta" becomes a CategoryMeta. Both fields start non-null, so when a key is
 * absent the getters still return an empty list or a new CategoryMeta.
 */
package com.MelvaRex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryDetailMain {
    @SerializedName("objects")
    ArrayList<CategoryDetails> subData = new ArrayList<>();
    @SerializedName("meta")
    private CategoryMeta meta = new CategoryMeta();

    public CategoryMeta getMeta() {
        return meta;
    }

    public void setMeta(CategoryMeta meta) {
        this.meta = meta;
    }

    public ArrayList<CategoryDetails> getSubData() {
        return subData;
    }

    public void setSubData(ArrayList<CategoryDetails> subData) {
        this.subData = subData;
    }
}
