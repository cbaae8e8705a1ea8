/*
 * Static factory methods, each building a fresh HttpParamObject for one backend call: a URL, query
 * parameters and, for the list and search calls, the class the reply is parsed into. Nothing is
 * sent here; callers pass the result on to whatever executes HttpParamObject. The recipe, video
 * and article lists take the user id as an argument and send it as a query parameter. The pan, tag
 * and related calls instead read the saved user id from SprinklPrefManager and place it in the URL
 * path.
 */
package com.MelvaRex.utils;

import android.net.Uri;

import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.models.MyPanData;
import com.MelvaRex.models.SearchInfo;
import com.MelvaRex.pojos.GetArticlesResponse;
import com.MelvaRex.pojos.GetRecipesResponse;
import com.MelvaRex.pojos.GetVideosResponse;

public class ApiRequestGenerator {

    /**
     * Clears the new object's default headers before filling it, which the video and article
     * builders do not do. pgId is sent as the pgid value, and last_sync_time is a fixed value, not
     * the current time.
     */
    public static HttpParamObject getRecipesRequest(String userId, int pgId) {
        HttpParamObject params = new HttpParamObject();
        params.getHeaders().clear();

        params.setUrl("http://recipes-backend.example/recm_v1/get_recommendation_list/");
        params.addParameter("format", "json");
        params.addParameter("user_id", userId);
        params.addParameter("query_type", "combo");
        params.addParameter("pgid", String.valueOf(pgId));
        params.addParameter("last_sync_time", "2016-02-28");
        params.setClassType(GetRecipesResponse.class);
        return params;
    }

    /**
     * Takes a complete URL as given. No parameters or response class are set, so the result
     * carries only the URL.
     */
    public static HttpParamObject getRecipesRequest(String extraUrl) {
        HttpParamObject params = new HttpParamObject();
        params.setUrl(extraUrl);
        return params;
    }

    /**
     * Sends the same query as getRecipesRequest, with offset as pgid, but to the video list
     * endpoint, and marks the reply for parsing as GetVideosResponse. Headers stay as the new
     * object has them.
     */
    public static HttpParamObject getVideoApiRequest(String userId, int offset) {
        HttpParamObject params = new HttpParamObject();
        params.setUrl("http://recipes-backend.example/recm_v1/get_video_recommendation_list/");
        params.addParameter("format", "json");
        params.addParameter("user_id", userId);
        params.addParameter("query_type", "combo");
        params.addParameter("pgid", String.valueOf(offset));
        params.addParameter("last_sync_time", "2016-02-28");
        params.setClassType(GetVideosResponse.class);
        return params;
    }

    public static HttpParamObject getVideoApiRequest(String extraUrl) {
        HttpParamObject params = new HttpParamObject();
        params.setUrl(extraUrl);
        return params;
    }

    /**
     * Same shape as getVideoApiRequest, but aimed at the article list endpoint and parsed as
     * GetArticlesResponse.
     */
    public static HttpParamObject getArticlesApiRequest(String userId, int offset) {
        HttpParamObject params = new HttpParamObject();
        params.setUrl("http://recipes-backend.example/recm_v1/get_article_recommendation_list/");
        params.addParameter("format", "json");
        params.addParameter("user_id", userId);
        params.addParameter("query_type", "combo");
        params.addParameter("pgid", String.valueOf(offset));
        params.addParameter("last_sync_time", "2016-02-28");
        params.setClassType(GetArticlesResponse.class);
        return params;
    }

    /**
     * Only spaces in cat_name are escaped, and other characters pass through unchanged. For
     * example "green salad" becomes "green%20salad". start takes pgId, and rows is fixed at 10.
     * Only recipes are asked for, with the filter the search screen's Recipes tab sends.
     */
    public static HttpParamObject getCollectionRequest(String cat_name, int pgId) {
        HttpParamObject params = new HttpParamObject();
        String url = "http://search.unbxdapi.com/YOUR_API_KEY/YOUR_SITE_KEY/search";
        cat_name = cat_name.replaceAll(" ", "%20");
        params.setUrl(url);
        params.addParameter("q", cat_name);
        params.addParameter("filter", "content_type_fq:\"Recipe\"");
        params.addParameter("start", String.valueOf(pgId));
        params.addParameter("rows", String.valueOf(10));
        params.setClassType(SearchInfo.class);
        return params;
    }

    /**
     * Spaces in content_type become %20 before it is added, so "quick meals" is sent as
     * "quick%20meals". The saved user id goes into the path, which ends with a slash. No response
     * class is set.
     */
    public static HttpParamObject getMyPans(String content_type) {
        content_type = content_type.replaceAll(" ", "%20");
        String user_id = SprinklPrefManager.getSavedUserId();
        HttpParamObject params = new HttpParamObject();
        params.setUrl("http://recipes-backend.example/mfb_v1/get_bookmark_tag_list/" + user_id + "/");
        params.addParameter("content_type", content_type);
        return params;
    }

    /**
     * The old tag name and newName are escaped and appended to the path. They get no trailing
     * slash.
     */
    public static HttpParamObject editBookmark(MyPanData myPanData, String newName, String content_type) {
        HttpParamObject params = new HttpParamObject();
        String user_id = SprinklPrefManager.getSavedUserId();
        params.setUrl("http://recipes-backend.example/mfb_v1/edit_bookmark_tag/" + user_id + "/" + Uri.encode(myPanData.getTagName()) + "/" + Uri.encode(newName));
        params.addParameter("content_type", content_type);
        return params;
    }

    /**
     * The tag name is escaped and appended to the path, after the saved user id.
     */
    public static HttpParamObject deleteTag(MyPanData myPanData, String content_type) {
        HttpParamObject params = new HttpParamObject();
        String user_id = SprinklPrefManager.getSavedUserId();
        params.setUrl("http://recipes-backend.example/mfb_v1/delete_bookmark_tag/" + user_id + "/" + Uri.encode(myPanData.getTagName()));
        params.addParameter("content_type", content_type);
        return params;
    }

    /**
     * The saved user id and extraArg form the path, which ends in a slash. pdid is turned into
     * text by string concatenation, so 42 is sent as "42".
     */
    public static HttpParamObject getRelated(int pdid, String extraArg) {
        String user_id = SprinklPrefManager.getSavedUserId();
        HttpParamObject params = new HttpParamObject();
        params.setUrl("http://recipes-backend.example/mfb_v1/blogger_related/" + user_id + "/" + extraArg + "/");
        params.addParameter("pdid", "" + pdid);
        return params;
    }


}
