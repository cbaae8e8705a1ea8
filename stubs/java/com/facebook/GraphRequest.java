// Stand-in for the Facebook SDK (not the real library): /me answers the stand-in account of stubs/account.properties.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    /**
     * The token is ignored; the real SDK sends it to the Graph API, while this stub answers from
     * standin.Account.read() with no network call.
     */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers on the main looper with the requested "fields" (default id,name) the account has;
     * picture comes as picture.data.url.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = new JSONObject();
                Properties account = standin.Account.read();
                try {
                    for (String field : parameters.getString("fields", "id,name").split(",")) {
                        String name = field.trim().split("\\.")[0];
                        if (name.equals("picture")) {
                            me.put(name, new JSONObject().put("data", new JSONObject().put("url", account.getProperty(name, ""))));
                        } else if (account.containsKey(name)) {
                            me.put(name, account.getProperty(name));
                        }
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }
}
