/*
 * Shows a scrollable list of posts fetched as JSON from a remote feed URL, keeping only posts that
 * have a non-status type and no promotional keyword. onCreate builds the list, the adapter and a
 * Volley queue, then either loads data or shows an offline Snackbar with a retry action;
 * pull-to-refresh repeats that check and load. loadData takes the feed from the Volley cache when
 * an entry exists, otherwise it queues a GET request. Both paths end in parseJsonFeed, which
 * refills the shared mFeedItems list that the adapter displays. isNetworkOnline reads the context
 * field, so it depends on onCreate having set it first.
 */
package com.MelvaRex.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.MelvaRex.R;
import com.MelvaRex.adapters.FeedListAdapter;
import com.MelvaRex.models.FeedItem;
import com.MelvaRex.utils.SprinklPrefManager;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FryingPanFeed extends AppCompatActivity {

    /**
     * Feed request URL; loadData also uses it as the key for the Volley cache lookup, so changing
     * it makes earlier cached responses unreachable.
     */
    private final String URL_FEED = "https://graph.facebook.com/v2.7/samplefeedpage?method=GET&fields=posts.limit(50)%7Btype%2Cfull_picture%2Cmessage%2Ccreated_time%2Clink%2Csource%7D%2Cpicture%7Burl%7D%2Cname&access_token=YOUR_APP_ID|YOUR_APP_SECRET";
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Backing list shared with mListAdapter; parseJsonFeed changes it in place and then notifies
     * the adapter, so it must stay the same instance.
     */
    private List<FeedItem> mFeedItems;
    private FeedListAdapter mListAdapter;
    private ListView mListView;

    Context context;
    View parentLayout;
    RequestQueue requestQueue;

    SwipeRefreshLayout mSwipeRefreshLayout;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frying_pan_feed);
        parentLayout = findViewById(R.id.parent);
        // Application context used for connectivity checks, the Volley queue and toasts;
        // isNetworkOnline needs this field set before the connectivity check below.
        context = this.getApplicationContext();

        mListView = (ListView) findViewById(R.id.list);

        mFeedItems = new ArrayList<FeedItem>();
        mListAdapter = new FeedListAdapter(this, mFeedItems);
        mListView.setAdapter(mListAdapter);

        // Same view as parentLayout, so the offline Snackbar is anchored to the refresh layout
        // itself.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.parent);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

        requestQueue = Volley.newRequestQueue(context);

        // When offline only the Snackbar is shown and nothing loads until Retry succeeds; when
        // online data loads immediately.
        if (!isNetworkOnline())
            network();
        else
            loadData();


        try {
            // If the stored user or one of these lookups throws NullPointerException, any
            // identifiers already set remain and the rest are skipped silently.
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        } catch (NullPointerException e) {

        }

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // network() shows the Snackbar only when offline, while loadData runs
                        // regardless; because loadData checks the cache first, a cached response
                        // is re-parsed instead of a new request being sent, and the spinner is
                        // cleared at once, before any queued request completes.
                        network();
                        loadData();
                        Toast.makeText(context, "Refreshed", Toast.LENGTH_SHORT).show();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Header and footer counts are subtracted to map the view position to an
                        // adapter index; e.g. with 10 items, no headers and last visible position
                        // 9, the check is 9 >= 9, so the end toast appears once scrolling stops.
                        int lastVisiblePostion = mListView.getLastVisiblePosition()
                                - mListView.getHeaderViewsCount() - mListView.getFooterViewsCount();
                        if (lastVisiblePostion >= mListAdapter.getCount() - 1) {
                            Toast.makeText(FryingPanFeed.this, "end", Toast.LENGTH_SHORT).show();
                            break;
                        }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }


    private void loadData() {
        Cache cache = requestQueue.getCache();
        // The entry is used whenever one is present; its expiry is not checked here, so a stale
        // cached feed is parsed without contacting the server.
        Cache.Entry entry = cache.get(URL_FEED);

        Log.d("cache", "" + cache);
        Log.d("entry", "" + entry);

        // Use the cached response when available, otherwise fetch the feed
        if (entry != null) {
            try {
                // Cached bytes are decoded as UTF-8; decode or parse failures are only logged,
                // leaving the current list as it is.
                String data = new String(entry.data, "UTF-8");
                parseJsonFeed(new JSONObject(data));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else {
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                    URL_FEED, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Volley delivers this callback on the main thread, so parseJsonFeed may
                    // update the adapter directly.
                    VolleyLog.d(TAG, "Response: " + response.toString());
                    if (response != null) {
                        parseJsonFeed(response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Request failures are only logged; the list keeps whatever it showed before.
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                }
            });
            requestQueue.add(jsonReq);
        }
    }

    private void network() {
        // LENGTH_INDEFINITE keeps the Snackbar up until the user acts. Retry checks again and
        // either loads or shows a new Snackbar, so the prompt repeats until a connection appears.
        if (!isNetworkOnline()) {
            Snackbar snackbar = Snackbar
                    .make(parentLayout, "NetworkError", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Retry", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isNetworkOnline()) {
                                loadData();
                            } else {
                                network();
                            }
                        }
                    })
                    .setActionTextColor(ContextCompat.getColor(this, R.color.toolbar_color))
                    .setDuration(0);
            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
            snackbar.show();
        }
    }

    /**
     * Returns true when a WIFI or MOBILE network reports connected; other network types count as
     * offline, and any exception, including one from a null context, yields false.
     */
    public boolean isNetworkOnline() {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            boolean haveConnectedWifi = false;
            boolean haveConnectedMobile = false;
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        haveConnectedMobile = true;
            }
            status = haveConnectedWifi || haveConnectedMobile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    private void parseJsonFeed(JSONObject response) {
        try {
            // The page name, picture.data.url and posts.data are all required; if any is missing,
            // the JSONException is thrown before the clear below, so the old list stays.
            String profile_name = response.getString("name");
            Log.d("profile_name", profile_name);

            JSONObject picture = response.getJSONObject("picture");
            JSONObject pictureData = picture.getJSONObject("data");
            String profile_url = pictureData.getString("url");
            Log.d("profile_url", profile_url);

            JSONObject posts = response.getJSONObject("posts");
            JSONArray feedArray = posts.getJSONArray("data");
            Log.d("feed_array", "" + feedArray.length());
            mFeedItems.clear();

            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);

                String type = null;
                if (feedObj.isNull("type"))
                    type = null;
                else
                    type = feedObj.getString("type");

                String message = null;
                String image = null;
                if (feedObj.isNull("message"))
                    message = null;
                else
                    message = feedObj.getString("message");

                // Posts mentioning promotions are skipped (keepPost == false means promotional)
                boolean keepPost = true;
                if (message != null) {
                    // Matching is on lowercase substrings, so words such as "Buyer" or "freedom"
                    // also drop the post; a post with no message is kept if its type qualifies.
                    if (message.toLowerCase().contains("coupon") || message.toLowerCase().contains("buy") || message.toLowerCase().contains("free") || message.toLowerCase().contains("contest") || message.toLowerCase().contains("offer"))
                        keepPost = false;
                }

                // Status posts and posts with no type are never shown. Other types are shown only
                // when no promotional keyword matched.
                if(type != null && !type.equals("status")) {
                    if (keepPost) {
                        FeedItem item = new FeedItem();
                        item.setName(profile_name);
                        item.setId(type);
                        if (feedObj.isNull("full_picture"))
                            image = null;
                        else
                            image = feedObj.getString("full_picture");

                        item.setImge(image);
                        item.setStatus(message);
                        item.setProfilePic(profile_url);
                        // created_time is required: a post without it throws, which ends the loop
                        // with only the posts added so far.
                        item.setTimeStamp(feedObj.getString("created_time"));

                        // Only link and video posts get a target URL, taken from the link and
                        // source fields; every other type gets an empty string.
                        if (type.equals("link"))
                            item.setUrl(feedObj.isNull("link") ? null : feedObj.getString("link"));
                        else if (type.equals("video"))
                            item.setUrl(feedObj.isNull("source") ? null : feedObj.getString("source"));
                        else if (type.equals("photo"))
                            item.setUrl("");
                        else
                            item.setUrl("");

                        // mFeedItems is cleared before the loop, so each loadData call replaces
                        // the posts.
                        mFeedItems.add(item);
                    }
                }

                 Collections.shuffle(mFeedItems);

                mListAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
