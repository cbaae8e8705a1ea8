/*
 * Shared base for list items, holding a view type, the content type from JSON, an id, a chow flag,
 * a bookmark count text and a list of tags. Bookmark state is not stored as a field of its own:
 * isBookmark and getSelectedTags both derive it from which tags are selected. The class is
 * Serializable so items can be passed whole.
 */
package com.MelvaRex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseAdapterModel implements Serializable {
    /**
     * Protected so subclasses can set it directly.
     */
    protected int viewType;
    @SerializedName("content_type")
    String contentType;
    private List<TagData> tagsList;
    boolean chowState;
    String baseId;
    @SerializedName("bookmark_count_human_format")
    @Expose
    private String bookmarkCountHumanFormat;

    public BaseAdapterModel() {
    }

    /**
     * Returns true as soon as one tag is selected. A null or empty tag list, or a list with no
     * selected tag, counts as not bookmarked.
     */
    public boolean isBookmark() {

        if (tagsList != null) {
            for (TagData tagData : tagsList) {
                if (tagData.isSelected()) return true;
            }
        }
        return false;
    }

    public String getSelectedTags() {

        List<String> tags = new ArrayList<>();
        if (tagsList != null) {
            for (TagData tagData : tagsList) {
                if (tagData.isSelected()) tags.add(tagData.getTagName());
            }
        }
        // List.toString gives "[Dinner, Quick]", and removing the brackets leaves "Dinner, Quick".
        // With no selected tags the result is "".
        return tags.toString().replace("[", "").replace("]", "");
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public void setTags(List<TagData> tags) {
        this.tagsList = tags;
    }

    public List<TagData> getTagsList() {
        return tagsList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isChowState() {
        return chowState;
    }

    public void setChowState(boolean chowState) {
        this.chowState = chowState;
    }

    public String getBookmarkCountHumanFormat() {
        return bookmarkCountHumanFormat;
    }

    public void setBookmarkCountHumanFormat(String bookmarkCountHumanFormat) {
        this.bookmarkCountHumanFormat = bookmarkCountHumanFormat;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
