package com.MelvaRex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.MelvaRex.models.BaseAdapterModel;
import com.MelvaRex.models.SearchProductInfo;
import com.MelvaRex.pojos.Article;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.pojos.Video;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import io.branch.referral.util.LinkProperties;

public class Util {

    /**
     * A search product of a recipe (the keys of SearchProductInfo) as a Recipe: its
     * recipe_unique_id becomes the id and the base id, the first imageUrl its image.
     */
    public static Recipe getRecipeFromSearch(JSONObject product) {
        SearchProductInfo info = new Gson().fromJson(product.toString(), SearchProductInfo.class);
        Recipe recipe = new Recipe();
        recipe.setId(info.getRecipeId());
        recipe.setRecipeName(info.getRecipeName());
        recipe.setChefName(info.getChefName());
        recipe.setChefBlogName(info.getChef_blog_name());
        ArrayList<String> images = info.getRecipeImage();
        if (CollectionUtils.isNotEmpty(images)) {
            recipe.setRecipeImage(images.get(0));
        }
        recipe.setContentType(product.optString("content_type"));
        return withBase(recipe, recipe.getId(), info.getBookmarkCount());
    }

    /**
     * A search product of a video carries the Video keys; recipe_unique_id becomes the base id.
     */
    public static Video getVideoFromSearch(JSONObject product) {
        Video video = new Gson().fromJson(product.toString(), Video.class);
        return withBase(video, video.getRecipeUniqueId(), video.getBookmarkCount());
    }

    /**
     * A search product of an article carries the Article keys; recipe_unique_id becomes the base id.
     */
    public static Article getArticleFromSearch(JSONObject product) {
        Article article = new Gson().fromJson(product.toString(), Article.class);
        return withBase(article, article.getRecipeUniqueId(), article.getBookmarkCount());
    }

    /**
     * Sets the id that bookmark answers are matched on, and the count the rows show.
     */
    private static <T extends BaseAdapterModel> T withBase(T model, String baseId, String bookmarkCount) {
        model.setBaseId(baseId);
        if (model.getBookmarkCountHumanFormat() == null) {
            model.setBookmarkCountHumanFormat(bookmarkCount);
        }
        return model;
    }

    public static boolean isConnectingToInternet(Context context) {
        return AndroidUtils.isNetworkOnline(context);
    }

    /**
     * Branch link properties for a share on the given channel.
     */
    public static LinkProperties getLinkProperties(String channel, String feature) {
        return new LinkProperties().setChannel(channel).setFeature(feature);
    }

    public static boolean appInstalledOrNot(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * UTF-8 form encoding, for a value put into a URL's query.
     */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
