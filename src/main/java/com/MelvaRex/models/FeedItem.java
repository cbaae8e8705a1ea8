/*
 * Holds one feed post as plain text fields, set one by one and read back through getters.
 * getViewType ignores those fields, so every FeedItem maps to the same feed row type whatever its
 * post type.
 */
package com.MelvaRex.models;

import com.MelvaRex.utils.AppConstants;

/**
 * One post of a page feed. id holds the post type ("video", "link", "photo", ...).
 */
public class FeedItem extends BaseAdapterModel {

    /**
     * name and profilePic have setters but no getters here, so outside code can write them but
     * cannot read them back through this class.
     */
    private String name;
    private String id;
    private String imge;
    private String status;
    private String profilePic;
    /**
     * The time stamp stays a String; no parsing or format check happens here.
     */
    private String timeStamp;
    private String url;

    /**
     * Feed rows always use the feed holder.
     */
    @Override
    public int getViewType() {
        return AppConstants.VIEW_TYPE.HOME_TFP_FEED;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImge() {
        return imge;
    }

    public void setImge(String imge) {
        this.imge = imge;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
