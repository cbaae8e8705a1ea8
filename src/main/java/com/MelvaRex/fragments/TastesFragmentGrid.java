/*
 * Fetches two lists from the recipe service, tastes and diets, and shows the entries flagged for
 * sign-up in two grids. onAttach stores the host activity as the context and, when it implements
 * TasteSelectedListener, as the callback. onCreateView then binds the views and, if the device is
 * online, starts both requests. Each response is parsed with Gson into StartUpPrefMain, filtered,
 * and handed to a TasteDietGridAdapter whose last argument tells the two grids apart. Selection
 * counts reach the host only through tasteSelected or buttonPressed.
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
import com.MelvaRex.adapters.TasteDietGridAdapter;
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

public class TastesFragmentGrid extends Fragment {

    /**
     * Set only in onAttach, and only when the host activity implements TasteSelectedListener;
     * otherwise it stays null and tasteSelected does nothing.
     */
    private TasteSelectedListener mCallback;

    public interface TasteSelectedListener {
        void tasteSelected(int count);
    }

    @BindView(R.id.taste_gridview)
    GridView tasteGrid;
    @BindView(R.id.diet_gridview)
    GridView dietGrid;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private ArrayList<String> dietList = new ArrayList<>();
    private ArrayList<String> tasteList = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * The host activity, stored by onAttach; onCreateView, both fetches and both adapters use it,
     * so they rely on onAttach having run first.
     */
    private Context mContext;
    private int selection = 0;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.taste_fragment_grid, null);
        // Binding has to come before the fetches, because they show the progress bar and their
        // callbacks fill the grids bound here.
        ButterKnife.bind(this, view);

        // When offline, no request is sent and the view is returned with both grids left empty.
        if (!AndroidUtils.isNetworkOnline(mContext)) {
            Toast.makeText(mContext, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
            return view;
        }

        // Both requests are queued back to back and share one progress bar, and each callback
        // hides it when it finishes. So the bar disappears as soon as the first of the two
        // completes.
        fetchTastesList();
        fetchDietsList();
        return view;
    }

    private void fetchTastesList(){

        progressBar.setVisibility(View.VISIBLE);
        // The saved user id is inserted with %s, so a null id would be sent as the text "null".
        String url = String.format("https://recipes.example/mfb_v1/get_taste_list/?format=json&user_id=%s", SprinklPrefManager.getSavedUserId());
        Log.d("CuisineFragmentAPI","URL:: "+url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("CuisineFragmentAPI", "onResponse:: " + response);

                if (response != null && !response.toString().isEmpty()) {
                    StartUpPrefMain tasteinfo =
                            new Gson().fromJson(response.toString(), StartUpPrefMain.class);
                    if (tasteinfo != null)
                        setTasteAdapter(tasteinfo);

                }
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("CuisineFragmentAPI", "onErrorResponse:: " + volleyError.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Keeps only entries whose getShowWhileSignUp is true, in server order. For example, 5 entries
     * of which 3 are flagged give a taste grid of 3 cells.
     */
    private void setTasteAdapter(StartUpPrefMain tasteinfo){
        ArrayList<StartUpPrefSub> tasteDietDetails = tasteinfo.getSubData();
        ArrayList<StartUpPrefSub> tasteDetailsWhileSignUp = new ArrayList<>();

        for (StartUpPrefSub tasteDetail:tasteDietDetails) {
            if (tasteDetail.getShowWhileSignUp()) {
                tasteDetailsWhileSignUp.add(tasteDetail);
            }
        }

        // 1 marks the taste grid
        TasteDietGridAdapter tasteDietGridAdapter = new TasteDietGridAdapter(mContext,tasteDetailsWhileSignUp,1 );
        tasteGrid.setAdapter(tasteDietGridAdapter);
    }

    /**
     * Works the same way as fetchTastesList against the diet-list endpoint, ending in
     * setDietAdapter so the result fills dietGrid.
     */
    private void fetchDietsList(){

        progressBar.setVisibility(View.VISIBLE);
        String url = String.format("https://recipes.example/mfb_v1/get_diet_list/?format=json&user_id=%s", SprinklPrefManager.getSavedUserId());
        Log.d("CuisineFragmentAPI","URL:: "+url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("CuisineFragmentAPI", "onResponse:: " + response);

                if (response != null && !response.toString().isEmpty()) {
                    StartUpPrefMain dietInfo =
                            new Gson().fromJson(response.toString(), StartUpPrefMain.class);
                    if (dietInfo != null)
                        setDietAdapter(dietInfo);

                }
                progressBar.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("CuisineFragmentAPI", "onErrorResponse:: " + volleyError.toString());
                progressBar.setVisibility(View.GONE);
            }
        });
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Applies the same sign-up filter as setTasteAdapter, but builds the adapter for the diet
     * grid.
     */
    private void setDietAdapter(StartUpPrefMain dietInfo){
        ArrayList<StartUpPrefSub> tasteDietDetails = dietInfo.getSubData();
        ArrayList<StartUpPrefSub> tasteDetailsWhileSignUp = new ArrayList<>();

        for (StartUpPrefSub tasteDetail : tasteDietDetails) {
            if (tasteDetail.getShowWhileSignUp()) {
                tasteDetailsWhileSignUp.add(tasteDetail);
            }
        }

        // 0 marks the diet grid
        TasteDietGridAdapter tasteDietGridAdapter = new TasteDietGridAdapter(mContext, tasteDetailsWhileSignUp, 0);
        dietGrid.setAdapter(tasteDietGridAdapter);
    }

    /**
     * Forwards the count to the host; this is a no-op when the host did not implement the
     * listener.
     */
    public void tasteSelected(int count){
        if(mCallback != null)
            mCallback.tasteSelected(count);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;

        try{
            // A host that does not implement the interface makes this cast throw; the exception is
            // swallowed, so the fragment still attaches with no callback.
            mCallback = (TasteSelectedListener)activity;
        }
        catch (ClassCastException e){

        }
    }

    /**
     * Same effect as tasteSelected; it exists as a second entry point for the same count.
     */
    public void buttonPressed(int selectedCount){
        tasteSelected(selectedCount);
    }
}
