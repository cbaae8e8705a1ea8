/*
 * Shows a scrolling list of video recipes from one of three sources: a paged feed, the related
 * content for one recipe, or a search query. A non-empty search selects search mode. Otherwise
 * isRelated selects related mode, and the feed is the default. The scroll listener applies the
 * same choice when it fetches the next page. Feed and related results arrive in onPostExecute
 * under their task codes, while search results are parsed inside a Volley listener. Every source
 * appends to the shared videoList that the adapter displays. Bookmark counts and tags for those
 * videos are requested and merged back in setBookMark. Tapping a video opens the detail screen,
 * and its result updates that video's tags and count.
 */
package com.MelvaRex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.MelvaRex.R;
import com.MelvaRex.activities.VideoDetailActivity;
import com.MelvaRex.adapters.BaseRecycleAdapter;
import com.MelvaRex.adapters.EndlessRecyclerViewScrollListener;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.models.BookMarksData;
import com.MelvaRex.models.SearchInfo;
import com.MelvaRex.pojos.GetVideosResponse;
import com.MelvaRex.pojos.Video;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.ApiRequestGenerator;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.CollectionUtils;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.MelvaRex.utils.Util;
import com.MelvaRex.views.CustomGridLayoutManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewVideosFragment extends BaseBookmarkFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private BaseRecycleAdapter adapter;
    @BindView(R.id.recycler_videos)
    RecyclerView videosRecycler;
    private LinearLayoutManager layoutManager;
    /**
     * Set while a feed or search request is in flight and cleared when its response or error
     * arrives. refreshData skips its request while this is set.
     */
    private boolean isLoading;
    private List<Video> videoList = new ArrayList<>();
    private final int LIMIT = 10;
    /**
     * Zero-based page index sent with feed and related requests. onLoadMore increments it before
     * each later page.
     */
    private int PAGE_ID = 0;
    private String userId;
    /**
     * Once getRelatedContent has run, isRelated stays true and videoId keeps the recipe id, so
     * later pages also come from the related endpoint.
     */
    boolean isRelated;
    private String videoId;
    /**
     * A non-empty value puts the fragment in search mode for both the first load and the later
     * pages.
     */
    private String search;
    /**
     * Offset and page size for search requests. onLoadMore steps the offset by 10, which matches
     * rowCount, so successive pages ask for rows 0-9, 10-19 and so on.
     */
    int startCount = 0;
    int rowCount = 10;
    /**
     * Chooses how to fetch the next page with the same precedence as initViews: search first, then
     * related, then feed.
     */
    private EndlessRecyclerViewScrollListener viewScrollListener = new EndlessRecyclerViewScrollListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {

            // A new page is requested only when the count reported by the listener equals the
            // number of videos held. If the two differ, the call is ignored.
            if (totalItemsCount == videoList.size()) {
                if (!TextUtils.isEmpty(search)) {
                    // For example, after the first search page startCount goes from 0 to 10, and
                    // the request asks for start=10&rows=10.
                    startCount = startCount + 10;
                    fetchSearchList(search);
                } else {
                    PAGE_ID++;

                    if (isRelated) {
                        getRelatedContent(videoId);
                    } else {
                        refreshData();
                    }
                }
            }
        }
    };

    /**
     * Returns a new fragment on every call. No instance is kept or reused.
     */
    public static NewVideosFragment getRunningInstance() {
        return new NewVideosFragment();
    }

    @Override
    public void initViews() {
        trackScreen("Video List Screen");
        initAdapter();
        // If the list is already populated, as when the view is recreated, neither the search nor
        // the feed is fetched again.
        if (!TextUtils.isEmpty(search) && videoList.size() == 0) {
            fetchSearchList(search);
        } else if (videoList.size() == 0) {
            refreshData();
        }
    }

    @Override
    public int getViewID() {
        return R.layout.fragment_new_videos;
    }

    /**
     * The scroll listener needs the layout manager before it is attached. Every list action,
     * including bookmark refreshes, operates on the same videoList that the adapter shows.
     */
    private void initAdapter() {
        adapter = new BaseRecycleAdapter(getActivity(), videoList);
        final CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getActivity());
        videosRecycler.setLayoutManager(layoutManager);
        viewScrollListener.setmLayoutManager(layoutManager);
        videosRecycler.addOnScrollListener(viewScrollListener);
        videosRecycler.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new BaseRecycleAdapter.OnRecyclerItemClick() {
            @Override
            public void onRecyclerClick(View view, int position, int actionType) {
                switch (actionType) {
                    case AppConstants.ACTION_TYPE.VIEW_VIDEO_DETAIL:
                        startVideoActivity(videoList.get(position));
                        break;
                    // While a row's swipe layout is open, the list scrolls that row into view and
                    // locks further scrolling, so the open row stays under the finger.
                    case AppConstants.ACTION_TYPE.SWAP_LAYOUT_OPEN:
                        layoutManager.scrollToPosition(position);
                        layoutManager.setScrollEnabled(false);
                        break;
                    // Closing the swipe unlocks scrolling and re-requests bookmark data for just
                    // this one video, so a change made in the swipe layout is reflected.
                    case AppConstants.ACTION_TYPE.SWAP_LAYOUT_CLOSE:
                        layoutManager.setScrollEnabled(true);
                        Video video = videoList.get(position);
                        List<Video> videos = new ArrayList<>();
                        videos.add(video);
                        getBookBarks(videos);
                        break;

                }
            }
        });
    }

    /**
     * Passes the id parsed from the video URL under "videoid" and the whole Video under "video".
     * The request code routes the returned result to onActivityResult.
     */
    private void startVideoActivity(Video video) {
        String id = video.getVideoUrl();
        id = parseVideoId(id);
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        intent.putExtra("videoid", id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", video);
        intent.putExtras(bundle);
        startActivityForResult(intent, AppConstants.REQ_CODE_VIDEO_DETAIL);


    }

    /**
     * Returns an id taken from the last path segment of a URL. ".../watch?v=abc&t=5" gives "abc"
     * (from the first "=" up to any "&"). ".../abc?t=5" gives "abc". ".../abc/" gives "abc" because
     * split drops trailing empty strings. A "v=" is checked before a bare "?".
     */
    private String parseVideoId(String videoId) {
        String splitValues[] = videoId.split("/");
        String lastVal = splitValues[splitValues.length - 1];
        String finalId;
        if (lastVal.contains("v=")) {
            finalId = lastVal.substring(lastVal.indexOf("=") + 1, lastVal.length()).split("&")[0];
        } else if (lastVal.contains("?")) {
            finalId = lastVal.substring(0, lastVal.indexOf("?"));
        } else {
            finalId = splitValues[splitValues.length - 1];
        }
        return finalId;
    }

    /**
     * isLoading is cleared before the null check, so a failed task with a null result still lets
     * the next scroll trigger a load.
     */
    @Override
    public void onPostExecute(Object responseObject, int taskCode) {
        super.onPostExecute(responseObject, taskCode);
        isLoading = false;
        if (responseObject != null) {
            switch (taskCode) {
                case AppConstants.TASK_CODES.GET_VIDEOS:
                    GetVideosResponse getVideosResponse = (GetVideosResponse) responseObject;
                    if (getVideosResponse != null && TextUtils.isEmpty(getVideosResponse.getErrorMessage())) {
                        if (CollectionUtils.isNotEmpty(getVideosResponse.getVideoList())) {
                            videoList.addAll(getVideosResponse.getVideoList());
                            // View type and bookmark lookup cover the whole accumulated list, not
                            // only the page that just arrived.
                            setViewType(videoList);
                            getBookBarks(videoList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    break;

                case AppConstants.TASK_CODES.GET_RELATED:
                    try {
                        Gson gson = new Gson();
                        JSONArray jsonArray = new JSONArray(responseObject.toString());
                        // Matches go into a separate list first. If parsing fails partway through
                        // the array, the exception is caught before addAll, and nothing from this
                        // response is added.
                        List<Video> relatedList = new ArrayList<>();
                        for (int x = 0; x < jsonArray.length(); x++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(x);
                            if (jsonObject.has("content_type")
                                    && jsonObject.getString("content_type").equals("Video Recipe")) {
                                Video video = gson.fromJson(jsonObject.toString(), Video.class);
                                // A recipe_id, when present, replaces both the unique id and the
                                // base id that Gson set from the other fields. Bookmark matching
                                // relies on the unique id.
                                if (jsonObject.has("recipe_id")) {
                                    video.setRecipeUniqueId(jsonObject.getString("recipe_id"));
                                    video.setBaseId(jsonObject.getString("recipe_id"));
                                }
                                relatedList.add(video);
                            }
                        }
                        videoList.addAll(relatedList);
                        setViewType(videoList);
                        getBookBarks(videoList);
                        adapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * Collects the recipe unique ids of the given videos in list order and asks the base class's
     * bookmark lookup for them under content type "Video Recipe".
     */
    private void getBookBarks(List<Video> videoList) {
        ArrayList<String> ids = new ArrayList<>();
        for (Video video : videoList) {
            ids.add(video.getRecipeUniqueId());
        }
        getBookmarkFromServer(ids, "Video Recipe");
    }

    /**
     * Matches bookmark entries to videos by recipe unique id. Videos with no entry in the map keep
     * their current values. Several videos with the same id all receive the same data. The raw
     * count is stored as text in both count fields.
     */
    @Override
    protected void setBookMark(HashMap<String, BookMarksData> hashMap) {
        for (Video video : videoList) {
            String recipeId = video.getRecipeUniqueId();
            if (hashMap.containsKey(recipeId)) {
                BookMarksData bookMarksData = hashMap.get(recipeId);
                video.setBookmarkCount(bookMarksData.getBookmark_count() + "");
                video.setBookmarkCountHumanFormat(bookMarksData.getBookmark_count() + "");
                video.setTags(bookMarksData.getTagDataList());
            }
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * Marks each video so the adapter renders it with the GET_VIDEOS row layout.
     */
    private void setViewType(List<Video> list) {
        for (Video video : list) {
            video.setViewType(AppConstants.VIEW_TYPE.GET_VIDEOS);
        }
    }


    /**
     * Feed request for the current PAGE_ID. The user id is read from preferences on each call.
     * This fragment is passed to AsyncManager as the callback, so the result returns to
     * onPostExecute as GET_VIDEOS.
     */
    public void refreshData() {
        if (!isLoading) {
            isLoading = true;
            userId = SprinklPrefManager.getSavedUserId();
            HttpParamObject httpParamObject = ApiRequestGenerator.getVideoApiRequest(userId, PAGE_ID);
            AsyncManager manager = new AsyncManager(AppConstants.TASK_CODES.GET_VIDEOS, this, getActivity());
            manager.execute(httpParamObject);
        }
    }

    /**
     * Switches the fragment into related mode for this recipe and requests page PAGE_ID. The task
     * code GET_RELATED is the case onPostExecute parses. isLoading is not set on this path.
     */
    public void getRelatedContent(String recipeId) {
        isRelated = true;
        videoId = recipeId;
        String userId = SprinklPrefManager.getSavedUserId();
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl("https://api.example/mfb_v1/blogger_related/" + userId + "/" + recipeId + "/");
        httpParamObject.addParameter("pgid", PAGE_ID + "");
        executeTask(AppConstants.TASK_CODES.GET_RELATED, httpParamObject);
    }

    @Override
    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a search URL from the query, the base class's filter string, the saved vegetarian
     * flag and the current offset. It then sends the request on the shared Volley queue and
     * appends each "Video Recipe" product to the list.
     */
    @Override
    public void fetchSearchList(String search) {
        // The query is stored before the network and empty checks. A later refreshNewData or
        // scroll load therefore reuses it even when this call sent nothing.
        this.search = search;
        if (!AndroidUtils.isNetworkOnline(getActivity())) {
            Toast.makeText(getActivity(), "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        } else if (search.isEmpty()) {
            Toast.makeText(getActivity(), "No query to search!", Toast.LENGTH_SHORT).show();
        } else {
            isLoading = true;
            showProgressBar();
            String url = String.format("https://search.unbxdapi.com/YOUR_API_KEY/YOUR_SITE_KEY/search?q=%s", Uri.encode(search));
            // With extra filters present, the video type filter is appended in parentheses after
            // them. With none, it is appended without parentheses.
            String filter = getFilterData();
            if (!TextUtils.isEmpty(filter)) {
                filter = filter + "&filter=(content_type_fq:\"Video Recipe\")";
                url = url + filter;
            } else {
                url = url + "&filter=content_type_fq:\"Video Recipe\"";
            }

            // Concatenating the Boolean writes true or false into the URL.
            Boolean isVeg = SprinklPrefManager.isSavedUserVeg();
            url = url + "&filter=" + ("is_veg_food:" + isVeg);

            // For example, on the third page the query ends with &start=20&rows=10.
            url = url + "&start=" + startCount + "&rows=" + rowCount;

            // Only spaces in the filters are percent-encoded; the query is encoded above.
            url = url.replace(" ", "%20");

            Log.d("SearchListMainAPI::", "url:: " + url);

            // The listener runs on the main thread, where it can clear isLoading and update the
            // adapter.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            isLoading = false;
                            hideProgressBar();
                            Log.d("SearchListMainAPI::", "onResponse:: " + response);

                            // Only products with content_type "Video Recipe" are added. Other
                            // types fall through the switch and are skipped.
                            if (response != null && !response.toString().isEmpty()) {
                                if (response.has("response")) {
                                    try {
                                        JSONObject objRes = response.getJSONObject("response");
                                        if (objRes.has("products")) {
                                            JSONArray productArray = objRes.getJSONArray("products");
                                            for (int x = 0; x < productArray.length(); x++) {
                                                JSONObject recipeObject = (JSONObject) productArray.get(x);
                                                if (recipeObject != null) {
                                                    String content_type = recipeObject.getString("content_type");
                                                    switch (content_type) {
                                                        case "Video Recipe":

                                                            Video video = Util.getVideoFromSearch(recipeObject);
                                                            video.setViewType(AppConstants.VIEW_TYPE.GET_VIDEOS);
                                                            videoList.add(video);
                                                            // Bookmark data is requested once per added video,
                                                            // not once for the whole page.
                                                            getBookmarkFromServer(video.getRecipeUniqueId(), "Video Recipe");
                                                            break;
                                                    }
                                                }
                                            }

                                        }
                                        adapter.notifyDataSetChanged();
                                        SearchInfo searchInfo = new Gson().fromJson(response.toString(), SearchInfo.class);
                                        // The label shows the total number of products that the
                                        // search reports, not how many videos are currently
                                        // loaded.
                                        setCount("Videos(" + searchInfo.getSearchResponseInfo().getNoOfProducts() + ")");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    isLoading = false;
                    hideProgressBar();
                    Log.d("SearchListMainAPI::", "onErrorResponse:: " + error.toString());
                }
            });

            // Sets a 4000 ms timeout and keeps Volley's default retry count and backoff
            // multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(4000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
        }
    }

    /**
     * Restarts the current search from offset 0 with an empty list, so new results do not append
     * to old ones. The count label is reset to zero before the request, and nothing happens unless
     * v is non-null.
     */
    @Override
    public void refreshNewData() {
        setCount("Videos(" + 0 + ")");
        if (v != null) {
            videoList.clear();
            adapter.notifyDataSetChanged();
            startCount = 0;
            fetchSearchList(search);
        }
    }

    /**
     * Resets the search offset, list and count label without sending any request.
     */
    @Override
    public void clearList() {
        startCount = 0;
        videoList.clear();
        adapter.notifyDataSetChanged();
        setCount("Videos(" + 0 + ")");
    }

    /**
     * Stores the query only. initViews then starts in search mode if the list is still empty.
     */
    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * Applies the tags and formatted bookmark count that the detail screen returns under
     * "refreshData".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case AppConstants.REQ_CODE_VIDEO_DETAIL:
                    Video videoNew = (Video) data.getSerializableExtra("refreshData");
                    if (videoNew != null) {
                        for (Video video : videoList) {
                            // Only the first video with the same recipe unique id is updated,
                            // because the method returns right after the change.
                            if (video.getRecipeUniqueId().equals(videoNew.getRecipeUniqueId())) {
                                video.setTags(videoNew.getTagsList());
                                video.setBookmarkCountHumanFormat(videoNew.getBookmarkCountHumanFormat());
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                    break;
            }
        }
    }
}
