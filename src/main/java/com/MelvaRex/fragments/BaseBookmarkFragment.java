/*
 * Base fragment for bookmark screens. It requests bookmark counts and tags for one or more recipe
 * ids, turns the reply into a map from recipe id to BookMarksData, and hands that map to
 * setBookMark, which subclasses override. Requests go either through executeTask, whose result
 * comes back through onPostExecute, or straight onto the shared Volley queue, whose listener
 * parses the reply itself. It also keeps search and filter text for a SearchActivity host, and a
 * result-count TextView that must be registered with setTvResultCount before setCount is used.
 */
package com.MelvaRex.fragments;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.MelvaRex.activities.SearchActivity;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.models.BookMarksData;
import com.MelvaRex.models.TagData;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBookmarkFragment extends BaseFragment {

    /**
     * Search text set through setSearchData; setting it also calls setFilterData on the host
     * activity.
     */
    private String searchData;
    private String filterData;
    private TextView tvResultCount;

    public abstract void fetchSearchList(String searchText);

    public abstract void clearList();

    /**
     * Posts the user id, recipe id and content type as a JSON body through executeTask under
     * GET_BOOKMARKS, so the reply arrives in onPostExecute, not here. A JSONException while
     * building the body is only printed, and the request is still sent with whatever fields were
     * already set.
     */
    protected void getBookBarksFromApi(String recipeId, String contentType) {
        JSONObject jsonObject = new JSONObject();
        String userId = SprinklPrefManager.getSavedUserId();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("recipe_id", recipeId);
            jsonObject.put("content_type", contentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl("http://api.recipes.example/mfb_v1/get_bookmark_tag/");
        httpParamObject.setPostMethod();
        httpParamObject.setJSONContentType();
        httpParamObject.setJson(jsonObject.toString());
        executeTask(AppConstants.TASK_CODES.GET_BOOKMARKS, httpParamObject);
    }


    /**
     * Volley form for several recipes. The ids are joined into one comma-separated recipe_id
     * field. A successful reply goes straight to onFetchBookMark; errors are only logged, so
     * setBookMark is not called for them.
     */
    protected void getBookmarkFromServer(ArrayList<String> idList, String contentType) {
        String url = "http://api.recipes.example/mfb_v1/get_bookmark_tag/";
        JSONObject jsonObject = new JSONObject(getParamsLocal(idList, contentType));
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("safjhdjaskhd:: in deep", "onResponse :: " + response.toString());
                        onFetchBookMark(response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("RecipeListActivity::", "volleyError :: " + volleyError.toString());
                    }
                });
        SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Single-id form of the list overload: it wraps the id in a one-element list so the body has
     * the same shape.
     */
    protected void getBookmarkFromServer(String id, String contentType) {
        String url = "http://api.recipes.example/mfb_v1/get_bookmark_tag/";
        ArrayList<String> idList = new ArrayList<>();
        idList.add(id);
        JSONObject jsonObject = new JSONObject(getParamsLocal(idList, contentType));
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("safjhdjaskhd:: in deep", "onResponse :: " + response.toString());
                        onFetchBookMark(response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("RecipeListActivity::", "volleyError :: " + volleyError.toString());
                    }
                });
        SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }

    private Map<String, String> getParamsLocal(ArrayList<String> idList, String contentType) {
        // List.toString gives "[12, 34]" for ids 12 and 34, and stripping brackets and spaces
        // yields "12,34". An empty list gives an empty string, and spaces inside an id are removed
        // too.
        String formattedList = idList.toString().replace("[", "").replace("]", "").replace(" ", "");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SprinklPrefManager.getSavedUserId());
        params.put("recipe_id", formattedList);
        params.put("content_type", contentType);
        Log.d("RecipeListActivity::", "params :: " + params.toString());
        return params;
    }


    @Override
    public void onPostExecute(Object response, int taskId) {
        super.onPostExecute(response, taskId);
        // Only the GET_BOOKMARKS task is handled. A null response is ignored, so setBookMark is
        // not called.
        if (taskId == AppConstants.TASK_CODES.GET_BOOKMARKS) {
            if (response != null) {
                onFetchBookMark(response.toString());
            }
        }
    }

    /**
     * Expects an object keyed by recipe id. Each value holds bookmark_count and a tags object
     * keyed by tag name, and every tag object is mapped to TagData by Gson and then given its tag
     * name and recipe id. A JSONException anywhere stops the parse before setBookMark is called,
     * so a single malformed entry drops the whole reply.
     */
    private void onFetchBookMark(String result) {
        try {
            JSONObject json = new JSONObject(result);
            HashMap<String, BookMarksData> bookMarksDataHashMap = new HashMap<>();
            for (Iterator iterator = json.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                JSONObject jsonObject = (JSONObject) json.get(key);
                List<TagData> tagDataList = new ArrayList<>();
                setRecipeId(tagDataList, key);
                int bookmarkCount = jsonObject.getInt("bookmark_count");
                JSONObject tagJSON = jsonObject.getJSONObject("tags");
                Iterator keyIterator = tagJSON.keys();
                while (keyIterator.hasNext()) {
                    String tagName = (String) keyIterator.next();
                    JSONObject tagJSONObject = tagJSON.getJSONObject(tagName);
                    TagData tagData = new Gson().fromJson(tagJSONObject.toString(), TagData.class);
                    tagData.setTagName(tagName);
                    tagDataList.add(tagData);
                    tagData.setRecipeId(key);
                }
                BookMarksData bookMarksData = new BookMarksData();
                bookMarksData.setBookmark_count(bookmarkCount);
                bookMarksData.setTagDataList(tagDataList);
                bookMarksDataHashMap.put(key, bookMarksData);
            }
            setBookMark(bookMarksDataHashMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setRecipeId(List<TagData> tagDataList, String recipeId) {
        for (TagData tagData : tagDataList) {
            tagData.setRecipeId(recipeId);
        }
    }

    @Override
    public void showProgressBar() {
    }

    /**
     * Hook that receives the parsed map keyed by recipe id; this base version ignores it.
     */
    protected void setBookMark(HashMap<String, BookMarksData> bookMarks) {

    }

    /**
     * The fragment must be hosted by a SearchActivity, or the cast fails.
     */
    public void setSearchData(String searchData) {
        this.searchData = searchData;
        ((SearchActivity) getActivity()).setFilterData();
    }

    public String getSearchData() {
        return searchData;
    }

    public void setFilterData(String filterData) {
        this.filterData = filterData;
    }

    public void refreshNewData() {

    }

    public String getFilterData() {
        return filterData;
    }

    /**
     * True for any filter text that is neither null nor empty.
     */
    public boolean isFilter() {
        return !TextUtils.isEmpty(filterData);
    }

    /**
     * setTvResultCount must have been called first, or tvResultCount is still null.
     */
    public void setCount(String text) {
        tvResultCount.setText(text);
    }

    /**
     * The view passed in is cast to TextView, so it must be one.
     */
    public void setTvResultCount(View view) {
        tvResultCount = (TextView) view;
    }
}
