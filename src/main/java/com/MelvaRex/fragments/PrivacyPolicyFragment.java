/*
 * Inflates a screen with one text view, binds it, and starts a Volley GET for the privacy,
 * service-terms and about data. When the JSON response arrives, Gson maps it to AboutUsMain, and
 * the privacy text of the first entry is shown. On error, only a log line is written, and the text
 * view keeps its layout content.
 */
package com.MelvaRex.fragments;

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

public class PrivacyPolicyFragment extends Fragment {

    @BindView(R.id.privacypolicy)
    TextView privacy;

    public PrivacyPolicyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // String.format with no arguments returns the pattern unchanged.
        String url = String.format("https://api.example/mfb_v1/get_privacy_serviceterms_about/");

        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);

        // Binding comes before the request so the privacy field is set by the time the response
        // handler writes to it.
        ButterKnife.bind(this, view);

        fetchAboutUsInfo(url);

        return view;
    }

    private void fetchAboutUsInfo(String url) {
        Log.d("AboutUsActivity::", "url:: " + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The text is set only for a non-null parsed object. An empty response
                        // leaves the view untouched.
                        if (response != null && !response.toString().isEmpty()) {
                            AboutUsMain aboutUsInfoMain =
                                    new Gson().fromJson(response.toString(), AboutUsMain.class);
                            if (aboutUsInfoMain != null) {
                                onDataFetched(aboutUsInfoMain);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("AboutUsActivity::", "onErrorResponse:: " + error.toString());
            }
        });
        SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(jsonObjectRequest);
    }

    private void onDataFetched(AboutUsMain aboutUsInfoMain) {
        String privacydata;
        // Only the first entry is used. An empty list leaves the text as it was.
        if (aboutUsInfoMain.getAboutUsSubs().size() != 0) {
            AboutUsSub aboutUsinfo = aboutUsInfoMain.getAboutUsSubs().get(0);
            if (aboutUsinfo != null) {
                privacydata = aboutUsinfo.getPrivacyPolicy();
                privacy.setText(privacydata);
            }
        }

    }
}
