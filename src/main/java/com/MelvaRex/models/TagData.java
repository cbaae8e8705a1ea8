package com.MelvaRex.models;

import java.io.Serializable;

/**
 * One bookmark tag of an item, from the tag objects {"selected", "order"} of get_bookmark_tag;
 * the name and item id are set by hand. Sorts by order.
 */
public class TagData implements Comparable<TagData>, Serializable {

    private boolean selected;
    private int order;
    private String tagName;
    private String recipeId;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }

    @Override
    public int compareTo(TagData other) {
        return order < other.order ? -1 : (order == other.order ? 0 : 1);
    }
}
