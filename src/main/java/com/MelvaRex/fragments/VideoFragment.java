/*
 * Fetches all videos from the video server and lists them in a vertical RecyclerView. onCreateView
 * binds the views, shows the progress bar and attaches VideoAdapterHome to mVideoItems before
 * calling fetchdata. The response's objects array goes to fetch_data, which turns each element
 * into a VideoItem, appends it and notifies the adapter. The progress bar is hidden at the end of
 * fetch_data or on a request error.
 */
package com.MelvaRex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.adapters.VideoAdapterHome;
import com.MelvaRex.models.VideoItem;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends Fragment {
    @BindView(R.id.list)
    RecyclerView videosRecycler;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private VideoAdapterHome adapter;
    /**
     * The same list instance is given to the adapter, and fetch_data appends to it in place; it is
     * never cleared, so each call adds to what is already there.
     */
    private List<VideoItem> mVideoItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);


        ButterKnife.bind(this, view);
        String url = "https://video-server.example/mfb_v1/get_all_video/?format=json";
        mVideoItems = new ArrayList<>();
        // Stays visible until fetch_data finishes or the request fails. On a missing "objects"
        // array, nothing hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Declares that adapter changes do not resize the RecyclerView itself, which lets per-item
        // notifications skip a full relayout.
        videosRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videosRecycler.setLayoutManager(linearLayoutManager);
        adapter = new VideoAdapterHome(getActivity(), mVideoItems);
        videosRecycler.setAdapter(adapter);

        fetchdata(url);
        return view;
    }

    /**
     * Sends one GET through the shared SprinklRequestQueue; the listener passes only the objects
     * array on to fetch_data.
     */
    private void fetchdata(String url) {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                Log.d("blahlahblah::", "onResponse:: " + jsonObject);

                try {
                    // A response without an objects array throws here; the exception is printed
                    // and fetch_data never runs.
                    JSONArray array = jsonObject.getJSONArray("objects");
                    Log.d("blahlahblah::", "onResponse:: " + array + "hjgyufyufgyh");
                    fetch_data(array);
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
            }
        });
        SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Each element is parsed in its own try block, so a bad element is skipped and the loop
     * continues. For example, in 3 objects where the second has a non-numeric bookmark_count,
     * items 1 and 3 are added. org.json's isNull is true for a missing key as well as for JSON
     * null, so absent fields become null, or 0 for the count.
     */
    private void fetch_data(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject feedObj = (JSONObject) array.get(i);
                String channelname;
                if (feedObj.isNull("video_channel_name"))
                    channelname = null;
                else
                    channelname = feedObj.getString("video_channel_name");
                String id;
                if (feedObj.isNull("pk"))
                    id = null;
                else
                    id = feedObj.getString("pk");
                int bookmarkcount;
                if (feedObj.isNull("bookmark_count"))
                    bookmarkcount = 0;
                else
                    bookmarkcount = feedObj.getInt("bookmark_count");

                String videoname;
                if (feedObj.isNull("video_name"))
                    videoname = null;
                else
                    videoname = feedObj.getString("video_name");
                String videourl;
                if (feedObj.isNull("video_url"))
                    videourl = null;
                else
                    videourl = feedObj.getString("video_url");
                String videocreatorname;
                if (feedObj.isNull("video_creator_name"))
                    videocreatorname = null;
                else
                    videocreatorname = feedObj.getString("video_creator_name");
                // Reads video_channel_name a second time; channelname is only logged, and this
                // copy is the one stored on the item.
                String videochannelname;
                if (feedObj.isNull("video_channel_name"))
                    videochannelname = null;
                else
                    videochannelname = feedObj.getString("video_channel_name");

                String videoimage;
                if (feedObj.isNull("video_image"))
                    videoimage = null;
                else
                    videoimage = feedObj.getString("video_image");
                String tag = "gg";

                Log.d("videoditto", channelname + id + "jkh" + bookmarkcount + videoname + videourl + videocreatorname + tag);
                VideoItem item = new VideoItem();
                item.setId(id);
                item.setBookmark_count(bookmarkcount);
                item.setVideo_channel_name(videochannelname);
                // Every item gets the same fixed tag, whatever the server sent; the local tag
                // value is used only in the log line.
                item.setBlog_tags("dinner");
                item.setVideo_creator_name(videocreatorname);
                item.setVideo_name(videoname);
                item.setVideo_url(videourl);
                item.setVideo_image(videoimage);
                mVideoItems.add(item);
                // Notifies after each append, so rows appear one at a time as the loop runs.
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Reached after the loop even when every element failed, so the bar is hidden once an
        // objects array was found.
        progressBar.setVisibility(View.GONE);
    }
}
