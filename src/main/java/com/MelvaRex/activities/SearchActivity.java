/*
 * Shows search results for one query in four swipeable pages, with a slide-in filter panel and a
 * search overlay. Each page is a BaseBookmarkFragment that receives the query and does its own
 * fetching. The query comes from the launching intent, either directly or from the q parameter of
 * a pushed URL, and setPagerAdapter must run before the tab ids or the fragments list are used. A
 * response passed to setSearchData does one of two things. When it reports zero products, it swaps
 * in a did-you-mean query. Otherwise it resets all filter state and rebuilds the filter list from
 * the response's facets. Filter choices come back through filterChanged and filterReset, are kept
 * in shared HashMaps, and getFilteredData turns them into one filter string that setNewFilter
 * pushes to every page.
 */
package com.MelvaRex.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.adapters.CustomPagerAdapter;
import com.MelvaRex.fragments.ArticlesFragment;
import com.MelvaRex.fragments.BaseBookmarkFragment;
import com.MelvaRex.fragments.FilterDetailFragment;
import com.MelvaRex.fragments.FilterListFragment;
import com.MelvaRex.fragments.MyRecipeListFragment;
import com.MelvaRex.fragments.NewRecipeFragment;
import com.MelvaRex.fragments.NewVideosFragment;
import com.MelvaRex.fragments.SearchFragment;
import com.MelvaRex.models.AutoSuggestProductInfo;
import com.MelvaRex.models.BookmarkDetail;
import com.MelvaRex.models.CategoryDetails;
import com.MelvaRex.models.FacetInfo;
import com.MelvaRex.models.SearchBookmarkDetail;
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
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives callbacks from the filter list, the filter detail and the search overlay fragments
 * through the four interfaces; the overrides further down are their entry points.
 */
public class SearchActivity extends BaseActivity implements FilterListFragment.FilterItemClickListener,
        FilterDetailFragment.FilterDetailListener,
        SearchFragment.OnSearchCloseListener, SearchFragment.OnSearchedListener {


    /**
     * Views are bound by ButterKnife.bind in onCreate and are null before that call, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.filter_list_frame)
    FrameLayout mFilterList;
    @BindView(R.id.filter_detail_frame)
    FrameLayout mFilterDetailList;
    @BindView(R.id.filter_iv)
    ImageView filterIcon;
    @BindView(R.id.fragment_search)
    FrameLayout fragmentSearch;
    /**
     * Though bound to the filter_count view, it is used by suggetionData and hideExtra to show or
     * hide the line that names a replacement query.
     */
    @BindView(R.id.filter_count)
    TextView tvExtra;
    private ViewPager viewPager;

    private boolean mIsListCompressed;
    /**
     * True while the filter list panel is open; openFilters and closeFilters keep it in step, and
     * onBackPressed checks it before anything else.
     */
    private boolean isFilter;
    /**
     * Holds exactly one element, added in onCreate; setSearchData and resetAllFilters overwrite
     * index 0, which would throw IndexOutOfBoundsException if that add had not run.
     */
    private ArrayList<Boolean> mFreeze = new ArrayList<>();
    private int screenWidth;
    private int clickedPos;
    private MyRecipeListFragment allSearchFragment;
    private NewVideosFragment videoSearchFragment;
    private ArticlesFragment articlesSearchFragment;
    private NewRecipeFragment recipeSearchFragmet;
    /**
     * Facets object of the latest response with facets; initFilterDetailFragment hands it as a
     * string to each detail fragment.
     */
    private JSONObject mFacetsObj;

    private FilterListFragment filterListfragment;
    /**
     * Facet keys in response order, filled in the same loop as the FacetInfo list given to the
     * filter list, so a list position maps to its key here.
     */
    private ArrayList<String> mFacetInfosArrayList;
    @BindView(R.id.search_tv)
    TextView mSearchTv;
    private String mSearchString;
    private ArrayList<SearchBookmarkDetail> mSearchBookmarkDetails;
    /**
     * Maps each facet name of the latest response to false; clearHashMaps empties it.
     */
    private HashMap<String, Boolean> filterChangeStateHashMap;
    /**
     * Facet key to its selected values; filterChanged counts these into mFilterCount, and the
     * filter fragments receive it to show what is selected.
     */
    private HashMap<String, ArrayList<String>> filterChangeListHashMap;
    /**
     * Facet key to the values actually sent to the pages; getFilteredData turns each entry into
     * one OR group.
     */
    private HashMap<String, ArrayList<String>> filterNewHashMap;
    /**
     * Facet name to a two-element list of range bounds stored as strings, such as ["0", "30"].
     */
    private HashMap<String, ArrayList<String>> filterChangeRangeMap;

    /**
     * Paging offset and page size that fetchSearchList appends as start and rows; each new query,
     * reset or filter change puts the offset back to 0.
     */
    int startCount = 0;
    int rowCount = 10;
    private String mNextUrl;
    /**
     * Base query URL without paging; onCreate, resetAllFilters, filterChanged and a did-you-mean
     * result each rewrite it.
     */
    private String mCurrentSearchUrl = "";
    /**
     * Selected values plus stored ranges, recounted by filterChanged; any value above 0 switches
     * the filter icon to its applied drawable.
     */
    private int mFilterCount = 0;
    private HashMap<Integer, Boolean> cbStates;
    private boolean isFirstSearch = true;
    private long screenStartTime;
    /**
     * Product count of the last response, as text; it stays empty until a response arrives, and
     * filterClicked will not open the panel while it is empty or below 1.
     */
    private String resultCount = "";
    /**
     * The overlay fragment most recently created by initSearchFrag; onBackPressed uses it to
     * dismiss the suggestion drop-down.
     */
    private SearchFragment fragment;
    private boolean isFirstSearchFrag = true;
    private boolean searchVisible = false;
    private boolean scrollToAdjustNewColl = false;
    /**
     * Page fragments in pager order: all, recipes, videos, articles. setNewFilter, setFilterData
     * and setSearch walk or index this list, so initTab must have filled it first.
     */
    private List<BaseBookmarkFragment> fragments;
    /**
     * newQuery starts as a marker value; displaySearchCount treats any other value as a
     * did-you-mean suggestion that replaced oldQuery.
     */
    private String newQuery = "shknewq";
    private String oldQuery = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        trackScreen("Search Screen");

        ButterKnife.bind(this);
        String searchQuery = getIntent().getStringExtra("search_query");
        if (getIntent().hasExtra("search_url_push_noti")) {
            // A pushed search link is searched for its query.
            searchQuery = Uri.parse(getIntent().getStringExtra("search_url_push_noti")).getQueryParameter("q");
        }
        // Runs after ButterKnife.bind because it writes the query into mSearchTv and attaches each
        // page to its tab view.
        setPagerAdapter(searchQuery);

        /*
          Setup Crash analytics
         */
        try {
            // A NullPointerException from any of these getters, such as when no user is stored,
            // skips only the crash-report fields after it; the ones already set stay.
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        } catch (NullPointerException ex) {
            // no user logged in
        }

        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_primary));
        // The home arrow shown here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cbStates = new HashMap<>();
        filterChangeStateHashMap = new HashMap<>();
        filterChangeListHashMap = new HashMap<>();
        filterNewHashMap = new HashMap<>();

        mSearchString = "";
        mSearchBookmarkDetails = new ArrayList<>();
        mFacetInfosArrayList = new ArrayList<>();
        mNextUrl = "";
        filterChangeRangeMap = new HashMap<>();
        calcScreenDimens();

        RelativeLayout.LayoutParams params;

        // Panel width is the screen width minus a margin that depends on the width band: 480 px
        // gives 270, 720 gives 340 and 1080 gives 580. Both filter frames share these params and
        // sit against the right edge.
        if (screenWidth > 0 && screenWidth <= 480) {
            params = new RelativeLayout.LayoutParams(screenWidth - 210, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else if (screenWidth > 480 && screenWidth <= 720) {
            params = new RelativeLayout.LayoutParams(screenWidth - 380, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else {
            params = new RelativeLayout.LayoutParams(screenWidth - 500, RelativeLayout.LayoutParams.MATCH_PARENT);
        }

        mFreeze.add(false);

        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mFilterList.setLayoutParams(params);
        mFilterDetailList.setLayoutParams(params);


        Intent intent = getIntent();
        // The query is read again here to record oldQuery, the text later shown as having been
        // replaced by a suggestion; a push launch without search_query leaves oldQuery empty.
        if (intent.hasExtra("search_query")) {
            searchQuery = intent.getStringExtra("search_query");
            mSearchTv.setText(searchQuery);
            oldQuery = searchQuery;
        }

        if (intent.hasExtra("search_url_push_noti")) {
            String url = intent.getStringExtra("search_url_push_noti");
            // For users with a saved vegetarian preference, the pushed URL gets an is_veg_food
            // filter carrying the user's flag.
            if (SprinklPrefManager.isSavedUserVeg()) {
                url = url + "&filter=is_veg_food:" + SprinklPrefManager.getUser().getIsVeg();
            }
            mCurrentSearchUrl = url;
            startCount = 0;
        } else {
            // Without a push URL, the base URL is the search endpoint with the shown query as q;
            // spaces are only encoded later, in fetchSearchList.
            String url = String.format("http://search.unbxdapi.com/YOUR_UNBXD_API_KEY/YOUR_UNBXD_SITE_KEY/search?q=%s",
                    mSearchTv.getText().toString());
            mCurrentSearchUrl = url;
            startCount = 0;
        }
        Log.d("SearchActivityTest::", "OnCreate::");
    }


    public void setPagerAdapter(String searchQuery) {

        // setTabs must come first, because the tab id list is empty before it and each page takes
        // its result-count view from that list.
        setTabs();
        mSearchTv.setText(searchQuery);
        String searchText = mSearchTv.getText().toString();
        // The query is read back from mSearchTv so every page gets exactly the text the user sees.
        allSearchFragment = MyRecipeListFragment.getInstance("", searchText);
        allSearchFragment.setTvResultCount(findViewById(tabIds.get(0)));
        recipeSearchFragmet = new NewRecipeFragment();
        recipeSearchFragmet.setSearch(searchText);

        recipeSearchFragmet.setTvResultCount(findViewById(tabIds.get(1)));
        videoSearchFragment = new NewVideosFragment();
        videoSearchFragment.setSearch(searchText);

        videoSearchFragment.setTvResultCount(findViewById(tabIds.get(2)));
        articlesSearchFragment = new ArticlesFragment();

        articlesSearchFragment.setSearch(searchText);
        articlesSearchFragment.setTvResultCount(findViewById(tabIds.get(3)));

        List<String> tabs = initTab();
        viewPager = (ViewPager) findViewById(R.id.pager_search);

        // Positions 0 to 3 return the fields created above, in the same order initTab uses for the
        // fragments list, and any other position gets null. Titles are empty because the tab
        // TextViews act as the labels.
        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager(), tabs, new CustomPagerAdapter.PagerAdapterInterface() {
            @Override
            public Fragment getFragmentItem(int position, Object listItem) {

                Fragment fragment;

                switch (position) {

                    case 0:
                        fragment = allSearchFragment;

                        break;
                    case 1:
                        fragment = recipeSearchFragmet;

                        break;
                    case 2:
                        fragment = videoSearchFragment;
                        break;

                    case 3:
                        fragment = articlesSearchFragment;

                        break;

                    default:
                        fragment = null;
                        break;

                }

                return fragment;

            }

            @Override
            public CharSequence getPageTitle(int position, Object listItem) {

                return "";
            }
        });

        viewPager.setAdapter(customPagerAdapter);
        // With four pages, a limit of 4 keeps every page alive off screen, so each can still take
        // the filter and query updates that setNewFilter and setSearch push to all of them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab highlighting follows the page, whether it was reached by a swipe or by a tab
                // tap.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    List<Integer> tabIds = new ArrayList<>();

    /**
     * Registers the four tab views in page order and makes a tap on tab x select page x; the
     * pager's page-change listener then updates the colours.
     */
    private void setTabs() {

        tabIds.add(R.id.tv_all);
        tabIds.add(R.id.tv_recipe);
        tabIds.add(R.id.tv_video);
        tabIds.add(R.id.tv_article);

        for (int x = 0; x < tabIds.size(); x++) {

            final int finalX = x;
            findViewById(tabIds.get(x)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(finalX);
                }
            });
        }

    }

    private void selectTab(int position) {

        setSelectedTab(position);
    }


    /**
     * Gives the tab at position the selected background with white text, and every other tab the
     * unselected background with the primary colour.
     */
    private void setSelectedTab(int position) {

        for (int x = 0; x < tabIds.size(); x++) {

            int tabId = tabIds.get(x);

            TextView textView = (TextView) findViewById(tabId);
            if (position == x) {
                textView.setBackgroundResource(R.drawable.shap_search_tab_selected);
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.shap_search_tab_unselected);
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_primary));
            }

        }
    }

    /**
     * Returns one empty title per page and fills fragments in pager order; it must run after the
     * four page fragments exist, or the list would hold nulls.
     */
    private List<String> initTab() {

        List<String> tab = new ArrayList<>();
        fragments = new ArrayList<>();
        tab.add("");
        fragments.add(allSearchFragment);
        tab.add("");
        fragments.add(recipeSearchFragmet);
        tab.add("");
        fragments.add(videoSearchFragment);
        tab.add("");
        fragments.add(articlesSearchFragment);


        return tab;
    }


    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.search_tv)
    public void searchClicked() {
        // The overlay toggles. The first tap only shows it, and only if it is hidden. Later taps
        // hide a visible overlay or show a new one. Each show builds a fresh SearchFragment
        // through initSearchFrag, so the overlay starts from the current query text.
        if (isFirstSearchFrag) {
            isFirstSearchFrag = false;
            if (fragmentSearch.getVisibility() == View.GONE) {
                initSearchFrag();
                fragmentSearch.setVisibility(View.VISIBLE);
                searchVisible = true;
            }
        } else {
            if (fragmentSearch.getVisibility() == View.VISIBLE) {
                fragmentSearch.setVisibility(View.GONE);
                searchVisible = false;
            } else {
                initSearchFrag();
                fragmentSearch.setVisibility(View.VISIBLE);
                searchVisible = true;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * True between a show and the next hide in searchClicked.
     */
    public boolean isSearchVisible() {
        return searchVisible;
    }


    private void initSearchFrag() {
        fragment = new SearchFragment();
        Bundle extras = new Bundle();
        // The fragment receives the shown query under search_query_extra_to_frag and replaces
        // whatever is in the overlay frame.
        extras.putString("search_query_extra_to_frag", mSearchTv.getText().toString());
        fragment.setArguments(extras);
        FragmentManager frgManager = getSupportFragmentManager();
        FragmentTransaction trans = frgManager.beginTransaction();
        trans.replace(R.id.fragment_search, fragment);
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved; the isFinishing check skips it while the activity is closing.
        if (!isFinishing()) {
            trans.commitAllowingStateLoss();
        }
    }


    private void calcScreenDimens() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // widthPixels is the default display's width in pixels, which is what the panel margins in
        // onCreate are measured against.
        screenWidth = displaymetrics.widthPixels;
    }

    private void changeFilterColor(boolean isFilterApplied) {
        if (isFilterApplied) {
            filterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.filter_black));
        } else {
            filterIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.filter_icon));
        }
    }

    @OnClick(R.id.filter_iv)
    public void filterClicked() {
        // A count of "0" or an empty count returns at once, so the panel opens only after a
        // response has reported at least one product.
        if (resultCount.isEmpty() || (!resultCount.isEmpty() && Integer.parseInt(resultCount)<1)) {
            return;
        }


        Log.d("filterClicked", "mFilterList.getVisibility()" + mFilterList.getVisibility());
        Log.d("filterClicked", "mFilterDetailList.getVisibility()" + mFilterDetailList.getVisibility());

        // An open detail panel is closed first, so the list toggle below never leaves a detail
        // panel showing on its own.
        if (mFilterDetailList.getVisibility() == View.VISIBLE) {
            closeFilterDetail();
        }

        // Any state other than VISIBLE counts as closed here, so an INVISIBLE panel is opened as
        // well.
        if (mFilterList.getVisibility() != View.VISIBLE) {
            openFilters();
        } else {
            if (mFilterList.getVisibility() != View.GONE) {
                closeFilters();
            }
        }
    }

    private boolean mIsOpen;

    private void openFilters() {
        Animation animFrameLayout = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        // The slide-in animation is attached before the visibility change so that it plays as the
        // panel appears.
        mFilterList.setAnimation(animFrameLayout);
        mFilterList.setVisibility(View.VISIBLE);
        isFilter = true;

    }

    private void openFilterDetail() {
        Animation animFrameLayout = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        mFilterDetailList.setAnimation(animFrameLayout);
        mFilterDetailList.setVisibility(View.VISIBLE);

    }

    public void closeFilters() {
        Log.d("asddasjd", "closing");
        Animation animFrameLayout = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        mFilterList.setAnimation(animFrameLayout);
        mFilterList.setVisibility(View.GONE);
        isFilter = false;
    }

    private void closeFilterDetail() {
        Animation animFrameLayout = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        mFilterDetailList.setAnimation(animFrameLayout);
        mFilterDetailList.setVisibility(View.GONE);

    }

    /**
     * Requests one page of results for url, using offset startCount and rowCount rows. For a url
     * ending in ?q=pasta and a startCount of 20, the request ends in ?q=pasta&start=20&rows=10.
     * Nothing is sent when the device is offline or the shown query is empty; each of these cases
     * shows a toast instead.
     */
    private void fetchSearchList(final String searchString, String url, final boolean isNewSearch, int startCount, final boolean isFilterChange) {
        if (!AndroidUtils.isNetworkOnline(this)) {
            Toast.makeText(this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mSearchTv.getText().toString().isEmpty()) {
            Toast.makeText(this, "No query to search!", Toast.LENGTH_SHORT).show();
            return;
        }


        String urlFinal = url + "&start=" + startCount + "&rows=" + rowCount;
        // Only spaces are encoded, so "paneer tikka" becomes paneer%20tikka; other characters pass
        // through unchanged.
        urlFinal = urlFinal.replace(" ", "%20");
        Log.d("SearchListMainAPI::", "url:: " + urlFinal);
        Log.d("SearchListMainAPI::", "isNewSearch:: " + isNewSearch);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlFinal, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.d("SearchListMainAPI::", "onResponse:: " + jsonObject);
                        // Any non-empty response goes through setSearchData, and the analytics hit
                        // below is sent whether or not the response was usable.
                        if (jsonObject != null && !jsonObject.toString().isEmpty()) {


                            setSearchData(jsonObject.toString(), isFilterChange);

                        }

                        callSearchAnalyticsAPI(searchString);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SearchListMainAPI::", "onErrorResponse:: " + error.toString());
            }
        });


        // Uses an initial timeout of 4000 ms, at most one retry and a backoff multiplier of 1.0; a
        // failure after that reaches onErrorResponse, which only logs it.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(4000, 1, 1.0f));
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }

    private void callSearchAnalyticsAPI(final String searchString) {
        // The t value joins the current milliseconds and a random double with a bar, so repeated
        // hits for the same query carry different URLs.
        String tAttributeValue = String.valueOf(System.currentTimeMillis()) + "|" + Math.random();
        // visit_type is always "repeat", and uid is the saved user id; the response body is only
        // logged.
        String finalUrl = String.format("http://tracker.unbxdapi.com/v2/1p.jpg?data={\"query\": \"%s\",\"url\": null,\"referrer\": null,\"visit_type\": \"%s\"}&UnbxdKey=YOUR_UNBXD_SITE_KEY&action=search&uid=%s&t=%s",
                searchString, "repeat", SprinklPrefManager.getSavedUserId(), tAttributeValue);
        // As in fetchSearchList, only spaces are encoded; quotes and braces in the data part are
        // sent as they are.
        finalUrl = finalUrl.replaceAll(" ", "%20");
        Log.d("SearchActivity::", "url ::" + finalUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, finalUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("SearchActivity::", "onresponse ::" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SearchActivity::", "onErrorResponse ::" + error.toString());
            }
        });

        SprinklRequestQueue.getInstance(this).getRequestQueue().add(stringRequest);
    }


    public void parseFilterResponse(String searchResponse) {


        try {
            // A response without a facets object throws at getJSONObject before anything is
            // stored, so the previous mFacetsObj and filter fragment stay in place.
            JSONObject searchMainObj = new JSONObject(searchResponse);
            JSONObject facetMainObj = searchMainObj.getJSONObject("facets");
            mFacetsObj = facetMainObj;
            Log.d("SearchActivity::", "facetMainObj:: " + facetMainObj);
            onFacetsRespFetched(facetMainObj);
        } catch (JSONException e) {
            Log.d("SearchActivity::", "facetMainObjJSONException:: " + e.toString());
            e.printStackTrace();
        }


    }

    private void onFacetsRespFetched(JSONObject facetMainObj) {


        // The key list is emptied first so its positions restart at 0 and stay in step with the
        // fresh FacetInfo list built below.
        mFacetInfosArrayList.clear();

        HashMap<String, FacetInfo> facetMainInfos = new HashMap<>();
        ArrayList<FacetInfo> facetInfosArrayList = new ArrayList<>();

        Iterator<String> keys = facetMainObj.keys();
        while (keys.hasNext()) {
            String currentKey = keys.next();
            try {
                JSONObject facetSubInfo = facetMainObj.getJSONObject(currentKey);
                Log.d("SearchActivity::", "facetInfoDetails:: " + facetSubInfo.toString());
                // Gson maps each facet entry to a FacetInfo. An entry that is not a JSON object
                // fails at getJSONObject, is logged and is skipped, and the loop continues with
                // the next key.
                FacetInfo facetInfo = new Gson().fromJson(facetSubInfo.toString(), FacetInfo.class);
                if (facetInfo != null) {
                    facetMainInfos.put(currentKey, facetInfo);
                    facetInfosArrayList.add(facetInfo);
                    mFacetInfosArrayList.add(currentKey);

                    Log.d("SearchActivity::", "facetInfoDetails:: " + facetInfo.getFacetName());

                    // The state map is keyed by the model's facet name, while the other
                    // collections use the response key.
                    filterChangeStateHashMap.put(facetInfo.getFacetName(), false);
                }
                Log.d("SearchActivity::", "facetMainObj:: " + facetMainObj);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("SearchActivity::", "facetMainObjJSONException:: " + e.toString());
            }
        }

        // Runs even when no facet was parsed, which gives the filter list an empty set of facets.
        initFilterFragment(facetMainInfos, facetInfosArrayList);

    }

    /*
    Filters
     */
    public void filterReset(String filterName, Boolean changeStatus, ArrayList<String> facetInfoChangesList, boolean isIndicator, int indicatorLevel) {
        // Applies the facet as a reset through filterChanged with minVal 0 and prepTimeReset true,
        // which drops it from filterNewHashMap. For a value facet, the emptied list is then stored
        // as its selection. For an indicator, every stored range is cleared, not only the one
        // named filterName.
        Log.d("SearchActivityFilter", "filterName:: " + filterName);
        // The caller's list object is emptied in place, so whoever still holds it sees it empty.
        facetInfoChangesList.clear();

        if (isIndicator) {
            filterChangeRangeMap.clear();
            mFilterCount--;
            filterChanged(filterName, changeStatus, facetInfoChangesList, isIndicator, indicatorLevel, 0, true);
        } else {
            filterChanged(filterName, changeStatus, facetInfoChangesList, isIndicator, indicatorLevel, 0, true);
        }
    }

    public void resetAllFilters() {
        // Drops every selection and returns the screen to the plain query. The pages get an empty
        // filter string and refresh, then setFilterData replays the first page's cached response
        // to rebuild the facets. filterListfragment must already exist, which only happens once a
        // response with facets has been handled.
        if (mFilterList.getVisibility() != View.GONE) {
            closeFilters();
        }

        startCount = 0;
        String url = String.format("http://search.unbxdapi.com/YOUR_UNBXD_API_KEY/YOUR_UNBXD_SITE_KEY/search?q=%s",
                mSearchTv.getText().toString());
        mCurrentSearchUrl = url;
        // The maps are cleared before changeSelected and setNewFilter, so both see no selection
        // and getFilteredData returns an empty string.
        clearHashMaps();
        mFreeze.set(0, false);
        isFirstSearch = true;
        resultCount = "";
        mFilterCount = 0;
        changeFilterColor(false);
        filterListfragment.changeSelected(filterChangeListHashMap, filterChangeRangeMap);
        setNewFilter("");
        setFilterData();
    }

    public void clearHashMaps() {
        // The filter list fragment keeps its own display until changeSelected or a new facets
        // response updates it.
        filterNewHashMap.clear();
        filterChangeListHashMap.clear();
        filterChangeRangeMap.clear();
        filterChangeStateHashMap.clear();
    }

    /**
     * Applies one filter change. A non-null list updates filterNewHashMap: it stores the list, or
     * removes the entry when prepTimeReset is true. A null list stores a range such as name:[0 TO
     * 30] built from minVal and indicatorLevel, sent along with the value filters. mFilterCount is
     * then recounted from zero, the icon colour follows it, and the list fragment is told the
     * current selection.
     */
    public void filterChanged(String filterName, Boolean changeStatus, ArrayList<String> facetInfoChangesList, boolean isIndicator, int indicatorLevel, int minVal, boolean prepTimeReset) {

        /*
        Creating the filter string
         */
        if (facetInfoChangesList != null) {
            if (!prepTimeReset) {
                filterNewHashMap.put(filterName, facetInfoChangesList);
            } else {
                if (facetInfoChangesList.size() == 0) {
                    if (filterNewHashMap.containsKey(filterName)) {
                        filterNewHashMap.remove(filterName);
                    }
                } else {
                    if (filterNewHashMap.containsKey(filterName)) {
                        filterNewHashMap.remove(filterName);
                    }
                }

            }

            // The pages refresh here, before the selection map and count below are updated; their
            // filter string is built only from filterNewHashMap and filterChangeRangeMap.
            setNewFilter("");

        } else {
            if (!prepTimeReset) {
                // Kept with the value filters, which getFilteredData sends together with it.
                filterChangeRangeMap.put(filterName,
                        new ArrayList<>(Arrays.asList(String.valueOf(minVal), String.valueOf(indicatorLevel))));
                setNewFilter("");
            } else {
                // A reset leaves the range map as it is; filterReset has already cleared it for an
                // indicator.
                setNewFilter("");
            }

        }

        // The count is rebuilt from zero: one per selected value of each facet key in
        // mFacetInfosArrayList and, when prepTimeReset is false, one per stored range. Two values
        // under one facet plus one time range give 3.
        mFilterCount = 0;

        Log.d("SearchActivityFilter", "isIndicator" + isIndicator);
        if (!isIndicator) {
            Log.d("SearchActivityFilter", "facetInfoChangesList :: " + facetInfoChangesList);
            // Only value facets record their selection here; for a range indicator this map stays
            // unchanged.
            filterChangeListHashMap.put(filterName, facetInfoChangesList);
        }

        startCount = 0;
        String url = String.format("http://search.unbxdapi.com/YOUR_UNBXD_API_KEY/YOUR_UNBXD_SITE_KEY/search?q=%s",
                mSearchTv.getText().toString());

        String urlFinal = "";
        String filterBuilder = "";
        Log.d("SearchActivityFilter", "mFacetInfosArrayList :: " + mFacetInfosArrayList.toString());
        Log.d("SearchActivityFilter", "filterChangeListHashMap :: " + filterChangeListHashMap.toString());


        // Walks the facets in response order, so a selection whose key is not among the latest
        // facets adds nothing. The values of one key are joined as key:"v1" OR key:"v2", and a
        // closing bracket follows the last value.
        for (int i = 0; i < mFacetInfosArrayList.size(); i++) {
            String key = mFacetInfosArrayList.get(i);
            Log.d("SearchActivityFilter", "key :: " + key);
            if (filterChangeListHashMap.containsKey(key)) {
                ArrayList<String> strList = filterChangeListHashMap.get(key);
                // An empty selection adds neither the opening group nor any count.
                if (strList.size() != 0) {
                    filterBuilder = filterBuilder + "&filter=(";
                }
                String facetIndividualString = "";

                ArrayList<String> filterStringlist = new ArrayList<>();
                filterStringlist.addAll(filterChangeListHashMap.get(key));
                Log.d("SearchActivityFilter", "filterStringlist :: " + filterStringlist);
                for (int j = 0; j < filterStringlist.size(); j++) {
                    mFilterCount++;
                    facetIndividualString = facetIndividualString + key + ":" + "\"" + filterStringlist.get(j) + "\"";
                    if (j < filterStringlist.size() - 1) {
                        facetIndividualString = facetIndividualString + " OR ";
                    } else {
                        facetIndividualString = facetIndividualString + ")";
                    }

                    Log.d("SearchActivityFilter", "facetIndividualString:: " + facetIndividualString);
                }
                filterBuilder = filterBuilder + facetIndividualString;
            }

        }

        Log.d("SearchActivityFilter", "filterBuilder:: " + filterBuilder);

        // On a reset, ranges are neither stored again nor counted.
        if (!prepTimeReset) {
            if (isIndicator) {
                ArrayList<String> indicatorVals = new ArrayList<>();

                indicatorVals.add(String.valueOf(minVal));
                indicatorVals.add(String.valueOf(indicatorLevel));

                filterChangeRangeMap.put(filterName, indicatorVals);
                // With filterName time, minVal 0 and indicatorLevel 30, this gives
                // &filter=(time:[0 TO 30]).
                String indicatorFilterBuilder = "&filter=(" + filterName + ":[" + minVal + " TO " + indicatorLevel + "])";
                filterBuilder = filterBuilder + indicatorFilterBuilder;
            }

            // Each name appears once in the range map, so applying the same range again replaces
            // its entry and still adds only one to the count.
            if (filterChangeRangeMap.size() != 0) {
                for (String key : filterChangeRangeMap.keySet()) {
                    mFilterCount++;
                    ArrayList<String> indicatorVallist = filterChangeRangeMap.get(key);
                    String indicatorFilterBuilder = "&filter=(" + key + ":[0 TO " + indicatorVallist.get(1) + "])";
                    filterBuilder = filterBuilder + indicatorFilterBuilder;
                }

            }
        }


        // mCurrentSearchUrl gets the bare query URL; the filters reach the pages through
        // setNewFilter above, not through this URL.
        urlFinal = url;
        Log.d("SearchActivityFilter", "urlFinal:: " + urlFinal);


        mCurrentSearchUrl = urlFinal;


        if (mFilterCount > 0) {
            changeFilterColor(true);

        } else {
            changeFilterColor(false);

        }
        // Tells the list fragment the current value and range selections; it must already exist,
        // so a facets response has to be handled before any filter change.
        filterListfragment.changeSelected(filterChangeListHashMap, filterChangeRangeMap);

    }

    /*
    Filters Fragments
     */
    private void initFilterFragment(HashMap<String, FacetInfo> facetMainInfos, ArrayList<FacetInfo> facetInfosArrayList) {

        // A fresh list fragment is made for every facets response. It receives the facets as a
        // list and as a map, plus the current selections. It then replaces the content of the
        // filter list frame.
        filterListfragment = new FilterListFragment();

        Bundle extras = new Bundle();
        extras.putParcelableArrayList("search_filter_arraylist", facetInfosArrayList);
        // HashMap implements Serializable, which is what lets the maps travel through
        // putSerializable.
        extras.putSerializable("search_filter_hashmap", facetMainInfos);
        extras.putSerializable("facet_selected_list", filterChangeListHashMap);
        extras.putSerializable("facet_selected_range", filterChangeRangeMap);
        filterListfragment.setArguments(extras);
       /*
           Fragments initiations
          */
        FragmentManager frgManager = getSupportFragmentManager();
        FragmentTransaction trans = frgManager.beginTransaction();
        trans.replace(R.id.filter_list_frame, filterListfragment);
        if (!isFinishing()) {
            trans.commitAllowingStateLoss();
        }
        Log.d("SearchActivityTest::", "FRAGMENTCREATED");

    }

    /**
     * Stores the response's product count in resultCount, which gates filterClicked. Each product
     * then becomes a CategoryDetails with its name, chef, id, first image and the tag NO TAG, and
     * the recipe ids are collected in product order. A product without images gets no image.
     */
    private void onSearchDataFetched(SearchInfo searchInfo, boolean isNewSearch, boolean isFilterChange) {
        Log.d("SearchActivityTest::", "onSearchDataFetched");

        ArrayList<String> recipeIdList = new ArrayList<>();

        SearchResponseInfo searchResponseInfo = searchInfo.getSearchResponseInfo();
        resultCount = searchResponseInfo.getNoOfProducts();

        if (searchResponseInfo != null) {
            ArrayList<SearchProductInfo> suggestProductInfos = searchResponseInfo.getSearchProductInfos();
            if (suggestProductInfos != null) {
                ArrayList<CategoryDetails> localCatDetails = new ArrayList<>();
                for (SearchProductInfo searchProductInfo : suggestProductInfos) {

                    CategoryDetails categoryDetails = new CategoryDetails();
                    categoryDetails.setRecipeName(searchProductInfo.getRecipeName());
                    categoryDetails.setChefName(searchProductInfo.getChefName());
                    categoryDetails.setRecipeId(searchProductInfo.getRecipeId());
                    ArrayList<String> recipeImage = searchProductInfo.getRecipeImage();
                    if (recipeImage != null && recipeImage.size() > 0) {
                        categoryDetails.setRecipeImage(recipeImage.get(0));
                    }

                    categoryDetails.setRecipeTag("NO TAG");

                    localCatDetails.add(categoryDetails);
                    recipeIdList.add(searchProductInfo.getRecipeId());


                }
                Log.d("SearchListAPI::", "recipeIdList:: " + recipeIdList.toString());

            }
        }

    }

    public void displaySearchCount(String resultCount, int filterCount) {

        // The toast appears only when the count text is empty, not when it is "0".
        if (resultCount.isEmpty()) {
            Toast.makeText(this, "No results found", Toast.LENGTH_SHORT).show();
        }

        if (filterCount == 0) {
            // With no filters applied and a suggestion taken, this builds an HTML text naming the
            // suggestion and the replaced query.
            if (!newQuery.equals("shknewq")) {
                String text = "(Showing results for <b>" +
                        newQuery + "</b> instead of <b>" + oldQuery + "</b>)";


            }
        }
    }

    /**
     * POSTs the user id and the comma-joined recipe ids, then hands the reply, together with the
     * same id list, to onBookmarkListFetched; errors are only logged.
     */
    private void fetchBookmarkTagList(ArrayList<String> recipeIdList, boolean isFilterChange, boolean isNewSearch) {
        String url = "http://backend.example/v1/get_bookmark_tag/";
        Log.d("SearchListAPI::", "urlBookmarktag:: " + url);
        // JSONObject(Map) turns the params into a body such as
        // {"user_id":"…","recipe_id":"12,34"}.
        JSONObject parameters = new JSONObject(getParamsLocal(recipeIdList));

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.d("SearchListAPI::", "onResponse :: " + jsonObject.toString());
                        onBookmarkListFetched(jsonObject.toString(), recipeIdList, isFilterChange);
                        if (isNewSearch) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SearchListAPI::", "volleyError :: " + error.toString());
            }
        });

        SprinklRequestQueue.getInstance(this).getRequestQueue().add(request);

    }

    /**
     * Lines up per-recipe bookmark data with recipeIdList. One empty SearchBookmarkDetail is
     * placed for each id, then each response key that matches an id replaces the slot at that id's
     * index. For ids [12, 34] and a reply holding only 34, slot 0 stays empty and slot 1 gets 34's
     * tags. Keys that are not in the list are dropped.
     */
    private void onBookmarkListFetched(String response, ArrayList<String> recipeIdList, boolean isFilterChange) {
        Log.d("SearchListAPI::", "onBookmarkListFetched" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            ArrayList<SearchBookmarkDetail> searchBookmarkDetails = new ArrayList<>();

            for (String stringUrl : recipeIdList) {
                searchBookmarkDetails.add(new SearchBookmarkDetail());
            }


            Iterator<String> keys = jsonObject.keys();

            if (isFilterChange) {
                // A filter change starts the accumulated list afresh; otherwise each reply is
                // appended after the earlier ones.
                mSearchBookmarkDetails.clear();

            }


            while (keys.hasNext()) {
                String currentKey = keys.next();


                SearchBookmarkDetail searchBookmarkDetail;

                searchBookmarkDetail = new SearchBookmarkDetail();

                searchBookmarkDetail.setRecipeId(currentKey);


                Log.d("SearchListAPI::", "currentKey::" + currentKey);

                Log.d("SearchListAPI::", "jsonObject::" + jsonObject.toString());
                ArrayList<BookmarkDetail> bookmarkDetails = new ArrayList<>();

                bookmarkDetails = getBookmarkDetails(jsonObject, currentKey);


                searchBookmarkDetail.setBookmarkDetails(bookmarkDetails);


                if (recipeIdList.contains(currentKey)) {
                    // indexOf returns the first position, so a duplicated id fills only its first
                    // slot.
                    int index = recipeIdList.indexOf(currentKey);
                    JSONObject recipeObj = jsonObject.getJSONObject(currentKey);
                    // A recipe object without bookmark_count throws JSONException here, which
                    // abandons the whole reply, including the append and displaySearchCount.
                    String bookMarkCount = recipeObj.getString("bookmark_count");
                    Log.d("SearchListAPICrash::", "mSearchBookmarkDetailsSize::" + mSearchBookmarkDetails.size());

                    Log.d("SearchListAPICrash::", "index::" + index);

                    searchBookmarkDetails.set(index, searchBookmarkDetail);

                }

            }


            mSearchBookmarkDetails.addAll(searchBookmarkDetails);
            if (mSearchBookmarkDetails.size() != 0) {
                for (int j = 0; j < mSearchBookmarkDetails.size(); j++) {
                    ArrayList<BookmarkDetail> bookmarkDetails = mSearchBookmarkDetails.get(j).getBookmarkDetails();
                    for (int k = 0; k < bookmarkDetails.size(); k++) {
                        if (bookmarkDetails.get(k).isChowedUnderThis()) {

                        }
                    }
                }
            }


            Log.d("SearchActivity1::", "mSearchBookmarkDetailsSize:: " + mSearchBookmarkDetails.size());

            if (mSearchBookmarkDetails.size() != 0) {
                Log.d("SearchActivity1::", "searchBookmarkDetails:: " + searchBookmarkDetails.toString());
                Log.d("SearchActivity::", "cbStates:: " + cbStates.toString());

                for (int i = 0; i < searchBookmarkDetails.size(); i++) {

                    Log.d("SearchActivity::", "searchBookmarkDetailsb4Adpter:: " + searchBookmarkDetails.get(i).getRecipeId());
                    for (int j = 0; j < searchBookmarkDetails.get(i).getBookmarkDetails().size(); j++) {
                        Log.d("SearchActivity::", "searchBookmarkDetailsb4AdpterDetail:: " + searchBookmarkDetails.get(i).getBookmarkDetails().get(j).getBookmarkTag());

                    }
                }

            }
            displaySearchCount(resultCount, mFilterCount);

        } catch (JSONException e) {
            Log.d("SearchActivity::", "JSONException:: " + e.toString());
            e.printStackTrace();
        } catch (Exception ex) {

        }
    }

    /**
     * Reads the tags object of one recipe and builds a BookmarkDetail per tag name, with its order
     * and whether it is selected. On a JSON error, the tags parsed so far are still returned, so
     * the list can be partial or empty.
     */
    private ArrayList<BookmarkDetail> getBookmarkDetails(JSONObject jsonObject, String currentKey) {

        ArrayList<BookmarkDetail> bookmarkDetails = new ArrayList<>();
        BookmarkDetail bookmarkDetail;
        try {
            JSONObject recipeObj = jsonObject.getJSONObject(currentKey);
            Log.d("getBookmarkDetails", "recipeObj" + recipeObj.toString());
            JSONObject tagObj = recipeObj.getJSONObject("tags");
            Log.d("getBookmarkDetails", "tagObj" + tagObj.toString());
            Iterator<String> internalKeys = tagObj.keys();
            while (internalKeys.hasNext()) {
                bookmarkDetail = new BookmarkDetail();
                String intenalCurrentKey = internalKeys.next();
                bookmarkDetail.setBookmarkTag(intenalCurrentKey);

                JSONObject tagDetailObj = tagObj.getJSONObject(intenalCurrentKey);
                // Anything other than the text false, such as true or 1, counts as selected.
                boolean checked = !tagDetailObj.get("selected").toString().equals("false");

                bookmarkDetail.setChowedUnderThis(checked);
                bookmarkDetail.setDisplayOrder(tagDetailObj.getInt("order"));

                bookmarkDetails.add(bookmarkDetail);
            }


        } catch (JSONException e) {
            Log.d("SearchActivityText::", "JSONException::" + e.toString());
            e.printStackTrace();
        }


        return bookmarkDetails;
    }


    private Map<String, String> getParamsLocal(ArrayList<String> recipeIdList) {

        // ArrayList.toString gives "[12, 34]"; removing the brackets and spaces yields "12,34",
        // and an empty list yields an empty string. Spaces inside an id are removed as well.
        String recipeIdListString = recipeIdList.toString().replace("[", "")  //remove the left bracket
                .replace("]", "")  //remove the right bracket
                .replace(" ", "");

        Map<String, String> params = new HashMap<>();
        params.put("user_id", SprinklPrefManager.getSavedUserId());
        params.put("recipe_id", recipeIdListString);
        Log.d("SearchListAPI::", "params :: " + params.toString());
        return params;
    }

    private ArrayList<String> getKeywords(ArrayList<AutoSuggestProductInfo> suggestProductInfos) {
        ArrayList<String> keyWordList = new ArrayList<>();
        // Keeps the suggestion names in the same order as the products.
        for (AutoSuggestProductInfo suggestProductInfo : suggestProductInfos) {
            keyWordList.add(suggestProductInfo.getAutoSuggestName());
        }

        return keyWordList;
    }

/*
FilterFragments
 */

    @Override
    public void filterItemClicked(int pos, String filterNameClicked) {


        // pos is a position in the filter list, whose order matches mFacetInfosArrayList, and the
        // detail frame slides in once its fragment has been committed.
        initFilterDetailFragment(pos, filterNameClicked);
        openFilterDetail();
    }

    private void initFilterDetailFragment(int pos, String filterNameClicked) {

        FilterDetailFragment fragment = new FilterDetailFragment();

        Bundle extras = new Bundle();
        extras.putInt("filter_item_pos", pos);
        extras.putString("filter_item_name", filterNameClicked);

        // The facet key at pos selects the stored values and range; either one is null when
        // nothing is stored for that facet.
        ArrayList<String> selectedValues = filterChangeListHashMap.get(mFacetInfosArrayList.get(pos));
        ArrayList<String> selectedRange = filterChangeRangeMap.get(mFacetInfosArrayList.get(pos));
        extras.putStringArrayList("facet_selected_list", selectedValues);
        extras.putStringArrayList("facet_selected_range", selectedRange);
        // mFacetsObj is set whenever the list fragment exists, because both come from the same
        // parseFilterResponse call.
        extras.putString("filter_detail_obj", mFacetsObj.toString());

        fragment.setArguments(extras);


        FragmentManager frgManager = getSupportFragmentManager();
        FragmentTransaction trans = frgManager.beginTransaction();
        trans.replace(R.id.filter_detail_frame, fragment);
        // Unlike the other fragment commits here, this one runs without an isFinishing check.
        trans.commitAllowingStateLoss();

    }


    @Override
    public void backPressed() {
        // Only the detail panel closes; the filter list behind it stays open.
        closeFilterDetail();
    }

    @Override
    public void searchClosed() {
        // Reuses the toggle in searchClicked, which hides the overlay when it is visible.
        searchClicked();
    }

    @Override
    public void searchedQuery(String query) {
        // Starts a fresh instance for the new query and finishes this one, so all state is rebuilt
        // from the intent and Back does not return to the old results.
        Intent i = new Intent(this, SearchActivity.class);
        i.putExtra("search_query", query);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the filter list, then the overlay, and only then leaves the screen;
        // the overlay's suggestion drop-down is dismissed along with it.
        if (isFilter) {
            closeFilters();
        } else if (fragmentSearch.getVisibility() == View.VISIBLE) {
            fragmentSearch.setVisibility(View.GONE);
            // fragment is null until the overlay has been shown once.
            if (fragment != null) {
                fragment.dismissSuggestDropDown();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        long screenEndTime = System.currentTimeMillis();
        long diffScreenDuration = screenEndTime - screenStartTime;
        super.onPause();

    }

    public void setSearchData(String searchData, boolean isFilter) {
        // Entry point for a full response as JSON text. A product count of exactly "0" switches to
        // the did-you-mean query when one exists and leaves the filter state untouched. Any other
        // count resets the selections and panels, rebuilds the facets and records the result
        // count.
        SearchInfo searchInfo = new Gson().fromJson(searchData, SearchInfo.class);
        if (searchInfo.getSearchResponseInfo().getNoOfProducts().equals("0")) {

            // Takes the first did-you-mean suggestion of the parsed response, or none when the
            // response holds no suggestion.
            String didyoumean = (searchInfo.getDidYouMean() == null || searchInfo.getDidYouMean().isEmpty()) ? null : searchInfo.getDidYouMean().get(0).getSuggestion();
            // With no suggestion, newQuery keeps its previous value, so the marker stays in place
            // until a suggestion arrives.
            newQuery = (didyoumean == null) ? newQuery : didyoumean;
            Log.d("sahasd", newQuery);

            // Without a suggestion the current URL and the shown query stay unchanged.
            if (didyoumean != null) {
                // The base URL and the shown text take the suggestion, but the pages are not
                // refetched here.
                mCurrentSearchUrl = String.format("http://search.unbxdapi.com/YOUR_UNBXD_API_KEY/YOUR_UNBXD_SITE_KEY/search?q=%s",
                        newQuery);
                mSearchTv.setText(newQuery);
            }

        } else {

            if (searchInfo != null) {
                // Selections are cleared before the facets are rebuilt, so the new filter list
                // starts with nothing selected.
                clearHashMaps();
                mFreeze.set(0, false);
                parseFilterResponse(searchData);
                mFilterCount = 0;
                if (mFilterList.getVisibility() != View.GONE) {
                    closeFilters();
                }

                // The detail panel is closed as well, since its facet data came from the previous
                // response.
                closeFilterDetail();

                if (searchInfo != null) {
                    onSearchDataFetched(searchInfo, true, isFilter);
                }


            }


        }
    }

    private void setNewFilter(String filterBuilder) {

        // The filter string is computed once and given to every page, and each page then refreshes
        // its data; initTab must have filled the fragments list first.
        String filteredData = getFilteredData(filterBuilder);

        for (BaseBookmarkFragment baseBookmarkFragment : fragments) {
            baseBookmarkFragment.setFilterData(filteredData);
            baseBookmarkFragment.refreshNewData();
        }

    }

    /**
     * Builds the filter string shared by all pages. Each key of filterNewHashMap becomes its own
     * group, so {k: [x, y]} gives &filter=(k:"x" OR k:"y"). Groups follow HashMap order, which is
     * unspecified. Each range of filterChangeRangeMap follows as a group of its own, such as
     * &filter=(k:[0 TO 30]). A non-empty argument is wrapped as a single group instead.
     */
    private String getFilteredData(String filterBuilder) {


        StringBuilder stringBuilder = new StringBuilder();

        boolean isFirst = true;

        if (TextUtils.isEmpty(filterBuilder)) {

            Set<String> keySet = filterNewHashMap.keySet();

            for (Iterator<String> iterator = keySet.iterator(); iterator.hasNext(); ) {
                String filterName = iterator.next();


                ArrayList<String> filterValues = filterNewHashMap.get(filterName);

                // Each key opens its own group, and isFirst is set back to true after the group's
                // closing bracket so the next key opens a new one.
                if (isFirst) {
                    stringBuilder.append("&filter=(");
                }

                for (String value : filterValues) {


                    if (isFirst) {
                        stringBuilder.append(filterName).append(":").append("\"").append(value).append("\"");
                        isFirst = false;
                    } else {
                        stringBuilder.append(" OR ").append(filterName).append(":").append("\"").append(value).append("\"");
                    }
                }
                stringBuilder.append(")");
                isFirst = true;

            }
            // Ranges are written as their stored bounds, so ["0", "30"] under time gives
            // &filter=(time:[0 TO 30]).
            for (String rangeName : filterChangeRangeMap.keySet()) {
                ArrayList<String> range = filterChangeRangeMap.get(rangeName);
                stringBuilder.append("&filter=(").append(rangeName).append(":[").append(range.get(0))
                        .append(" TO ").append(range.get(1)).append("])");
            }


        } else {
            stringBuilder.append("&filter=(").append(filterBuilder).append(")");
        }
        // Only a result that is exactly one empty group becomes an empty string. No entries leave
        // the builder empty already, and a single key with an empty list gives &filter=() and thus
        // an empty string. An empty group next to other groups stays in the string.
        return stringBuilder.toString().equals("&filter=()") ? "" : stringBuilder.toString();
    }

    /**
     * Replays the first page's cached response and filter flag through setSearchData, which
     * rebuilds the facet list; it does nothing when that page holds no data yet.
     */
    public void setFilterData() {

        BaseBookmarkFragment baseBookmarkFragment = fragments.get(0);

        String filterData = baseBookmarkFragment.getSearchData();
        boolean filter = baseBookmarkFragment.isFilter();

        if (!TextUtils.isEmpty(filterData)) {
            setSearchData(filterData, filter);
        }

    }

    /**
     * Shows search in the query view and has every page clear its list and fetch results for it;
     * mCurrentSearchUrl and oldQuery stay unchanged.
     */
    public void setSearch(String search) {

        mSearchTv.setText(search);
        for (BaseBookmarkFragment baseBookmarkFragment : fragments) {
            baseBookmarkFragment.clearList();
            baseBookmarkFragment.fetchSearchList(search);

        }
    }

    public void suggetionData(String suggestion, String searchString) {
        // For example, it shows "Showing result for pasta instead of psta", then runs the
        // suggestion on every page through setSearch.
        tvExtra.setVisibility(View.VISIBLE);
        tvExtra.setText("Showing result for " + suggestion + " instead of " + searchString);
        setSearch(suggestion);
    }

    public void hideExtra() {
        // Hides the replacement line shown by suggetionData; the query and pages stay as they are.
        tvExtra.setVisibility(View.GONE);
    }
}
