/*
 * Shows a paged, scrolling list of recipes that comes from one of four sources: the user's recipe
 * feed, a category collection, recipes related to one recipe, or a text search. Each loader
 * records which source is active (PageType or the search string), and the scroll listener built in
 * the constructor calls the same loader again for the next page when the user nears the end.
 * Results arrive in onPostExecute or in the search request's callbacks and are appended to the one
 * recipeList the adapter displays. Each batch then triggers a bookmark lookup whose map, keyed by
 * recipe id, setBookMark merges back. initViews must run before any result arrives, since every
 * result notifies the adapter it creates.
 */
package com.MelvaRex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.MelvaRex.R;
import com.MelvaRex.activities.RecipeDetailActivity;
import com.MelvaRex.adapters.BaseRecycleAdapter;
import com.MelvaRex.adapters.EndlessRecyclerViewScrollListener;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.models.BookMarksData;
import com.MelvaRex.models.SearchInfo;
import com.MelvaRex.models.SearchProductInfo;
import com.MelvaRex.models.SearchResponseInfo;
import com.MelvaRex.pojos.GetRecipesResponse;
import com.MelvaRex.pojos.Recipe;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRecipeFragment extends BaseBookmarkFragment {

    @BindView(R.id.recycler_recipes)
    RecyclerView recipesRecyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private BaseRecycleAdapter adapter;
    private EndlessRecyclerViewScrollListener viewScrollListener;
    private List<Recipe> recipeList;
    private String categoryName;
    private String recipeID;
    private int LIMIT = 10;
    /**
     * Page number used by the feed and related loaders; it starts at 0 and is raised by one before
     * each follow-up page.
     */
    private int PAGE_ID = 0;

    /**
     * Records which non-search loader filled the list: 1 feed, 2 collection, 3 related; at 0 no
     * loader has run, so scrolling loads nothing more.
     */
    private int PageType = 0;
    /**
     * Offset of the first row requested by the collection and search loaders; it grows by 10 per
     * page and is stepped back by rowCount when a search fails.
     */
    int startCount = 0;
    /**
     * Rows asked for per search page, and also the step used to roll startCount back.
     */
    int rowCount = 10;
    private LinearLayoutManager layoutManager;
    private String search;

    /**
     * True while a page request is in flight, so the scroll listener does not start a second one;
     * cleared when a result or error comes back.
     */
    private boolean isLoading;
    private static NewRecipeFragment runningInstance;


    /**
     * Creates the scroll listener and the empty list that the adapter will share; both must exist
     * before initAdapter runs.
     */
    public NewRecipeFragment() {
        viewScrollListener = new EndlessRecyclerViewScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Loads more only when the count the listener reports equals the list size and no
                // request is running, so the same page is not fetched twice.
                if (totalItemsCount == recipeList.size() && !isLoading) {
                     // A saved search string takes priority over PageType: the search offset moves
                     // forward 10 rows, e.g. from 0 to 10, and the same query is sent again.
                     if (!TextUtils.isEmpty(search)) {
                        startCount+=10;
                        fetchSearchList(search);
                    }
                    else {
                         isLoading = true;
                         // The feed and related loaders page by PAGE_ID while the collection
                         // loader pages by startCount, so only case 2 moves the offset.
                         PAGE_ID++;
                         switch (PageType) {
                             case 1:
                                 getRecipeList();
                                 break;
                             case 2:
                                 startCount+=10;
                                 getCollection(categoryName);
                                 break;
                             case 3:
                                 getRelatedContent(recipeID);
                                 break;
                         }
                     }

                }
            }
        };
        recipeList = new ArrayList<>();
    }

    public static NewRecipeFragment getRunningInstance() {
        return new NewRecipeFragment();
    }

    @Override
    public void onPostExecute(Object response, int taskCode) {
        // Cleared first, so that a result with any task code, even a null one, lets the scroll
        // listener load again.
        isLoading = false;
        super.onPostExecute(response, taskCode);
        if (response != null) {
            switch (taskCode) {
                case AppConstants.TASK_CODES.GET_RECIPES:
                    GetRecipesResponse getRecipesResponse = (GetRecipesResponse) response;
                    // Each feed page is appended after the previous ones; a response with an error
                    // message or an empty page leaves the list unchanged.
                    if (getRecipesResponse != null && TextUtils.isEmpty(getRecipesResponse.getErrorMessage())) {
                        if (CollectionUtils.isNotEmpty(getRecipesResponse.getRecipeList())) {
                            recipeList.addAll(getRecipesResponse.getRecipeList());
                            // setViewtype marks every recipe in the list, not only the new page,
                            // before the adapter redraws.
                            setViewtype(recipeList);
                            adapter.notifyDataSetChanged();
                            // Bookmark data is requested for the whole list each time, so earlier
                            // pages are refreshed too.
                            getBookBarks(recipeList);
                        }
                    }
                    break;


                // Collection results arrive as search-shaped products and are copied field by
                // field into new Recipe objects.
                case AppConstants.TASK_CODES.GET_CATEGORIES:
                    SearchInfo searchInfo = (SearchInfo)response;
                    if (searchInfo!=null){
                        SearchResponseInfo searchResponseInfo = searchInfo.getSearchResponseInfo();
                        ArrayList<SearchProductInfo> suggestProductInfos = searchResponseInfo.getSearchProductInfos();
                        if (suggestProductInfos!=null){
                            for(SearchProductInfo searchProductInfo:suggestProductInfos) {
                                Recipe recipe = new Recipe();
                                recipe.setRecipeName(searchProductInfo.getRecipeName());
                                recipe.setChefName(searchProductInfo.getChefName());
                                recipe.setChefBlogName(searchProductInfo.getChef_blog_name());
                                recipe.setId(searchProductInfo.getRecipeId());
                                ArrayList<String> recipeImage = searchProductInfo.getRecipeImage();
                                // Only the first image is kept.
                                if (recipeImage != null && recipeImage.size() > 0) {
                                    recipe.setRecipeImage(recipeImage.get(0));
                                }
                                String bookmarkCount = searchProductInfo.getBookmarkCount();
                                if (!TextUtils.isEmpty(bookmarkCount)) {
                                    try {
                                        // Counts may come as decimals such as "12.0"; removing
                                        // ".0" gives "12", which parses as 12. A value like "12.5"
                                        // still fails to parse, and the recipe keeps no count
                                        // because the exception is swallowed.
                                        bookmarkCount=bookmarkCount.replace(".0","");
                                        recipe.setBookmarkCount(Integer.valueOf(bookmarkCount));
                                        recipe.setBookmarkCountHumanFormat(String.valueOf(bookmarkCount));
                                    } catch (Exception e) {

                                    }
                                }
                                recipeList.add(recipe);
                            }
                        }
                        setViewtype(recipeList);
                        adapter.notifyDataSetChanged();
                        getBookBarks(recipeList);
                    }
                    break;

                // The related response is read as a JSON array through its string form; Gson maps
                // each element to a Recipe, which is flagged as related before the batch is
                // appended.
                case AppConstants.TASK_CODES.GET_RELATED:
                    try {
                        Gson gson = new Gson();
                        JSONArray jsonArray = new JSONArray(response.toString());
                        List<Recipe> relatedList = new ArrayList<>();
                        for (int x = 0; x < jsonArray.length(); x++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(x);
                            Recipe relatedRecipe = gson.fromJson(jsonObject.toString(), Recipe.class);
                            relatedRecipe.setRelated(true);
                            relatedList.add(relatedRecipe);
                        }
                        recipeList.addAll(relatedList);
                        setViewtype(recipeList);
                        adapter.notifyDataSetChanged();
                        getBookBarks(recipeList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(Object response, int taskCode, Exception e) {
        super.onError(response, taskCode, e);
    }

    @Override
    public void initViews() {
        initAdapter();
        if (!TextUtils.isEmpty(this.search)){
            fetchSearchList(this.search);
        }
    }

    @Override
    public int getViewID() {
        return R.layout.fragment_new_recipes;
    }

    /**
     * Connects the recycler view, its grid layout manager and the scroll listener; the listener is
     * given the same layout manager that the view uses.
     */
    private void initAdapter() {
        trackScreen("Recipe List Screen");
        adapter = new BaseRecycleAdapter<>(getActivity(), recipeList);
        // The click handler below uses this local manager, not the layoutManager field, to lock
        // and unlock scrolling.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getActivity());
        recipesRecyclerView.setLayoutManager(layoutManager);
        viewScrollListener.setmLayoutManager(layoutManager);
        recipesRecyclerView.addOnScrollListener(viewScrollListener);
        recipesRecyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new BaseRecycleAdapter.OnRecyclerItemClick() {
            @Override
            public void onRecyclerClick(View view, int position, int actionType) {
                switch (actionType) {
                    // Opening an item's swap layout scrolls to that item and locks scrolling until
                    // the matching close action.
                    case AppConstants.ACTION_TYPE.SWAP_LAYOUT_OPEN:
                        layoutManager.scrollToPosition(position);
                        layoutManager.setScrollEnabled(false);
                        break;
                    // Closing unlocks scrolling and requests bookmark data for just that one
                    // recipe.
                    case AppConstants.ACTION_TYPE.SWAP_LAYOUT_CLOSE:
                        layoutManager.setScrollEnabled(true);
                        Recipe recipe = recipeList.get(position);
                        List<Recipe> recipes=new ArrayList<>();
                        recipes.add(recipe);
                        getBookBarks(recipes);
                        break;
                    // Opens the detail screen with the tapped recipe; its answer comes back in
                    // onActivityResult under REQ_CODE_RECIPE_DETAIL.
                    case AppConstants.ACTION_TYPE.VIEW_RECIPE_DETAIL:
                        Intent intent = new Intent(getActivity(), RecipeDetailActivity.class);
                        intent.putExtra("recipe_list_extra", recipeList.get(position));
                        startActivityForResult(intent, AppConstants.REQ_CODE_RECIPE_DETAIL);
                        break;
                }
            }
        });
    }

    /**
     * Collects the ids of the given recipes so that their bookmark data is asked for in one call.
     */
    private void getBookBarks(List<Recipe> recipeList) {
        ArrayList<String> ids = new ArrayList<>();
        for (Recipe recipe : recipeList) {
            ids.add(recipe.getId());
        }
        getBookmarkFromServer(ids, "");
    }

    @Override
    protected void setBookMark(HashMap<String, BookMarksData> hashMap) {
        for (Recipe recipe : recipeList) {
            String recipeId = recipe.getId();
            if (hashMap.containsKey(recipeId)) {
                BookMarksData bookMarksData = hashMap.get(recipeId);
                recipe.setBookmarkCount(bookMarksData.getBookmark_count());
                recipe.setBookmarkCountHumanFormat(bookMarksData.getBookmark_count() + "");
                recipe.setTags(bookMarksData.getTagDataList());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts or continues the feed: PageType 1 lets the scroll listener come back here, and
     * PAGE_ID selects the page.
     */
    public void getRecipeList() {
        PageType = 1;
        String userId = SprinklPrefManager.getSavedUserId();
        HttpParamObject httpParamObject = ApiRequestGenerator.getRecipesRequest(userId, PAGE_ID);
        // The task code routes the result to the GET_RECIPES case of onPostExecute.
        new AsyncManager(AppConstants.TASK_CODES.GET_RECIPES, this, getActivity()).execute(httpParamObject);
    }

    /**
     * Remembers the category for later pages and requests rows from the current startCount offset.
     */
    public void getCollection(String categoryName) {
        this.categoryName = categoryName;
        PageType = 2;
        HttpParamObject httpParamObject = ApiRequestGenerator.getCollectionRequest(categoryName,startCount);
        new AsyncManager(AppConstants.TASK_CODES.GET_CATEGORIES, this, getActivity()).execute(httpParamObject);
    }

    /**
     * Remembers the recipe for later pages; unlike the other two loaders it goes through
     * executeTask rather than a new AsyncManager, and its result lands in the GET_RELATED case.
     */
    public void getRelatedContent(String recipeID) {
        this.recipeID = recipeID;
        PageType = 3;
        HttpParamObject httpParamObject = ApiRequestGenerator.getRelated(PAGE_ID, recipeID);
        executeTask(AppConstants.TASK_CODES.GET_RELATED, httpParamObject);
    }


    /**
     * Gives every recipe passed in the same list view type, so items built from different sources
     * render alike.
     */
    public void setViewtype(List<Recipe> recipeList) {
        for (Recipe recipe : recipeList) {
            recipe.setViewType(AppConstants.VIEW_TYPE.GET_RECIPES);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQ_CODE_RECIPE_DETAIL) {
                Recipe recipeNew = (Recipe) data.getSerializableExtra("refreshData");
                if (recipeNew != null) {
                    for (Recipe recipe : recipeList) {
                        // Stops at the first recipe with a matching id, so the adapter is notified
                        // at most once.
                        if (recipe.getId().equals(recipeNew.getId())) {
                            recipe.setTags(recipeNew.getTagsList());
                            recipe.setBookmarkCountHumanFormat(recipeNew.getBookmarkCountHumanFormat());
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Loads the first feed page only when nothing is shown yet, so calling it again after data has
     * arrived does nothing.
     */
    public void refreshData() {
        if (recipeList.size() == 0) {
            getRecipeList();
        }
    }

    @Override
    public void fetchSearchList(String searchString) {
        search = searchString;
        // Set before the early returns below, which clear it again.
        isLoading = true;

        if (!AndroidUtils.isNetworkOnline(getActivity())) {
            Toast.makeText(getActivity(), "Please check your internet connection!", Toast.LENGTH_SHORT)
                    .show();
            isLoading = false;
            // Without a network, the offset the scroll listener just advanced is rolled back one
            // page, e.g. 20 to 10, and never below 0.
            startCount = Math.max(0, startCount - rowCount);
            return;
        }
        // An empty query is rejected; unlike the offline case, the offset is left as it is.
        if (searchString.isEmpty()) {
            Toast.makeText(getActivity(), "No query to search!", Toast.LENGTH_SHORT).show();
            isLoading = false;
            return;
        }
        showProgressBar();

        // The query text must not be able to add its own URL parameters
        String encodedSearch;
        try {
            encodedSearch = URLEncoder.encode(searchString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this fallback to the raw text is not expected to run.
            encodedSearch = searchString;
        }

        String url = "http://search.unbxdapi.com/YOUR_UNBXD_API_KEY/YOUR_UNBXD_SITE_KEY/search?q=%s";
        url = String.format(url, encodedSearch);
        // When filter data exists, the recipe filter is added in parentheses after it; otherwise
        // the recipe filter is added on its own.
        String filterData = getFilterData();
        if (!TextUtils.isEmpty(filterData)) {
            filterData += "&filter=(content_type_fq:\"Recipe\")";
            url += filterData;
        } else {
            url += "&filter=content_type_fq:\"Recipe\"";
        }

        // The user's vegetarian preference is appended to the URL as text.
        Boolean isVeg = SprinklPrefManager.isSavedUserVeg();
        url += "&filter=is_veg_food:" + isVeg;
        // Paging uses startCount as the first row and rowCount as the page size, e.g.
        // start=10&rows=10 for the second page.
        url += "&start=" + startCount + "&rows=" + rowCount;

        // Spaces left in the unencoded filter part become %20; the encoded query has none, since
        // URLEncoder turns spaces into +.
        url = url.replace(" ", "%20");

        Log.d("SearchListMainAPI::", "url:: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        isLoading = false;
                        hideProgressBar();

                        Log.d("SearchListMainAPI::", "onResponse:: " + response);
                        // Only products whose content_type is "Recipe" are kept; each is appended
                        // to the shared list and gets its own bookmark request.
                        if (response != null && !response.toString().isEmpty() && response.has("response")) {
                            try {
                                JSONObject objRes = response.getJSONObject("response");
                                if (objRes.has("products")) {
                                    JSONArray productArray = objRes.getJSONArray("products");
                                    for (int x = 0; x < productArray.length(); x++) {
                                        JSONObject recipeObject = (JSONObject) productArray.get(x);
                                        if (recipeObject != null) {
                                            String content_type = recipeObject.getString("content_type");

                                            switch (content_type) {
                                                case "Recipe":
                                                    Recipe recipe = Util.getRecipeFromSearch(recipeObject);
                                                    recipe.setViewType(AppConstants.VIEW_TYPE.GET_RECIPES);
                                                    recipeList.add(recipe);
                                                    getBookmarkFromServer(recipe.getId(), "");

                                            }
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // The same response is parsed again with Gson only to read the
                                // total product count for the heading, e.g. "Recipes(42)".
                                Gson gson = new Gson();
                                SearchInfo searchInfo = gson.fromJson(response.toString(), SearchInfo.class);
                                setCount("Recipes(" + searchInfo.getSearchResponseInfo().getNoOfProducts() + ")");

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
                // On failure the offset is rolled back one page, so the next scroll asks for the
                // same rows again.
                isLoading = false;
                startCount = Math.max(0, startCount - rowCount);
                hideProgressBar();
                Log.d("SearchListMainAPI::", "onErrorResponse:: " + error.toString());
            }
        });

        // Each attempt waits 4000 ms, with Volley's default retry count and backoff.
        int socketTimeout = 4000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // The request goes on the app's shared Volley queue, whose callbacks run on the main
        // thread, where they change the list and the adapter.
        SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public void refreshNewData() {
        setCount("All(0)");
        if (v != null) {
            recipeList.clear();
            adapter.notifyDataSetChanged();
            startCount=0;
            fetchSearchList(search);
        }
    }

    @Override
    public void clearList() {
        startCount=0;
        recipeList.clear();
        adapter.notifyDataSetChanged();
        setCount("Recipes(0)");
    }

    /**
     * Only stores the query; initViews runs it if the views are built after this call.
     */
    public void setSearch(String search) {
        this.search = search;
    }
}
