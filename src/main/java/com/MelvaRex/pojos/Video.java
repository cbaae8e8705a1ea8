/*
 * Holds one video entry mapped from JSON through @SerializedName keys, with getters and setters
 * that pass each value through unchanged. Many keys match Article's, such as algo_tags,
 * bookmark_count, category_tile and view_count, and they use the same Java types there. Unlike
 * Article, it does not override getViewType, so its view type comes from BaseAdapterModel. It
 * implements Serializable, so Java serialization of an instance also needs the values its fields
 * hold at that time, including any list given to a setter, to be serializable.
 */
package com.MelvaRex.pojos;

import com.MelvaRex.models.BaseAdapterModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Video extends BaseAdapterModel implements Serializable {

    /**
     * Starts as an empty ArrayList, which is serializable; setAlgoTags stores whatever list it is
     * given, null included.
     */
    @Expose
    @SerializedName("algo_tags")
    private java.util.List<String> algoTags = new ArrayList<>();
    /**
     * A key that Article lacks; it starts empty, just as algoTags does.
     */
    @Expose
    @SerializedName("blog_tags")
    private java.util.List<String> blogTags = new ArrayList<>();
    /**
     * Kept as a String while viewCount is an Integer, so the two counts are not read the same way.
     */
    @Expose
    @SerializedName("bookmark_count")
    private String bookmarkCount;
    @Expose
    @SerializedName("category_tile")
    private java.util.List<String> categoryTile = new ArrayList<>();
    @Expose
    @SerializedName("created_on")
    private String createdOn;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("recipe_unique_id")
    private String recipeUniqueId;
    @Expose
    @SerializedName("recommendationtype")
    private String recommendationtype;
    @Expose
    @SerializedName("resource_uri")
    private String resourceUri;
    @Expose
    @SerializedName("updated_on")
    private String updatedOn;
    @Expose
    @SerializedName("video_channel_name")
    private String videoChannelName;
    @Expose
    @SerializedName("video_channel_url")
    private String videoChannelUrl;
    @Expose
    @SerializedName("video_creator_name")
    private String videoCreatorName;
    @Expose
    @SerializedName("video_image")
    private String videoImage;
    /**
     * A separate key from video_image; neither getter falls back to the other when one of them is
     * null.
     */
    @Expose
    @SerializedName("video_image_resized")
    private String videoImageResized;
    @Expose
    @SerializedName("video_name")
    private String videoName;
    @Expose
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * Boxed, so it is null rather than 0 until set, and unboxing a null throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("view_count")
    private Integer viewCount;



    public List<String> getAlgoTags() {
        return algoTags;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes made through either reference
     * show in both.
     */
    public void setAlgoTags(List<String> algoTags) {
        this.algoTags = algoTags;
    }

    public List<String> getBlogTags() {
        return blogTags;
    }

    public void setBlogTags(List<String> blogTags) {
        this.blogTags = blogTags;
    }

    public String getBookmarkCount() {
        return bookmarkCount;
    }

    public void setBookmarkCount(String bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    public List<String> getCategoryTile() {
        return categoryTile;
    }

    public void setCategoryTile(List<String> categoryTile) {
        this.categoryTile = categoryTile;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getRecipeUniqueId() {
        return recipeUniqueId;
    }

    public void setRecipeUniqueId(String recipeUniqueId) {
        this.recipeUniqueId = recipeUniqueId;
    }

    public String getRecommendationtype() {
        return recommendationtype;
    }

    public void setRecommendationtype(String recommendationtype) {
        this.recommendationtype = recommendationtype;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getVideoChannelName() {
        return videoChannelName;
    }

    public void setVideoChannelName(String videoChannelName) {
        this.videoChannelName = videoChannelName;
    }

    public String getVideoChannelUrl() {
        return videoChannelUrl;
    }

    public void setVideoChannelUrl(String videoChannelUrl) {
        this.videoChannelUrl = videoChannelUrl;
    }

    public String getVideoCreatorName() {
        return videoCreatorName;
    }

    public void setVideoCreatorName(String videoCreatorName) {
        this.videoCreatorName = videoCreatorName;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoImageResized() {
        return videoImageResized;
    }

    public void setVideoImageResized(String videoImageResized) {
        this.videoImageResized = videoImageResized;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Returns the stored string as given; nothing here checks that it is a well-formed URL.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    /**
     * Accepts null, which getViewCount then returns.
     */
    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

}
