package com.MelvaRex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.MelvaRex.R;
import com.MelvaRex.adapters.CuisineGridAdapter;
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

import org.json.JSONObject;

/**
 * Start-up page of favourite cuisines: a grid of the cuisines shown at sign-up; CuisineGridAdapter
 * saves the picks and tells StartUpActivity.
 */
public class CuisineFragmentGrid extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cuisine_grid, container, false);
        final Context context = getActivity();
        final GridView cuisineGrid = (GridView) view.findViewById(R.id.cuisine_grid);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        if (!AndroidUtils.isNetworkOnline(context)) {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return view;
        }

        progressBar.setVisibility(View.VISIBLE);
        String url = String.format("https://recipes.example/mfb_v1/get_cuisine_list/?format=json&user_id=%s",
                SprinklPrefManager.getSavedUserId());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressBar.setVisibility(View.GONE);
                        StartUpPrefMain cuisineInfo = new Gson().fromJson(response.toString(), StartUpPrefMain.class);
                        ArrayList<StartUpPrefSub> cuisines = new ArrayList<>();
                        for (StartUpPrefSub cuisine : cuisineInfo.getSubData()) {
                            if (Boolean.TRUE.equals(cuisine.getShowWhileSignUp())) {
                                cuisines.add(cuisine);
                            }
                        }
                        cuisineGrid.setAdapter(new CuisineGridAdapter(context, cuisines));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
            }
        });
        SprinklRequestQueue.getInstance(context).getRequestQueue().add(request);
        return view;
    }
}
