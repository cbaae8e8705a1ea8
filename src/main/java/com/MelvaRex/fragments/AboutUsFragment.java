/*
 * Shows the "about us" text from a server in a single TextView. onCreateView inflates the layout,
 * binds views and sends a GET request through the shared Volley queue. A successful response is
 * parsed by Gson into AboutUsMain, and the text of its first sub-entry fills the view. Errors are
 * only logged, so the view keeps its layout text.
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
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

public class AboutUsFragment extends Fragment {

    @BindView(R.id.aboutUsText)
    TextView aboutus;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        String url = "http://api.recipes.example/mfb_v1/get_privacy_serviceterms_about/";
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Binding must happen before the fetch so that aboutus is set when the response callback
        // writes to it.
        ButterKnife.bind(this, view);
        fetchAboutUsInfo(url);
        return view;
    }

    private void fetchAboutUsInfo(String url) {


        Log.d("AboutUsActivity::", "url:: " + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                // A null or empty response, or a null Gson result, is ignored and the text is not
                // changed.
                if (jsonObject != null && !jsonObject.toString().isEmpty()) {
                    AboutUsMain aboutUsInfoMain = new Gson().fromJson(jsonObject.toString(), AboutUsMain.class);
                    if (aboutUsInfoMain != null) {
                        onDataFetched(aboutUsInfoMain);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("AboutUsActivity::", "onErrorResponse:: " + volleyError.toString());
            }
        });

        SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);

    }

    /**
     * Only the first sub-entry is shown. An empty list leaves the text as it was.
     */
    private void onDataFetched(AboutUsMain aboutUsMain) {
        if (aboutUsMain.getAboutUsSubs().size() != 0) {
            aboutus.setText(aboutUsMain.getAboutUsSubs().get(0).getAboutUs());
        }
    }
}
