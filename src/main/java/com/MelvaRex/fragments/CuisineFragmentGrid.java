/*
 * Shows, on start-up, a grid of the cuisines the backend flags for sign-up. Offline it only shows
 * a toast and leaves the grid empty. Online it reuses CuisinePrefFragment.requestCuisines, which
 * shows the progress bar while loading. It then filters the answer before handing it to
 * CuisineGridAdapter.
 */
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
import com.MelvaRex.utils.StartUpPrefMain;
import com.MelvaRex.utils.StartUpPrefSub;
import com.android.volley.Response;

import java.util.ArrayList;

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
        // Returning early skips the request, so the progress bar never appears and nothing retries
        // when the connection comes back.
        if (!AndroidUtils.isNetworkOnline(context)) {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return view;
        }

        CuisinePrefFragment.requestCuisines(context, progressBar, new Response.Listener<StartUpPrefMain>() {
            @Override
            public void onResponse(StartUpPrefMain cuisineInfo) {
                ArrayList<StartUpPrefSub> cuisines = new ArrayList<>();
                for (StartUpPrefSub cuisine : cuisineInfo.getSubData()) {
                    // Boolean.TRUE.equals keeps cuisines with a null flag out of the grid instead
                    // of failing on unboxing.
                    if (Boolean.TRUE.equals(cuisine.getShowWhileSignUp())) {
                        cuisines.add(cuisine);
                    }
                }
                cuisineGrid.setAdapter(new CuisineGridAdapter(context, cuisines));
            }
        });
        return view;
    }
}
