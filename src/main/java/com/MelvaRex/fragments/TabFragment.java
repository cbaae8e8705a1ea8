/*
 * Builds a home screen of five horizontal strips for recipes, videos, recipe collections, a social
 * page feed and articles, each backed by its own list, BaseRecycleAdapter and RecyclerView. On the
 * first initViews call, every strip's set-up method wraps a fresh empty list in an adapter and
 * starts that strip's request. Responses are handled in onPostExecute, which picks the strip by
 * task code, refills the list in place and caps it at ten entries. Apart from feed items, entries
 * are then tagged with a home view type before the adapter is notified. Strip containers start
 * hidden and are shown only once data arrives. The "view more" links switch the ViewPager given to
 * newInstance to the matching tab, and the search field opens SearchActivity.
 */
package com.MelvaRex.fragments;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.MelvaRex.HomeTab;
import com.MelvaRex.R;
import com.MelvaRex.activities.SearchActivity;
import com.MelvaRex.adapters.BaseRecycleAdapter;
import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.models.CategoryMain;
import com.MelvaRex.models.CategorySub;
import com.MelvaRex.models.FeedItem;
import com.MelvaRex.pojos.Article;
import com.MelvaRex.pojos.GetArticlesResponse;
import com.MelvaRex.pojos.GetRecipesResponse;
import com.MelvaRex.pojos.GetVideosResponse;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.pojos.Video;
import com.MelvaRex.utils.ApiRequestGenerator;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.CollectionUtils;
import com.MelvaRex.utils.SpacesItemDecoration;
import com.MelvaRex.utils.SprinklPrefManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabFragment extends BaseFragment {

    /**
     * Static, so every TabFragment instance shares it; each newInstance call overwrites it, and
     * onClick uses whichever pager was stored last.
     */
    private static ViewPager viewPager;

    /**
     * Page index sent with the recipe, video and article requests; only page 0 is requested in
     * this class.
     */
    private static final int PAGE_ID = 0;

    /**
     * Filled by parseJsonFeed and shown by tfpFeedRecyclerAdapter, which is built from this same
     * list in setTfpFeedAdapter.
     */
    private List<FeedItem> tfpFeedList;

    // HOME RECIPES VIEW
    private BaseRecycleAdapter recipesRecyclerAdapter;
    /**
     * Created once in setHomeRecipesAdapter; onPostExecute changes it in place and then calls
     * notifyDataSetChanged on the adapter built from it.
     */
    private ArrayList<Recipe> recipeList;
    @BindView(R.id.recycler)
    RecyclerView recipesRecyclerView;

    String pageNumber;
    /**
     * Guards initViews so that the adapters are built and the five requests are sent only on the
     * first call for this instance.
     */
    private boolean refresh = true;

    // VIDEO VIEW
    private BaseRecycleAdapter videoRecyclerAdapter;
    private List<Video> videoList;
    @BindView(R.id.recycler2)
    RecyclerView videosRecyclerView;

    // COLLECTION VIEW
    private BaseRecycleAdapter collectionRecyclerAdapter;
    private List<CategorySub> recipesCollection;
    @BindView(R.id.recycler3)
    RecyclerView collectionsRecyclerView;

    // TFP FEED VIEW
    private BaseRecycleAdapter tfpFeedRecyclerAdapter;
    @BindView(R.id.recycler4)
    RecyclerView tfpFeedRecyclerView;

    // Articles
    private List<Article> articlesList;
    private BaseRecycleAdapter articlesRecyclerAdapter;
    @BindView(R.id.recycler5)
    RecyclerView articlesRecyclerView;

    @BindView(R.id.tv_view_more_recipes)
    TextView tvViewMoreRecipes;
    @BindView(R.id.tv_view_more_videos)
    TextView tvViewMoreVideos;
    @BindView(R.id.tv_view_more_collections)
    TextView tvViewMoreCollections;
    @BindView(R.id.tv_view_more_tfp_feed)
    TextView tvViewMoreFeeds;
    @BindView(R.id.tv_view_more_tfp_artical)
    TextView tvViewMoreArticals;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.search)
    EditText mSearchView;

    private String userId;

    public static TabFragment newInstance(ViewPager viewPager, String page) {

        Bundle args = new Bundle();
        // Stored under the "page" key in the fragment's arguments, while the pager goes into the
        // static field, not into the Bundle.
        args.putString("page", page);

        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);

        TabFragment.viewPager = viewPager;
        return fragment;
    }


    @Override
    public void initViews() {
        trackScreen("Home Screen");

        // All five strip containers start hidden, and each is revealed only after its own response
        // brings data, so a failed or empty request leaves that strip off the screen.
        hideVisibility(R.id.rl_recipes_recycle, R.id.rl_video_recycle, R.id.rl_collection_recycle,
                R.id.rl_tfp_feed_recycle, R.id.rl_artical_recycle);
        // Read before the set-up calls because the recipe, video and article requests are built
        // with this id.
        userId = SprinklPrefManager.getSavedUserId();

        // The call order only sets which request starts first; onPostExecute matches each response
        // to its strip by task code, not by arrival order.
        if (refresh) {
            setHomeRecipesAdapter();
            setVideosAdapter();
            setCollectionAdapter();
            setTfpFeedAdapter();
            setArticlesAdapter();
            refresh = false;
        }

        // These run on every initViews call, outside the refresh guard; onClick tells the six
        // views apart by id.
        tvViewMoreRecipes.setOnClickListener(this);
        tvViewMoreVideos.setOnClickListener(this);
        tvViewMoreCollections.setOnClickListener(this);
        tvViewMoreFeeds.setOnClickListener(this);
        tvViewMoreArticals.setOnClickListener(this);
        mSearchView.setOnClickListener(this);

    }

    /**
     * Same pattern as the other strips: horizontal layout manager, spacing, an empty list wrapped
     * by an adapter, then the fetch. The list must exist before the fetch so that onPostExecute
     * has something to fill.
     */
    private void setArticlesAdapter() {
        articlesRecyclerView.setLayoutManager(getLayoutManager());
        setDivider(articlesRecyclerView);
        articlesList = new ArrayList<>();
        articlesRecyclerAdapter = new BaseRecycleAdapter(getActivity(), articlesList);
        articlesRecyclerView.setAdapter(articlesRecyclerAdapter);
        getArticlesData();
    }

    private void setTfpFeedAdapter() {
        tfpFeedRecyclerView.setLayoutManager(getLayoutManager());
        setDivider(tfpFeedRecyclerView);
        tfpFeedList = new ArrayList<>();
        tfpFeedRecyclerAdapter = new BaseRecycleAdapter(getActivity(), tfpFeedList);
        tfpFeedRecyclerView.setAdapter(tfpFeedRecyclerAdapter);
        getTfpFeedData();
    }

    /**
     * Asks for the page name, its picture URL and up to 50 posts with type, picture, message,
     * time, link and source. No class type is set, and the response is handled in onPostExecute
     * under GET_TFP_FEEDS, which hands it to parseJsonFeed.
     */
    private void getTfpFeedData() {
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl("https://graph.facebook.com/v2.7/examplepage");
        httpParamObject.addParameter("methode", "GET");
        httpParamObject.addParameter("fields",
                "posts.limit(50){type%2Cfull_picture%2Cmessage%2Ccreated_time%2Clink%2Csource}%2Cpicture{url}%2Cname&access_token=YOUR_APP_ID|YOUR_APP_SECRET");
        httpParamObject.addParameter("access_token", "YOUR_APP_ID|YOUR_APP_SECRET");

        new AsyncManager(AppConstants.TASK_CODES.GET_TFP_FEEDS, this, getActivity()).execute(httpParamObject);
    }

    /**
     * Reads the page name and picture URL once and copies them onto every kept post, then walks
     * posts.data in order. A missing name, picture.data.url or posts.data throws JSONException
     * before any post is added; the exception is caught below, so the strip then stays hidden.
     */
    private void parseJsonFeed(JSONObject response) {

        try {
            String profile_name = response.getString("name");
            Log.d("profile_name", profile_name);

            JSONObject picture = response.getJSONObject("picture");
            JSONObject pictureData = picture.getJSONObject("data");
            String profile_url = pictureData.getString("url");
            Log.d("profile_url", profile_url);

            JSONObject posts = response.getJSONObject("posts");
            JSONArray feedArray = posts.getJSONArray("data");
            Log.d("feed_array", feedArray.length() + "");

            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);
                // isNull is true both for an absent key and for a JSON null, so either case
                // becomes Java null here instead of reaching getString.
                String type = feedObj.isNull("type") ? null : feedObj.getString("type");
                String message = feedObj.isNull("message") ? null : feedObj.getString("message");

                // True means keep the post. A message containing any of the listed words clears
                // it, so such posts are dropped. Posts with no message are kept, and "status"
                // posts and posts with no type are always skipped.
                boolean keepPost = true;

                if (message != null) {
                    // The test is a plain substring match on the lower-cased message. For example,
                    // "Try our carefree pasta" contains "free", so that post is dropped as well.
                    if (message.toLowerCase().contains("coupon") ||
                            message.toLowerCase().contains("buy") ||
                            message.toLowerCase().contains("free") ||
                            message.toLowerCase().contains("contest") ||
                            message.toLowerCase().contains("offer")) {
                        keepPost = false;
                    }
                }

                if (type != null && !type.equals("status") && keepPost) {
                    FeedItem item = new FeedItem();
                    item.setName(profile_name);
                    item.setId(type);
                    String image = feedObj.isNull("full_picture") ? null : feedObj.getString("full_picture");
                    item.setImge(image);
                    item.setStatus(message);
                    item.setProfilePic(profile_url);
                    // created_time has no isNull guard, so a kept post without it throws, and the
                    // remaining posts are not read.
                    item.setTimeStamp(feedObj.getString("created_time"));

                    // Only link and video posts take a URL from the post, from "link" and "source"
                    // respectively; photo posts and every other type get an empty string, not
                    // null.
                    if (type.equals("link")) {
                        item.setUrl(feedObj.isNull("link") ? null : feedObj.getString("link"));
                    } else if (type.equals("video")) {
                        item.setUrl(feedObj.isNull("source") ? null : feedObj.getString("source"));
                    } else if (type.equals("photo")) {
                        item.setUrl("");
                    } else {
                        item.setUrl("");
                    }
                    tfpFeedList.add(item);
                }
                // These three lines run on every pass of the loop, kept post or not. The strip is
                // therefore shown whenever the array has at least one entry, even if every post is
                // filtered out. With 50 kept posts, each post past the tenth is appended and then
                // removed again, leaving the first ten.
                showVisibility(R.id.rl_tfp_feed_recycle);
                setFiveItems(tfpFeedList);
                tfpFeedRecyclerAdapter.notifyDataSetChanged();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Unlike the recipe, video and article requests, the collection request carries neither the
     * user id nor a page index.
     */
    private void setCollectionAdapter() {
        collectionsRecyclerView.setLayoutManager(getLayoutManager());
        setDivider(collectionsRecyclerView);
        recipesCollection = new ArrayList<>();
        collectionRecyclerAdapter = new BaseRecycleAdapter(getActivity(), recipesCollection);
        collectionsRecyclerView.setAdapter(collectionRecyclerAdapter);
        getCollectionRecipesData();
    }

    private void setVideosAdapter() {
        videosRecyclerView.setLayoutManager(getLayoutManager());
        setDivider(videosRecyclerView);
        videoList = new ArrayList<>();
        videoRecyclerAdapter = new BaseRecycleAdapter(getActivity(), videoList);
        videosRecyclerView.setAdapter(videoRecyclerAdapter);
        // Starts at page 0; for this strip, onPostExecute appends to videoList rather than
        // replacing it.
        setVideos(PAGE_ID);
    }

    private void setHomeRecipesAdapter() {
        recipesRecyclerView.setLayoutManager(getLayoutManager());
        setDivider(recipesRecyclerView);
        recipeList = new ArrayList<>();
        recipesRecyclerAdapter = new BaseRecycleAdapter(getActivity(), recipeList);
        recipesRecyclerView.setAdapter(recipesRecyclerAdapter);
        setRecipesData(PAGE_ID);
    }

    /**
     * Returns a new horizontal, non-reversed LinearLayoutManager on every call, because a layout
     * manager can be attached to only one RecyclerView. Its smoothScrollToPosition uses a scroller
     * with a fixed physical speed.
     */
    private RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {
                    final float SPEED = 1000f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // calculateSpeedPerPixel returns milliseconds per pixel, so 1000 /
                        // densityDpi gives about one inch per second on any screen. At 480 dpi
                        // that is 1000 / 480 ≈ 2.08 ms per pixel, and at 160 dpi it is 6.25 ms.
                        return SPEED / displayMetrics.densityDpi;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return null;
                    }
                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);

            }

        };
    }

    private void setDivider(RecyclerView recyclerView) {
        // Adds a new SpacesItemDecoration on each call; it is reached once per strip, from the
        // set-up methods inside the refresh guard.
        recyclerView.addItemDecoration(new SpacesItemDecoration(3));
    }


    /**
     * Asks for a CategoryMain result through setClassType; the response is handled in
     * onPostExecute under GET_COLLECTION.
     */
    private void getCollectionRecipesData() {

        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl("http://recipes-api.example/v1/get_category_tails/?format=json&with_image=true");
        httpParamObject.setClassType(CategoryMain.class);
        executeTask(AppConstants.TASK_CODES.GET_COLLECTION, httpParamObject);

    }

    private void setVideos(int page_id) {

        HttpParamObject httpParamObject = ApiRequestGenerator.getVideoApiRequest(userId, page_id);
        new AsyncManager(AppConstants.TASK_CODES.GET_VIDEOS, this, getActivity()).execute(httpParamObject);
    }

    /**
     * Public, unlike the video and feed fetches; a usable response replaces the recipe strip with
     * the results for the given page.
     */
    public void setRecipesData(int page_id) {

        HttpParamObject httpParamObject = ApiRequestGenerator.getRecipesRequest(userId, page_id);
        executeTask(AppConstants.TASK_CODES.GET_RECIPES, httpParamObject);
    }

    @Override
    public void onPostExecute(Object response, int taskCode) {
        // super runs before the null check, so the base class sees every completion, including
        // null responses. Each case casts to the type its own request asked for, so a task code
        // must only ever be paired with its matching request.
        super.onPostExecute(response, taskCode);
        if (response == null)
            return;

        switch (taskCode) {
            case AppConstants.TASK_CODES.GET_RECIPES:
                GetRecipesResponse getRecipesResponse = (GetRecipesResponse) response;
                // Recipes replace the current list, but only when there is no error message and
                // the list is non-empty; otherwise the strip keeps its old contents, or stays
                // hidden on first load.
                if (getRecipesResponse != null && TextUtils.isEmpty(getRecipesResponse.getErrorMessage()) && CollectionUtils.isNotEmpty(getRecipesResponse.getRecipeList())) {
                    showVisibility(R.id.rl_recipes_recycle);
                    recipeList.clear();
                    recipeList.addAll(getRecipesResponse.getRecipeList());
                    setFiveItems(recipeList);
                    setHomeRecipesViewType();
                    recipesRecyclerAdapter.notifyDataSetChanged();
                }
                break;
            case AppConstants.TASK_CODES.GET_VIDEOS:
                GetVideosResponse getVideosResponse = (GetVideosResponse) response;
                if (getVideosResponse != null && TextUtils.isEmpty(getVideosResponse.getErrorMessage())) {
                    List<Video> videoList_temp = getVideosResponse.getVideoList();

                    // Videos are appended, and only when the response holds more entries than are
                    // already shown. For example, with 10 shown and 12 returned, the 12 are
                    // appended to make 22, and setFiveItems then cuts the list back to its first
                    // 10, which are the earlier ones.
                    if (CollectionUtils.isNotEmpty(videoList_temp) &&
                            videoList_temp.size() > videoList.size()) {
                        showVisibility(R.id.rl_video_recycle);
                        videoList.addAll(videoList_temp);
                        setFiveItems(videoList);
                        setVideoViewType();
                        videoRecyclerAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case AppConstants.TASK_CODES.GET_TFP_FEEDS:

                try {
                    // The response is turned into a string and parsed again, so any response whose
                    // toString is valid JSON works. Invalid JSON is only logged, and the feed
                    // strip stays hidden.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    parseJsonFeed(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case AppConstants.TASK_CODES.GET_ARTICLES:

                GetArticlesResponse getArticlesResponse = (GetArticlesResponse) response;
                if (getArticlesResponse != null && TextUtils.isEmpty(getArticlesResponse.getErrorMessage())) {
                    List<Article> articlesListTemp = getArticlesResponse.getArticleList();

                    // Articles replace the list the same way recipes do, but here the strip is
                    // shown after the adapter is notified rather than before.
                    if (CollectionUtils.isNotEmpty(articlesListTemp)) {
                        articlesList.clear();
                        articlesList.addAll(articlesListTemp);
                        setFiveItems(articlesList);
                        setArticalViewType();
                        articlesRecyclerAdapter.notifyDataSetChanged();
                        showVisibility(R.id.rl_artical_recycle);
                    }
                }
                break;

            case AppConstants.TASK_CODES.GET_COLLECTION:
                CategoryMain categoryMain = (CategoryMain) response;
                if (categoryMain != null) {
                    ArrayList<CategorySub> categoryDetails_temp = categoryMain.getSubData();
                    // The list is sorted ascending by display order before the emptiness check, so
                    // lower values come first; for example, an order of 2 sorts before 5.
                    Collections.sort(categoryDetails_temp, new Comparator<CategorySub>() {
                        @Override
                        public int compare(CategorySub lhs, CategorySub rhs) {
                            return lhs.getDisplayOrder() - rhs.getDisplayOrder();
                        }
                    });
                    if (CollectionUtils.isNotEmpty(categoryDetails_temp)) {

                        showVisibility(R.id.rl_collection_recycle);
                        recipesCollection.clear();
                        // The temporary list is trimmed before it is copied, so at most the first
                        // ten by display order reach recipesCollection.
                        setFiveItems(categoryDetails_temp);
                        recipesCollection.addAll(categoryDetails_temp);
                        setHomeCollectionViewType();
                        collectionRecyclerAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    // Trims the list down to its first 10 entries
    private void setFiveItems(List arrayList) {
        // Takes a raw List so that all five element types can pass through; it removes index 10
        // until the size is 10. A list of 13 needs three removals, and a list of ten or fewer is
        // left as is.
        while (arrayList.size() > 10) {
            arrayList.remove(10);
        }
    }

    /**
     * Like the three setters below, this runs after the list is filled and before
     * notifyDataSetChanged, so every item carries its home view type by the time the adapter is
     * notified.
     */
    private void setArticalViewType() {
        for (Article article : articlesList) {
            article.setArticalViewType(AppConstants.VIEW_TYPE.HOME_ARTICALS);
        }
    }

    private void setHomeCollectionViewType() {
        for (CategorySub category : recipesCollection) {
            category.setViewType(AppConstants.VIEW_TYPE.HOME_COLLECTION);
        }
    }

    private void setVideoViewType() {
        for (Video video : videoList) {
            video.setViewType(AppConstants.VIEW_TYPE.HOME_VIDEOS);
        }
    }

    private void setHomeRecipesViewType() {
        for (Recipe recipe : recipeList) {
            recipe.setViewType(AppConstants.VIEW_TYPE.HOME_RECIPES);
        }
    }

    @Override
    public int getViewID() {
        // This layout must contain every id looked up in TabFragment_ViewBinding, or binding
        // fails.
        return R.layout.fragment_tab;
    }

    @Override
    public void onClick(View view) {
        // The five "view more" cases rely on the static viewPager that newInstance set.
        switch (view.getId()) {
            case R.id.tv_view_more_recipes:
                viewPager.setCurrentItem(HomeTab.RECIPES.getPosition());
                break;
            case R.id.tv_view_more_videos:
                viewPager.setCurrentItem(HomeTab.VIDEOS.getPosition());
                break;
            case R.id.tv_view_more_collections:
                viewPager.setCurrentItem(HomeTab.COLLECTIONS.getPosition());
                break;
            case R.id.tv_view_more_tfp_feed:
                viewPager.setCurrentItem(HomeTab.TFP_FEED.getPosition());
                break;
            case R.id.tv_view_more_tfp_artical:
                viewPager.setCurrentItem(HomeTab.ARTICLES.getPosition());
                break;
            case R.id.search:
                Intent i = new Intent(getActivity(), SearchActivity.class);
                // Using "search" as the shared-element name animates mSearchView into the view in
                // SearchActivity that carries the same transition name.
                ActivityOptionsCompat curActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getActivity(), mSearchView,
                        "search");
                startActivity(i, curActivityOptions.toBundle());
                break;
        }

    }

    @Override
    public void showProgressBar() {
        // Both progress hooks act on the bound progressBar, so they must only run while views are
        // bound; unbind sets the field to null.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    public void getArticlesData() {
        // Called from setArticlesAdapter with page 0; a usable response replaces the article strip
        // in onPostExecute under GET_ARTICLES.
        HttpParamObject httpParamObject = ApiRequestGenerator.getArticlesApiRequest(userId, PAGE_ID);
        new AsyncManager(AppConstants.TASK_CODES.GET_ARTICLES, this, getActivity()).execute(httpParamObject);
    }
}
