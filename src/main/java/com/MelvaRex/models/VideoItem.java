/*
 * Holds the display data for one video entry: its id, title, link, image, creator, channel, tags
 * and bookmark count. It is neither Parcelable nor annotated for Gson, and each getter hands back
 * its field exactly as stored, nulls included, with no default values.
 */
package com.MelvaRex.models;

public class VideoItem {
    private String id;
    private String video_name;
    /**
     * An int, so an instance made with the no-argument constructor starts at 0 bookmarks rather
     * than null.
     */
    private int bookmark_count;
    private String video_url;
    private String video_creator_name;
    private String blog_tags;
    private String video_channel_name;
    private String video_image;

    public VideoItem() {
    }

    /**
     * Arguments follow the field order above; seven of them are Strings, so swapping two, such as
     * video_url and video_image, still compiles and goes unnoticed.
     */
    public VideoItem(String id, String video_name, int bookmark_count, String video_url, String video_creator_name, String blog_tags, String video_channel_name, String video_image) {
        this.id = id;
        this.video_name = video_name;
        this.bookmark_count = bookmark_count;
        this.video_url = video_url;
        this.video_creator_name = video_creator_name;
        this.blog_tags = blog_tags;
        this.video_channel_name = video_channel_name;
        this.video_image = video_image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlog_tags() {
        return blog_tags;
    }

    public void setBlog_tags(String blog_tags) {
        this.blog_tags = blog_tags;
    }

    public String getVideo_creator_name() {
        return video_creator_name;
    }

    public void setVideo_creator_name(String video_creator_name) {
        this.video_creator_name = video_creator_name;
    }

    public String getVideo_channel_name() {
        return video_channel_name;
    }

    public void setVideo_channel_name(String video_channel_name) {
        this.video_channel_name = video_channel_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public int getBookmark_count() {
        return bookmark_count;
    }

    public void setBookmark_count(int bookmark_count) {
        this.bookmark_count = bookmark_count;
    }

    public String getVideo_image() {
        return video_image;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }
}
