/*
 * Shows a paged list of recipes, video recipes and articles in a RecyclerView, loaded either from
 * a bookmarked-content endpoint filtered by tag and user or from a search service when a query is
 * set. Both loaders append parsed models to the shared baseAdapterModels list, ask for bookmark
 * data for each new item, and then call notifyDataSetChanged on the one adapter. The
 * isRecipeFetching flag keeps the scroll listener from starting a second load while one is in
 * flight. Bookmark tags and counts arrive later through setBookMark, and detail screens report
 * changes through onActivityResult; both match items by base id.
 */
package com.MelvaRex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.MelvaRex.R;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.RecipeDetailActivity;
import com.MelvaRex.activities.SearchActivity;
import com.MelvaRex.activities.VideoDetailActivity;
import com.MelvaRex.adapters.BaseRecycleAdapter;
import com.MelvaRex.adapters.EndlessRecyclerViewScrollListener;
import com.MelvaRex.models.BaseAdapterModel;
import com.MelvaRex.models.BookMarksData;
import com.MelvaRex.models.CategoryMeta;
import com.MelvaRex.models.SearchInfo;
import com.MelvaRex.models.SuggestionData;
import com.MelvaRex.pojos.Article;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.pojos.Video;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.AppConstants;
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

public class MyRecipeListFragment extends BaseBookmarkFragment {

    /**
     * Shown when a request starts and hidden in every response and error callback.
     */
    private ProgressBar mProgressBar;


    /**
     * Full URL of the next bookmark-list page, built in parseJson from the response meta and used
     * only by the scroll listener outside search mode.
     */
    private String mNextUrl;
    private BaseRecycleAdapter<BaseAdapterModel> adapter;
    /**
     * This is the list handed to the adapter in initAdapter. Every loader and refresh path changes
     * this list and then notifies the adapter.
     */
    List<BaseAdapterModel> baseAdapterModels = new ArrayList<>();
    /**
     * Set true when a request is sent and false in its callbacks. onLoadMore will not load another
     * page while it is true.
     */
    private boolean isRecipeFetching;
    /**
     * Reset to 0 in initViews, then set to the loaded item count before each next-page bookmark
     * request.
     */
    private int fromCode;
    private RecyclerView recipesRecyclerView;

    private String search;
    /**
     * True after a zero-result search passed a did-you-mean suggestion to SearchActivity. The next
     * search with results then overwrites the saved search data and clears this flag.
     */
    private boolean isSuggestion;

    /**
     * Shared request code for addCollection and every detail screen. onActivityResult reacts only
     * to this code.
     */
    private static final int REQ_CODE_DETAIL = 101;
    String tagName;
    /**
     * Zero-based offset of the next search page. rowCount is the page size sent with it, and a
     * failed or offline request rolls the offset back by rowCount, never below 0.
     */
    int startCount = 0;
    int rowCount = 10;

    /**
     * A null or empty search makes initViews load the tag's bookmark list; any other value starts
     * a search with that query.
     */
    public static MyRecipeListFragment getInstance(String tagName, String search) {
        MyRecipeListFragment myRecipeListFragment = new MyRecipeListFragment();
        myRecipeListFragment.tagName = tagName;
        myRecipeListFragment.search = search;
        return myRecipeListFragment;
    }


    private EndlessRecyclerViewScrollListener viewScrollListener = new EndlessRecyclerViewScrollListener() {
        @Override
        public void onLoadMore(int firstVisibleItem, int totalItemsCount) {
            // Acts only when the scroll listener's item count matches the loaded list and no
            // request is pending. Example: with 10 items loaded and nothing in flight, a scroll
            // near the end sets fromCode to 10 and requests mNextUrl.
            if (totalItemsCount == baseAdapterModels.size() && !isRecipeFetching) {
                if (!TextUtils.isEmpty(search)) {
                    // Search pages advance by the same 10 as rowCount: 0, 10, 20, and so on. The
                    // offset is bumped before the request is sent, and goes back if it fails.
                    startCount = startCount + 10;
                    fetchSearchList(search);
                } else {
                    fromCode = totalItemsCount;
                    fetchRecipeList(mNextUrl, fromCode);
                }
            }
        }
    };



    @Override
    public void initViews() {
        fromCode = 0;
        // Views must be bound before initAdapter and the loaders run, because both use
        // recipesRecyclerView and mProgressBar.
        recipesRecyclerView = (RecyclerView) findView(R.id.recycler_my_recipe);
        mProgressBar = (ProgressBar) findView(R.id.progress_bar);

        // The add-collection layout doubles as the empty-state view that parseJson shows or hides.
        findView(R.id.add_collection_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCollection();
            }
        });

        // Must come before any load, since every response callback calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        if(TextUtils.isEmpty(search)){
            getData();

        }else{
            fetchSearchList(search);
        }

    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is brought forward instead of a new
     * one being stacked, and the "position" extra 3 is passed along. Its result arrives under
     * REQ_CODE_DETAIL.
     */
    public void addCollection(){
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("position", 3);
        startActivityForResult(intent, REQ_CODE_DETAIL);

    }

    public void getData() {

        // The first page replaces the list rather than appending to it.
        baseAdapterModels.clear();
        String userId = SprinklPrefManager.getSavedUserId();
        String url = String.format("http://api.example/mfb_v1/get_bookmark_recipe_list/?format=json&tag_name=%s&user_id=%s&my_recipe=false&recipe_list=NA",
                tagName,userId);
        // Tag and user id go into the URL without encoding, and only spaces are replaced. Example:
        // tag "quick snacks" is sent as "quick%20snacks".
        url = url.replaceAll(" ", "%20");
        fetchRecipeList(url, 0);
    }

    /**
     * Sends a GET, since the body is null, for one bookmark-list page. A response goes to
     * parseJson, which appends to the list. On error only the flag and spinner are reset and
     * nothing is added, so a later scroll can request the same URL again.
     */
    private void fetchRecipeList(String url, int fromCode) {

        mProgressBar.setVisibility(View.VISIBLE);
        isRecipeFetching = true;

        Log.d("RecipeListActivity::", "URL::" + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        isRecipeFetching = false;
                        mProgressBar.setVisibility(View.GONE);
                        if (jsonObject != null && !jsonObject.toString().isEmpty()) {
                            parseJson(jsonObject);
                        }else{
                            Toast.makeText(getActivity(),"NO RECIPES!!",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isRecipeFetching = false;
                mProgressBar.setVisibility(View.GONE);
                isRecipeFetching = false;
            }

        }
        );
        // The request goes on the app-wide queue from SprinklRequestQueue and runs asynchronously.
        // The callbacks run after this method has returned.
        SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }


    private void initAdapter() {
        trackScreen("Recipe List Screen");

        adapter = new BaseRecycleAdapter<>(getActivity(), baseAdapterModels);

        final CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getActivity());
        recipesRecyclerView.setLayoutManager(layoutManager);
        // The scroll listener gets the same layout manager the RecyclerView uses, so the two agree
        // on item positions.
        viewScrollListener.setmLayoutManager(layoutManager);

        recipesRecyclerView.addOnScrollListener(viewScrollListener);
        recipesRecyclerView.setAdapter(adapter);


        adapter.setOnRecyclerItemClickListener(new BaseRecycleAdapter.OnRecyclerItemClick() {
            @Override
            public void onRecyclerClick(View v, int position, int actionType) {
                switch (actionType) {
                    // While a swipe layout is open, scrolling is disabled so the swiped row stays
                    // put. Closing it turns scrolling back on and reloads bookmarks for that item
                    // by its base id and content type.
                    case AppConstants.ACTION_TYPE.SWAP_LAYOUT_OPEN: // keep the item in view and lock scrolling
                        layoutManager.scrollToPosition(position);
                        layoutManager.setScrollEnabled(false);
                        break;
                    case AppConstants.ACTION_TYPE.VIEW_RECIPE_DETAIL: // open recipe detail
                        Intent intent = new Intent(getActivity(), RecipeDetailActivity.class);
                        intent.putExtra("recipe_list_extra", baseAdapterModels.get(position));
                        startActivityForResult(intent, REQ_CODE_DETAIL);
                        break;
                    case AppConstants.ACTION_TYPE.SWAP_LAYOUT_CLOSE: // unlock scrolling and refresh bookmarks
                        layoutManager.setScrollEnabled(true);

                        BaseAdapterModel baseAdapterModel = baseAdapterModels.get(position);
                        getBookBarksFromApi(baseAdapterModel.getBaseId(), baseAdapterModel.getContentType());
                        break;
                    case AppConstants.ACTION_TYPE.VIEW_VIDEO_DETAIL: // play video
                        // This action is expected only for Video items; the cast throws for any
                        // other model at this position.
                        Video video = (Video) baseAdapterModels.get(position);
                        startVideoActivity(video);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The activity gets both the parsed video id and the whole Video object, which is
     * serializable, in the extras bundle.
     */
    private void startVideoActivity(Video video) {
        String videoId = video.getVideoUrl();
        videoId = parseVideoId(videoId);
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        intent.putExtra("videoid", videoId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", video);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_CODE_DETAIL);
    }

    private String parseVideoId(String videoId) {
        String[] parts = videoId.split("/");
        videoId = parts[parts.length - 1];
        if (videoId.contains("v=")) {
            // Everything after the first "=" up to any "&" is kept, so "watch?v=abc&t=5" yields "abc".
            videoId = videoId.substring(videoId.indexOf("=") + 1, videoId.length()).split("&")[0];
        } else if (videoId.contains("?")) {
            videoId = videoId.substring(0, videoId.indexOf("?"));
        } else {
            videoId = parts[parts.length - 1];
        }
        return videoId;
    }

    /**
     * Reads "meta" for the next-page path, then turns each entry of "objects" into a model
     * according to its content_type. Unknown types are skipped. A JSONException stops the loop,
     * but items already added stay, and the empty-state toggle and notify below still run.
     */
    private void parseJson(JSONObject jsonObject) {

        Video video;
        Article article;

        Gson gson = new Gson();

        try {
            JSONObject metaObject = jsonObject.getJSONObject("meta");
            final CategoryMeta categoryInfo = gson.fromJson(metaObject.toString(), CategoryMeta.class);

            if (categoryInfo != null) {
                // The meta value is a path, so the API host is put in front of it.
                mNextUrl = "http://api.example" + categoryInfo.getNext();
            }

            JSONArray jsonArray = jsonObject.getJSONArray("objects");

            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject recipeObject = (JSONObject) jsonArray.get(x);
                String content_type = recipeObject.getString("content_type");
                switch (content_type) {
                    case "Recipe":
                        Recipe recipe = gson.fromJson(recipeObject.toString(), Recipe.class);
                        // Recipes use their id as base id, while videos and articles use their
                        // recipe unique id. setBookMark and onActivityResult match items by this
                        // base id.
                        recipe.setBaseId(recipe.getId());
                        recipe.setViewType(AppConstants.VIEW_TYPE.GET_RECIPES);
                        baseAdapterModels.add(recipe);
                        // Asks for this item's bookmark data. The second argument is empty for
                        // recipes and is the content type name for videos and articles. The
                        // results come back through setBookMark.
                        getBookmarkFromServer(recipe.getId(), "");
                        break;
                    case "Video Recipe":
                        video = gson.fromJson(recipeObject.toString(), Video.class);
                        video.setBaseId(video.getRecipeUniqueId());
                        video.setViewType(AppConstants.VIEW_TYPE.GET_VIDEOS);
                        baseAdapterModels.add(video);
                        getBookmarkFromServer(video.getRecipeUniqueId(), "Video Recipe");
                        break;
                    case "Article":
                        article = gson.fromJson(recipeObject.toString(), Article.class);
                        article.setBaseId(article.getRecipeUniqueId());
                        article.setViewType(AppConstants.VIEW_TYPE.GET_ARTICLES);
                        baseAdapterModels.add(article);
                        getBookmarkFromServer(article.getRecipeUniqueId(), "Article");
                        break;

                    default:
                        break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The empty-state view is shown only when the list is still empty after parsing, so later
        // pages that add nothing leave it hidden.
        if (baseAdapterModels.size() > 0) {
            hideVisibility(R.id.add_collection_layout);
        } else {
            showVisibility(R.id.add_collection_layout);
        }
        adapter.notifyDataSetChanged();
    }



    /**
     * For each loaded item whose base id is a key in the map, copies the tag list and the bookmark
     * count as a string; for example, a count of 12 becomes "12". Items missing from the map keep
     * their current values.
     */
    @Override
    protected void setBookMark(HashMap<String,BookMarksData> bookMarks) {

        for (BaseAdapterModel baseAdapterModel : baseAdapterModels) {
            String baseId = baseAdapterModel.getBaseId();
            if(bookMarks.containsKey(baseId)){
                BookMarksData bookMarksData = bookMarks.get(baseId);
                baseAdapterModel.setTags(bookMarksData.getTagDataList());
                baseAdapterModel.setBookmarkCountHumanFormat(""+bookMarksData.getBookmark_count());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void fetchSearchList(final String query) {
        search = query;
        isRecipeFetching = true;
        if (!AndroidUtils.isNetworkOnline(getActivity())) {
            Toast.makeText(getActivity(), "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            isRecipeFetching = false;
            startCount = Math.max(0, startCount - rowCount);
        } else if (query.isEmpty()) {
            Toast.makeText(getActivity(), "No query to search!", Toast.LENGTH_SHORT).show();
            isRecipeFetching = false;
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            // The query is URI-encoded here. Spaces that come from the filter data are replaced
            // after all parts are appended.
            String searchQueryUrl = String.format("http://search.unbxdapi.com/YOUR_API_KEY/YOUR_SITE_KEY/search?q=%s", Uri.encode(query));

            String filterData = getFilterData();
            if (!TextUtils.isEmpty(filterData)) {
                searchQueryUrl += (filterData);
            }
            Boolean isVeg = SprinklPrefManager.isSavedUserVeg();
            searchQueryUrl += ("&filter=is_veg_food:" + isVeg);
            // Example: the third page is sent as "&start=20&rows=10".
            searchQueryUrl += ("&start=" + startCount + "&rows=" + rowCount);
            searchQueryUrl = searchQueryUrl.replace(" ", "%20");
            Log.d("SearchListMainAPI::", "url:: " + searchQueryUrl);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, searchQueryUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    isRecipeFetching = false;
                    mProgressBar.setVisibility(View.GONE);
                    // A search response always hides the empty-state view, even when it has zero
                    // products.
                    hideVisibility(R.id.add_collection_layout);
                    Log.d("SearchListMainAPI::", "onResponse:: " + response);
                    if (response != null && !response.toString().isEmpty() && response.has("response")) {
                        try {
                            JSONObject obj = response.getJSONObject("response");

                            // add products
                            if (obj.has("products")) {
                                JSONArray productArray = obj.getJSONArray("products");
                                for (int x = 0; x < productArray.length(); x++) {
                                    JSONObject productObj = (JSONObject) productArray.get(x);
                                    // Null product entries are skipped. Each model comes from a
                                    // Util helper rather than from Gson.
                                    if (productObj == null) {
                                        continue;
                                    }

                                    String content_type = productObj.getString("content_type");
                                    switch (content_type) {
                                        case "Recipe":
                                            Recipe recipe = Util.getRecipeFromSearch(productObj);
                                            recipe.setViewType(AppConstants.VIEW_TYPE.GET_RECIPES);
                                            baseAdapterModels.add(recipe);
                                            getBookmarkFromServer(recipe.getId(),"");
                                            break;
                                        case "Video Recipe":
                                            Video video = Util.getVideoFromSearch(productObj);
                                            video.setViewType(AppConstants.VIEW_TYPE.GET_VIDEOS);
                                            baseAdapterModels.add(video);
                                            getBookmarkFromServer(video.getRecipeUniqueId(),"Video Recipe");
                                            break;
                                        case "Article":
                                            Article article = Util.getArticleFromSearch(productObj);
                                            article.setViewType(AppConstants.VIEW_TYPE.GET_ARTICLES);
                                            baseAdapterModels.add(article);
                                            getBookmarkFromServer(article.getRecipeUniqueId(),"Article");
                                            break;

                                    }
                                }
                            }


                            // The list is refreshed before SearchInfo is parsed, so new items show
                            // even if that parse throws and is caught below.
                            adapter.notifyDataSetChanged();

                            SearchInfo searchInfo = new Gson().fromJson(response.toString(), SearchInfo.class);
                            String noOfProducts = searchInfo.getSearchResponseInfo().getNoOfProducts();
                            // With zero products, the first did-you-mean suggestion is passed to
                            // SearchActivity together with the original query, but only when this
                            // fragment is hosted there. Otherwise the raw response is saved as
                            // search data if none is saved yet, or always right after a
                            // suggestion.
                            if (noOfProducts.equals("0")) {
                                List<SuggestionData> didYouMean = searchInfo.getDidYouMean();
                                if (didYouMean != null && didYouMean.size() > 0) {
                                    SuggestionData suggestionData = didYouMean.get(0);
                                    if (getActivity() instanceof SearchActivity) {
                                        SearchActivity activity = (SearchActivity) getActivity();
                                        activity.suggetionData(suggestionData.getSuggestion(),query);
                                        isSuggestion = true;
                                    }
                                }
                            } else {
                                if (TextUtils.isEmpty(getSearchData())) {
                                    setSearchData(response.toString());
                                }
                                if (isSuggestion) {
                                    setSearchData(response.toString());
                                    isSuggestion = false;
                                }
                            }

                            // The label shows the service's total product count, not the list
                            // size; for example, 37 matches give "All(37)".
                            setCount("All(" + noOfProducts + ")");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgressBar.setVisibility(View.GONE);
                    isRecipeFetching = false;
                    // The offset goes back one page, for example from 20 to 10, and the list is
                    // kept, so the next scroll asks for the same page again.
                    startCount = Math.max(0, startCount - rowCount);
                    Log.d("SearchListMainAPI::", "onErrorResponse:: " + error.toString());

                }
            });
            // Each attempt waits 4000 ms, with Volley's default retry count and backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(4000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(request);
        }
    }




    @Override
    public void refreshNewData() {
        // Does nothing without a search. Otherwise it restarts the search from offset 0.
        if(!TextUtils.isEmpty(search)) {
            baseAdapterModels.clear();
            adapter.notifyDataSetChanged();
            startCount = 0;
            // The label is reset before the request, so it reads "All(0)" until the first response
            // sets the new total.
            setCount("All(0)");
            fetchSearchList(search);
        }
    }

    /**
     * Left empty because this fragment shows and hides mProgressBar itself in its request
     * callbacks.
     */
    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public int getViewID() {
        return R.layout.fragment_my_recipe;
    }

    /**
     * Resets the offset, the label and the list, but keeps search. A later fetchSearchList
     * therefore runs the same query again from offset 0.
     */
    @Override
    public void clearList() {
        startCount = 0;
        setCount("All(0)");
        baseAdapterModels.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_DETAIL:
                    BaseAdapterModel refreshData = (BaseAdapterModel) data.getSerializableExtra("refreshData");
                    if (refreshData != null) {
                        for (BaseAdapterModel baseAdapterModel : baseAdapterModels) {
                            if (baseAdapterModel.getBaseId().equals(refreshData.getBaseId())) {
                                baseAdapterModel.setTags(refreshData.getTagsList());
                                baseAdapterModel.setBookmarkCountHumanFormat(refreshData.getBookmarkCountHumanFormat());
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    break;
            }
        }

    }

}
