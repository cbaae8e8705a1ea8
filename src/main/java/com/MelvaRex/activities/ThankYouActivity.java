/*
 * Closes the sign-up flow: it plays a seven-step status animation while posting the stored user's
 * details to the backend, and reveals the Get Started button and thank-you text only once both
 * finish. Each step fades one status image out and its partner in; the end callback of the
 * fade-out advances animStep and starts the next pair. The flags apiSuccess and animSuccess are
 * each checked right after being set, so launch runs when whichever finishes last arrives. A
 * successful post stores the returned user id and fires the preferences-done and visitor calls,
 * while a failed post shows a toast and closes the screen. Get Started opens the help screens for
 * a result, and this screen closes when they return.
 */
package com.MelvaRex.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.AppController;
import com.MelvaRex.R;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.RobotoThinTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThankYouActivity extends ActionBarActivity implements Animation.AnimationListener {

    /**
     * status1 to status7 are the images that fade out, each paired by number with statusy1 to
     * statusy7, which fade in over them in animateNow.
     */
    @BindView(R.id.status_1)
    ImageView status1;
    @BindView(R.id.status_2)
    ImageView status2;
    @BindView(R.id.status_3)
    ImageView status3;
    @BindView(R.id.status_4)
    ImageView status4;
    @BindView(R.id.status_5)
    ImageView status5;
    @BindView(R.id.status_6)
    ImageView status6;
    @BindView(R.id.status_7)
    ImageView status7;

    @BindView(R.id.status_y1)
    ImageView statusy1;
    @BindView(R.id.status_y2)
    ImageView statusy2;
    @BindView(R.id.status_y3)
    ImageView statusy3;
    @BindView(R.id.status_y4)
    ImageView statusy4;
    @BindView(R.id.status_y5)
    ImageView statusy5;
    @BindView(R.id.status_y6)
    ImageView statusy6;
    @BindView(R.id.status_y7)
    ImageView statusy7;

    @BindView(R.id.thankyou_tv)
    RobotoThinTextViewNew panReadytxt;

    @BindView(R.id.get_started)
    ImageView getStarted;

    @BindView(R.id.incorporate)
    RobotoThinTextViewNew incorporate;

    /**
     * fryWave is used only by startAnimation, which expects its drawable to be a frame animation.
     */
    @BindView(R.id.fry_img)
    ImageView fryWave;

    private Handler handler;

    private Runnable launcher = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * animStep starts at 1 and animateNow increments it before starting each pair, so the pair
     * started for step n leaves it at n+1. onAnimationEnd reads that value to pick the next pair,
     * and 8 means all seven pairs are done.
     */
    private int animStep=1;
    /**
     * Both flags start false and are only ever set true; launch needs both, so whichever of the
     * post response or the last animation arrives second triggers it.
     */
    private boolean apiSuccess=false;
    private boolean animSuccess=false;
    /**
     * latVal, longVal and city are sent in the request parameters as they stand, and
     * String.valueOf turns the default coordinates into 0.0.
     */
    private double latVal = 0;
    private double longVal = 0;
    private String city="";

    /**
     * setFillAfter keeps Get Started and the thank-you text in their faded-in state after the
     * animation ends, and incorporate is hidden in their place.
     */
    private void launch(){
        Animation getStartAnim = AnimationUtils.loadAnimation(this,R.anim.fade_in_anim);
        getStartAnim.setFillAfter(true);
        getStarted.startAnimation(getStartAnim);
        getStarted.setVisibility(View.VISIBLE);
        panReadytxt.startAnimation(getStartAnim);
        panReadytxt.setVisibility(View.VISIBLE);
        incorporate.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thankyou_activity);
        ButterKnife.bind(this);

        handler = new Handler();
        // The animation starts before the request is queued, so the two run at the same time and
        // either may finish first.
        animate();
        final UserMain userDetails = SprinklPrefManager.getUser();
        // A null user from getUser makes these calls throw NullPointerException; catching it skips
        // only the crash-reporting identity and lets onCreate go on.
        try {
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        }
        catch (NullPointerException e){
        }

        Log.d("SubmitUserDetails", "URL :: https://backend.example/mfb_v1/insert_user_details/");
        // the password is left out of the logged parameters
        Map<String, String> loggedParams = getParamsLocal(userDetails);
        loggedParams.remove("password");
        Log.d("SubmitUserDetails", "PARAMS :: "+loggedParams);

        logUserDetailsToGA(userDetails);
        // This only queues the POST; Volley delivers its response later on the main thread, after
        // onCreate has returned.
        postUserDetails(userDetails);
        SprinklPrefManager.saveHelpShoppingList(true);
        SprinklPrefManager.saveHelpRecommendation(true);
        SprinklPrefManager.saveHelpRecipeDetail(true);
        SprinklPrefManager.saveHelpMyPans(true);
        SprinklPrefManager.saveHelpSearchFilters(true);

    }

    @OnClick(R.id.get_started)
    public void getStarted(){
        // REQ_CODE_LOGIN is the code onActivityResult checks to close this screen when the help
        // screens return.
        Intent intent = new Intent(this, HelpScreenActivity.class);
        startActivityForResult(intent,AppConstants.REQ_CODE_LOGIN);
    }

    /**
     * Sends one event per profile attribute and one per list entry. Gender codes 0 and 1 become
     * Male and Female, and any other value is logged unchanged. getGender must not be null, since
     * equals is called on it, and each list getter must return a non-null list for addAll and
     * logUserPrefs.
     */
    private void logUserDetailsToGA(UserMain userDetails) {
        String age = userDetails.getUserAge();
        AndroidUtils.logUserDetails(AppController.t, "Age", age);

        String gender = userDetails.getGender();
        if(gender.equals("0"))
            gender = "Male";
        else if(gender.equals("1"))
            gender = "Female";
        AndroidUtils.logUserDetails(AppController.t, "Gender", gender);

        String mobMake = AndroidUtils.getDeviceManufacturer();
        AndroidUtils.logUserDetails(AppController.t, "Mobile Make", mobMake);

        String mobModel = AndroidUtils.getDeviceModel();
        AndroidUtils.logUserDetails(AppController.t, "Mobile Model", mobModel);

        // This local city shadows the field of the same name; it holds the user's own city,
        // whereas the field is what getParamsLocal sends.
        String city = userDetails.getCity();
        AndroidUtils.logUserDetails(AppController.t, "City", city);

        // Extra dislikes are added before the standard ones, so they are logged first under the
        // same Dislikes action.
        ArrayList<String> dislikesArraylist = new ArrayList<>();
        dislikesArraylist.addAll(userDetails.getDislikeExtraList());
        dislikesArraylist.addAll(userDetails.getDislikeList());

        logUserPrefs(dislikesArraylist, "Dislikes");

        ArrayList<String> tastesArraylist = userDetails.getTasteList();
        logUserPrefs(tastesArraylist, "Tastes");

        ArrayList<String> dietsArraylist = userDetails.getDietList();
        logUserPrefs(dietsArraylist, "Diets");

        ArrayList<String> cuisinesArraylist = userDetails.getFavCuisineList();
        logUserPrefs(cuisinesArraylist, "Cuisines");

        ArrayList<String> favRecipesArraylist = userDetails.getFavouriteRecipes();
        logUserPrefs(favRecipesArraylist, "Favorite Recipes");

    }

    /**
     * Logs each entry under action and skips empty strings; a duplicate entry is logged once per
     * occurrence.
     */
    private void logUserPrefs(ArrayList<String> list, String action){
        for(String str:list){
            if(!str.isEmpty())
                AndroidUtils.logUserDetails(AppController.t, action, str);
        }
    }

    /**
     * The getParams override below makes Volley take the body fields of this POST from
     * getParamsLocal.
     */
    private void postUserDetails(final UserMain userDetails) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/mfb_v1/insert_user_details/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("SubmitUserDetails", "onResponse :: " + response.toString());

                        try {
                            // The response must be a JSON object with a user_id field. If parsing
                            // fails, the id is not stored and the preferences-done call is
                            // skipped, but the steps after the catch still run.
                            JSONObject allDetails = new JSONObject(response);
                            String userID = allDetails
                                    .getString("user_id");
                            // The stored user is read again instead of using userDetails, so only
                            // its id changes before it is written back.
                            UserMain user = SprinklPrefManager.getUser();
                            if(user!=null){
                                user.setUserId(userID);
                                Log.d("SubmitUserDetails", "UserId :: " + user.getUserId());
                            }

                            SprinklPrefManager.saveUser(user);
                            callUserPreferencesSetLog(userID);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // These steps run whether or not user_id was parsed, so any success
                        // response marks preferences saved and can unlock launch.
                        callVisitorAPI();

                        SprinklPrefManager.savePrefsSaved(true);

                        apiSuccess = true;

                        if(apiSuccess && animSuccess){
                            launch();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On any network or HTTP error the screen closes after the toast, so
                        // apiSuccess stays false and launch never runs.
                        Log.d("SubmitUserDetails", "volleyError :: " +volleyError.toString());
                        Toast.makeText(ThankYouActivity.this, "ERROR SUBMITTING DETAILS TO SERVER",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getParamsLocal(userDetails);
            }


        };

        SprinklRequestQueue.getInstance(ThankYouActivity.this).getRequestQueue().add(request);

    }

    /**
     * This function will call when user's prefe data is saved successfully at the server
     *
     * @param userID - String - userid
     */
    private void callUserPreferencesSetLog(String userID) {
        // The returned id is inserted into the path with %s; both outcomes are only logged, so a
        // failure here leaves the screen unchanged.
        String url = String.format("http://backend.example/mfb_v1/set_preferences_done/%s/", userID);
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("callUserPreferencesSetLog", "onResponse :: " + response);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("callUserPreferencesSetLog", "onErrorResponse :: " + error);
            }
        });
        SprinklRequestQueue.getInstance(ThankYouActivity.this).getRequestQueue()
                .add(request);
    }

    private void callVisitorAPI() {
        // cId joins the current time in milliseconds and a random double in the range 0 to 1 with
        // a pipe, giving a value for the t parameter that changes on each call.
        String cId=String.valueOf(System.currentTimeMillis())+"|"+Math.random();
        // replaceAll then converts every space in the formatted string to %20.
        String url = String.format("http://tracker.unbxdapi.com/v2/1p.jpg?data={\"url\": null,\"referrer\": null,\"visit_type\": \"%s\",\"ver\": \"2.8.22.1\"}&UnbxdKey=YOUR_UNBXD_SITE_KEY&action=visitor&uid=%s&t=%s",
                "first_time",SprinklPrefManager.getSavedUserId(),cId).replaceAll(" ","%20");
        Log.d("SplashActivity::", "url ::" + url);

        StringRequest visitorCookieReq = new StringRequest(
                Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("SplashActivity::", "onresponse ::" + response);
                        // The first_time visit type is recorded only on a successful response; an
                        // error is just logged.
                        SprinklPrefManager.saveVisitorCookie("first_time");

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SplashActivity::", "onresponse ::" + error.toString());
            }
        });
        SprinklRequestQueue.getInstance(ThankYouActivity.this)
                .getRequestQueue()
                .add(visitorCookieReq);

    }



    /**
     * Starts the chain with the first pair; onAnimationEnd continues it.
     */
    private void animate(){
        animateNow(status1,statusy1);

    }

    /**
     * Only the fade-out carries the listener, so onAnimationEnd fires once per pair, after status
     * has faded. setFillAfter keeps status hidden and statusy shown after the animations end, and
     * statusy is made visible so its fade-in can be seen.
     */
    public void animateNow(final ImageView status,final ImageView statusy){
        animStep++;
        Animation fadeOutAnim = AnimationUtils.loadAnimation(this,R.anim.fade_out_anim);
        Animation fadeInStatus = AnimationUtils.loadAnimation(this,R.anim.fade_in_anim);

        fadeOutAnim.setFillAfter(true);

        fadeOutAnim.setAnimationListener(this);

        status.startAnimation(fadeOutAnim);

        fadeInStatus.setFillAfter(true);
        statusy.startAnimation(fadeInStatus);
        statusy.setVisibility(View.VISIBLE);




    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (handler != null) {
                // Each resume posts launcher with a 2000 ms delay, so every return to this screen
                // queues another post.
                handler.postDelayed(launcher, 2000);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * The drawable is cast to AnimationDrawable, so fryWave must hold a frame animation or the
     * cast throws; the null check covers a view that was not bound.
     */
    private void startAnimation()
    {
        if (fryWave != null) {
            fryWave.setVisibility(View.VISIBLE);

            AnimationDrawable frameAnimation = (AnimationDrawable) fryWave.getDrawable();

            frameAnimation.start();
        }
    }



    /**
     * Builds the form fields for the POST. Each list's toString, such as [Thai, Indian], has its
     * brackets stripped to give Thai, Indian, and an empty list gives an empty string.
     */
    private Map<String, String> getParamsLocal(UserMain userDetails) {
        String gender;
        Map<String, String> params = new HashMap<>();

        String favCuisineString = userDetails.getFavCuisineList().toString();
        favCuisineString = getReplacedSTring(favCuisineString);

        String tasteString = userDetails.getTasteList().toString();
        tasteString = getReplacedSTring(tasteString);

        String dietString = userDetails.getDietList().toString();
        dietString = getReplacedSTring(dietString);

        String dislikeString = userDetails.getDislikeList().toString();
        dislikeString = getReplacedSTring(dislikeString);

        // Dislikes and extra dislikes are joined with a comma even when one side is empty, so
        // [Nuts] and [] give Nuts followed by a trailing comma.
        String extraDislikeString = userDetails.getDislikeExtraList().toString();
        extraDislikeString = getReplacedSTring(extraDislikeString);

        //appending extra dislikes to the default dislikes
        dislikeString += ","+extraDislikeString;

        String favRecipeString = userDetails.getFavouriteRecipes().toString();
        favRecipeString = getReplacedSTring(favRecipeString);


        gender = userDetails.getGender();
        if(gender.equals("0"))
            gender = "Male";
        else if(gender.equals("1"))
            gender = "Female";

        params.put("first_name", userDetails.getUserName());
        params.put("last_name", userDetails.getUserLastName());
        params.put("password", userDetails.getPassword());

        // A sign-up source of Email ID, compared ignoring case, sends the saved user id; every
        // other source sends the dummy id instead.
        if(userDetails.getSignUpSource().equalsIgnoreCase("Email ID")){
            params.put("user_id", SprinklPrefManager
                    .getSavedUserId());
        } else {
            params.put("user_id", SprinklPrefManager.getDummyUserId());
        }

        params.put("email_id", userDetails.getEmailId());
        params.put("gender", gender);
        // The mac_address key carries the value returned by getDeviceImei.
        params.put("mac_address",
                AndroidUtils.getDeviceImei(ThankYouActivity.this));
        params.put("app_version",
                AndroidUtils.getAppVersionCode(ThankYouActivity.this));
        params.put("latitude", String.valueOf(latVal));
        params.put("longitude", String.valueOf(longVal));
        params.put("city", city);
        params.put("android_os_version",
                AndroidUtils.getOsVersionName());
        params.put("mobile_make",
                AndroidUtils.getDeviceManufacturer());
        params.put("mobile_model",
                AndroidUtils.getDeviceModel());
        params.put("push_key", userDetails
                .getPushKey());
        params.put("signup_source", userDetails.getSignUpSource());


        params.put("age", userDetails.getUserAge());
        params.put("weather", userDetails.getWeather());
        params.put("favourite_cuisine", favCuisineString);
        params.put("tastes", tasteString);
        params.put("dislike_foods", dislikeString);
        params.put("dietary_preferences", dietString);
        params.put("favourite_recipes", favRecipeString);
        params.put("is_vegetarian", String.valueOf(userDetails.getIsVeg()));
        return params;

    }

    /**
     * Removes every [ and ] character, including any inside an entry, not only the outer pair.
     */
    private String getReplacedSTring(String listString) {
        return listString.replace("[","").replace("]","");
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Trace: animate starts pair 1 and sets animStep to 2; the end of that fade-out lands in case
     * 2, which starts pair 2 and sets 3, and so on until case 7 starts pair 7 and sets 8. Case 8
     * marks the animation finished, and any other value is ignored.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        switch (animStep){
            case 2:
                animateNow(status2,statusy2);
                break;
            case 3:
                animateNow(status3,statusy3);
                break;
            case 4:
                animateNow(status4,statusy4);
                break;
            case 5:
                animateNow(status5,statusy5);
                break;
            case 6:
                animateNow(status6,statusy6);
                break;
            case 7:
                animateNow(status7,statusy7);
                break;
            case 8:
                animSuccess = true;
                if(apiSuccess && animSuccess){
                    launch();
                }
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Back asks for confirmation instead of leaving. Yes finishes this screen and, on API 16 and
     * later, finishAffinity also finishes the activities below it that share its task affinity,
     * while No just closes the dialog.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(ThankYouActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_layout);

        final RobotoRegularTextViewNew confirmTxt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirm_txt);
        final RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
        final RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);

        confirmTxt.setText(getResources().getString(R.string.confirm_tq_activity_close));
        positiveBtn.setText(getResources().getString(R.string.yes));
        negativeBtn.setText(getResources().getString(R.string.no));

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!isFinishing()) {
                    dialog.dismiss();
                }
                ThankYouActivity.this.finish();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ThankYouActivity.this.finishAffinity();
                }
            }
        });

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if(!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result from the help screens, a cancel
        // included, closes this screen with RESULT_OK.
        if(requestCode==AppConstants.REQ_CODE_LOGIN){
            setResult(RESULT_OK);
            finish();
        }
    }
}
