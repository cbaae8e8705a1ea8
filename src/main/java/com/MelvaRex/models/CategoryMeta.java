package com.MelvaRex.models;

/**
 * The "meta" of a paged list: next is the path of the next page, null on the last page.
 */
public class CategoryMeta {

    private String next;

    public String getNext() {
        return next;
    }
}
