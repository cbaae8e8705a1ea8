/*
 * Builds the dietary preferences screen: the veg choice from the saved user, the disliked
 * ingredients from the two saved dislike sets, and the diet and taste lists fetched from the
 * backend. Each edit is written at once: veg goes into the saved user, dislikes into both sets,
 * the user and a POST to the backend. Every path ends in buttonPressed, which marks
 * PreferenceActivity as updated, so the fragment must sit in a PreferenceActivity.
 */
package com.MelvaRex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.activities.DislikeIngredientActivity;
import com.MelvaRex.activities.PreferenceActivity;
import com.MelvaRex.adapters.DislikePrefListAdapter;
import com.MelvaRex.adapters.TasteDietAdapter;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.RobotoThinTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.MelvaRex.utils.StartUpPrefMain;
import com.MelvaRex.utils.StartUpPrefSub;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

/**
 * "Dietary" tab of PreferenceActivity: veg or non-veg, the disliked ingredients (removable, more
 * picked in DislikeIngredientActivity) and the diet and taste lists.
 */
public class DietaryPrefFragment extends Fragment implements DislikePrefListAdapter.DeleteClickListener,
        TasteDietAdapter.AdapterInterface {

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.dummy_txt)
    RobotoThinTextViewNew dummyText;
    @BindView(R.id.veg_text)
    RobotoRegularTextViewNew vegText;
    @BindView(R.id.non_veg_text)
    RobotoRegularTextViewNew nonVegText;
    @BindView(R.id.dislike_list)
    ListView dislikeList;
    @BindView(R.id.diet_list)
    ListView dietList;
    @BindView(R.id.taste_list)
    ListView tasteList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dietary_pref, container, false);
        ButterKnife.bind(this, view);
        UserMain user = SprinklPrefManager.getUser();
        // A missing user or a null flag shows non-veg as selected.
        showVeg(user != null && Boolean.TRUE.equals(user.getIsVeg()));

        // Main and extra dislikes are shown as one list with every row checked; onRowDeleted later
        // splits them apart again.
        ArrayList<String> dislikes = new ArrayList<>(SprinklPrefManager.getDislikeList());
        dislikes.addAll(SprinklPrefManager.getExtraDislikeList());
        ArrayList<StartUpPrefSub> dislikeItems = new ArrayList<>();
        for (String name : dislikes) {
            StartUpPrefSub item = new StartUpPrefSub();
            item.setName(name);
            item.setIsSelected(true);
            dislikeItems.add(item);
        }
        showDislikes(dislikeItems);
        // fetchList fills the %s with the saved user id; both requests share one progress bar, so
        // it hides as soon as the first one finishes.
        fetchList("https://recipes.example/mfb_v1/get_diet_list/?format=json&user_id=%s", dietList, 2);
        fetchList("https://recipes.example/mfb_v1/get_taste_list/?format=json&user_id=%s", tasteList, 1);
        return view;
    }

    private void showVeg(boolean isVeg) {
        int selected = ContextCompat.getColor(getActivity(), R.color.screens_option_selected);
        // Exactly one of the two labels carries the selected colour.
        vegText.setBackgroundColor(isVeg ? selected : Color.TRANSPARENT);
        nonVegText.setBackgroundColor(isVeg ? Color.TRANSPARENT : selected);
    }

    private void showDislikes(ArrayList<StartUpPrefSub> dislikeItems) {
        // A new adapter is made each time with the fresh rows and this fragment as its
        // DeleteClickListener.
        dislikeList.setAdapter(new DislikePrefListAdapter(getActivity(), dislikeItems, this));
    }

    /**
     * Type 1 is the taste list, 2 the diet list (TasteDietAdapter saves the picks).
     */
    private void fetchList(String url, final ListView listView, final int type) {
        progressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                String.format(url, SprinklPrefManager.getSavedUserId()), (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressBar.setVisibility(View.GONE);
                        StartUpPrefMain prefMain = new Gson().fromJson(response.toString(), StartUpPrefMain.class);
                        listView.setAdapter(new TasteDietAdapter(listView.getContext(), prefMain.getSubData(),
                                DietaryPrefFragment.this, type));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
            }
        });
        SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(request);
    }

    @OnClick({R.id.veg_text, R.id.non_veg_text})
    public void vegPrefChanged(View view) {
        // Both labels share this handler; any view other than the veg label counts as non-veg.
        boolean isVeg = view.getId() == R.id.veg_text;
        showVeg(isVeg);
        UserMain user = SprinklPrefManager.getUser();
        if (user != null) {
            // Without a saved user the colours change but nothing is stored, yet the screen is
            // still marked updated.
            user.setIsVeg(isVeg);
            SprinklPrefManager.saveUser(user);
        }
        buttonPressed(1);
    }

    @OnClick(R.id.dislike_ingredients)
    public void dislikeIngredientsCLicked(View view) {
        // The result comes back in onActivityResult under this same request code.
        startActivityForResult(new Intent(getActivity(), DislikeIngredientActivity.class),
                DislikeIngredientActivity.SELECTED_DISLIKE_DATA);
    }

    /**
     * DislikeIngredientActivity gives back every dislike now selected; they replace the saved ones.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling, or returning no data, leaves the shown dislikes as they were.
        if (requestCode == DislikeIngredientActivity.SELECTED_DISLIKE_DATA && resultCode == Activity.RESULT_OK
                && data != null) {
            // The returned list is saved first and then shown, so the screen and the stored sets
            // agree.
            ArrayList<StartUpPrefSub> selected = data.getParcelableArrayListExtra("selected_dislike_extra");
            onRowDeleted(selected);
            showDislikes(selected);
        }
    }

    /**
     * Saves the dislikes left in the list, on the phone and on the backend.
     */
    @Override
    public void onRowDeleted(ArrayList<StartUpPrefSub> dislikeItems) {
        ArrayList<String> names = new ArrayList<>();
        for (StartUpPrefSub item : dislikeItems) {
            names.add(item.getName());
        }
        // A name stays extra only if it was extra before and is still in the list; every other
        // kept name becomes a main dislike. For example, extras {garlic, onion} and names [garlic,
        // peanut] give extras {garlic} and main {peanut}, and onion is dropped.
        HashSet<String> extraDislikes = new HashSet<>(SprinklPrefManager.getExtraDislikeList());
        extraDislikes.retainAll(names);
        HashSet<String> mainDislikes = new HashSet<>(names);
        mainDislikes.removeAll(extraDislikes);
        SprinklPrefManager.saveDislikeList(mainDislikes);
        SprinklPrefManager.saveExtraDislikeList(extraDislikes);
        UserMain user = SprinklPrefManager.getUser();
        if (user != null) {
            user.setDislikeList(new ArrayList<>(mainDislikes));
            user.setDislikeExtraList(new ArrayList<>(extraDislikes));
            SprinklPrefManager.saveUser(user);
        }
        // The backend receives the full name list, main and extra together.
        postDislikes(names);
        buttonPressed(1);
    }

    /** Posts the dislikes as DislikeIngredientActivity does. */
    private void postDislikes(final ArrayList<String> names) {
        // The response is only written to the log, and no error listener is set.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.kitchen.example/api_v1/update_dislike_food/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("DietaryPrefFragment", "onResponse :: " + response);
                    }
                }, null) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the form body, so the names are read at
                // send time.
                return DislikeIngredientActivity.getParamsLocal(names);
            }
        };
        SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(request);
    }

    /**
     * Any change here marks the preferences as updated.
     */
    @Override
    public void buttonPressed(int selection) {
        ((PreferenceActivity) getActivity()).setUpdate(true);
    }
}
