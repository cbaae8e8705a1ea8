/*
 * Loads the privacy, terms and about data from a fixed endpoint and shows the terms text of its
 * first record in a TextView. onCreateView binds the view and starts the request. The response is
 * parsed with Gson into AboutUsMain, and onDataFetched copies the text into the view. Errors are
 * only logged, so the TextView keeps whatever the layout gave it.
 */
package com.MelvaRex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.models.AboutUsMain;
import com.MelvaRex.models.AboutUsSub;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

public class TermsOfServicesFragment extends Fragment {
    @BindView(R.id.termofservices)
    TextView terms;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String baseURL = "https://recipes.example/mfb_v1/get_privacy_serviceterms_about/";
        View view = inflater.inflate(R.layout.fragment_terms_of_services, container, false);

        ButterKnife.bind(this, view);

        // The request starts before the view is returned; the listener later writes to terms,
        // which ButterKnife.bind has just set.
        fetchAboutUsInfo(baseURL);

        return view;
    }

    private void fetchAboutUsInfo(String url) {
        Log.d("AboutUsActivity::", "url:: " + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null && !jsonObject.toString().isEmpty()) {
                    AboutUsMain aboutUsInfoMain = new Gson().fromJson(jsonObject.toString(), AboutUsMain.class);
                    if (aboutUsInfoMain != null)
                        onDataFetched(aboutUsInfoMain);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("AboutUsActivity::", "onErrorResponse:: " + volleyError.toString());

            }
        });
        // Uses the shared SprinklRequestQueue, with the activity as its context.
        SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Only the first AboutUsSub is read. An empty list, or a null first element, leaves the text
     * unchanged.
     */
    private void onDataFetched(AboutUsMain aboutUsMain) {
        if (aboutUsMain.getAboutUsSubs().size() != 0) {

            AboutUsSub aboutUsSub = aboutUsMain.getAboutUsSubs().get(0);

            if (aboutUsSub != null) {

                String termsdata = aboutUsSub.getTermsConditions();
                terms.setText(termsdata);

            }
        }
    }
}
