/*
 * Holds one article entry read from JSON. Each @Expose field carries an @SerializedName that gives
 * its snake_case key, and the getters and setters pass values through unchanged. As a
 * BaseAdapterModel it reports a view type through getViewType, which returns articalViewType. That
 * field defaults to AppConstants.VIEW_TYPE.GET_ARTICLES and can be changed with
 * setArticalViewType. The three list fields start as empty ArrayLists, so they read as empty
 * rather than null until something replaces them.
 */
package com.MelvaRex.pojos;

import com.MelvaRex.models.BaseAdapterModel;
import com.MelvaRex.utils.AppConstants;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Article extends BaseAdapterModel {

    /**
     * Starts as an empty list; setAlgoTags stores the caller's list object itself, not a copy, so
     * later edits to that list show through here.
     */
    @Expose
    @SerializedName("algo_tags")
    private java.util.List<String> algoTags = new ArrayList<>();
    @Expose
    @SerializedName("article_image")
    private String articleImage;
    @Expose
    @SerializedName("article_image_resized")
    private String articleImageResized;
    @Expose
    @SerializedName("article_name")
    private String articleName;
    @Expose
    @SerializedName("article_site")
    private String articleSite;
    /**
     * Same empty start and reference handling as algoTags.
     */
    @Expose
    @SerializedName("article_tags")
    private java.util.List<String> articleTags = new ArrayList<>();
    @Expose
    @SerializedName("article_url")
    private String articleUrl;
    @Expose
    @SerializedName("article_writer_name")
    private String articleWriterName;
    /**
     * Kept as a String, unlike viewCount below, which is an Integer, so this count is never parsed
     * or checked as a number here.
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
    /**
     * A boxed Integer, so it is null rather than 0 when never set, and unboxing it into an int in
     * that case throws NullPointerException.
     */
    @Expose
    @SerializedName("view_count")
    private Integer viewCount;
    private int articalViewType = AppConstants.VIEW_TYPE.GET_ARTICLES;

    public int getArticalViewType() {
        return articalViewType;
    }

    public void setArticalViewType(int articalViewType) {
        this.articalViewType = articalViewType;
    }

    /**
     * Delegates to getArticalViewType, so a value given to setArticalViewType changes what the
     * base type reports; with no such call it returns AppConstants.VIEW_TYPE.GET_ARTICLES.
     */
    @Override
    public int getViewType() {
        return getArticalViewType();
    }

    public List<String> getAlgoTags() {
        return algoTags;
    }

    /**
     * Accepts null as well, after which getAlgoTags returns null instead of an empty list.
     */
    public void setAlgoTags(List<String> algoTags) {
        this.algoTags = algoTags;
    }

    public String getArticleImage() {
        return articleImage;
    }

    public void setArticleImage(String articleImage) {
        this.articleImage = articleImage;
    }

    public String getArticleImageResized() {
        return articleImageResized;
    }

    public void setArticleImageResized(String articleImageResized) {
        this.articleImageResized = articleImageResized;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public String getArticleSite() {
        return articleSite;
    }

    public void setArticleSite(String articleSite) {
        this.articleSite = articleSite;
    }

    public List<String> getArticleTags() {
        return articleTags;
    }

    public void setArticleTags(List<String> articleTags) {
        this.articleTags = articleTags;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getArticleWriterName() {
        return articleWriterName;
    }

    public void setArticleWriterName(String articleWriterName) {
        this.articleWriterName = articleWriterName;
    }

    public String getBookmarkCount() {
        return bookmarkCount;
    }

    public void setBookmarkCount(String bookmarkCount) {
        this.bookmarkCount = bookmarkCount;
    }

    /**
     * Returns the stored list reference, so a caller that adds to it changes this Article's list.
     */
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

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }
}
