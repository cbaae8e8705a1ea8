/*
 * Decides where the user goes when the app opens: a deep-linked recipe, the main screen or the
 * login flow, possibly after an app-update prompt. onCreate requests permissions, initialises
 * Facebook and the Crashlytics identity, and reports a repeat visit for users with saved
 * preferences. onStart opens a Branch session that can flag a recipe deep link. onResume then
 * either opens the recipe at once or schedules the launcher 3000 ms later; the launcher runs the
 * update check, whose callbacks hand over to launchApp, and the login path comes back through
 * onActivityResult to MainActivity. The deepLinkLaunch flag is the shared state that stops the
 * normal route once a deep link has been seen.
 */
package com.MelvaRex.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.MelvaRex.AppController;
import com.MelvaRex.R;
import com.MelvaRex.models.BookmarkDetail;
import com.MelvaRex.models.CategoryDetails;
import com.MelvaRex.models.SearchBookmarkDetail;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash Activity shown in start of App
 *
 */
public class SplashActivity extends Activity {

    /**
     * Analytics tracker, fetched again in logScreen each time the normal route runs.
     */
    private Tracker t;
    /**
     * Set true by the Branch callback in onStart when the referring params mention recipeID, and
     * by startDetailActivity; once it is true, onResume schedules nothing and launchApp does
     * nothing, so a deep link never also opens the main or login screen.
     */
    private boolean deepLinkLaunch;

    /**
     * The Launcher
     */
    private Runnable launcher = new Runnable() {
        // Posted by onResume with a 3000 ms delay and removed in onDestroy, so a splash destroyed
        // during the wait never starts the update check.
        @Override
        public void run() {
            launch();
        }
    };

    /**
     * Method to Launch
     *
     */
    private void launch() {
        // Routing waits for the update check: the callbacks of fetchUpgrade call launchApp, either
        // directly or after a dialog.
        fetchUpgrade();
    }

    private void launchApp() {
        // Checked again here, not only in onResume, because the Branch callback can set the flag
        // after the launcher was scheduled or while the update request is in flight.
        if (!deepLinkLaunch) {
            Log.d("shkdasdjaks","going");
            // Recommendation paging state is reset on every normal launch, before either route is
            // taken.
            clearRecommendationFlags();


            Log.d("SprinklSplash", "isPrefSaved:: " + SprinklPrefManager.isPrefSaved());
            Log.d("SprinklSplash", "isAppOpenedFirstTime:: " + SprinklPrefManager.isAppOpenedFirstTime());

            // A returning user goes straight to MainActivity and the splash finishes; on first
            // open the stored user and preference lists are emptied and login is started for a
            // result, so this activity stays alive until onActivityResult.
            if(!SprinklPrefManager.isAppOpenedFirstTime()) {
                launchCategoryActivity();
                finish();
            } else {
                clearAllData();
                launchLoginActivity();
            }
            logScreen();
        }
    }

    private void fetchUpgrade() {
        // The installed version code is sent as app_version so the server can decide which update,
        // if any, applies to this build.
        String url = String.format("http://backend.example/mfb_v1/get_app_update/?format=json&app_version=%s&device_type=android", AndroidUtils.getAppVersionCode(this));

        Log.d("SplashUpdateResponse", "URL::" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("SplashUpdateResponse", "Response::" + response);

                // Only a non-empty response that parses to a non-null object reaches launchApp or,
                // when an update is offered, its dialog; otherwise nothing is launched from this
                // callback.
                if (response != null && !response.toString().isEmpty()) {
                    Gson gson = new Gson();
                    UpgradeInfoMain upgradeInfoMain = gson.fromJson(response.toString(), UpgradeInfoMain.class);

                    if (upgradeInfoMain != null) {
                        ArrayList<UpgradeInfo> infoArrayList = upgradeInfoMain.getUpgradeInfos();
                        // An empty upgrade list means no update applies, so the normal route runs
                        // at once; otherwise only the first entry decides the dialog, so a list of
                        // two entries shows a dialog for element 0 alone.
                        if (infoArrayList.size() == 0) {
                            Log.d("fsad","hdasas");
                            launchApp();
                        } else {
                            showDialogForUpgrade(infoArrayList.get(0));
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed update check does not block the user: the normal route runs as if no
                // update had been offered.
                Log.d("SplashUpdateResponse", "Error::" + error);
                Log.d("fsad","fsdff");
                launchApp();
            }
        });

        // The request runs asynchronously on the shared Volley queue, and its listeners are
        // delivered on the main thread, which lets them show dialogs and start activities
        // directly.
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(request);
    }

    private void showDialogForUpgrade(UpgradeInfo upgradeInfo) {

        // Matching ignores case, so FORCE UPDATE also selects the forced dialog; any other type
        // string skips the prompt and continues into the app.
        if (upgradeInfo.getUpdateType().equalsIgnoreCase("Normal update")) {
            showDialogForNormalUpgrade(upgradeInfo);
        } else if (upgradeInfo.getUpdateType().equalsIgnoreCase("Force update")) {
            showDialogForForceUpgrade(upgradeInfo);
        } else {
            Log.d("fsad","hjskfsd");
            launchApp();
        }
    }

    public void setFullScreenWindow() {
        // A window feature must be requested before setContentView, which is why onCreate calls
        // this first; the fullscreen flag is OR-ed in so the existing window flags are kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    public void setDefaultScreenWindow() {
    }

    /**
     * The forced dialog cannot be cancelled and has only an update button, and navigateToPlayStore
     * always finishes the splash, so no path from this dialog reaches launchApp.
     */
    private void showDialogForForceUpgrade(final UpgradeInfo upgradeInfo) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        String message = upgradeInfo.getMessage();

        alertDialogBuilder.setTitle("The Frying Pan Update");
        alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                navigateToPlayStore();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        // The update reply can arrive after the activity has begun finishing, for example after a
        // deep link, so the dialog is shown only while the activity is still active.
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Unlike the forced dialog, this one offers Later, which continues the normal route without
     * updating.
     */
    private void showDialogForNormalUpgrade(final UpgradeInfo upgradeInfo) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        String message = upgradeInfo.getMessage();

        alertDialogBuilder.setTitle("The Frying Pan Update");
        alertDialogBuilder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        navigateToPlayStore();
                        // if this button is clicked, close
                        // current activity
                    }
                })
                .setNegativeButton("Later",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // continue into the app without updating
                                launchApp();
                                Log.d("fsad","kjlsdflgso");
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * on responding to dialog user navigation is directed to play store
     * only if there is an active internet connection
     */
    private void navigateToPlayStore() {
        // Both branches finish the splash: online users are sent to the store page, and offline
        // users see a toast and must reopen the app.
        if (AndroidUtils.isNetworkOnline(this)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.MelvaRex&hl=en"));
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void calcScreenDimens() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Only the width in pixels is saved; a 1080x1920 portrait screen, for example, stores
        // 1080.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int screenHeight = displaymetrics.heightPixels;
        int screenWidth = displaymetrics.widthPixels;

        SprinklPrefManager.saveScreenWidth(screenWidth);
    }

    private void clearRecommendationFlags() {
        // Turns local recommendation fetching off and sets the start count to 0, then stores the
        // URL templates again; their %s slots take the user id first and the offset second, except
        // sponsored, which takes only the user id.
        SprinklPrefManager.saveRecommendationLocalFetchBool(false);
        SprinklPrefManager.saveRecommendationStartCount(0);

        SprinklPrefManager.saveTrendingUrl("http://backend.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=trending&limit=4&offset=%s");
        SprinklPrefManager.savePopularUrl("http://backend.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=popular&limit=2&offset=%s");
        SprinklPrefManager.saveCalorieUrl("http://backend.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=calorie_based&limit=2&offset=%s");
        SprinklPrefManager.saveSponsoredUrl("http://backend.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=sponsored&limit=2");
        SprinklPrefManager.saveCuisineUrl("http://backend.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=cuisine&limit=4&offset=%s");
        SprinklPrefManager.saveTasteUrl("http://backend.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=taste&limit=2&offset=%s");
        SprinklPrefManager.saveDietUrl("http://backend.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=diet&limit=4&offset=%s");
    }

    private void clearAllData() {
        // Replaces the saved user with a newly constructed one, then empties each favourite and
        // dislike list the pref manager returns.
        UserMain user = new UserMain();

        // Update User Saved Preferences in SharedPreferences
        SprinklPrefManager.saveUser(user);
        SprinklPrefManager.getCuisineFavList().clear();
        SprinklPrefManager.getTasteFavList().clear();
        SprinklPrefManager.getDietFavList().clear();
        SprinklPrefManager.getDislikeList().clear();
        SprinklPrefManager.getExtraDislikeList().clear();
        SprinklPrefManager.getAppealFavList().clear();

    }

    private ArrayList<BookmarkDetail> mBookmarkDetails;
    private ArrayList<SearchBookmarkDetail> mSearchBookmarkDetails = new ArrayList<>();
    /**
     * Stays null until a permission callback runs; onResume schedules the launcher only once it
     * exists.
     */
    private Handler handler;

    private void logScreen() {
        // The app-wide tracker comes from AppController; the screen name is set before the hit is
        // sent so the view is recorded as Open App.
        t = ((AppController) SplashActivity.this.getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Open App");
        t.send(new HitBuilders.AppViewBuilder().build());

        long startTime = SystemClock.currentThreadTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
        Calendar c = Calendar.getInstance();
        String currTime = formatter.format(c.getTime());
        // HOUR_OF_DAY runs from 0 to 23; at 19:30 it is 19, which getTimeGroup maps to 6PM to 9PM.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        Log.d("Splash Activity::", "hour:: " + hour);
        String hourGrp = getTimeGroup(hour);
        Log.d("Splash Activity::", "hourGrp:: " + hourGrp);

    }

    /**
     * Buckets a 24-hour clock hour into a label, with inclusive upper bounds, so 10 gives 7AM to
     * 10AM and 13 gives 11AM to 1PM; every hour from 0 to 23 gets a label, with 0, 22 and 23
     * sharing 10PM to 1AM, and a value outside 0 to 24 returns the empty string.
     */
    private String getTimeGroup(int hour) {
        String hourGrp = "";

        if (hour >= 1 && hour <= 6)
            hourGrp = "1AM to 6AM";
        else if (hour > 6 && hour <= 10)
            hourGrp = "7AM to 10AM";
        else if (hour > 10 && hour <= 13)
            hourGrp = "11AM to 1PM";
        else if (hour > 13 && hour <= 17)
            hourGrp = "2PM to 5PM";
        else if (hour > 17 && hour <= 21)
            hourGrp = "6PM to 9PM";
        else if ((hour > 21 && hour <= 24) || hour == 0)
            hourGrp = "10PM to 1AM";

        return hourGrp;
    }

    /**
     * Filled only by the deep-link branch of onResume and read by startDetailActivity, which
     * passes it as recipe_list_extra.
     */
    private CategoryDetails mCategoryDetails;

    /**
     * Method to be called When an Activity is created
     *
     * @param savedInstanceState the saved instance state
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView because it requests a window feature.
        setFullScreenWindow();

        setContentView(R.layout.activity_splash);

        // A non-zero position extra opens MainActivity at that position at once, while the splash
        // still carries on with the rest of its startup below.
        int position = getIntent().getIntExtra("position", 0);
        if (position != 0) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("position", position);
            startActivity(intent);
            setDefaultScreenWindow();
        }

        Log.d("api value>>>>", "http://backend.example/recm_v1/get_recommendation_list/?format=json&user_id=%s&query_type=trending&limit=4&offset=%s");

        // Both outcomes create the handler, so the delayed launch in onResume proceeds whether or
        // not the user grants the four permissions.
        new TedPermission(this)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        handler = new Handler();
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        handler = new Handler();
                    }
                })
                .check();


        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this, getResources().getString(R.string.fb_app_id));


        // Only users whose preferences are saved report a repeat visit.
        if (SprinklPrefManager.isPrefSaved()){
            callVisitorAPI();
        }



        // The NullPointerException catch covers the case where no user is stored, leaving the
        // Crashlytics identity unset.
        try {
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        } catch (NullPointerException e) {
        }
        calcScreenDimens();

        // A launcher intent on top of an existing task just returns to that task
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }else {
            // Only the presence of the push keys is logged, never their values.
            UserMain userMain = SprinklPrefManager.getUser();
            if (userMain != null) {
                Log.d("SpalshActivity", "PUSH KEY ::" + (userMain.getPushKey() != null ? "present" : "null"));
            }

            Log.d("SpalshActivity", "PUSH KEY2 ::" + (SprinklPrefManager.getGcmRegistrationId() != null ? "present" : "null"));
        }

    }

    /**
     * Reads user_id from the reply and stores it both as the dummy id and as the only field set on
     * a new saved user; a reply without user_id throws JSONException, which is logged, and stored
     * data is left unchanged.
     */
    private void fetchGeneralUserId() {
        String URL_PREFIX = "http://backend.example/mfb_v1/get_user_id/";

        Log.d("SplashActivityResp", "URL:: " + URL_PREFIX);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL_PREFIX, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.d("SplashActivityResp", "Resp:: " + jsonObject.toString());
                        try {
                            String userId = jsonObject.getString("user_id");
                            Log.d("SplashActivityResp", "URL:: " + userId);
                            UserMain user = new UserMain();
                            user.setUserId(userId);
                            SprinklPrefManager.saveDummyUserId(userId);
                            SprinklPrefManager.saveUser(user);

                        } catch (JSONException e) {
                            Log.d("SplashActivityResp", "EXC:: " + e.toString());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("SplashActivityResp", "Error:: " + volleyError.toString());
            }
        });

        SprinklRequestQueue.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Reports a repeat visit of the saved user to the Unbxd tracker
     */
    private void callVisitorAPI() {

        // The t parameter is the current time in milliseconds, a pipe and a random fraction, such
        // as 12345|0.678, so two calls produce different URLs.
        long timeStamp = System.currentTimeMillis();
        String tAttributeValue = String.valueOf(timeStamp);
        tAttributeValue = tAttributeValue + "|" + Math.random();
        // Spaces in the formatted JSON data become %20, so "visit_type": "repeat" is sent as
        // "visit_type":%20"repeat"; the saved user id fills uid.
        String url = String.format("http://tracker.unbxdapi.com/v2/1p.jpg?data={\"url\": null,\"referrer\": null,\"visit_type\": \"%s\",\"ver\": \"2.8.22.1\"}&UnbxdKey=YOUR_UNBXD_SITE_KEY&action=visitor&uid=%s&t=%s", "repeat", SprinklPrefManager.getSavedUserId(), tAttributeValue).replaceAll(" ", "%20");
        Log.d("SplashActivity::", "url ::" + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("SplashActivity::", "onresponse ::" + response);
                // The visitor cookie is saved only on success; a failed request is only logged.
                SprinklPrefManager.saveVisitorCookie("repeat");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("SplashActivity::", "onresponse ::" + volleyError.toString());
            }
        });

        SprinklRequestQueue.getInstance(this).getRequestQueue().add(request);
    }

    private void launchCategoryActivity() {
        // Counts sessions that reach the main screen: a stored count of 4 becomes 5 before
        // MainActivity starts.
        int count = SprinklPrefManager.getNum_Session() +1;
        SprinklPrefManager.SaveNum_Session(count);

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        setDefaultScreenWindow();
    }

    private void launchLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("my_accn_extra", "splash");
        // Started for a result so that onActivityResult, not this method, moves on to
        // MainActivity.
        startActivityForResult(intent, AppConstants.REQ_CODE_LOGIN);
        setDefaultScreenWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from login, including a cancel, continues to MainActivity and closes the
        // splash; neither requestCode nor resultCode is checked.
        launchCategoryActivity();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //branch code
        if (Branch.isAutoDeepLinkLaunch(this)) {
            // Runs when Branch reports an auto deep link: the recipeID from the latest referring
            // params is URL-encoded into the recipe detail URL, and the keywords of the link
            // become the item list of a new CategoryDetails with chow state off.
            try {
                BranchUniversalObject universalObject = BranchUniversalObject.getReferredBranchUniversalObject();
                Log.d("shkdasdjaks","data got");

                String ref_data = Branch.getInstance().getLatestReferringParams().getString("recipeID");
                recipe_url = "http://backend.example/mfb_v1/recipe_details/%s/".replace("%s", Uri.encode(ref_data));
                Log.d("SHKDOMG",recipe_url);

                ArrayList<String> keywords = universalObject.getKeywords();

                CategoryDetails mCategoryDetails = new CategoryDetails();
                mCategoryDetails.set_all_items(keywords);
                mCategoryDetails.setChowState(false);
                this.mCategoryDetails = mCategoryDetails;

                // startDetailActivity sets deepLinkLaunch before opening RecipeDetailActivity, so
                // the scheduling block below is skipped and the splash finishes.
                startDetailActivity();

                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(!deepLinkLaunch) {
            Log.d("shkdasdjaks","pls");
            try {
                // The handler is null if no permission callback has run yet, in which case nothing
                // is scheduled on this resume.
                if (handler != null && !deepLinkLaunch) {
                    handler.postDelayed(launcher, 3000);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Removing the pending launcher keeps launch from running on a destroyed activity when the
        // splash closes within the 3000 ms delay.
        if (handler != null) {
            handler.removeCallbacks(launcher);
        }
        super.onDestroy();
    }

    private String recipe_url;

    @Override
    public void onStart() {
        super.onStart();

        //branch part
        Branch branch = Branch.getInstance();
        // The session callback arrives asynchronously; when the referring params mention recipeID
        // it sets deepLinkLaunch, which makes launchApp do nothing even if the launcher is already
        // pending, and an error leaves the flag unchanged.
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    if(referringParams.toString().contains("recipeID")){
                        Log.d("shkdasdjaks","settrue");
                        deepLinkLaunch = true;
                    }
                    Log.d("SHKD", "OnStart deep link data: " + referringParams.toString());
                }
            }
        }, null, this);


    }

    private void startDetailActivity() {
        // The flag is set before the activity starts, so a pending launcher or update reply ends
        // in launchApp doing nothing.
        deepLinkLaunch = true;

        Intent intent = new Intent(this, RecipeDetailActivity.class);
        intent.putExtra("recipe_list_extra", mCategoryDetails);
        // With CLEAR_TOP and SINGLE_TOP, an existing RecipeDetailActivity in the task is reused
        // and the activities above it are cleared; NEW_TASK starts it in its own task if none
        // exists.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("deep_link_flag", true);

        startActivity(intent);
        setDefaultScreenWindow();
    }


}
