/*
 * Signs the user in with the Google+ client from Google Play services, then matches that Google
 * account to a user record on the server. The client connects in onStart. A failed connection that
 * has a resolution is stored, and once signInWithGplus has set the clicked flag its resolution
 * intent is started; the result comes back to onActivityResult, which connects again. onConnected
 * marks the user as logged in and asks the server whether the account's email already has a user
 * id. If it does, the returned profile is copied into the stored user; if not, a fresh id is
 * fetched and StartUpActivity opens for a new user. The name, email and source fields are shared
 * between these callbacks, and startNext only routes somewhere when fromActivityMethod has set
 * "splash" first.
 */
package com.MelvaRex.activities;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.MelvaRex.AppController;
import com.MelvaRex.Gcm.RegistrationGCMIntentService;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.models.UserResponseField;
import com.MelvaRex.models.UserResponseMain;
import com.MelvaRex.models.UserResponseSub;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlusActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    /**
     * Request code that marks the result of the sign-in resolution intent in onActivityResult,
     * apart from the REQ_CODE_LOGIN used for StartUpActivity.
     */
    private static final int RC_SIGN_IN = 0;
    /**
     * Private preferences file and key that onConnected sets to true, kept alongside the logged-in
     * flag held by SprinklPrefManager.
     */
    private static final String PREFERENCE = "sp_pref";
    private static final String IS_LOGGEDIN = "is_loggedin";
    private GoogleApiClient mGoogleApiClient;
    /**
     * True while a resolution intent is on screen; while set, onConnectionFailed neither stores a
     * new result nor starts another resolution, and onActivityResult clears it.
     */
    private boolean mIntentInProgress;
    /**
     * Set by signInWithGplus; only while it is true does a failure with a resolution get resolved
     * at once. It is cleared on connect and on a resolution result other than RESULT_OK.
     */
    private boolean mSignInClicked;
    /**
     * Most recent connection failure with a resolution, used later by resolveSignInError.
     */
    private ConnectionResult mConnectionResult;
    /**
     * Filled from the Google profile (checkForAcoountExistance sets only email) and passed to
     * StartUpActivity as extras when not empty.
     */
    private String personName = "", email = "", gender = "";
    /**
     * Read by startNext, where "splash" is the only value that opens another screen.
     */
    private String fromActivity = "";
    private String userLoggedSource = "";
    /**
     * Sent unchanged by getParamsLocal; with these initial values the request carries "0.0", "0.0"
     * and an empty city.
     */
    private double latVal = 0, longVal = 0;
    private String city = "";
    private Tracker t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity for both the connect and the failure callbacks with the Plus API
        // and login scope; the connection itself starts in onStart.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();
        t = ((AppController) getApplication()).getTracker(
                AppController.TrackerName.APP_TRACKER);
        // The catch covers a user that is not stored yet, where the identity chain dereferences
        // null; crash reports then carry no user identity.
        try {
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Remember that the user is signed in.
        SprinklPrefManager.saveUserLoggedIn(true);
        SprinklPrefManager.saveAppOpenedFirstTimeBool(false);
        // The same logged-in state is also written to this activity's own preferences file.
        SharedPreferences sp = getSharedPreferences(PREFERENCE,MODE_PRIVATE);
        sp.edit().putBoolean(IS_LOGGEDIN, true).apply();
        userLoggedSource = "source_google_plus";
        // Starts the asynchronous account lookup; the clicked flag is cleared afterwards, so later
        // failures are not resolved on their own.
        checkForAcoountExistance();
        mSignInClicked = false;

        //Get profile pictures
        try {
            // The photo URL is read apart from the lookup and saved through Savefb_picture; any
            // exception here, such as a profile with no image, is ignored.
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                com.google.android.gms.plus.model.people.Person currentPerson = Plus.PeopleApi
                        .getCurrentPerson(mGoogleApiClient);
                String personPhotoUrl = currentPerson.getImage().getUrl();
                SprinklPrefManager.Savefb_picture(personPhotoUrl);
                Log.d("g+ pic url",personPhotoUrl);
            }
        }catch (Exception e){
        }
    }

    /**
     * Reads the account email when a profile is available, then sends a GET whose two %s path
     * segments take the email and the source string, in that order. If reading the email throws,
     * the earlier value is kept, which is empty at first, so the segment is empty.
     */
    private void checkForAcoountExistance() {
        try {
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                email = Plus.AccountApi.getAccountName(mGoogleApiClient);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = String.format("https://api.kitchen.example/mfb_v1/get_user_id/%s/%s/", email,"source_google_plus");
        Log.d("ACCOUNT_EXISTANCE_API", "URL:: " + url);
        JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Only a non-empty response is parsed; any other response leaves the
                        // screen as it is.
                        if (response != null && !response.toString().isEmpty()) {
                            Log.d("ACCOUNT_EXISTANCE_API", "onResponse:: " + response.toString());
                            UserResponseMain userResponseMain = (new Gson()).fromJson(response.toString(), UserResponseMain.class);
                            if (userResponseMain != null) {
                                // The status is compared ignoring case, and every status other
                                // than "invalid user" counts as an existing account, whose first
                                // fields entry is stored.
                                if (!userResponseMain.getStatus().equalsIgnoreCase("invalid user")) {
                                    storeUserData(userResponseMain.getFields().get(0), userResponseMain.getFields().get(0).getUserResponseSub());
                                } else {
                                    // The server has no user for this email, so a new id is
                                    // fetched and the new-user flow starts.
                                    fetchGeneralUserId();
                                }
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Log.d("ACCOUNT_EXISTANCE_API", "onErrorResponse:: " + error.toString());
                // A network failure undoes the SprinklPrefManager logged-in flag set in
                // onConnected; the user stays on this screen.
                SprinklPrefManager.saveUserLoggedIn(false);
                Toast.makeText(GooglePlusActivity.this, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
            }
        });

        // Added to the shared request queue; Volley delivers both listeners on the main thread.
        SprinklRequestQueue.getInstance(GooglePlusActivity.this).getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Does nothing when fields is null. Otherwise it first saves a blank UserMain and reads it
     * back, so any value not copied below, such as the profile picture, is reset rather than
     * carried over from an earlier user.
     */
    private void storeUserData(UserResponseField userResponseField, UserResponseSub fields) {
        Log.d("GooglePlusLoginActivity", "fields:: " + fields);
        if (fields != null) {
            if (mGoogleApiClient.isConnected()) {
            }
            SprinklPrefManager.saveUser(new UserMain());
            UserMain userDetails = SprinklPrefManager.getUser();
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
            userDetails.setIsNotificationTrue(fields.getReceiveNotification());
            // Notification and image-only settings are also saved as separate preference flags
            // besides the user object.
            SprinklPrefManager.saveIsNotificationTrue(fields.getReceiveNotification());
            SprinklPrefManager.saveIsShowOnlyImage(fields.getIsShowRecipeWithImage());
            SprinklPrefManager.saveUser(userDetails);
            // The server's stored mac_address is compared with this device's getDeviceImei; only
            // when they differ are the details posted again. startNext runs in both cases without
            // waiting for the post.
            if(!fields.getMacAddress().equalsIgnoreCase(AndroidUtils.getDeviceImei(GooglePlusActivity.this))){
                postUserDetails(userDetails);
            }
            startNext();
        }
    }

    /**
     * For "splash" it opens MainActivity as the root of a new task and clears the back stack; for
     * any other value it only finishes this screen.
     */
    private void startNext() {
        switch (fromActivity){
            case "splash":
                Intent intentRec = new Intent(this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK,
                // so both flags are needed.
                intentRec.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentRec.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentRec);
                break;
        }
        finish();
    }

    /**
     * Posts the user's details as form fields. Volley calls getParams when it builds the body, so
     * getParamsLocal reads values at send time. On success the returned user_id replaces the
     * stored one, and savePrefsSaved(true) runs even when the JSON cannot be parsed.
     */
    private void postUserDetails(final UserMain userDetails) {
        StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://api.kitchen.example/mfb_v1/insert_user_details/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("SubmitUserDetails", "onResponse :: " + response.toString());
                        try {
                            JSONObject object = new JSONObject(response);
                            String userId = object.getString("user_id");
                            UserMain userMain = SprinklPrefManager.getUser();
                            if(userMain!= null) {
                                userMain.setUserId(userId);
                                Log.d("SubmitUserDetails", "UserId :: " + userMain.getUserId());
                            }
                            SprinklPrefManager.saveUser(userMain);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SprinklPrefManager.savePrefsSaved(true);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("SubmitUserDetails", "volleyError :: " + volleyError.toString());
                Toast.makeText(GooglePlusActivity.this, "ERROR SUBMITTING DETAILS TO SERVER", Toast.LENGTH_SHORT).show();
                // A failed post shows an error toast and closes this screen.
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getParamsLocal(userDetails);
            }
        };

        SprinklRequestQueue.getInstance(GooglePlusActivity.this).getRequestQueue().add(postRequest);
    }

    /**
     * Each list becomes text through toString with its brackets stripped. For example, a list
     * printing "[Indian, Thai]" is sent as "Indian, Thai". A null getter result throws here.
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
        // Dislikes and extra dislikes are joined with a comma. An empty extra list prints "[]" and
        // strips to "", so "Nuts" is sent as "Nuts,".
        dislikeString += "," + extraDislikeString;
        String favRecipeString = userDetails.getFavouriteRecipes().toString();
        favRecipeString = getReplacedSTring(favRecipeString);
        String gender = userDetails.getGender();
        // Codes "0" and "1" become "Male" and "Female"; any other value, such as "2" from the Plus
        // gender, is sent unchanged.
        if (gender.equals("0"))
            gender = "Male";
        else if (gender.equals("1"))
            gender = "Female";
        params.put("first_name", userDetails.getUserName());
        params.put("last_name", userDetails.getUserLastName());
        params.put("user_id", userDetails.getUserId());
        params.put("email_id", userDetails.getEmailId());
        params.put("gender", gender);
        // The same getDeviceImei value that storeUserData compares with the server's mac_address.
        params.put("mac_address", AndroidUtils.getDeviceImei(GooglePlusActivity.this));
        params.put("app_version", AndroidUtils.getAppVersionCode(GooglePlusActivity.this));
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
        params.put("is_vegetarian", String.valueOf(userDetails.getIsVeg()));
        return params;
    }

    /**
     * Removes every '[' and ']', including any inside the elements themselves.
     */
    private String getReplacedSTring(String listString) {
        listString = listString.replace("[", "");
        listString = listString.replace("]", "");
        return listString;
    }

    private void launchRecommendationActivity() {
        Intent intent = new Intent(this,
                MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Starts GCM registration only when no registration id is stored. It then copies the Google
     * profile into the stored user and opens StartUpActivity for a result, adding the name and
     * email only when they are not empty.
     */
    private void newUserLogin() {
        if (SprinklPrefManager.getGcmRegistrationId().isEmpty()) {
            Intent serviceIntent = new Intent(this, RegistrationGCMIntentService.class);
            startService(serviceIntent);
        }
        getProfileInformation();
        Log.d("OnConnected::", "fromActivity:: " + fromActivity);
        Intent intent = new Intent(GooglePlusActivity.this, StartUpActivity.class);
        if(!personName.isEmpty())
            intent.putExtra("user_name", personName);
        if(!email.isEmpty())
            intent.putExtra("user_email", email);
        intent.putExtra("logged_in_thru", "source_google_plus");
        startActivityForResult(intent, AppConstants.REQ_CODE_LOGIN);
    }

    /**
     * Asks the server for a new general user id with no account in the path. That id is saved as
     * the dummy id and on a fresh UserMain that replaces the stored user. The dummy id must be
     * saved before newUserLogin runs, because getProfileInformation copies it onto the user.
     */
    private void fetchGeneralUserId() {
        String url = "http://api.kitchen.example/mfb_v1/get_user_id/";
        Log.d("SplashActivityResp","URL:: "+url);
        JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("SplashActivityResp","Resp:: "+response.toString());
                        try {
                            String userId = response.getString("user_id");
                            Log.d("SplashActivityResp","URL:: "+userId);
                            UserMain user = new UserMain();
                            user.setUserId(userId);
                            SprinklPrefManager.saveDummyUserId(userId);
                            SprinklPrefManager.saveUser(user);
                            newUserLogin();
                        } catch (JSONException e) {
                            Log.d("SplashActivityResp","EXC:: "+e.toString());
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SplashActivityResp","Error:: "+error.toString());
            }
        });

        SprinklRequestQueue.getInstance(GooglePlusActivity.this).getRequestQueue().add(jsonObjectRequest);
    }

    private void launchShoppingList() {
            Intent listIntent = new Intent(GooglePlusActivity.this, ShoppingListActivity.class);
            listIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(listIntent);
    }

    private void launchMyAccn() {
    }

    private void launchFeedback() {
    }

    private void launchMyChows() {
    }

    /**
     * Reads the signed-in profile, logs it and stores it on the user
     */

    private void getProfileInformation() {
        try {
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                Person currentPerson = Plus.PeopleApi
                        .getCurrentPerson(mGoogleApiClient);
                personName = currentPerson.getDisplayName();
                email = Plus.AccountApi.getAccountName(mGoogleApiClient);
                gender = String.valueOf(
                        currentPerson.getGender());

                String personPhotoUrl = currentPerson.getImage().getUrl();

                Log.d("gplus_profile_url",personPhotoUrl);

                Log.e("GooglePlusActivity", "Name: " + personName + ", email: "
                        + email + ", gender " + gender);
                Log.d("GooglePlusActivity", "ProfilePic:: "+ personPhotoUrl);

                // Starts from a new UserMain when none is stored, so the profile is never lost for
                // lack of a user.
                UserMain userUpdateObj = SprinklPrefManager.getUser();
                if(userUpdateObj == null) {
                    userUpdateObj = new UserMain();
                }
                if(!personName.isEmpty())
                    userUpdateObj.setUserName(personName);
                if(!email.isEmpty())
                    userUpdateObj.setEmailId(email);
                if(!gender.isEmpty())
                    userUpdateObj.setGender(gender);
                if(!personPhotoUrl.isEmpty())
                    userUpdateObj.setProfilePic(personPhotoUrl);
                if(!userLoggedSource.isEmpty())
                    userUpdateObj.setSignUpSource(userLoggedSource);
                // The user id is always overwritten with the dummy id, so in the new-user path the
                // id from fetchGeneralUserId is kept.
                userUpdateObj.setUserId(SprinklPrefManager.getDummyUserId());
                SprinklPrefManager.saveUser(userUpdateObj);
            }

        } catch (Exception e) {
            Log.e("GooglePlusActivity", "Exception :: " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once after a suspension.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects on every start; the outcome arrives in onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mGoogleApiClient.isConnected()) {
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A failure with no resolution shows the Play services error dialog. A failure with a
        // resolution is stored, unless a resolution is already on screen, and resolved at once
        // only after the user asked to sign in.
        if (result != null && !result.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),
                    this, 0).show();
        } else if (!mIntentInProgress) {
            // Store the ConnectionResult for later usage
            mConnectionResult = result;

            if (mSignInClicked) {
                // The user has already clicked 'sign-in' so we attempt to
                // resolve all
                // errors until the user is signed in, or they cancel.
                resolveSignInError();
            }
        }
    }

    /**
     * Ignored while the client is connecting. Otherwise it sets the clicked flag and resolves any
     * stored failure; if none is stored yet, the flag makes onConnectionFailed resolve the next
     * one.
     */
    public void signInWithGplus() {
        if (!mGoogleApiClient.isConnecting()) {
            mSignInClicked = true;
            resolveSignInError();
        }
    }

    public void fromActivityMethod(String fromActivity) {
        this.fromActivity = fromActivity;
    }

    /**
     * Method to resolve any signin errors
     */
    private void resolveSignInError() {
        // Runs only with a stored failure that has a resolution. If the intent cannot be sent, the
        // progress flag is cleared and the client reconnects to get a new result.
        if (mConnectionResult != null && mConnectionResult.hasResolution()) {
            try {
                mIntentInProgress = true;
                mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                mIntentInProgress = false;
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        if (requestCode == RC_SIGN_IN) {
            // A result other than RESULT_OK clears the clicked flag, so the next failure does not
            // open the dialog again.
            if (responseCode != RESULT_OK) {
                mSignInClicked = false;
            }

            // In every case the progress flag is cleared and the client reconnects, unless a
            // connection is already under way.
            mIntentInProgress = false;

            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect();
            }
        }
    }
}
