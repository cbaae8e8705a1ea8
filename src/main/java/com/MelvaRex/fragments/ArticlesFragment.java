/*
 * Lists articles in a recycler in one of two modes. With no search text it loads a paged article
 * feed through AsyncManager. With search text it loads results from a remote search API. Both
 * append to articleList, which the adapter displays. The endless scroll listener asks for the next
 * feed page or the next search window of rowCount items. After loading, bookmark data is requested
 * through the base class, and setBookMark merges counts and tags into the matching articles.
 * isLoading keeps scroll-triggered loads from overlapping.
 */
package com.MelvaRex.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.MelvaRex.R;
import com.MelvaRex.adapters.BaseRecycleAdapter;
import com.MelvaRex.adapters.EndlessRecyclerViewScrollListener;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.models.BookMarksData;
import com.MelvaRex.models.SearchInfo;
import com.MelvaRex.pojos.Article;
import com.MelvaRex.pojos.GetArticlesResponse;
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

public class ArticlesFragment extends BaseBookmarkFragment {

    /**
     * A non-empty value puts the fragment in search mode. It is set by setSearch or by
     * fetchSearchList.
     */
    private String search;
    /**
     * Set to true when a feed or search request starts and cleared in its callback. While true,
     * onLoadMore does nothing.
     */
    private boolean isLoading;

    @BindView(R.id.recycler_articles)
    RecyclerView articlesRecycler;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private BaseRecycleAdapter adapter;
    private EndlessRecyclerViewScrollListener viewScrollListener = new EndlessRecyclerViewScrollListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            // Loads more only when the count seen by the listener matches the loaded list. For a
            // search that has returned 10 rows, startCount goes from 0 to 10 and the next request
            // asks for start=10&rows=10.
            if (totalItemsCount == articleList.size() && !isLoading) {
                if (!TextUtils.isEmpty(search)) {
                    startCount += 10;
                    fetchSearchList(search);
                } else {
                    PAGE_ID++;
                    refreshData();
                }
            }
        }
    };
    private String userId;
    private List<Article> articleList = new ArrayList<>();
    /**
     * Zero-based page index for the feed, increased once per scroll-triggered page.
     */
    private int PAGE_ID = 0;
    /**
     * Search offset and page size, sent as the start and rows query parameters.
     */
    int startCount = 0;
    int rowCount = 10;

    /**
     * Returns a new fragment on each call. No instance is kept.
     */
    public static ArticlesFragment getRunningInstance() {
        return new ArticlesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The adapter is created before any fetch because the callbacks notify it. Search mode takes
     * priority. The feed is fetched only when the list is empty, so views rebuilt over an existing
     * list are not refilled.
     */
    @Override
    public void initViews() {

        // Set screen name.
        trackScreen("Article List Screen");

        initAdapter();


        if (!TextUtils.isEmpty(search)) {
            fetchSearchList(search);
        } else if (articleList.size() == 0)
            refreshData();


    }

    @Override
    public int getViewID() {
        return R.layout.fragment_articles;
    }

    private void initAdapter() {
        // The adapter wraps articleList itself, so adding to the list and then notifying is enough
        // to show new items.
        adapter = new BaseRecycleAdapter<>(getActivity(), articleList);
        final CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getActivity());
        articlesRecycler.setLayoutManager(layoutManager);


        // The scroll listener needs the layout manager to tell when the end of the list is
        // reached.
        viewScrollListener.setmLayoutManager(layoutManager);
        articlesRecycler.addOnScrollListener(viewScrollListener);
        articlesRecycler.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new BaseRecycleAdapter.OnRecyclerItemClick() {
            @Override
            public void onRecyclerClick(View view, int position, int actionType) {
                switch (actionType) {
                    // When an item's swipe layout opens, the list scrolls to that item and locks
                    // scrolling. Closing it unlocks scrolling and refetches bookmarks for every
                    // article so that changes made in the layout show up.
                    case AppConstants.ACTION_TYPE.SWAP_LAYOUT_OPEN:
                        layoutManager.scrollToPosition(position);
                        layoutManager.setScrollEnabled(false);
                        break;

                    case AppConstants.ACTION_TYPE.SWAP_LAYOUT_CLOSE:
                        layoutManager.setScrollEnabled(true);
                        getBookBarks(articleList);
                        break;

                }
            }
        });
    }

    /**
     * Requests page PAGE_ID for the saved user. The result comes back in onPostExecute with the
     * GET_ARTICLES task code.
     */
    public void refreshData() {

        isLoading = true;
        userId = SprinklPrefManager.getSavedUserId();
        HttpParamObject httpParamObject = ApiRequestGenerator.
                getArticlesApiRequest(userId, PAGE_ID);
        new AsyncManager(AppConstants.TASK_CODES.GET_ARTICLES, this, getActivity()).execute(httpParamObject);


    }

    @Override
    public void onPostExecute(Object response, int taskCode) {
        super.onPostExecute(response, taskCode);
        // Cleared for every task code, even when the response is null, so scrolling can start the
        // next load.
        isLoading = false;
        if (response != null) {
            switch (taskCode) {
                case AppConstants.TASK_CODES.GET_ARTICLES:

                    GetArticlesResponse getArticlesResponse = (GetArticlesResponse) response;
                    // Articles are appended only when there is no error message and the page is
                    // not empty. An empty page adds nothing.
                    if (getArticlesResponse != null && TextUtils.isEmpty(getArticlesResponse.getErrorMessage())) {
                        if (CollectionUtils.isNotEmpty(getArticlesResponse.getArticleList())) {
                            articleList.addAll(getArticlesResponse.getArticleList());
                            adapter.notifyDataSetChanged();
                            // Bookmarks are requested for the whole list, not only the new page.
                            getBookBarks(articleList);
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Collects unique ids in list order and asks the server for their bookmark data under the
     * "Article" type.
     */
    private void getBookBarks(List<Article> articles) {
        ArrayList<String> ids = new ArrayList<>();
        for (Article article : articles) {
            ids.add(article.getRecipeUniqueId());
        }
        getBookmarkFromServer(ids, "Article");
    }

    /**
     * Articles with no entry in the map keep their current values. The server count is stored as
     * text in both the raw and the human-format fields.
     */
    @Override
    protected void setBookMark(HashMap<String, BookMarksData> hashMap) {

        for (Article article : articleList) {
            String recipeId = article.getRecipeUniqueId();

            if (hashMap.containsKey(recipeId)) {
                BookMarksData bookMarksData = hashMap.get(recipeId);
                article.setBookmarkCount("" + bookMarksData.getBookmark_count());
                article.setBookmarkCountHumanFormat("" + bookMarksData.getBookmark_count());
                article.setTags(bookMarksData.getTagDataList());
            }


        }
        adapter.notifyDataSetChanged();
    }


    /**
     * progressBar can be null before the views are bound, so both progress methods check it.
     */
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

    @Override
    public void fetchSearchList(String searchString) {
        search = searchString;
        isLoading = true;
        if (!AndroidUtils.isNetworkOnline(getActivity())) {
            Toast.makeText(getActivity(), "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        } else if (searchString.isEmpty()) {
            Toast.makeText(getActivity(), "No query to search!", Toast.LENGTH_SHORT).show();
        } else {
            showProgressBar();
            // For the query "paneer tikka", no filter data, a non-veg user and offset 0, the URL
            // is the base plus
            // q=paneer%20tikka&filter=content_type_fq:"Article"&filter=is_veg_food:false&start=0&rows=10.
            String url = String.format("http://search.unbxdapi.com/YOUR_API_KEY/YOUR_SITE_KEY/search?q=%s",
                    Uri.encode(searchString));
            String filterData = getFilterData();
            // When filter data exists, the article type filter is appended in parentheses after
            // it. Otherwise it is appended without parentheses.
            if (!TextUtils.isEmpty(filterData)) {
                filterData += "&filter=(content_type_fq:\"Article\")";
                url += filterData;
            } else {
                url += "&filter=content_type_fq:\"Article\"";
            }
            Boolean isVeg = SprinklPrefManager.isSavedUserVeg();
            url += "&filter=is_veg_food:" + isVeg;
            url += "&start=" + startCount + "&rows=" + rowCount;
            // Replaces spaces that remain after building, for example from filter data. The query
            // itself was already encoded by Uri.encode.
            url = url.replace(" ", "%20");

            Log.d("SearchListMainAPI::", "url:: " + url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {

                    // Cleared before parsing, so a parse failure still allows the next load.
                    isLoading = false;
                    hideProgressBar();

                    Log.d("SearchListMainAPI::", "onResponse:: " + jsonObject);

                    if (jsonObject != null && !jsonObject.toString().isEmpty()) {

                        if (jsonObject.has("response")) {

                            try {
                                JSONObject objRes = jsonObject.getJSONObject("response");
                                if (objRes.has("products")) {
                                    JSONArray productArray = objRes.getJSONArray("products");
                                    for (int x = 0; x < productArray.length(); x++) {
                                        JSONObject recipeObject = (JSONObject) productArray.get(x);
                                        if (recipeObject != null) {
                                            // Only products of type "Article" are added. A product
                                            // without content_type throws, which skips the
                                            // remaining products, the notify and the count update.
                                            String content_type = recipeObject.getString("content_type");
                                            switch (content_type) {
                                                case "Article":
                                                    Article article = Util.getArticleFromSearch(recipeObject);
                                                    article.setViewType(AppConstants.VIEW_TYPE.GET_ARTICLES);
                                                    articleList.add(article);
                                                    // Bookmark data is requested for each new article on
                                                    // its own, by its unique id.
                                                    getBookmarkFromServer(article.getRecipeUniqueId(), "Article");
                                                    break;
                                            }
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();

                                // The total shown as "Articles(n)" comes from the search response,
                                // not from the number of items loaded so far.
                                SearchInfo searchInfo = new Gson().fromJson(jsonObject.toString(), SearchInfo.class);

                                setCount("Articles(" + searchInfo.getSearchResponseInfo().getNoOfProducts() + ")");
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
                public void onErrorResponse(VolleyError volleyError) {
                    isLoading = false;
                    hideProgressBar();
                    Log.d("SearchListMainAPI::", "onErrorResponse:: " + volleyError.toString());
                }
            });
            // Allows 10 seconds per attempt, with Volley's default retry count and backoff.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);

        }
    }

    @Override
    public void refreshNewData() {
        setCount("Articles(0)");
        if (v != null) {
            articleList.clear();
            adapter.notifyDataSetChanged();
            startCount = 0;
            fetchSearchList(search);
        }


    }

    /**
     * Empties the list and resets the search offset without fetching. PAGE_ID is left unchanged.
     */
    @Override
    public void clearList() {
        startCount = 0;
        setCount("Articles(0)");
        articleList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Setting this before the views are created makes initViews run a search instead of loading
     * the feed.
     */
    public void setSearch(String search) {
        this.search = search;
    }
}
