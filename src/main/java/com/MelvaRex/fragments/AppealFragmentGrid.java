/*
 * Shows the user's favourite entries in a grid and forwards selection counts to the host activity.
 * onAttach stores the context and, if the host implements AppealSelectedListener, the callback.
 * onCreateView inflates and binds the views, then fetches the list if the device is online. The
 * response is parsed into StartUpPrefMain, sorted by display order and given to an
 * AppealGridAdapter. The progress bar is visible from the start of the request until either
 * callback runs.
 */
package com.MelvaRex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.adapters.AppealGridAdapter;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.MelvaRex.utils.StartUpPrefMain;
import com.MelvaRex.utils.StartUpPrefSub;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONObject;

public class AppealFragmentGrid extends Fragment {

    @BindView(R.id.appeal_grid)
    GridView appealGrid;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Stays null when the host does not implement AppealSelectedListener, so appealSelected checks
     * it before use.
     */
    private AppealSelectedListener mCallback;
    private int selection = 0;
    private LayoutInflater inflater;
    private ArrayList<String> appealList = new ArrayList<>();
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the context saved in onAttach and no parent, so onAttach must run before
        // this.
        View view = View.inflate(mContext, R.layout.appeal_fragment_grid, null);
        ButterKnife.bind(this, view);
        ArrayList<String> items = new ArrayList<>();
        items.add("Item 1");
        items.add("Item 2");
        items.add("Item 3");
        items.add("Item 4");
        items.add("Item 5");
        items.add("Item 6");
        items.add("Item 7");
        // When offline, a toast is shown, no request is sent and the grid stays empty.
        if (!AndroidUtils.isNetworkOnline(mContext)) {

            Toast.makeText(mContext, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        } else {
            fetchAppealList();

        }
        return view;
    }

    private void fetchAppealList() {

        progressBar.setVisibility(View.VISIBLE);

        // The saved user id fills the %s placeholder. A null id becomes the text "null".
        String url = String.format("http://api.recipes.example/mfb_v1/get_favouriterecipe_list/?" +
                        "format=json&user_id=%s"
                ,
                SprinklPrefManager.getSavedUserId());
        Log.d("fetchAppealList", "URL:: " + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("fetchAppealList", "onResponse:: " + response);
                if (response != null && !response.toString().isEmpty()) {
                    StartUpPrefMain appealInfo = new Gson().fromJson(response.toString(), StartUpPrefMain.class);
                    if (appealInfo != null) {
                        onDataFetched(appealInfo);
                    }
                }
                // The progress bar is hidden on both the success and the error path, even when the
                // response is empty.
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("fetchAppealList", "onErrorResponse:: " + volleyError.toString());

                progressBar.setVisibility(View.GONE);
            }
        });
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(request);


    }

    private void onDataFetched(StartUpPrefMain appealInfo) {
        ArrayList<StartUpPrefSub> appeals = appealInfo.getSubData();
        // Sorts the server list in place by ascending display order. For orders 3 and 1 the
        // comparator returns 2, so the entry with order 1 comes first.
        Collections.sort(appeals, new Comparator<StartUpPrefSub>() {
            public int compare(StartUpPrefSub p1, StartUpPrefSub p2) {
                return p1.getDisplayOrder() - p2.getDisplayOrder(); // Ascending order
            }
        });
        final AppealGridAdapter appealGridAdapter = new AppealGridAdapter(mContext, appeals);
        appealGrid.setAdapter(appealGridAdapter);
    }

    /**
     * This overload only stores the context. The listener is looked up in the Context overload.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        try {
            // If the cast fails, the exception is swallowed and mCallback stays null, so
            // selections are dropped.
            mCallback = (AppealSelectedListener) mContext;
        } catch (ClassCastException e) {
            // host does not listen for appeal selection
        }

    }

    /**
     * Passes the count straight to appealSelected, which forwards it to the host if one is
     * listening.
     */
    public void buttonPressed(int selectedCount) {
        appealSelected(selectedCount);
    }


    /*****
     * callback to the host when an appeal is selected
     */
    public interface AppealSelectedListener {
        /**
         * Receives the number of selected appeals from the fragment.
         */
        void appealSelected(int selectedCount);
    }

    public void appealSelected(int selected) {
        if (mCallback != null) {
            mCallback.appealSelected(selected);
        }
    }


}
