// Stand-in for Branch deep links (not the real library): a session's parameters are the query of the link that started the activity.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Branch {

    /** Where the stand-in's links point. */
    public static final String LINK_BASE = "https://melvarex.app.link/";

    private static Branch instance;

    private JSONObject latestReferringParams = new JSONObject();
    private Uri latestLink;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static Branch getAutoInstance(Context context) {
        return getInstance();
    }

    /** True when the activity was started with a link. */
    public static boolean isAutoDeepLinkLaunch(Activity activity) {
        return activity.getIntent() != null && activity.getIntent().getData() != null;
    }

    /**
     * Answers with the query parameters of data, else of the link that started the activity
     * ({} when none); a repeated parameter gives an array.
     */
    public boolean initSession(BranchReferralInitListener listener, Uri data, Activity activity) {
        Uri link = data != null ? data : activity.getIntent() != null ? activity.getIntent().getData() : null;
        JSONObject params = new JSONObject();
        try {
            if (link != null && link.isHierarchical()) {
                for (String name : link.getQueryParameterNames()) {
                    List<String> values = link.getQueryParameters(name);
                    params.put(name, values.size() == 1 ? values.get(0) : new JSONArray(values));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        latestLink = link;
        latestReferringParams = params;
        if (listener != null) {
            listener.onInitFinished(params, null);
        }
        return true;
    }

    public JSONObject getLatestReferringParams() {
        return latestReferringParams;
    }

    /** The link of the last session, or null. */
    public Uri getLatestLink() {
        return latestLink;
    }
}
