/*
 * Signs a user in through the Facebook SDK, an e-mail screen, the inherited Google+ flow or a
 * guest skip, and keeps the resulting profile in SprinklPrefManager for the rest of the app. A
 * Facebook login runs from the LoginManager callback into a Graph "me" request, and then
 * checkForAcoountExistance asks the backend whether that e-mail is already registered. A known
 * account is copied into prefs by storeuserData; an unknown one gets a fresh id from
 * fetchGeneralUserId and continues in newUserLogin. The skip path also starts at
 * fetchGeneralUserId, builds a guest user and goes through checkSkipAccnExistence, then
 * postUserDetails and getSubmittedUserDetails when the guest is new. fromActivity, read once in
 * onCreate, decides whether skipping is offered and where a new Facebook user goes next.
 */
package com.MelvaRex.activities;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.MelvaRex.AppController;
import com.MelvaRex.Gcm.RegistrationGCMIntentService;
import com.MelvaRex.R;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.models.UserResponseField;
import com.MelvaRex.models.UserResponseMain;
import com.MelvaRex.models.UserResponseSub;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.AppConstants;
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
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends GooglePlusActivity {
    private static final int REQ_CODE_EMAIL_LOGIN = 1000;

    /**
     * Shown by checkForAcoountExistance and fetchGeneralUserId while backend calls are pending;
     * the Volley listeners hide it again on their error and terminal branches.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.fry_img)
    ImageView fryWave;

    @BindView(R.id.email_login)
    ImageView emailLogin;

    @BindView(R.id.fb_login)
    ImageView fbLogin;

    /**
     * Its visibility doubles as a flag: GONE means login was opened from inside the app, which
     * onBackPressed checks. It is disabled while a Facebook or Google+ login is running and
     * re-enabled when the Facebook login is cancelled or fails.
     */
    @BindView(R.id.skip_tv)
    RobotoThinTextViewNew skipNow;

    /**
     * Created in onCreate and handed every activity result in onActivityResult; without that
     * forwarding the LoginManager callback registered below never receives the Facebook login
     * result.
     */
    private CallbackManager callbackManager;

    private Tracker t;

    /**
     * Value of the "my_accn_extra" extra, or "" when the intent has no extras. It controls the
     * skip button, is passed on to the e-mail screen and to fromActivityMethod, and picks
     * newUserLogin's branch.
     */
    private String fromActivity = "";

    /**
     * Set to "source_facebook" by newUserLogin just before updateUser reads it; while it is empty,
     * updateUser leaves the stored sign-up source unchanged.
     */
    private String userLoggedSource = "";

    /**
     * Sent as latitude, longitude and city by getParamsLocal; this class never changes them, so
     * the posted values are "0.0", "0.0" and an empty city.
     */
    private double latVal = 0.0;
    private double longVal = 0.0;
    private String   city = "";


    /**
     * Marker for postUserDetails: with it, a successful insert is followed by
     * getSubmittedUserDetails; storeuserData passes "" so only the returned id is saved.
     */
    private static final String SKIPPED_LOGIN = "skipped_login";
    /**
     * Snapshot of the stored user taken in onCreate before it is cleared, so onBackPressed can put
     * the earlier account back; null if nothing was stored.
     */
    private UserMain userDetailPrevious;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the Facebook SDK before CallbackManager and LoginManager are used further
        // down in this method.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_login);
        logScreen();
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated; skipNow and fbLogin are used right after this.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent.getExtras() != null ) {
            fromActivity = intent.getStringExtra("my_accn_extra");
        }


        // Opened from inside the app: no skipping, and the current user is set aside until login completes
        if (fromActivity.equalsIgnoreCase("from_my_accn") ||
                fromActivity.equalsIgnoreCase("from_add_recipe") ||
                fromActivity.equalsIgnoreCase("from_my_chows") ||
                fromActivity.equalsIgnoreCase("from_feedback") ||
                fromActivity.equalsIgnoreCase("from_recipe_list_cat") ||
                fromActivity.equalsIgnoreCase("from_recipe_list_search") ||
                fromActivity.equalsIgnoreCase("from_recipe_list_rec") ||
                fromActivity.equalsIgnoreCase("from_recipe_detail") ||
                fromActivity.equalsIgnoreCase("from_shopping_list")) {
            skipNow.setVisibility(View.GONE);
            // The snapshot has to be taken first: the next three calls overwrite the stored user
            // with a blank one, empty the preference lists and set the login-changed flags.
            userDetailPrevious = SprinklPrefManager.getUser();

            SprinklPrefManager.saveUser("");
            clearAllData ();
            saveLoginChangePrefs();
        }

        // Guarantees a UserMain is stored before any Facebook callback or the Crashlytics block
        // reads it; after the in-app branch this is the blank user saved by clearAllData.
        UserMain userUpdateObj =  SprinklPrefManager.getUser();
        if (userUpdateObj == null) {
            userUpdateObj = new UserMain();
        }
        SprinklPrefManager.saveUser(userUpdateObj);


        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("LoginActivitySprinkl", "onSuccess" + loginResult);


                        // The access token from the completed login authorizes a Graph "me"
                        // request; its callback runs once the profile fields requested below
                        // arrive.
                        AccessToken accessToken = loginResult.getAccessToken();
                        GraphRequest request = GraphRequest.newMeRequest(
                                accessToken,
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object,
                                                            GraphResponse response) {
                                        // Both the parsed object and the response must be present;
                                        // the logged-in and first-open flags are set here, before
                                        // the backend has confirmed the account.
                                        if (response != null && object != null) {
                                            SprinklPrefManager.saveUserLoggedIn(true);
                                            SprinklPrefManager.saveAppOpenedFirstTimeBool(false);

                                            checkForAcoountExistance (object);
                                            try {
                                                JSONObject data = response.getJSONObject();
                                                // The large picture URL sits at picture.data.url;
                                                // any parse failure is only printed, so a missing
                                                // picture never stops the login.
                                                if (data.has("picture")) {
                                                    String profilePicUrl = data.getJSONObject("picture").getJSONObject("data").getString("url");
                                                    Log.d("profile_pic",profilePicUrl);
                                                    SprinklPrefManager.Savefb_picture(profilePicUrl);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                    }
                                });

                        Bundle parameters = new Bundle();
                        // picture.type(large) is what fills the nested "picture" object read in
                        // the callback; "email" feeds the backend lookup in
                        // checkForAcoountExistance.
                        parameters.putString("fields", "id,name,email,gender,picture.type(large)");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        // Re-enables the skip button that the Facebook button click disabled.
                        skipNow.setEnabled(true);
                        Log.d("LoginActivitySprinkl", "onCancel");

                        Toast.makeText(LoginActivity.this, "Login Cancel", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        skipNow.setEnabled(true);
                        Log.d("LoginActivitySprinkl", "onError");

                        Toast.makeText(LoginActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();

                    }
                });

        fbLogin.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                skipNow.setEnabled(false);
                // Starts the Facebook login; its result comes back through onActivityResult into
                // callbackManager and then into the callback above.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "user_friends", "email"));

            }
        });


        // Tags crash reports with the stored user; a NullPointerException from missing user data
        // is swallowed so it cannot stop the screen from opening.
        try {
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        } catch (NullPointerException exception) {
        }
    }


    /**
     * Replaces the stored user with a blank UserMain and clears each preference list returned by
     * SprinklPrefManager (cuisines, tastes, diets, dislikes, extra dislikes, appeal).
     */
    private void clearAllData() {
        UserMain user = new UserMain();
        SprinklPrefManager.saveUser(user);
        SprinklPrefManager.getCuisineFavList().clear();
        SprinklPrefManager.getTasteFavList().clear();
        SprinklPrefManager.getDietFavList().clear();
        SprinklPrefManager.getDislikeList().clear();
        SprinklPrefManager.getExtraDislikeList().clear();
        SprinklPrefManager.getAppealFavList().clear();
    }

    /**
     * Sets the login-changed flags for the shopping list, the pans screen and recommendations.
     */
    private void saveLoginChangePrefs() {
        SprinklPrefManager.saveLoginChangeShoppingList(true);
        SprinklPrefManager.saveLoginChangeMyPans(true);
        SprinklPrefManager.saveLoginChangeRec(true);
    }

    @Override
    public void onBackPressed() {
        // Restore the user that was set aside when login was opened from inside the app
        if (skipNow.getVisibility() == View.GONE) {
            // Null when no user was stored before login opened, in which case the blank user
            // stays.
            if (userDetailPrevious != null) {
                SprinklPrefManager.saveUser (userDetailPrevious);
            }
        }
        super.onBackPressed();
    }

    /**
     * Looks the Facebook e-mail up on the backend: the e-mail and the source tag become two path
     * segments. optString yields "" when the Graph object has no e-mail, which leaves that segment
     * empty.
     */
    private void checkForAcoountExistance (final JSONObject object) {
        final String email = object.optString("email");
        progressBar.setVisibility(View.VISIBLE);
        String url = String.format("https://recipes-api.example/api_v1/get_user_id/%s/%s/", email, "source_facebook");
        Log.d("LoginActivityTest", "checkForAcoountExistance:: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject inResponse) {
                        Log.d("LoginActivityTest", "onResponse:: " + (inResponse != null));
                        if (inResponse != null) {
                            if ( !inResponse.toString().isEmpty() ) {
                                Gson gson = new Gson();
                                // The JSON is re-parsed through its string form into
                                // UserResponseMain with Gson.
                                UserResponseMain jsonResponse = gson.fromJson(inResponse.toString(), UserResponseMain.class);
                                if (jsonResponse != null) {
                                    String status = jsonResponse.getStatus();
                                    Log.d("LoginActivityTest", "status:: " + status);
                                    // The status "invalid user" (any case) marks an unknown
                                    // account; every other status is treated as an existing one
                                    // and the first entry of getFields() is used.
                                    if (!status.equalsIgnoreCase("invalid user")) {
                                        progressBar.setVisibility(View.GONE);
                                        Log.d("LoginActivityTest", "valid:: " );
                                        storeuserData (jsonResponse.getFields().get(0),
                                                jsonResponse.getFields().get(0).getUserResponseSub(),object);
                                    } else {
                                        Log.d("LoginActivityTest", "newUser:: " );
                                        // The progress bar stays visible here; fetchGeneralUserId
                                        // shows it again and its listener hides it. The Graph
                                        // object is passed on so newUserLogin can use the profile.
                                        fetchGeneralUserId (object,"source_facebook");
                                    }
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                progressBar.setVisibility(View.GONE);
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }

        });

        // All requests in this class go on the shared Volley queue, so this method returns at once
        // and the listeners above run when the server answers.
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Does nothing when the sub-object is null, leaving the activity open. Otherwise it copies the
     * server profile into prefs, marks it as a Facebook sign-up, and finishes with RESULT_OK.
     */
    private void storeuserData( UserResponseField userResponseField, UserResponseSub fields,JSONObject object) {
        Log.d("LoginActivityTest", "StoreUserData:: " + fromActivity);
        if (fields != null ) {
            Log.d("LoginActivityTest::", "Src:: " + fields.getSignUpSource());
            Log.d("LoginActivityTest::", "Src:: " + fields.getEmailId());
            Log.d("LoginActivityTest::", "Src:: " + userResponseField.getUserId());

            UserMain userDetails = storeNewUserDetailsToPrefs(fields,userResponseField);
            // Overrides the sign-up source copied from the server, since only the Facebook path
            // reaches this method.
            userDetails.setSignUpSource("source_facebook");
            Log.d("LoginActivityTest::", "UserObj:: " + userDetails.getSignUpSource());

            Log.d("LoginActivityTest", "StoreUserData:: " + fromActivity);
            // Re-submit the details when the account was registered on another device
            String deviceImei = AndroidUtils.getDeviceImei(this);
            // The server stores the device IMEI as mac_address; when it differs from this device
            // (case-insensitive), the details are posted again with "" so no follow-up lookup
            // runs.
            if (!fields.getMacAddress().equalsIgnoreCase(deviceImei)) {
                postUserDetails(userDetails,"");
            }
            setResult(RESULT_OK);
            finish();

        }
    }

    /**
     * Returns null when the sub-object is null and leaves prefs untouched; callers treat null as a
     * server failure. Otherwise it saves a blank user first and reads it back, so values of the
     * previous user that are not copied here do not carry over.
     */
    private UserMain storeNewUserDetailsToPrefs(UserResponseSub fields, UserResponseField userResponseField) {
        UserMain userDetails = null;
        if (fields == null) {

        } else {
            SprinklPrefManager.saveUser(new UserMain());
            userDetails = SprinklPrefManager.getUser();
            userDetails.setUserId(userResponseField.getUserId());
             userDetails.setUserName(fields.getFirstName());
             userDetails.setUserAge(fields.getAge());
             userDetails.setGender(fields.getGender());
             userDetails.setUserLastName(fields.getLastName());
             userDetails.setEmailId(fields.getEmailId());
             userDetails.setPassword(fields.getPassword());
             userDetails.setSignUpSource(fields.getSignUpSource());
             userDetails.setPushKey(fields.getPushKey());
             userDetails.setIsVeg(fields.getIsVegetarian());
             userDetails.setFavCuisineList(fields.getFavCuisinesList());
             userDetails.setTasteList(fields.getTastesList());
             userDetails.setDietList(fields.getDietsList());
             userDetails.setDislikeList(fields.getDislikeFoodsList());
             userDetails.setFavouriteRecipes(fields.getFavoriteRecipesList());
            // Notification and image-only settings go to their own prefs rather than onto
            // UserMain.
            SprinklPrefManager.saveIsNotificationTrue(fields.getReceiveNotification());
            SprinklPrefManager.saveIsShowOnlyImage(fields.getIsShowRecipeWithImage());
            SprinklPrefManager.saveUser(userDetails);
        }

        return userDetails;
    }

    /**
     * Posts the user's details as form fields. On success the returned "user_id" is written into
     * the currently stored user, which may be a different object from userDetails; on a network
     * error it shows a toast and finishes the activity.
     */
    private void postUserDetails(final UserMain userDetails, final String skippedLogin) {
        StringRequest sr = new StringRequest(Request.Method.POST,"https://recipes-api.example/api_v1/insert_user_details/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("SubmitUserDetails","onResponse :: "+response.toString());
                try {
                    JSONObject responseJson= new JSONObject(response);
                    String userId= responseJson.getString("user_id");
                    // In the guest path the stored user at this point holds only the id saved by
                    // fetchGeneralUserId; the server's id replaces it.
                    UserMain userMain = SprinklPrefManager.getUser();
                    if (userMain != null) {
                        userMain.setUserId(userId);
                        Log.d("SubmitUserDetails","UserId :: " + userMain.getUserId());
                    }
                    SprinklPrefManager.saveUser(userMain);
                    // Only the guest path passes SKIPPED_LOGIN: the newly inserted guest is then
                    // fetched back by its device-based e-mail.
                    if (skippedLogin.equalsIgnoreCase (SKIPPED_LOGIN)) {
                        getSubmittedUserDetails(userDetails.getEmailId(),null);
                    }

                } catch (JSONException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();

                }
                // Runs after the try block, so the saved flag is set even when the response was
                // not valid JSON.
                SprinklPrefManager.savePrefsSaved(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
                Log.d("SubmitUserDetails","volleyError :: "+volleyError.toString());
                Toast.makeText(LoginActivity.this,"ERROR SUBMITTING DETAILS TO SERVER",Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley calls getParams when it builds the request body, so the parameters
                // reflect userDetails and the location fields at send time.
                return getParamsLocal(userDetails);
            };

        };

        SprinklRequestQueue.getInstance(this).getRequestQueue().add(sr);
    }

    /**
     * Checks whether the device-based guest e-mail is already registered under "guest". A known
     * guest is stored and the activity finishes with RESULT_OK; an unknown one is posted with
     * SKIPPED_LOGIN, and the progress bar stays visible until getSubmittedUserDetails hides it.
     */
    private void checkSkipAccnExistence (String email, final UserMain userDetailObj) {
        String url = String.format("https://recipes-api.example/api_v1/get_user_id/%s/%s/", email, "guest");
        Log.d("LoginActivityTest", "getSubmittedUserDetails:: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject inResponse) {
                        Log.d("LoginActivityTest", "onResponse:: " + (inResponse != null));
                        if (inResponse != null) {
                            if ( !inResponse.toString().isEmpty() ) {
                                Gson gson = new Gson();
                                UserResponseMain jsonResponse = gson.fromJson(inResponse.toString(), UserResponseMain.class);
                                if (jsonResponse != null) {
                                    String status = jsonResponse.getStatus();
                                    Log.d("LoginActivityTest", "status:: " + status);
                                    if (!status.equalsIgnoreCase("invalid user")) {
                                        progressBar.setVisibility(View.GONE);
                                        Log.d("LoginActivityTest", "valid:: " );
                                        UserMain userMain = storeNewUserDetailsToPrefs(jsonResponse.getFields().get(0).getUserResponseSub(), jsonResponse.getFields().get(0));
                                        if (userMain != null) {
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {
                                            Toast.makeText(LoginActivity.this, "Server Busy! Please try later",Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        // userDetailObj comes from createNewUser; when it is null,
                                        // nothing is posted.
                                        if (userDetailObj != null ) {
                                            Log.d("LoginActivityTest", "userDetailObj:: " + userDetailObj.getSignUpSource());
                                            postUserDetails(userDetailObj,SKIPPED_LOGIN);
                                        }
                                    }
                                }
                            }
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);

            }

        });

        SprinklRequestQueue.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Second guest lookup, run after the insert. A found user is stored and SkipPreferenceActivity
     * is opened for REQ_CODE_LOGIN, whose result onActivityResult uses to finish this screen;
     * "invalid user" here only shows a toast.
     */
    private void getSubmittedUserDetails (String email, final UserMain userDetailObj) {
        String url = String.format("https://recipes-api.example/api_v1/get_user_id/%s/%s/", email, "guest");
        Log.d("LoginActivityTest", "getSubmittedUserDetails:: " + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject inResponse) {
                        // Hidden first, so every response branch below leaves the progress bar
                        // off.
                        progressBar.setVisibility(View.GONE);
                        Log.d("LoginActivityTest", "onResponse:: " + (inResponse != null));
                        if (inResponse != null) {
                            if ( !inResponse.toString().isEmpty() ) {
                                Gson gson = new Gson();
                                UserResponseMain jsonResponse = gson.fromJson(inResponse.toString(), UserResponseMain.class);
                                if (jsonResponse != null) {
                                    String status = jsonResponse.getStatus();
                                    Log.d("LoginActivityTest", "status:: " + status);
                                    if (!status.equalsIgnoreCase("invalid user")) {
                                        Log.d("LoginActivityTest", "valid:: " );
                                        UserMain userMain = storeNewUserDetailsToPrefs(jsonResponse.getFields().get(0).getUserResponseSub(), jsonResponse.getFields().get(0));
                                        if (userMain != null) {
                                            Intent intent = new Intent(LoginActivity.this, SkipPreferenceActivity.class);
                                            startActivityForResult (intent, AppConstants.REQ_CODE_LOGIN);
                                        } else {
                                            Toast.makeText(LoginActivity.this, "Server Busy! Please try later",Toast.LENGTH_SHORT).show();;
                                        }
                                    } else {
                                        Toast.makeText(LoginActivity.this, "Server Busy. Please try later",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);

            }

        });

        SprinklRequestQueue.getInstance(this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Builds the POST form from a user. Each list's toString such as "[a, b]" loses its brackets
     * to give "a, b". Dislikes and extra dislikes are joined with a comma: [x] and [y, z] give
     * "x,y, z", and two empty lists give ",".
     */
    private Map<String, String> getParamsLocal(UserMain userDetails) {

        Map<String, String> params = new HashMap<String, String>();

        String favCuisineString = userDetails.getFavCuisineList().toString();
        favCuisineString = getReplacedSTring(favCuisineString);

        String tasteString = userDetails.getTasteList().toString();
        tasteString = getReplacedSTring(tasteString);

        String dietString = userDetails.getDietList().toString();
        dietString = getReplacedSTring(dietString);

        String dislikeString = userDetails.getDislikeList().toString();
        dislikeString = getReplacedSTring(dislikeString);

        String extraDislikeString = userDetails.getDislikeExtraList().toString();
        extraDislikeString = getReplacedSTring(extraDislikeString);

        dislikeString = dislikeString + "," + extraDislikeString;

        String favRecipeString = userDetails.getFavouriteRecipes().toString();
        favRecipeString = getReplacedSTring(favRecipeString);

        String gender = userDetails.getGender();
        // Stored codes "0" and "1" become "Male" and "Female"; any other value is sent unchanged.
        if (gender.equals("0")) {
            gender = "Male";
        } else if (gender.equals("1")) {
            gender = "Female";
        }

        params.put("first_name", userDetails.getUserName());
        params.put("last_name", userDetails.getUserLastName());
        params.put("user_id", userDetails.getUserId());
        params.put("email_id", userDetails.getEmailId());
        params.put("gender", gender);
        // The device IMEI is sent as mac_address; storeuserData compares against this same value
        // on later logins.
        params.put("mac_address", AndroidUtils.getDeviceImei(this));
        params.put("app_version", AndroidUtils.getAppVersionCode(this));
        params.put("latitude", String.valueOf(latVal));
        params.put("longitude", String.valueOf(longVal));
        params.put("city", city);
        params.put("android_os_version", AndroidUtils.getOsVersionName());
        params.put("mobile_make", AndroidUtils.getDeviceManufacturer());
        params.put("mobile_model", AndroidUtils.getDeviceModel());
        params.put("push_key", userDetails.getPushKey());
        params.put("signup_source", userDetails.getSignUpSource());
        params.put("age", userDetails.getUserAge());
        params.put("weather", userDetails.getWeather());
        params.put("favourite_cuisine", favCuisineString);
        params.put("tastes", tasteString);
        params.put("dislike_foods", dislikeString);
        params.put("dietary_preferences", dietString);
        params.put("favourite_recipes", favRecipeString);
        params.put("is_vegetarian",String.valueOf(userDetails.getIsVeg()));

        Log.d("LoginActivity", "PARAMS:" + params.toString());

        return params;
    }

    // Strips the brackets of a List.toString() result
    private String getReplacedSTring(String listString) {
        // Every bracket is removed, including any inside an element's own text; "[a]" becomes "a".
        return listString.replace("[", "").replace("]", "");
    }

    /**
     * Starts GCM registration only when no registration id is stored yet, then tags the session as
     * a Facebook sign-up. Coming from "splash" it continues to StartUpActivity; every other origin
     * finishes with RESULT_OK.
     */
    private void newUserLogin (JSONObject object) {
        if (SprinklPrefManager.getGcmRegistrationId().isEmpty()) {
            Intent serviceIntent = new Intent(LoginActivity.this, RegistrationGCMIntentService.class);
            startService(serviceIntent);
        }

        userLoggedSource = "source_facebook";

        // A String switch compares with equals, so unlike the checks in onCreate the "splash"
        // match is case-sensitive.
        switch (fromActivity) {
            case "splash":
                launchStartUpActivity(object);
                break;
            default:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @OnClick(R.id.email_login)
    public void emailLogin() {
        // The origin is passed on as "send_from_activity"; the result returns under
        // REQ_CODE_LOGIN, which finishes this screen in onActivityResult.
        Intent intent = new Intent(this, EmailLoginActivity.class);
        intent.putExtra("send_from_activity", fromActivity);
        startActivityForResult(intent, AppConstants.REQ_CODE_LOGIN);
    }

    /**
     * Sends one Analytics screen view for this screen with advertising-id collection switched on.
     */
    private void logScreen() {
        t = ((AppController) getApplication()).getTracker(
                AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Login Screen");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to callbackManager first, whatever its request code, so the Facebook
        // login result reaches the LoginManager callback.
        callbackManager .onActivityResult (requestCode,resultCode,data);
        // A REQ_CODE_LOGIN result finishes this screen whatever its resultCode, unless the child
        // set "donot_finish_login" to "Dont finish" in any case. With null data it always
        // finishes.
        if (requestCode  == AppConstants.REQ_CODE_LOGIN) {
            if (data != null) {
                String finishStatus = data.getStringExtra("donot_finish_login");
                if (finishStatus != null && finishStatus.equalsIgnoreCase("Dont finish")) {
                    return;
                }
            }
            finish();
        }
    }

    private void launchShoppingList() {
        Intent intent = new Intent (this,ShoppingListActivity.class);
        // Together with CLEAR_TOP, SINGLE_TOP brings an existing ShoppingListActivity to the front
        // and delivers the intent to it instead of creating a new instance, closing the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void launchMyAccn() {

    }

    private void launchFeedback() {

    }

    private void launchMyChows() {

    }

    private  void launchStartUpActivity (JSONObject user) {
        Log.d("LoginActivitySprinkl", "onSuccess" + user);
        // The stored user is updated first so StartUpActivity finds the Facebook profile already
        // saved; e-mail and name extras are added only when the Graph object has them.
        updateUser (user );
        String email = user.optString("email");
        String  gender= user.optString("gender");
        String name = user.optString("name");

        Intent intent = new Intent(this, StartUpActivity.class);
        if (!email.isEmpty()) {
            intent.putExtra("user_email", user.optString("email"));
        }
        if (!name.isEmpty()) {
            intent.putExtra("user_name", user.optString("name"));
        }
        intent.putExtra ("logged_in_thru","source_facebook");
        // Started for REQ_CODE_LOGIN, so its result finishes this screen through onActivityResult.
        startActivityForResult(intent, AppConstants.REQ_CODE_LOGIN);
    }

    /**
     * Merges the Graph profile into the stored user: empty fields are skipped so they do not
     * overwrite saved values. The picture address is built from the Graph id and is never empty,
     * so it is always stored.
     */
    private void updateUser( JSONObject user) {
        String name = user.optString("name");
        String email = user.optString("email");
        String gender = user.optString("gender");
        String profPic = "https://graph.facebook.com/" + user.opt("id") + "/picture?type=large" ;
        // Stored gender codes: "0" male, "1" otherwise
        if (gender.equalsIgnoreCase("male")) {
            gender = "0";
        } else {
            gender= "1";
        }

        UserMain userUpdateObj =  SprinklPrefManager.getUser();
        if (userUpdateObj == null) {
            userUpdateObj = new UserMain();
        }
        if (!name.isEmpty()) {
            userUpdateObj.setUserName(name);
        }
        if (!email.isEmpty()) {
            userUpdateObj.setEmailId(email);
        }
        if (!gender.isEmpty()) {
            userUpdateObj.setGender(gender);
        }
        if (!profPic.isEmpty()) {
            userUpdateObj.setProfilePic(profPic);
        }
        if (!userLoggedSource.isEmpty()) {
            userUpdateObj.setSignUpSource(userLoggedSource);
        }
        // The id comes from fetchGeneralUserId, which saves it as the dummy id before calling
        // newUserLogin on this path.
        userUpdateObj.setUserId(SprinklPrefManager.getDummyUserId());
        SprinklPrefManager.saveUser(userUpdateObj);
    }

    private void startAnimation() {
        if (fryWave != null) {
            fryWave.setVisibility(View.VISIBLE);
            // The drawable set on this view must be an AnimationDrawable, otherwise the cast
            // throws ClassCastException.
            AnimationDrawable frameAnimation = (AnimationDrawable) fryWave.getDrawable();
            frameAnimation.start();
        }
    }

    @OnClick(R.id.skip_tv)
    public void skipNowClicked() {
        // Begins the guest flow; the first-open flag is cleared at once, before the server has
        // answered.
        fetchGeneralUserId (null,"guest");
        SprinklPrefManager.saveAppOpenedFirstTimeBool(false);

    }

    // Guest users are keyed by a device-based e-mail address
    private UserMain createNewUser(String userId) {
        UserMain userDetailObj = new UserMain();
        // fetchGeneralUserId rebuilds this same string for the lookup, so both must stay the same
        // or the check will not find the posted guest.
        String emailId = AndroidUtils.getDeviceImei(this) + "@gmail.com";
        userDetailObj.setEmailId(emailId);
        userDetailObj.setSignUpSource("guest");
        userDetailObj.setUserId(userId);
        return  userDetailObj;
    }

    /**
     * Gets a fresh "user_id" from the backend, saves it as the dummy id and as a new stored user
     * holding only that id, then branches on the source. Facebook continues in newUserLogin and
     * "guest" in checkSkipAccnExistence; any other source does nothing further.
     */
    private void fetchGeneralUserId(final JSONObject object, final String signUpSource) {
        progressBar.setVisibility(View.VISIBLE);
        String url = "http://recipes-api.example/api_v1/get_user_id/";
        Log.d ("SplashActivityResp", "URL:: " + url );
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject inResponse) {

                        Log.d ("SplashActivityResp", "Resp:: " + inResponse.toString() );
                        try {
                            String userId = inResponse.getString("user_id");
                            Log.d ("SplashActivityResp", "URL:: " + userId );
                            UserMain user = new UserMain();
                            user.setUserId(userId);
                            SprinklPrefManager.saveDummyUserId(userId);
                            SprinklPrefManager.saveUser(user);
                            Log.d ("SplashActivityResp", "SignUpSource:: " + signUpSource);
                            if (signUpSource.equalsIgnoreCase("source_facebook")) {
                                newUserLogin(object);
                                progressBar.setVisibility(View.GONE);
                            } else if (signUpSource.equalsIgnoreCase("guest")) {
                                UserMain userDetailObj = createNewUser(userId);
                                Log.d ("SplashActivityResp", "SignUpSourceUserDetailObj:: " + userDetailObj.getSignUpSource());
                                String email = AndroidUtils.getDeviceImei(LoginActivity.this) + "@gmail.com";
                                checkSkipAccnExistence(email, userDetailObj);
                            }

                        } catch (JSONException e) {
                            Log.d ("SplashActivityResp","EXC:: " + e.toString());
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.d ("SplashActivityResp", "Error:: " + error.toString());

            }

        });

        SprinklRequestQueue.getInstance(LoginActivity.this).getRequestQueue().add(jsonObjectRequest);

    }

    @OnClick(R.id.gplus_login)
    @Optional
    void onGplusClicked() {
        if (!AndroidUtils.isNetworkOnline(this)) {
            Toast.makeText(this, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
        } else {
            skipNow.setEnabled(false);
            fromActivityMethod (fromActivity);
            signInWithGplus();
        }
    }

}
