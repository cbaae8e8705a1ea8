/*
 * Fetches a GCM registration token on the IntentService worker thread and reports it, together
 * with the device IMEI, to the backend in a Volley GET. The token is saved to preferences and to
 * the stored user only after the server answers with success "true". Token errors, network errors
 * and other answers are only logged, so nothing is saved and nothing is retried.
 */
package com.MelvaRex.Gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationGCMIntentService extends IntentService {

    /**
     * The same value serves as the worker thread name and as the sender id passed to getToken.
     */
    private static final String GOOGLE_PROJ_ID = "YOUR_GCM_SENDER_ID";

    public RegistrationGCMIntentService() {
        super(GOOGLE_PROJ_ID);
        Log.d("RegisterGCM Intent service", "Constructor");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("RegisterGCM Intent service", "onHandleIntent");
        InstanceID instanceID = null;
        try {
            instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which is allowed here because onHandleIntent runs
            // off the main thread. The null argument means no extra options.
            String regID = instanceID.getToken(GOOGLE_PROJ_ID,
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Log.d("RegisterGCM Intent service", "regID"+regID);
            updatePushKey(regID);
        } catch (Exception e) {
            Log.d("RegisterGCM Intent service", "Exception::" + e.toString());
        }
    }

    private void updatePushKey(final String regID) {
        // The IMEI and the token fill the last two path segments, giving a URL of the form
        // .../updatepushkey/<imei>/<token>/.
        String url = String.format("https://api.recipes.example/app_v1/updatepushkey/%s/%s/", AndroidUtils.getDeviceImei(this),regID);
        Log.d("UpdatePushKey::", "url:: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.d("UpdatePushKey::", "onResponse:: " + jsonObject);
                        try {
                            // getString throws JSONException when "success" is missing, and the
                            // catch below then skips saving. A JSON boolean true reads as "true",
                            // so it matches just as "TRUE" does.
                            String successFlag = jsonObject.getString("success");
                            Log.d("UpdatePushKey::", "successFlag:: " + successFlag);
                            if (successFlag.equalsIgnoreCase("true")) {
                                SprinklPrefManager.saveGcmRegistrationId(regID);
                                UserMain userUpdateObj = SprinklPrefManager.getUser();
                                // With no stored user a new UserMain is created, so the push key
                                // is still saved.
                                if(userUpdateObj == null){
                                    userUpdateObj = new UserMain();
                                }
                                userUpdateObj.setPushKey(regID);
                                SprinklPrefManager.saveUser(userUpdateObj);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("UpdatePushKey::", "onErrorResponse:: " + volleyError.toString());
                    }
                });
        // The request runs asynchronously, so onHandleIntent has already returned before either
        // listener is called.
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }
}
