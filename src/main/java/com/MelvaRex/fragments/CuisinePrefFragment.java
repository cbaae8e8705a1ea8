/*
 * Loads the full cuisine list for the saved user, ticks the ones in the saved favourite set and
 * shows them in a check list. The cuisines field holds the same objects the adapter toggles, so
 * onPause reads the ticks straight from it. Only when the adapter has flagged a change does it
 * write the favourites to preferences and to the saved user and tell PreferenceActivity to update.
 * requestCuisines is shared with CuisineFragmentGrid.
 */
package com.MelvaRex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.MelvaRex.R;
import com.MelvaRex.activities.PreferenceActivity;
import com.MelvaRex.adapters.PrefListAdapter;
import com.MelvaRex.models.UserMain;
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
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * "Cuisine" tab of PreferenceActivity: every cuisine with a check box, the saved favourites
 * checked; changes are saved when the screen is left.
 */
public class CuisinePrefFragment extends Fragment {

    /**
     * Null until the list arrives; a pause before that has nothing to save.
     */
    private ArrayList<StartUpPrefSub> cuisines;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cuisine_pref, container, false);
        final Context context = getActivity();
        final ListView cuisineList = (ListView) view.findViewById(R.id.cuisine_pref_list);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        requestCuisines(context, progressBar, new Response.Listener<StartUpPrefMain>() {
            @Override
            public void onResponse(StartUpPrefMain cuisineInfo) {
                // Names are the match key, so a saved favourite whose name is not in the new list
                // simply ticks nothing.
                cuisines = cuisineInfo.getSubData();
                Set<String> favourites = SprinklPrefManager.getCuisineFavList();
                for (StartUpPrefSub cuisine : cuisines) {
                    cuisine.setIsSelected(favourites.contains(cuisine.getName()));
                }
                cuisineList.setAdapter(new PrefListAdapter(context, cuisines));
            }
        });
        return view;
    }

    /** Asks for the saved user's cuisine list; the progress bar shows until the answer or an error. */
    static void requestCuisines(Context context, final ProgressBar progressBar,
                                final Response.Listener<StartUpPrefMain> listener) {
        progressBar.setVisibility(View.VISIBLE);
        // String.format writes a null saved id as the text null in the query.
        String url = String.format("https://recipes.example/mfb_v1/get_cuisine_list/?format=json&user_id=%s",
                SprinklPrefManager.getSavedUserId());
        // The null JSONObject body makes this a plain GET; Volley parses the answer as a JSON
        // object and calls back on the main thread.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressBar.setVisibility(View.GONE);
                        // The progress bar is hidden before the caller's listener runs with the
                        // Gson-parsed StartUpPrefMain; on an error only the bar is hidden and the
                        // listener is never called.
                        listener.onResponse(new Gson().fromJson(response.toString(), StartUpPrefMain.class));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
            }
        });
        SprinklRequestQueue.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * PrefListAdapter marks a change with setPreferencesChangedBool; the checked names become the
     * favourite cuisines.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Leaving before the list loads, or with nothing changed, saves nothing.
        if (cuisines == null || !SprinklPrefManager.isPrefChanged()) {
            return;
        }
        ArrayList<String> favourites = new ArrayList<>();
        for (StartUpPrefSub cuisine : cuisines) {
            if (cuisine.getIsSelected()) {
                favourites.add(cuisine.getName());
            }
        }
        // The same ticked names go into the saved favourite set and, when a user is saved, onto
        // that user too.
        SprinklPrefManager.saveCuisineFavList(new HashSet<>(favourites));
        UserMain user = SprinklPrefManager.getUser();
        if (user != null) {
            user.setFavCuisineList(favourites);
            SprinklPrefManager.saveUser(user);
        }
        // Clearing the flag means a later pause with no new ticks does not save again.
        SprinklPrefManager.setPreferencesChangedBool(false);
        ((PreferenceActivity) getActivity()).setUpdate(true);
    }
}
