/*
 * Plain holder: setTagDataList stores the caller's list itself, so later changes to that list show
 * through getTagDataList. An unset list reads as null.
 */
package com.MelvaRex.models;

import java.util.List;

/**
 * The bookmark count and tags of one item.
 */
public class BookMarksData {

    private int bookmark_count;
    private List<TagData> tagDataList;

    public int getBookmark_count() {
        return bookmark_count;
    }

    public void setBookmark_count(int bookmark_count) {
        this.bookmark_count = bookmark_count;
    }

    public List<TagData> getTagDataList() {
        return tagDataList;
    }

    public void setTagDataList(List<TagData> tagDataList) {
        this.tagDataList = tagDataList;
    }
}
