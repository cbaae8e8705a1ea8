/*
 * Shows a scrolling list of recommended recipes drawn from two sources that take turns each time
 * the list end is reached: a search endpoint queried with boosts and filters built from the saved
 * user profile, and four recommendation lists fetched one after another. Each batch is first
 * deduplicated locally and then POSTed to a server that names recipe ids to drop. The surviving
 * items are appended to categoryDetailsArrayList, and a bookmark-tag POST then fills bookmark
 * counts and chow states by row position before the adapter is created or refreshed. Paging state
 * (search start, next URLs per list, and which source goes next) is kept in SprinklPrefManager, so
 * a new fragment instance continues where the last one stopped. initialiseUrlArray and
 * buildRecommendationURL must run before the first fetch, and the two loading flags keep scrolling
 * from starting a second batch while one is loading.
 */
package com.MelvaRex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.activities.RecipeDetailActivity;
import com.MelvaRex.adapters.RecommendationRecipeListAdapter;
import com.MelvaRex.models.BookmarkDetail;
import com.MelvaRex.models.CategoryDetailMain;
import com.MelvaRex.models.CategoryDetails;
import com.MelvaRex.models.SearchBookmarkDetail;
import com.MelvaRex.models.SearchInfo;
import com.MelvaRex.models.SearchProductInfo;
import com.MelvaRex.models.SearchResponseInfo;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.SprinklPrefManager;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the list's item click listener and as the adapter's callback target; both click paths
 * open the same detail screen, and the adapter's list-end callback drives paging.
 */
public class RecipesFragment extends Fragment implements AdapterView.OnItemClickListener, RecommendationRecipeListAdapter.RecipeListInterface,RecommendationRecipeListAdapter.OnRecipeClickedListener{

    private static final int API_1 = 1, API_2 = 2, API_3 = 3, API_4 = 4;
    /**
     * Bounds for getRandomOffset: each initial recommendation URL gets a random offset from 0 up
     * to 50, or up to 80 for the cuisine list, with both ends included.
     */
    private static final int OFFSET_MIN = 0, OFFSET_MAX_50 = 50, OFFSET_MAX_80 = 80;
    private RelativeLayout recycler_text;
    Context context;

    String userID = "578f637d6d7e1a675bfa0f52";
    String recipeID = "570cdebf6d7e1a677574a97c";

    @BindView(R.id.recipe_list)
    ListView mRecipeList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * mRecURL holds the search URL without paging parameters. fetchRecommendationsAPI appends
     * start and rows to its own parameter copy, so this field keeps the base URL for every later
     * page. mJsonObjSearchResp keeps the last raw search answer.
     */
    private String mRecURL = "", mJsonObjSearchResp = "";
    /**
     * Backing list shared with the adapter. Every batch is appended at its end, so an index into
     * it is the list row position also used by cbStates, mSearchBookmarkDetails and the click
     * handlers.
     */
    private ArrayList<CategoryDetails> categoryDetailsArrayList = new ArrayList<>();
    RequestQueue requestQueue;
    private int screenHeight, screenWidth;

    /**
     * Chooses which source the next list end asks: false means the search endpoint, true means the
     * four recommendation lists. It is read from and written back to prefs, so the alternation
     * carries over to a new fragment.
     */
    private boolean isLocalFetch = SprinklPrefManager.isRecommendationLocalFetch();
    /**
     * Start index of the next search page, also read from prefs; fetchRecommendationsAPI stores
     * the following start before each request.
     */
    int startCount = SprinklPrefManager.getRecommendationStartCount();
    /**
     * Total product count from the last search answer, kept as text. It stays empty until a search
     * answer arrives, and onListEndReached parses it as a number.
     */
    private String resultCount = "";
    /**
     * Page size used twice: as the rows parameter of the search URL and as the step that advances
     * startCount.
     */
    private String rowCount = "10";
    private String mNextUrl = "";
    /**
     * One next URL per recommendation source, indexed 0 trending, 1 popular, 2 calorie based and 3
     * cuisine, the same order used by getRecipeTag and saveNextUrlsToPrefs.
     */
    private String[] mNextUrlArray = new String[4];

    /**
     * Cleared once the first non-empty bookmark answer builds the adapter and sets the click
     * listener; later batches only notify it.
     */
    private boolean isFirstAdapterInitialisation = true;
    private RecommendationRecipeListAdapter recommendationRecipeListAdapter;
    /**
     * Maps a list row position to whether that recipe is chowed under any bookmark tag. It is
     * filled in onBookmarkListFetched for the rows of each new batch and shared with the adapter.
     */
    private HashMap<Integer, Boolean> cbStates = new HashMap<>();
    /**
     * Counts recommendation requests issued in the current chain. It runs from 1 to 4 while the
     * chain runs and is reset to 0 after the fourth answer or error.
     */
    private int apiCount = 0;
    /**
     * Recipe ids gathered across the four lists of one chain; filtered by the duplicate answer and
     * cleared when the bookmark answer arrives.
     */
    private ArrayList<String> recipeIdListLocal = new ArrayList<>();
    private boolean mIsOpen = false;
    /**
     * Loading guards checked by onScroll, so the end of the list does not start another batch
     * while either source is still loading.
     */
    private boolean isLocalRecfetching = false, isUnBxdRecFetching = false;
    private int clickedPos;
    /**
     * Items from the four lists of one chain, held until the fourth answer so they are filtered
     * and appended together as a single batch.
     */
    private ArrayList<CategoryDetails> localRecCategoryDetailsArrayList = new ArrayList<CategoryDetails>();

    private String mRecAPI1 = "", mRecAPI2 = "";
    private long screenStartTime;
    private boolean scrollToAdjustNewColl = false;
    /**
     * Bookmark tag info per list row, appended batch by batch in the same order as the rows of
     * categoryDetailsArrayList.
     */
    private ArrayList<SearchBookmarkDetail> mSearchBookmarkDetails = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try{
            recommendationRecipeListAdapter = new RecommendationRecipeListAdapter(getActivity(), categoryDetailsArrayList, mSearchBookmarkDetails, cbStates, this, screenWidth,this);
            // The list view is only bound in onCreateView
            if (mRecipeList != null) {
                mRecipeList.setAdapter(recommendationRecipeListAdapter);
            }

        }catch(IndexOutOfBoundsException e){
            Log.d("catchinginoncreat",""+e);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_recipes, container, false);
        // Binding must happen before mRecipeList and progressBar are touched below or in any fetch
        // method.
        ButterKnife.bind(this,view);

        // This queue carries every request of the fragment, so no fetch may start before
        // onCreateView has run.
        requestQueue = Volley.newRequestQueue(getActivity());
        Toast.makeText(getActivity(), "RecipesFragment", Toast.LENGTH_SHORT).show();

        // Being offline only shows a warning; the requests below are still issued and end in their
        // error listeners.
        if(!AndroidUtils.isNetworkOnline(getActivity())){
            Toast.makeText(getActivity(),"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }
        // Order matters: the next URL array must be filled before any recommendation chain starts,
        // and buildRecommendationURL sets mRecURL, which the first search fetch reads.
        initialiseUrlArray();
        buildRecommendationURL();
        fetchRecommendationsAPI(mRecURL);


        Log.d("RecRecipeActivity::", "mRecURL :: " + mRecURL);

        // Detect the end of the list and trigger API calls.
        mRecipeList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // onScroll is called on every scroll step while the last row stays on screen, so
                // the next batch is asked for only when no request is in flight.
                if(totalItemCount > 0) {
                    // For example, with firstVisibleItem 5, visibleItemCount 5 and totalItemCount
                    // 10, lastInScreen is 10, so the last row is on screen.
                    int lastInScreen = firstVisibleItem + visibleItemCount;
                    if(lastInScreen == totalItemCount && !isUnBxdRecFetching && !isLocalRecfetching){
                        onListEndReached(1);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Issues one search page request. The parameter shadows the field, so the start and rows
     * appended here stay local and the field keeps the base URL for the next page.
     */
    private void fetchRecommendationsAPI(String mRecURL) {
        progressBar.setVisibility(View.VISIBLE);
        // On error this is cleared here, and for an answer without products when it comes. On
        // success it is cleared only once a bookmark request completes.
        isUnBxdRecFetching = true;
        // For example, startCount 20 with rowCount "10" appends "&start=20&rows=10".
        mRecURL = mRecURL + "&start=" + startCount + "&rows=" + rowCount;
        // Spaces, such as the one in the "equal to" compare type of the boosts, become %20; other
        // characters are left as they were built.
        mRecURL = mRecURL.replace(" ", "%20");

        // Saves the next start before the answer comes, so a new fragment resumes at the following
        // page; a start of 20 stores 30.
        SprinklPrefManager.saveRecommendationStartCount(startCount + 10);

        Log.d("RecommendationAPINew::", "mRecURL:: " + mRecURL);

        JsonObjectRequest recommendationRecipeRequest = new JsonObjectRequest
                (Request.Method.GET, mRecURL, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("RecommendationAPINew::", "onResponse:: " + response);
                        progressBar.setVisibility(View.GONE);
                        if (response != null && !response.toString().isEmpty()) {
                            mJsonObjSearchResp = response.toString();

                            Gson gson = new Gson();
                            // Gson maps the answer onto SearchInfo, whose search response part
                            // carries the product list and total count.
                            SearchInfo info = gson.fromJson(response.toString(), SearchInfo.class);
                            if (info != null) {
                                System.out.println(mJsonObjSearchResp);
                            }
                            onSearchDataFetched(info);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("RecommendationAPINew::", "onErrorResponse:: " + error.toString());
                        isUnBxdRecFetching = false;
                    }
                });

        //hitting API
        requestQueue.add(recommendationRecipeRequest);
    }


    /**
     * Turns one search page into CategoryDetails rows and hands them to the server duplicate
     * check; an answer with no products just clears the search flag so scrolling can trigger
     * again.
     */
    private void onSearchDataFetched(SearchInfo info) {

        // Stored for onListEndReached, which compares it with startCount to decide whether more
        // pages exist.
        resultCount = info.getSearchResponseInfo().getNoOfProducts();

        ArrayList<String> recipeIdList = new ArrayList<>();
        SearchResponseInfo searchResponseInfo = info.getSearchResponseInfo();

        if (searchResponseInfo != null) {
            ArrayList<SearchProductInfo> suggestProductInfos = searchResponseInfo.getSearchProductInfos();
            ArrayList<CategoryDetails> searchCategoryList = new ArrayList<>();
            if (suggestProductInfos != null && suggestProductInfos.size() != 0) {
                for (SearchProductInfo searchProductInfo : suggestProductInfos) {
                    CategoryDetails mCategoryDetails = new CategoryDetails();
                    mCategoryDetails.setRecipeName(searchProductInfo.getRecipeName());
                    mCategoryDetails.setBookmarkCount(searchProductInfo.getBookmarkCount());
                    mCategoryDetails.setChefName(searchProductInfo.getChefName());
                    mCategoryDetails.setRecipeId(searchProductInfo.getRecipeId());
                    // Only the first image is kept; a product must carry at least one image, or
                    // get(0) throws.
                    mCategoryDetails.setRecipeImage(searchProductInfo.getRecipeImage().get(0));
                    mCategoryDetails.setRecipeTag(searchProductInfo.getUnBxdTag());
                    searchCategoryList.add(mCategoryDetails);
                    // recipeIdList keeps the answer order, including any repeated ids.
                    recipeIdList.add(searchProductInfo.getRecipeId());
                }
                ArrayList<String> recipeIdsWithoutDuplicates = new ArrayList<>();
                ArrayList<CategoryDetails> categoryDetailsWithDuplicates = new ArrayList<>();
                // A sorted, duplicate-free copy of the ids; the server's duplicate answer is later
                // removed from this copy, not from recipeIdList.
                recipeIdsWithoutDuplicates.addAll(removeDuplicatesFromRecipeIds(recipeIdList));
                Log.d("SearchListAPI::", "recipeIdsWithoutDuplicates:: " + recipeIdsWithoutDuplicates.toString());
                // hasDuplicates removes repeated ids, keeping the first, and sorts the rows by
                // recipe id, so these rows and the id copy are both sorted by id.
                categoryDetailsWithDuplicates.addAll(hasDuplicates(searchCategoryList));
                removeAllDuplicatesFromSearchAPI(recipeIdsWithoutDuplicates, categoryDetailsWithDuplicates);
                fetchBookmarkTagList(recipeIdList);
            } else {
                isUnBxdRecFetching = false;
            }

        }
    }

    /**
     * POSTs the page's ids with the user id; the answer's duplicate_id array names ids to drop.
     * Both lists passed in are changed in place, and the rows that survive are appended to the
     * adapter list before their bookmark tags are requested.
     */
    private void removeAllDuplicatesFromSearchAPI(final ArrayList<String> recipeIdList, final ArrayList<CategoryDetails> categoryDetailsWithDuplicates) {

        for (String recipeId:recipeIdList){
            Log.d("blahblah",recipeId);
        }
        String url = "http://recipes.example/mfb_v1/get_recommendation_duplicates/";
        Log.d("duplctRemovedAPI",""+url);
        StringRequest duplicateIdsRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonobject = new JSONObject(response);
                    JSONArray duplicateJsonArray = jsonobject.getJSONArray("duplicate_id");
                    // Called for its effect: it removes the dropped ids from recipeIdList and
                    // sorts it; the list it returns is that same object.
                    getFinalListOfSearchRecipeIds(duplicateJsonArray, recipeIdList);
                    // Keeps only the rows whose id survived and sorts them by id, so the new rows
                    // follow the same order as the id list.
                    removeDuplicatesFromCategory(categoryDetailsWithDuplicates, recipeIdList);


                    // New rows go after all existing ones, so earlier rows keep their positions
                    // and their cbStates entries.
                    categoryDetailsArrayList.addAll(hasDuplicates(categoryDetailsWithDuplicates));
                    Log.d("lxkfdkxldlkjsj", categoryDetailsArrayList.size() + " size");


                    if (recommendationRecipeListAdapter != null) {
                        recommendationRecipeListAdapter.notifyDataSetChanged();
                    }
                    Log.d("SearchListAPI::",
                            "categoryDetailsArrayList:: " + categoryDetailsArrayList.toString());

                    // Both the id list and the new rows are sorted by recipe id, which
                    // onBookmarkListFetched relies on when it maps an id's index to a row.
                    fetchBookmarkTagList(recipeIdList);


                } catch (JSONException e) {
                    // A malformed answer, or one without duplicate_id, is only printed and nothing
                    // from this page is appended.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure this page is dropped and search loading ends, so the next list end
                // can ask again.
                isUnBxdRecFetching = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams while building the POST body, so the ids are read when
                // the request is sent.
                return getParamsLocal(recipeIdList);
            }
        };

        requestQueue.add(duplicateIdsRequest);
    }

    /**
     * Removes every id the server named from recipeIdList in place and sorts what remains ignoring
     * case.
     */
    private ArrayList<String> getFinalListOfSearchRecipeIds(JSONArray duplicateJsonArray, ArrayList<String> recipeIdList) {

        ArrayList<String> duplicateArrayList = new ArrayList<>();
        for (int i = 0; i < duplicateJsonArray.length(); i++) {
            try {
                duplicateArrayList.add(duplicateJsonArray.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // To remove all duplicate recipe id's from recipeIdList
        recipeIdList.removeAll(duplicateArrayList);

        Collections.sort(recipeIdList, new Comparator<String>() {
            @Override
            public int compare(String recipeId1, String recipeId2) {
                return recipeId1.compareToIgnoreCase(recipeId2);
            }
        });

        return recipeIdList;
    }

    /**
     * Drops rows whose id is not in recipeIdList, then sorts the rest by id with a case-sensitive
     * compare.
     */
    private void removeDuplicatesFromCategory(ArrayList<CategoryDetails> categoryDetailsWithDuplicates, ArrayList<String> recipeIdList) {
        Iterator<CategoryDetails> itr = categoryDetailsWithDuplicates.iterator();
        while (itr.hasNext()) {
            CategoryDetails category = itr.next();
            String recipeId = category.getRecipeId();
            if (!recipeIdList.contains(recipeId)) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the list.
                itr.remove();
            }
        }

        Collections.sort(categoryDetailsWithDuplicates, new Comparator<CategoryDetails>() {
            @Override
            public int compare(CategoryDetails c1, CategoryDetails c2) {
                return c1.getRecipeId().compareTo(c2.getRecipeId());
            }
        });
    }

    /**
     * An empty id list means no row to tag, so instead of posting it starts the recommendation
     * chain at its first source. Otherwise it POSTs the ids, and either answer clears both loading
     * flags.
     */
    private void fetchBookmarkTagList(final ArrayList<String> recipeIdList) {
        Log.d("hellobuddy",recipeIdList.size()+" ghfhjfhgjh");
        if(recipeIdList.size()==0) {
            // mNextUrlArray[0] is filled by initialiseUrlArray and updated as trending answers
            // return a next URL.
            fetchLocalRecommendations(mNextUrlArray[0]);
        }
        else{
            String url = "http://recipes.example/mfb_v1/get_bookmark_tag/";
            Log.d("RECACTIVITYURL", "URL::" + url);

            StringRequest BookMarkTagList = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("RecActivity::", "onResponse :: " + response.toString());
                    // The list passed from the chain is a separate copy made by
                    // removeDuplicatesFromRecipeIds, so clearing recipeIdListLocal afterwards
                    // leaves it intact.
                    onBookmarkListFetched(response, recipeIdList);
                    recipeIdListLocal.clear();
                    isLocalRecfetching = false;
                    isUnBxdRecFetching = false;

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.d("RecActivity::", "volleyError :: " + volleyError.toString());
                    isLocalRecfetching = false;
                    isUnBxdRecFetching = false;
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return getParamsLocal(recipeIdList);
                }
            };

            requestQueue.add(BookMarkTagList);
        }
    }

    /**
     * Fetches one recommendation source, and its answer handler starts the next, so the four
     * sources load one after another from index 0 to 3. apiCount is raised before the request, so
     * inside the handlers apiCount - 1 is the index of the source that just answered.
     */
    private void fetchLocalRecommendations(String url) {
        progressBar.setVisibility(View.VISIBLE);
        Log.d("RecommendationAPINew::", "URL::" + url);
        apiCount++;
        isLocalRecfetching = true;

        JsonObjectRequest recommendationRecipeRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("RecommendationAPINew::", "RecipeListResponse::" + response.toString());
                        progressBar.setVisibility(View.GONE);

                        if (response != null && !response.toString().isEmpty()) {

                            Gson gson = new Gson();
                            CategoryDetailMain info = gson.fromJson(response.toString(), CategoryDetailMain.class);
                            Log.d("recipie_idhjh",response.toString());
                            if (info != null) {
                                // The meta next path is stored under this source's index and in
                                // prefs, so the next chain and a new fragment continue from it;
                                // after the second request apiCount is 2, so index 1, the popular
                                // slot, is updated.
                                if (info.getMeta().getNext() != null) {
                                    mNextUrl = "http://recipes.example" + info.getMeta().getNext();
                                    if ((apiCount - 1) >= 0 && (apiCount - 1) <= 3) {
                                        mNextUrlArray[apiCount - 1] = mNextUrl;
                                        saveNextUrlsToPrefs(apiCount - 1, mNextUrl);
                                    }
                                }
                                // Runs before the chain moves on; when apiCount is 4 it starts the
                                // duplicate check for the whole chain.
                                onDataFetched(info);
                            }
                        } else {
                            Toast.makeText(getActivity(), "NO RECIPES!!", Toast.LENGTH_SHORT).show();
                        }

                        // After the first answer apiCount is 1, so mNextUrlArray[1] is fetched
                        // next; after the fourth, apiCount goes back to 0 for the next chain.
                        if (apiCount < 4) {
                            if (mNextUrlArray[apiCount] != null && !mNextUrlArray[apiCount].isEmpty()) {
                                fetchLocalRecommendations(mNextUrlArray[apiCount]);
                            }
                        } else {
                            apiCount = 0;
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        Log.d("RecommendationAPINew::", "RecipeListError::" + error.toString());
                        // A failed source is skipped: the chain moves on to the next index, so one
                        // error does not stop the other sources.
                        if (apiCount < 4) {
                            fetchLocalRecommendations(mNextUrlArray[apiCount]);
                        } else {
                            apiCount = 0;
                        }
                        isLocalRecfetching = false;
                    }
                });

        requestQueue.add(recommendationRecipeRequest);

    }

    /**
     * Tags each item with its source name, so with apiCount 3 every item gets "Calorie Based",
     * then buffers the items and their ids for the chain.
     */
    private void onDataFetched(CategoryDetailMain info) {

        ArrayList<CategoryDetails> mDetails = info.getSubData();

        for (int i = 0; i < mDetails.size(); i++) {
            if ((apiCount - 1) >= 0 && (apiCount - 1) <= 3) {
                mDetails.get(i).setRecipeTag(getRecipeTag(apiCount - 1));
            }
        }

        localRecCategoryDetailsArrayList.addAll(mDetails);

        if (mDetails != null) {
            for (CategoryDetails categoryDetail : mDetails) {
                Log.d("recipie_idhjh",categoryDetail.getRecipeId());
                recipeIdListLocal.add(categoryDetail.getRecipeId());
            }
            // Only the fourth answer sends the gathered ids, deduplicated and sorted, to the
            // server duplicate check.
            if (apiCount == 4) {
                // The cast holds because removeDuplicatesFromRecipeIds always returns an
                // ArrayList.
                removeAllDuplicatesFromAPI((ArrayList<String>) removeDuplicatesFromRecipeIds(recipeIdListLocal));
            }
        }
    }

    /**
     * Server duplicate check for a finished chain. On success it filters both buffers, appends the
     * surviving items, clears the item buffer and asks for bookmark tags; on failure it only
     * clears the local loading flag.
     */
    private void removeAllDuplicatesFromAPI(final ArrayList<String> recipeIdList) {
        String url = "http://recipes.example/mfb_v1/get_recommendation_duplicates/";
        StringRequest duplicateIdsRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonobject = new JSONObject(response);
                    JSONArray duplicateJsonArray = jsonobject.getJSONArray("duplicate_id");
                    // Changes recipeIdListLocal and localRecCategoryDetailsArrayList in place;
                    // both end up sorted by recipe id.
                    getFinalListOfRecipeIds(duplicateJsonArray);

                    // hasDuplicates drops items that several sources returned, keeping the first,
                    // before they are appended after the existing rows.
                    categoryDetailsArrayList.addAll(hasDuplicates(localRecCategoryDetailsArrayList));
                    Log.d("lxkfdkxldlkjsj", categoryDetailsArrayList.size() + "     size");


                    if (recommendationRecipeListAdapter != null) {
                        recommendationRecipeListAdapter.notifyDataSetChanged();
                    }

                    localRecCategoryDetailsArrayList.clear();
                    // Passes a fresh sorted copy, which matches the order of the rows just
                    // appended.
                    fetchBookmarkTagList((ArrayList<String>) removeDuplicatesFromRecipeIds(recipeIdListLocal));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                isLocalRecfetching = false;
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getParamsLocal(recipeIdList);
            }
        };

        requestQueue.add(duplicateIdsRequest);
    }

    /**
     * Drops the ids named by the server from recipeIdListLocal, removes buffered items whose id is
     * gone, then sorts the items case-sensitively and the ids ignoring case.
     */
    private void getFinalListOfRecipeIds(JSONArray duplicateJsonArray) {

        ArrayList<String> duplicateArrayList = new ArrayList<String>();
        for (int i = 0; i < duplicateJsonArray.length(); i++) {
            try {
                duplicateArrayList.add(duplicateJsonArray.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // To remove all duplicate recipe id's from recipeIdList
        recipeIdListLocal.removeAll(duplicateArrayList);

        Iterator<CategoryDetails> itr = localRecCategoryDetailsArrayList.iterator();
        while (itr.hasNext()) {
            CategoryDetails category = itr.next();
            String recipeId = category.getRecipeId();
            if (!recipeIdListLocal.contains(recipeId)) {
                itr.remove();
            }
        }

        Collections.sort(localRecCategoryDetailsArrayList, new Comparator<CategoryDetails>() {
            @Override
            public int compare(CategoryDetails c1, CategoryDetails c2) {
                return c1.getRecipeId().compareTo(c2.getRecipeId());
            }
        });

        Collections.sort(recipeIdListLocal, new Comparator<String>() {
            @Override
            public int compare(String recipeId1, String recipeId2) {
                return recipeId1.compareToIgnoreCase(recipeId2);
            }
        });
    }

    /**
     * Maps a source index to its display tag: 0 Trending, 1 Popular, 2 Calorie Based, 3 Cuisine;
     * any other index gives an empty tag.
     */
    private String getRecipeTag(int apiCount) {
        return (apiCount == 0) ? "Trending" : (apiCount == 1) ? "Popular" : (apiCount == 2) ? "Calorie Based" : (apiCount == 3) ? "Cuisine" : "";
    }

    /**
     * Persists a next URL under the source index used by mNextUrlArray; an index outside 0 to 3 is
     * ignored.
     */
    private void saveNextUrlsToPrefs(int pos, String nextUrl) {
        switch (pos) {
            case 0: {
                SprinklPrefManager.saveTrendingUrl(nextUrl);
                break;
            }
            case 1: {
                SprinklPrefManager.savePopularUrl(nextUrl);
                break;
            }
            case 2: {
                SprinklPrefManager.saveCalorieUrl(nextUrl);
                break;
            }
            case 3: {
                SprinklPrefManager.saveCuisineUrl(nextUrl);
                break;
            }
        }
    }

    /**
     * Parses the bookmark answer, an object keyed by recipe id, into one SearchBookmarkDetail per
     * id of this batch, updates bookmark counts and chow states of the matching rows, then creates
     * or refreshes the adapter. Row positions are found by offsetting with the details of earlier
     * batches, so this batch's rows are taken to follow them directly.
     */
    private void onBookmarkListFetched(String stringObj, ArrayList<String> recipeIdList) {
        for (String recipeId:recipeIdList){
            Log.d("hghiuh",recipeId);
      }
        try {
            JSONObject jsonObject = new JSONObject(stringObj);
            ArrayList<SearchBookmarkDetail> searchBookmarkDetails = new ArrayList<>();
            Iterator<?> keys = jsonObject.keys();

            /*fill empty SearchBookmarkDetail in list with the size as of recipeIdList*/
            for (String recipeIdItem : recipeIdList) {
                // Placeholders keep this list as long as recipeIdList, so an id missing from the
                // answer still holds its index.
                searchBookmarkDetails.add(new SearchBookmarkDetail());
            }

            Log.d("RecActivity::", "searchBookmarkDetails.sizeB4::" + searchBookmarkDetails.size());

            while (keys.hasNext()) {
                String currentKey = (String) keys.next();
                SearchBookmarkDetail searchBookmarkDetail = new SearchBookmarkDetail();
                searchBookmarkDetail.setRecipeId(currentKey);
                Log.d("RecActivity::", "currentKey::" + currentKey);
                Log.d("RecActivity::", "jsonObject::" + jsonObject.toString());
                ArrayList<BookmarkDetail> bookmarkDetails = getBookmarkDetails(jsonObject, currentKey);

                searchBookmarkDetail.setBookmarkDetails(bookmarkDetails);

                // Keys that are not in recipeIdList are parsed and then discarded.
                if(recipeIdList.contains(currentKey)) {
                    // indexOf gives the first match, so a repeated id only fills its first slot.
                    int index = recipeIdList.indexOf(currentKey);
                    searchBookmarkDetails.set(index, searchBookmarkDetail);
                    JSONObject recipeObj = jsonObject.getJSONObject(currentKey);
                    String chowCount = recipeObj.getString("bookmark_count");
                    try{
                        // Before the addAll below, mSearchBookmarkDetails holds only earlier
                        // batches, so their count is this batch's first row; with 10 earlier
                        // details, index 3 updates row 13. An index past the end is logged and
                        // skipped.
                        categoryDetailsArrayList.get(mSearchBookmarkDetails.size()+index).setBookmarkCount(chowCount);
                        Log.d("lxkfdkxldlkjsj",categoryDetailsArrayList.size()+" size");
                    }catch (IndexOutOfBoundsException e){
                        Log.d("sahdas","catching");
                    }
                }

            }

            // Appended only after the offsets above have been used.
            mSearchBookmarkDetails.addAll(searchBookmarkDetails);
            for (SearchBookmarkDetail bookmarkDetail:mSearchBookmarkDetails){
                Log.d("searchbook",bookmarkDetail.getRecipeId());
            }
            Log.d("RecActivity::", "searchBookmarkDetails.sizeAft::" + searchBookmarkDetails.size());

            if(mSearchBookmarkDetails.size()!=0) {
                // Rescans every row, not only the new batch: a row becomes chowed when any of its
                // tags is selected. This loop never sets a row back to false.
                for (int k = 0; k < mSearchBookmarkDetails.size(); k++) {
                    ArrayList<BookmarkDetail> bookmarkDetails = mSearchBookmarkDetails.get(k).getBookmarkDetails();
                    for (int l = 0; l < bookmarkDetails.size(); l++) {
                        if (bookmarkDetails.get(l).isChowedUnderThis()) {
                            try {
                                categoryDetailsArrayList.get(k).setChowState(true);
                            }catch (IndexOutOfBoundsException e){
                                Log.d("out of bound",""+e);
                            }
                            Log.d("lxkfdkxldlkjsj",categoryDetailsArrayList.size()+" size");
                        }
                    }
                }
            }


            if(mSearchBookmarkDetails.size()!=0) {
                Log.d("SearchActivity1::", "searchBookmarkDetails:: " + searchBookmarkDetails.toString());
            if(categoryDetailsArrayList.size()!=0){
                // Only the rows of this batch, the last searchBookmarkDetails.size() rows, get
                // cbStates entries; with 15 rows and a batch of 5, positions 10 to 14 are filled.
                for(int i=(categoryDetailsArrayList.size()-searchBookmarkDetails.size());i<categoryDetailsArrayList.size();i++){
                    try{
                        cbStates.put(i, categoryDetailsArrayList.get(i).getChowState());
                        Log.d("cabstatesTest::", "mCategoryDetails.get(i).getChowState():: " + i + " " + categoryDetailsArrayList.get(i).getChowState());
                        Log.d("cabstatesTest::", "cbStates" + i + " " + String.valueOf(cbStates.get(i)));
                    }catch (IndexOutOfBoundsException e){
                        Log.d("out of bound ",""+e);
                    }


                }}

            if(categoryDetailsArrayList.size()!=0){
                // The first non-empty batch replaces the adapter from onCreate, now that the list
                // view is bound, and sets the click listener once.
                if (isFirstAdapterInitialisation) {
                    isFirstAdapterInitialisation = false;
                    Log.d("RecActivity::", "searchBookmarkDetails:: " + searchBookmarkDetails.toString());
                    recommendationRecipeListAdapter = new RecommendationRecipeListAdapter(getActivity() ,categoryDetailsArrayList, mSearchBookmarkDetails, cbStates,this, screenWidth, this);
                    mRecipeList.setAdapter(recommendationRecipeListAdapter);
                    mRecipeList.setOnItemClickListener(this);
                }
                else {
                    recommendationRecipeListAdapter.notifyDataSetChanged();
                }
            }
                Log.d("RecActivity::", "searchBookmarkDetails:: " + searchBookmarkDetails.toString());
            }


            } catch (JSONException e) {
                 e.printStackTrace();
                 }
    }


    /**
     * Reads the "tags" object of one recipe; each key is a bookmark tag whose entry holds a
     * selected value and an integer order.
     */
    private ArrayList<BookmarkDetail> getBookmarkDetails(JSONObject jsonObject, String currentKey) {
        ArrayList<BookmarkDetail> arrayList = new ArrayList<>();
        try {
            JSONObject recipeObj = jsonObject.getJSONObject(currentKey);
            Log.d("getBookmarkDetails", "recipeObj" + recipeObj.toString());
            JSONObject tagObj = recipeObj.getJSONObject("tags");
            Log.d("getBookmarkDetails", "tagObj" + tagObj.toString());
            Iterator<?> keys = tagObj.keys();

            while (keys.hasNext()) {
                BookmarkDetail bookmarkDetail = new BookmarkDetail();
                String intenalCurrentKey = (String) keys.next();
                bookmarkDetail.setBookmarkTag(intenalCurrentKey);

                JSONObject tagDetailObj = tagObj.getJSONObject(intenalCurrentKey);
                // Any selected value other than the text false counts as chowed, so true or 1 both
                // set it.
                bookmarkDetail.setChowedUnderThis(!tagDetailObj.get("selected").toString().equals("false"));
                bookmarkDetail.setDisplayOrder(tagDetailObj.getInt("order"));
                arrayList.add(bookmarkDetail);
            }

        } catch (JSONException e) {
            // On a JSONException the tags parsed so far are returned, so one bad tag shortens the
            // list without failing the batch.
            Log.d("RecActivityText::", "JSONException::" + e.toString());
            e.printStackTrace();
        }

        return arrayList;
    }

   /**
    * Joins the ids by commas for the form body; the list [a, b] becomes "a,b", sent with the saved
    * user id.
    */
   private Map<String, String> getParamsLocal(ArrayList<String> recipeIdList) {
        String recipeIdListString = recipeIdList.toString().replace("[", "").replace("]", "").replace(" ", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", SprinklPrefManager.getSavedUserId());
        params.put("recipe_id", recipeIdListString);
        Log.d("RecActivity::", "params :: " + params.toString());
        return params;
    }

    /**
     * Removes later rows whose recipe id was already seen, keeping the first, then sorts by id
     * case-sensitively. The list passed in is changed in place and returned.
     */
    public ArrayList<CategoryDetails> hasDuplicates(ArrayList<CategoryDetails> categoryDetailsArrayList) {
        ArrayList<String> usedIds = new ArrayList<String>();
        Iterator<CategoryDetails> itr = categoryDetailsArrayList.iterator();
        while (itr.hasNext()) {
            CategoryDetails category = itr.next();
            String recipeId = category.getRecipeId();
            Log.d("rtecipiedidxxx",""+category.getRecipeId());
            if (usedIds.contains(recipeId)) { // Duplicate Item
                itr.remove();
            } else {
                usedIds.add(recipeId);
            }
        }

        Collections.sort(categoryDetailsArrayList, new Comparator<CategoryDetails>() {
            @Override
            public int compare(CategoryDetails c1, CategoryDetails c2) {
                return c1.getRecipeId().compareTo(c2.getRecipeId());
            }
        });
        Log.d("sizehhhhh",""+categoryDetailsArrayList.size());
        return categoryDetailsArrayList;
    }

    /**
     * Works on a copy, so the input list is left unchanged. The HashSet drops repeats but loses
     * order, so the sort gives a fixed order; ["b", "A", "b"] becomes ["A", "b"].
     */
    private Collection<? extends String> removeDuplicatesFromRecipeIds(ArrayList<String> recipeIdList) {
        // Generate a list from your ArrayList
        ArrayList<String> al = new ArrayList<String>();
        al.addAll(recipeIdList);

        // Create a new HashSet
        Set<String> hs = new HashSet<String>();
        hs.addAll(al);
        al.clear();
        al.addAll(hs);

        Collections.sort(al, new Comparator<String>() {
            @Override
            public int compare(String recipeId1, String recipeId2) {
                return recipeId1.compareToIgnoreCase(recipeId2);
            }
        });
        return al;
    }

    /**
     * Each non-empty preference list of the saved user adds one boost parameter, and dislikes add
     * one filter; empty or missing lists add nothing. With no saved user only the base query
     * remains.
     */
    private void buildRecommendationURL() {

        UserMain user = SprinklPrefManager.getUser();
        String cuisineBoostValue = "", tasteBoostValue = "", dietBoostValue = "", favRecipeBoostValue = "", dislikeBoostValue = "";

        if (user != null) {

            if(user.getFavCuisineList() != null && user.getFavCuisineList().size() != 0) {
                cuisineBoostValue = buildBoostValue("cuisine_category", user.getFavCuisineList(), "equal to");
                cuisineBoostValue = "&boost=" + cuisineBoostValue;
                Log.d("RecActivity::", "cuisineBoostValue :: " + cuisineBoostValue);
            }
            if (user.getTasteList() != null && user.getTasteList().size() != 0) {
                tasteBoostValue = buildBoostValue("taste_category", user.getTasteList(), "equal to");
                tasteBoostValue = "&boost=" + tasteBoostValue;
            }
            if(user.getDietList() != null && user.getDietList().size() != 0) {
                dietBoostValue = buildBoostValue("dietary_category", user.getDietList(), "equal to");
                dietBoostValue = "&boost=" + dietBoostValue;
            }

            if(user.getFavouriteRecipes() != null && user.getFavouriteRecipes().size() != 0) {
                favRecipeBoostValue = buildBoostValue("title", user.getFavouriteRecipes(), "contains");
                favRecipeBoostValue = "&boost=" + favRecipeBoostValue;
            }

            Log.d("RecActivity::", "dislikeList :: " + user.getDislikeList());
            if(user.getDislikeList() != null && user.getDislikeList().size() != 0) {
                dislikeBoostValue = buildDislikeBoostValue("recipe_ingredients_orginal", user.getDislikeList());
                dislikeBoostValue = "&filter=" + dislikeBoostValue;
                Log.d("RecActivity::", "dislikeBoostValue :: " + dislikeBoostValue);
            }


        }
        // The boost and filter parts are appended in a fixed order: cuisine, taste, diet,
        // favourite titles, then dislikes.
        String url = "http://search.unbxdapi.com/YOUR_UNBXD_API_KEY/YOUR_UNBXD_SITE_KEY/search?q=recommendation"
                + cuisineBoostValue + tasteBoostValue + dietBoostValue + favRecipeBoostValue + dislikeBoostValue;

        //Adding veg flag in unbxdUrl
        Boolean isVeg = user != null && Boolean.TRUE.equals(user.getIsVeg());
        if(isVeg)
            url = url + "&filter=is_veg_food:"+isVeg;

        mRecURL = url;
        Log.d("RecActivity::", "RECOMMENDATIONURL :: " + url);
    }


    /**
     * Wraps the compare calls in an if with two trailing arguments, lowercasing each value. One
     * item gives if(compare(cuisine_category,"thai","equal to"),10,1    ), and two give
     * if(or(compare(..a..),compare(..b..)),10,1    ).
     */
    private String buildBoostValue(String categoryName, ArrayList<String> list, String compareType) {
        String boostVal = "";
        String boostOneRecord = "";
        boostVal = "" +
                "if(";
        if (list.size() == 1) {

            boostOneRecord = "compare(" + categoryName + ",\"" + list.get(0).toLowerCase() + "\",\"" + compareType + "\")";
            boostVal += boostOneRecord;
            Log.d("RecActivity::", "BoostOneReclIF1 :: " + boostOneRecord);
            Log.d("RecActivity::", "BoostValIF1 :: " + boostVal);
        } else if (list.size() == 2) {
            boostOneRecord = "or(compare(" + categoryName + ",\"" + list.get(0).toLowerCase() + "\",\"" + compareType + "\")," +
                    "compare(" + categoryName + ",\"" + list.get(1).toLowerCase() + "\",\"" + compareType + "\"))";
            boostVal += boostOneRecord;
            Log.d("RecActivity::", "BoostOneReclELSEIF1 :: " + boostOneRecord);
            Log.d("RecActivity::", "BoostValELSEIF1 :: " + boostVal);
        } else {
            // Longer lists are nested in pairs: for [a, b, c], index 0 writes or(compare(a), index
            // 1, the second last, writes ,or(compare(b),compare(c), and index 2 closes with two
            // brackets.
            for (int i = 0; i < list.size(); i++) {
                boostOneRecord = "";
                if (i == 0)
                    boostOneRecord += "or(compare(" + categoryName + ",\"" + list.get(i).toLowerCase() + "\",\"" + compareType + "\")";
                else if (i == (list.size() - 2))
                    boostOneRecord += "," +
                            "or(compare(" + categoryName + ",\"" + list.get(i).toLowerCase() + "\",\"" + compareType + "\")," +
                            "compare(" + categoryName + ",\"" + list.get((list.size() - 1)).toLowerCase() + "\",\"" + compareType + "\")";
                else if (i == (list.size() - 1)) {
                    // The last index closes size - 1 brackets, one for each or opened above; four
                    // items open three, so ))) is written.
                    for (int j = 0; j < (list.size() - 1); j++) {
                        if (j == 0)
                            boostOneRecord += ")";
                        else
                            boostOneRecord += ")";
                    }
                } else
                    boostOneRecord += "," +
                            "or(compare(" + categoryName + ",\"" + list.get(i).toLowerCase() + "\",\"" + compareType + "\")";
                boostVal += boostOneRecord;
                Log.d("RecActivity::", "BoostOneReclELSE1 :: " + boostOneRecord);
                Log.d("RecActivity::", "BoostValELSE1 :: " + boostVal);
            }

        }

        boostVal += "" +
                ",10,1" +
                "    )";
        Log.d("RecActivity::", "BoostValFINAL :: " + boostVal);
        return boostVal;
    }


    /**
     * Builds an OR of negated field matches from the dislikes, lowercased; ["Nuts", "Milk"] gives
     * -recipe_ingredients_orginal:nuts OR -recipe_ingredients_orginal:milk.
     */
    private String buildDislikeBoostValue(String categoryName, ArrayList<String> dislikeReceipeList) {
        String boostVal = "";
        String boostOneRecord = "";

        for (int i = 0; i < dislikeReceipeList.size(); i++) {
            if (i == 0) {
                boostOneRecord = "-" + categoryName + ":" + dislikeReceipeList.get(i).toLowerCase();
            } else {
                boostOneRecord = " OR -" + categoryName + ":" + dislikeReceipeList.get(i).toLowerCase();
            }
            boostVal += boostOneRecord;
        }

        return boostVal;
    }
/**
 * Puts a default template into prefs for each source that has no stored URL, then fills
 * mNextUrlArray from prefs. Once a source has stored a next URL from an answer, that URL is used
 * instead of the template.
 */
private void initialiseUrlArray() {
        if (SprinklPrefManager.getTrendingUrl().isEmpty())
            SprinklPrefManager.saveTrendingUrl("http://recipes.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=trending&limit=4&offset=%s");
        // String.format fills the first %s with the saved user id and the second with a random
        // offset; a stored next URL without %s keeps its text, and the extra arguments are
        // ignored.
        mNextUrlArray[0] = String.format(SprinklPrefManager.getTrendingUrl(), SprinklPrefManager.getSavedUserId(), getRandomOffset(OFFSET_MAX_50));
        if (SprinklPrefManager.getPopularUrl().isEmpty())
            SprinklPrefManager.savePopularUrl("http://recipes.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=popular&limit=2&offset=%s");
        mNextUrlArray[1] = String.format(SprinklPrefManager.getPopularUrl(), SprinklPrefManager.getSavedUserId(), getRandomOffset(OFFSET_MAX_50));
        if (SprinklPrefManager.getCalorieUrl().isEmpty())
            SprinklPrefManager.saveCalorieUrl("http://recipes.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=calorie_based&limit=2&offset=%s");
        mNextUrlArray[2] = String.format(SprinklPrefManager.getCalorieUrl(), SprinklPrefManager.getSavedUserId(), getRandomOffset(OFFSET_MAX_50));
        if (SprinklPrefManager.getCuisineUrl().isEmpty())
            SprinklPrefManager.saveCuisineUrl("http://recipes.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=cuisine&limit=4&offset=%s");
        mNextUrlArray[3] = String.format(SprinklPrefManager.getCuisineUrl(), SprinklPrefManager.getSavedUserId(), getRandomOffset(OFFSET_MAX_80));
    }
    /**
     * nextInt(offsetMax - OFFSET_MIN + 1) spans 0 to offsetMax - OFFSET_MIN, so with OFFSET_MAX_50
     * the result is 0 to 50 with both ends included.
     */
    public String getRandomOffset(int offsetMax) {
        Random rand = new Random();
        int randomNum = rand.nextInt((offsetMax - OFFSET_MIN) + 1) + OFFSET_MIN;
        return String.valueOf(randomNum);
    }

    @Override
    public void filterCountVisible(boolean isFilterCountVisible) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(getActivity(), "tobiasssssss", Toast.LENGTH_SHORT).show();
        CategoryDetails mCategoryDetails = categoryDetailsArrayList.get(position);

        Intent intent = new Intent(getActivity(), RecipeDetailActivity.class);
        intent.putExtra("recipe_list_extra",mCategoryDetails);
        startActivity(intent);
    }

    @Override
    public void recipeClicked(int position) {
        Toast.makeText(getActivity(),"MARTENHDKAHLDADHKLSJL",Toast.LENGTH_LONG).show();
        CategoryDetails details = categoryDetailsArrayList.get(position);
        Intent intent = new Intent(getActivity(), RecipeDetailActivity.class);
        intent.putExtra("recipe_list_extra",details);
        startActivity(intent);
    }

    @Override
    public void onListEndReached(int itemPos) {
        if (!isLocalFetch) {
            isLocalFetch = true;
            SprinklPrefManager.saveRecommendationLocalFetchBool(true);
            startCount = startCount + Integer.valueOf(rowCount);

            fetchRecommendationsAPI(mRecURL);
            // resultCount must already hold a number from a search answer, or parseInt throws. The
            // extra request is sent only while startCount is below the total; with a total of 45
            // it is sent at 30 and skipped at 45.
            if (startCount <= Integer.parseInt(resultCount)) {
                if (startCount != Integer.parseInt(resultCount)) {
                    fetchRecommendationsAPI(mRecURL);
                }
            }
        } else {
            isLocalFetch = false;
            SprinklPrefManager.saveRecommendationLocalFetchBool(false);

            // The chain starts only when the trending slot has a URL; otherwise this list end
            // loads nothing.
            if (mNextUrlArray[0] != null && !mNextUrlArray[0].isEmpty()) {
                fetchLocalRecommendations(mNextUrlArray[0]);
            }
        }
    }
}
