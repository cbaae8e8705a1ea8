/*
 * Shows the recipes found for one category name, fetched page by page from a remote search
 * endpoint and appended to one list that the adapter displays. onCreate reads the name from the
 * launching intent, sets it as the title and requests the first page. fetchSearchList parses each
 * non-empty JSON response with Gson, and onSearchDataFetched turns it into CategoryDetails rows.
 * When the adapter reports the list end, onListEndReached requests the next page using startCount,
 * prevListEnd and resultCount, and a failed request rolls these back so the page can be asked for
 * again. Tapping a recipe opens its detail screen.
 */
package com.MelvaRex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.adapters.RecipeListFinalAdapterCategory;
import com.MelvaRex.models.CategoryDetails;
import com.MelvaRex.models.SearchInfo;
import com.MelvaRex.models.SearchProductInfo;
import com.MelvaRex.models.SearchResponseInfo;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as its own item-click, list-end and recipe-click listener, and the adapter is given this
 * instance for both adapter interfaces.
 */
public class CategoryListActivity extends BaseActivity implements AdapterView.OnItemClickListener, RecipeListFinalAdapterCategory.RecipeListInterface, RecipeListFinalAdapterCategory.OnRecipeClickedListener {

    /**
     * The views below are filled in by the generated ViewBinding during ButterKnife.bind in
     * onCreate, and must not be used before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.recipe_list)
    ListView mRecipeList;
    @BindView(R.id.add_collection_layout)
    LinearLayout addCollectionLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.fragment_search)
    FrameLayout fragmentSearch;
    @BindView(R.id.overlay_root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.dummy_layout_top)
    RelativeLayout dummyLayoutTop;
    @BindView(R.id.dummy_layout_bottom)
    RelativeLayout dummyLayoutBottom;

    /**
     * Every loaded row in display order. The adapter is built on this same list, so pages are
     * appended here and then only notifyDataSetChanged is needed.
     */
    private ArrayList<CategoryDetails> mCategoryDetails = new ArrayList<>();
    /**
     * This class only passes this map to the adapter.
     */
    private HashMap<Integer, Boolean> cbStates = new HashMap<>();
    private String mNextUrl = "";
    private RecipeListFinalAdapterCategory adapterRecipeList;
    private boolean isFirstAdapterInitialisation = true;
    private boolean isFirstSearchFrag = true;
    private boolean isDrawViewCreated = false;
    private int clickedPos;
    private JSONObject mJsonObj;
    private int fromCode = 0;
    private String bookmarkTag = "";
    private String[] mFileName = new String[20000];
    private int mSize = 0;
    private boolean mIsOpen = false;

    private boolean isRecipeFetching = false;

    private int screenWidth;
    private int screenHeight;
    private int toolbarHeight;
    private boolean scrollToAdjustNewColl = false;
    private int prevPos = 0;
    private long screenStartTime;
    /**
     * Page size, sent as the rows parameter and used as the step by which startCount advances.
     */
    private int rowCount = 20;
    /**
     * Offset of the last page requested. It goes back by a page when that page's request fails, so
     * the page is asked for again; pages are always appended.
     */
    private int startCount = 0;
    private String mCategoryName;
    /**
     * Total result count as text from the last response. While it is empty, no further pages are
     * requested.
     */
    private String resultCount = "";
    /**
     * List-end position that last triggered a page request. It is reset to 0 when a request fails.
     */
    private int prevListEnd = 0;
    /**
     * Scroll direction from the last settled scroll-state change. It is true when the first
     * visible row moved to a higher position.
     */
    private boolean mScrollDown = false;

    /**
     * setContentView must run before ButterKnife.bind so the bound ids exist. Binding must run
     * before setSupportActionBar and fetchSearchList, because both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        trackScreen("Category Screen");

        ButterKnife.bind(this);

        String categoryName = getIntent().getStringExtra("category_name_extra");
        mCategoryName = categoryName;

        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With a missing or empty category name, the title is left as it is and no request is
        // made, so the list stays empty.
        if (categoryName != null && !categoryName.isEmpty()) {
            getSupportActionBar().setTitle(categoryName);
            String url = String.format("http://search.unbxdapi.com/YOUR_API_KEY/YOUR_SITE_KEY/search?q=%s", categoryName);
            // Spaces are encoded, so a name such as 'Quick Snacks' becomes 'Quick%20Snacks' in the
            // query.
            url = url.replaceAll(" ", "%20");
            Log.d("RecipeListActivity::", "URL:: " + url);
            fromCode = 0;
            fetchSearchList(url,0);
        }


        // Array so the listener can update the last seen position
        final int[] mLastFirstVisibleItem = {0};
        mRecipeList.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (!scrollToAdjustNewColl) {
                    scrollToAdjustNewColl = false;
                    // During a fling the adapter's isScrolling flag is set. When the list settles
                    // or is dragged, the flag is cleared and the visible rows are redrawn.
                    if (scrollState == SCROLL_STATE_FLING) {
                        Log.d("ScrollDirn", "mScrollDown :: " + mScrollDown);
                        adapterRecipeList.isScrolling = true;
                    } else {
                        adapterRecipeList.isScrolling = false;
                        adapterRecipeList.notifyDataSetChanged();
                    }

                    if (!scrollToAdjustNewColl && view.getId() == mRecipeList.getId()) {
                        final int currentFirstVisibleItem = mRecipeList.getFirstVisiblePosition();

                        // Example: the first visible row going from 3 to 7 marks scrolling down, 7
                        // to 3 marks scrolling up, and an equal value keeps the previous
                        // direction.
                        if (currentFirstVisibleItem > mLastFirstVisibleItem[0]) {
                            Log.i("SCROLL STATE", "scrolling down...");
                            mScrollDown = true;

                        } else if (currentFirstVisibleItem < mLastFirstVisibleItem[0]) {
                            Log.i("SCROLL STATE", "scrolling up...");
                            mScrollDown = false;

                            if (fromCode == 0) {

                            }
                        }
                        mLastFirstVisibleItem[0] = currentFirstVisibleItem;
                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                Log.i("a", "scrolling stopped...");
            }

        });

        // Returning false leaves every touch to the ListView's own handling, so scrolling and taps
        // work as usual.
        mRecipeList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        // Attaches the stored user's id, email and name to crash reports. A NullPointerException
        // raised while reading them is swallowed, so the screen still opens.
        try {
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        } catch (NullPointerException npe) {

        }

    }

    /**
     * Appends the start and rows paging parameters to url and queues a GET on the shared Volley
     * queue. When offline, it only shows a toast and returns.
     */
    private void fetchSearchList(String url, int startCount) {
        if (!AndroidUtils.isNetworkOnline(CategoryListActivity.this)) {
            Toast.makeText(this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        isRecipeFetching = true;
        // Example: startCount 40 with rowCount 20 appends '&start=40&rows=20'.
        url = url + "&start=" + startCount + "&rows=" + rowCount;
        // This second encoding pass covers urls from onListEndReached, which are not encoded
        // before the call.
        url = url.replace(" ", "%20");

        Log.d("S::", "url:: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("SearchListMainAPI::", "onResponse:: " + jsonObject);
                mProgressBar.setVisibility(View.GONE);

                // A null or empty body only clears isRecipeFetching. A parsed SearchInfo goes on
                // to onSearchDataFetched.
                if (jsonObject != null && !jsonObject.toString().isEmpty()) {
                    SearchInfo searchInfo = new Gson().fromJson(jsonObject.toString(), SearchInfo.class);
                    if (searchInfo != null) {
                        onSearchDataFetched(searchInfo);
                    }
                } else {
                    isRecipeFetching = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("SearchListMainAPI::", "onErrorResponse:: " + volleyError.toString());
                mProgressBar.setVisibility(View.GONE);
                isRecipeFetching = false;
                // Inside this listener, startCount is the method parameter, so the field is named
                // explicitly. Example: a failed request for start 20 sets the field back to 0.
                CategoryListActivity.this.startCount = Math.max(0, startCount - rowCount);
                prevListEnd = 0;
            }
        });

        // Each attempt times out after 4000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                4000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request runs asynchronously. Volley calls both listeners later on the main thread,
        // which is why they may touch views.
        SprinklRequestQueue.getInstance(CategoryListActivity.this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Converts each product of the response into a CategoryDetails row and appends the batch to
     * mCategoryDetails. The first batch creates the adapter and item-click listener, and later
     * batches only notify it. A missing product list leaves the rows unchanged, though a present
     * response info still updates resultCount.
     */
    private void onSearchDataFetched(SearchInfo searchInfo) {
        Log.d("SearchActivityTest::", "onSearchDataFetched");

        ArrayList<String> recipeIdList = new ArrayList<>();

        SearchResponseInfo searchResponseInfo = searchInfo.getSearchResponseInfo();
        if (searchResponseInfo != null) {
            resultCount = searchResponseInfo.getNoOfProducts();
            ArrayList<SearchProductInfo> suggestProductInfos = searchResponseInfo.getSearchProductInfos();

            if (suggestProductInfos != null) {
                ArrayList<CategoryDetails> localCatDetails = new ArrayList<>();
                for (SearchProductInfo searchProductInfo : suggestProductInfos) {
                    CategoryDetails categoryDetails = new CategoryDetails();
                    categoryDetails.setRecipeName(searchProductInfo.getRecipeName());
                    categoryDetails.setChefName(searchProductInfo.getChefName());
                    categoryDetails.setRecipeId(searchProductInfo.getRecipeId());

                    ArrayList<String> recipeImage = searchProductInfo.getRecipeImage();
                    // Only the first image is kept. A null or empty image list leaves the row's
                    // image unset.
                    if (recipeImage != null && recipeImage.size() > 0) {
                        categoryDetails.setRecipeImage(recipeImage.get(0));
                    }

                    categoryDetails.setRecipeTag("NO TAG");
                    categoryDetails.setBookmarkCount(searchProductInfo.getBookmarkCount());
                    localCatDetails.add(categoryDetails);

                    recipeIdList.add(searchProductInfo.getRecipeId());
                }

                Log.d("SearchListAPI::", "categoryDetailsArrayList:: " + mCategoryDetails.toString());
                Log.d("SearchListAPI::", "recipeIdList:: " + recipeIdList.toString());

                mCategoryDetails.addAll(localCatDetails);

                if (adapterRecipeList != null) {
                    adapterRecipeList.notifyDataSetChanged();

                } else {
                    // The adapter is created lazily on the first non-null product list, so the
                    // list shows nothing until the first page arrives.
                    adapterRecipeList = new RecipeListFinalAdapterCategory(CategoryListActivity.this, mCategoryDetails, cbStates, CategoryListActivity.this, CategoryListActivity.this, screenWidth);
                    mRecipeList.setAdapter(adapterRecipeList);
                    mRecipeList.setOnItemClickListener(CategoryListActivity.this);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * position indexes mCategoryDetails directly, so it must fall within the loaded rows. The
     * chosen row is passed to RecipeDetailActivity as an intent extra.
     */
    @Override
    public void recipeClicked(int position) {

        CategoryDetails categoryDetails = mCategoryDetails.get(position);

        Intent intent = new Intent(getApplicationContext(), RecipeDetailActivity.class);
        intent.putExtra("recipe_list_extra", categoryDetails);
        startActivity(intent);

    }


    /**
     * Example with rowCount 20 and resultCount '45': successive new list ends request start 20, 40
     * and 60, leaving startCount at 60. After that, 60 < 45 fails and no more pages are asked for.
     * startCount advances right after queuing, before the response arrives.
     */
    @Override
    public void onListEndReached(int position) {
        Log.d("RecipeListActivity::", "onListEndReached:: " + position);

        // Each distinct end position triggers at most one page request while online. A page that
        // fails clears the position, so reaching the same end asks for it again.
        if (position != prevListEnd && AndroidUtils.isNetworkOnline(this)) {
            prevListEnd = position;

            if (!resultCount.isEmpty() && startCount < Integer.parseInt(resultCount)) {

                String url = String.format("http://search.unbxdapi.com/YOUR_API_KEY/YOUR_SITE_KEY/search?q=%s", mCategoryName);
                fetchSearchList(url, startCount + rowCount);
                startCount = startCount + rowCount;
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_category_list, menu);
        return true;
    }

    /**
     * The toolbar's up arrow acts like the back button. Every item still goes on to the superclass
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
