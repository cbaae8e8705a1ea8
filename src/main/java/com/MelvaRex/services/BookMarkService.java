/*
 * Runs bookmark work on the IntentService worker thread. likeFeed starts the service with a single
 * action, and onHandleIntent compares the intent's action with that same constant. handleLike
 * builds a JSON POST for the bookmark endpoint from the saved user id and a recipe's id, then
 * hands it to AsyncManager, whose listener only logs the response or the error.
 */
package com.MelvaRex.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.MelvaRex.async.AsyncManager;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BookMarkService extends IntentService {
    /**
     * likeFeed sets this constant and onHandleIntent compares against it, so the sender and the
     * check always use the same value.
     */
    private static final String ACTION_LIKE = "com.MelvaRex.services.action.FOO";

    public BookMarkService() {
        super("BookMarkService");
    }

    /**
     * Only the action is set on the intent; no extras are added.
     */
    public static void likeFeed(Context context) {
        Intent intent = new Intent(context, BookMarkService.class);
        intent.setAction(ACTION_LIKE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LIKE.equals(action)) {

            }
        }
    }

    private void handleLike(Recipe recipe) {
        HttpParamObject params = new HttpParamObject();
        params.setUrl("http://recipes-backend.example/mfb_v1/bookmark_recipe/");
        params.setPostMethod();
        params.setJSONContentType();
        JSONObject jsonObj = new JSONObject();
        // If a put fails, the stack trace is printed and the body is still sent with the fields
        // added before the failure.
        try {
            jsonObj.put("user_id", SprinklPrefManager.getSavedUserId());
            jsonObj.put("recipe_id", recipe.getId());
            jsonObj.put("tag_name", "");
            jsonObj.put("content_type", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setJson(jsonObj.toString());

        new AsyncManager(10, new AsyncManager.AsyncListener() {

            @Override
            public void onPreExecute(int taskCode) {

            }

            @Override
            public void onPostExecute(Object response, int taskCode) {
                Log.i("http", "response: " + response.toString());
            }

            @Override
            public void onError(Object response, int taskCode, Exception e) {
                Log.i("http", "error: " + e.toString());
            }
        }, this).execute(params);
    }
}
