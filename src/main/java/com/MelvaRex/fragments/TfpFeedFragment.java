/*
 * Shows posts from a social page feed in a pull-to-refresh ListView. onCreateView builds the list,
 * adapter and a private Volley queue, then calls loadData unless the network check fails. loadData
 * either parses a cached entry for URL_FEED or requests the feed; both paths end in parseJsonFeed.
 * That method rebuilds mFeedItems, which is the list given to FeedListAdapter, and notifies the
 * adapter. Posts of type status, posts without a type and posts whose message contains promotional
 * words are dropped.
 */
package com.MelvaRex.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.adapters.FeedListAdapter;
import com.MelvaRex.models.FeedItem;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TfpFeedFragment extends Fragment {
    /**
     * The log tag is taken from MainActivity's class name, so log lines from this fragment appear
     * under that name.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    private ListView mListView;

    private FeedListAdapter mListAdapter;
    private List<FeedItem> mFeedItems;
    /**
     * LIMIT must stay declared above URL_FEED. Instance initializers run in textual order, so
     * otherwise the URL would embed 0; changing LIMIT after construction does not change the URL.
     */
    private int LIMIT=50;
    private final String URL_FEED="https://graph.facebook.com/v2.7/samplecookingpage?method=GET&fields=posts.limit("+LIMIT+"){type%2Cfull_picture%2Cmessage%2Ccreated_time%2Clink%2Csource}%2Cpicture{url}%2Cname&access_token=YOUR_APP_ID|YOUR_APP_SECRET";
    Context context;
    RequestQueue requestQueue;
    SwipeRefreshLayout mSwipeRefreshLayout;
    View parentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tfp_feed, container, false);

        ButterKnife.bind(this, view);
        parentLayout = view.findViewById(R.id.parent);
        context=getContext();

        mListView = (ListView) view.findViewById(R.id.list);

        mFeedItems = new ArrayList<FeedItem>();
        mListAdapter = new FeedListAdapter(getActivity(), mFeedItems);
        mListView.setAdapter(mListAdapter);
        // Same view as parentLayout: the root with id parent is the SwipeRefreshLayout.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.parent);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

        // A queue private to this fragment; loadData reads its cache, so the cache entry is looked
        // up only in this queue.
        requestQueue = Volley.newRequestQueue(context);
        // When offline, network() shows a toast and no load is tried at start; pulling to refresh
        // tries again.
        if(!isNetworkOnline()){
                network();
        }
        else {
            loadData();
        }

        // On pull, the offline toast may show, loadData runs anyway, and the spinner is stopped at
        // once. It does not wait for the response, which arrives later through parseJsonFeed.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Initiate refresh
                network();
                loadData();
                Toast.makeText(context, "Refreshed" , Toast.LENGTH_SHORT).show();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Detects when the end of the list is reached; nothing is loaded yet
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The condition is true once the last adapter row is visible; for example, 50
                    // items, no headers or footers and last visible position 49 gives 49 >= 49.
                    if (mListView.getLastVisiblePosition() - mListView.getHeaderViewsCount() -
                            mListView.getFooterViewsCount() >= (mListAdapter.getCount() - 1)) {
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
        return view;

    }

    /**
     * Chooses between cached data and the network: a cache entry keyed by URL_FEED wins. The entry
     * is used whether or not it has expired, since neither isExpired nor refreshNeeded is checked,
     * and no request goes out in that case.
     */
    private void loadData() {
        Cache cache = requestQueue.getCache();
        Cache.Entry entry = cache.get(URL_FEED);
        Log.d("cache",""+cache);
        Log.d("entry",""+entry);
        if (entry != null) {
            // fetch the data from cache
            try {
                // Decode or JSON failures are only printed, leaving the list as it was.
                String data = new String(entry.data, "UTF-8");
                parseJsonFeed(new JSONObject(data));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

        }
        else {

            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                    URL_FEED, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    VolleyLog.d(TAG, "Response: " + response.toString());
                    if (response != null) {
                        parseJsonFeed(response);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());
                }
            });

            // Volley runs the request off the main thread and delivers the listener on the main
            // thread, where parseJsonFeed changes the adapter's list.
            requestQueue.add(jsonReq);
        }
    }

    private void network() {
        if(!isNetworkOnline()){
            Toast.makeText(context,"internet not connected", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when any network reported as WIFI or MOBILE is connected. Other types do not
     * count: with only an ETHERNET link, the result is false. Any exception, including a missing
     * connectivity service, yields false.
     */
    public boolean isNetworkOnline() {
        boolean status=false;
        try{
            boolean haveConnectedWifi = false;
            boolean haveConnectedMobile = false;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected())
                    haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected())
                    haveConnectedMobile = true;
            }
            if (haveConnectedWifi || haveConnectedMobile)
                status= true;
        }catch(Exception e){
            e.printStackTrace();
        }
        return status;

    }

    /**
     * Replaces the posts in mFeedItems with the response's. A missing name, picture.data.url or
     * posts.data throws before any post is touched. A failure partway through keeps the posts
     * already added.
     */
    private void parseJsonFeed(JSONObject response) {
        try {
            String profile_name=response.getString("name");
            Log.d("profile_name",profile_name);
            JSONObject picture = response.getJSONObject("picture");
            JSONObject pictureData = picture.getJSONObject("data");
            String profile_url = pictureData.getString("url");
            Log.d("profile_url",profile_url);
            JSONObject posts = response.getJSONObject("posts");
            JSONArray feedArray = posts.getJSONArray("data");
            Log.d("feed_array",""+feedArray.length());
            // Cleared only after the page-level fields have been read, so a malformed response
            // keeps the previous posts on screen.
            mFeedItems.clear();
            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject feedObj = (JSONObject) feedArray.get(i);
                String type;
                if (feedObj.isNull("type"))
                    type = null;
                else
                    type = feedObj.getString("type");
                String message;
                if (feedObj.isNull("message"))
                    message = null;
                else
                    message = feedObj.getString("message");

                // A message is dropped when its lowercase form contains coupon, buy, free, contest
                // or offer anywhere. For example, "Free recipe inside" is dropped, and so is
                // "buyer" because it contains "buy". A null message is kept.
                boolean keepPost;
                if(message!=null)
                   keepPost=! (message.toLowerCase().contains("coupon")||message.toLowerCase().contains("buy")||message.toLowerCase().contains("free")||message.toLowerCase().contains("contest")||message.toLowerCase().contains("offer"));
                else
                    keepPost=true;

                // Only typed, non-status posts that passed the word filter become items; the
                // others are skipped without affecting the rest.
                if (type != null && !type.equals("status")&&keepPost) {
                    FeedItem item = new FeedItem();
                    item.setName(profile_name);
                    item.setId(type);

                    String image;
                    if (feedObj.isNull("full_picture"))
                        image = null;
                    else
                        image = feedObj.getString("full_picture");
                    item.setImge(image);

                    item.setStatus(message);
                    item.setProfilePic(profile_url);
                    // created_time is read with getString, so a post lacking it throws and ends
                    // the loop at that post.
                    item.setTimeStamp(feedObj.getString("created_time"));

                    // The item URL depends on the type: link uses the link field, video uses
                    // source, and photo or any other type gets an empty string. A null link or
                    // source gives null.
                    if(type.equals("link"))
                        if(feedObj.isNull("link"))
                            item.setUrl(null);
                        else
                            item.setUrl(feedObj.getString("link"));
                    else if(type.equals("video"))
                        if(feedObj.isNull("source"))
                            item.setUrl(null);
                        else
                            item.setUrl(feedObj.getString("source"));
                    else if(type.equals("photo"))
                        item.setUrl("");
                    else
                        item.setUrl("");
                    mFeedItems.add(item);
                }
                // Called once per array element, whether or not that element was added.
                mListAdapter.notifyDataSetChanged();
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}
