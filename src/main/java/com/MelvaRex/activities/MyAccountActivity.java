/*
 * Shows the account screen, switches between signed-in and guest layouts, and handles sign-out and
 * the two account-setting switches. Sign-out ends the provider session shown by the sign-out icon,
 * wipes the stored user and preference sets, then re-registers the device as a guest. The guest
 * flow chains three Volley requests: look up the guest address; if the server reports "invalid
 * user", fetch a new id and post the user's details; on success, look the address up again. The
 * switches send a GET per change and only write the local preference when the server answers.
 */
package com.MelvaRex.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.models.UserResponseField;
import com.MelvaRex.models.UserResponseMain;
import com.MelvaRex.models.UserResponseSub;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.RobotoMediumTextView;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  @BindView(R.id.prof_pic) ImageView profilePic;
  @BindView(R.id.name_text) RobotoRegularTextViewNew nameText;
  @BindView(R.id.logged_in_layout) RelativeLayout loggedInLayout;
  @BindView(R.id.not_logged_layout) RelativeLayout notLoggedInLayout;
  @BindView(R.id.email_logged_in) RobotoMediumTextView emailTextLogged;
  @BindView(R.id.name_logged_in) RobotoMediumTextView nameTextLogged;
  @BindView(R.id.edit_preferences_layout) RelativeLayout edit_pref;
  @BindView(R.id.prof_pic_2) ImageView profilePic2;
  @BindView(R.id.sign_out_btn) ImageView signOutBtn;
  @BindView(R.id.notification_toggle) SwitchCompat notificationToggle;
  @BindView(R.id.recipe_img_toggle) SwitchCompat recipeImgToggle;
  /**
   * Empty unless the launching intent had extras; loginClicked compares it with
   * "not_logged_add_recipe_extra" to choose between handing off to login or waiting for its
   * result.
   */
  private String fromAddRecipe = "";
  /**
   * latVal, longVal and city are not reassigned in this class, so postUserDetails always sends
   * 0.0, 0.0 and an empty city.
   */
  private double latVal = 0.0;
  private double longVal = 0.0;
  private String city = "";
  /**
   * Built in onCreate, connected in onStart and disconnected in onStop; sign-out can only revoke
   * Google access while it is connected.
   */
  private GoogleApiClient mGoogleApiClient;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_account);
    ButterKnife.bind(MyAccountActivity.this);
    initToolbar("");
    FacebookSdk.sdkInitialize(getApplicationContext());
    logScreen();
    findViewById(R.id.iv_preferences).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent preferenceIntent = new Intent(MyAccountActivity.this, PreferenceActivity.class);
        startActivity(preferenceIntent);
      }
    });

    Intent intent = getIntent();
    if (intent.getExtras() != null) {
      fromAddRecipe = intent.getStringExtra("add_recipe_extra");
    }
    // Requests the Plus login scope; onStart calls connect on this client, so it must exist before
    // onStart runs.
    mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).build();
    boolean isLoggedIn = SprinklPrefManager.isUserLoggedIn();
    if (isLoggedIn) {
      loggedInLayout.setVisibility(View.VISIBLE);
      notLoggedInLayout.setVisibility(View.GONE);
      setAccountInfoWhenLogged();
    }

    // Listeners are attached before the switches are set from preferences, and setChecked fires a
    // listener when the state changes. A stored true value therefore sends that setting to the
    // server again on every creation.
    notificationCheckedChanged();
    recipeWithImgCheckedChanged();
    notificationToggle.setChecked(SprinklPrefManager.isNotificationTrue());
    recipeImgToggle.setChecked(SprinklPrefManager.isOnlyShowImage());
  }

  private void logScreen() {
  }

  /**
   * Runs on every return to the screen, including after LoginActivity, so the header name, picture
   * and sign-out icon follow whatever user is stored at that moment.
   */
  @Override protected void onResume() {
    super.onResume();
    try {
      setAccountInfo();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Both paths clear activities above an existing LoginActivity. Only the second path keeps this
   * screen open and waits for result code 500.
   */
  @OnClick({ R.id.email_text, R.id.name_text }) public void loginClicked() {
    Intent loginIntent = new Intent(MyAccountActivity.this, LoginActivity.class);
    // When coming from the add-recipe flow this screen finishes at once, so onActivityResult is
    // never reached on that path.
    if (fromAddRecipe.equals("not_logged_add_recipe_extra")) {
      loginIntent.putExtra("my_accn_extra", "from_add_recipe");
      loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(loginIntent);
      finish();
    } else {
      loginIntent.putExtra("my_accn_extra", "from_my_accn");
      loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivityForResult(loginIntent, 500);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 500:
        // Reads the login flag rather than resultCode, so a login that is cancelled or fails
        // leaves the layouts driven only by what is stored. onResume runs after this and refreshes
        // the header.
        boolean isUserLoggedIn = SprinklPrefManager.isUserLoggedIn();
        if (isUserLoggedIn) {
          loggedInLayout.setVisibility(View.VISIBLE);
          notLoggedInLayout.setVisibility(View.GONE);
        } else {
          loggedInLayout.setVisibility(View.GONE);
        }
        break;
    }
  }

  /**
   * The Facebook picture is cleared as soon as the dialog opens, so it is gone even if the user
   * then cancels.
   */
  @OnClick(R.id.sign_out_btn) public void signOutClicked() {
    SprinklPrefManager.Savefb_picture(null);
    final Dialog dialog = new Dialog(MyAccountActivity.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.confirm_layout);
    RobotoRegularTextViewNew confirmTxt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirm_txt);
    RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
    RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);
    confirmTxt.setText(getResources().getString(R.string.confirm_sign_out));
    positiveBtn.setText(getResources().getString(R.string.ok_btn_txt));
    negativeBtn.setText(getResources().getString(R.string.cancel_btn_txt));

    positiveBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        Log.d("MyAccountActivity", "User sign in source" + SprinklPrefManager.getUser().getSignUpSource());
        // The sign-out icon tells which provider the user is signed in with
        Drawable.ConstantState thisConstantState = signOutBtn.getDrawable().getConstantState();
        Drawable d = ContextCompat.getDrawable(MyAccountActivity.this, R.drawable.disconnect_gplus);
        // Drawables built from the same resource share a ConstantState, so this matches only when
        // setAccountInfo set the Google icon, i.e. the source was "source_google_plus".
        if (thisConstantState.equals(d.getConstantState())) {
          Log.d("MyAccountActivity", "IS CONEECTED:: " + mGoogleApiClient.isConnected());
          // If the client is not connected, nothing is revoked for Google, but the local sign-out
          // below still goes ahead.
          if (mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
              @Override public void onResult(Status status) {

              }
            });
            mGoogleApiClient.disconnect();
            mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
              @Override public void onConnected(Bundle bundle) {

              }

              @Override public void onConnectionSuspended(int i) {

              }
            });
          }
        } else {
          // Reached for the Facebook and e-mail icons, and when no icon was set. An "Email ID"
          // user has no provider session, so nothing is done for that source.
          if (SprinklPrefManager.getUser().getSignUpSource().equals("source_facebook")) {
            LoginManager.getInstance().logOut();
          } else if (SprinklPrefManager.getUser().getSignUpSource().equalsIgnoreCase("Email ID")) {

          }
        }
        dialog.dismiss();
        // The logged-out flag is saved before the stored data is wiped, and the guest
        // re-registration in flushUserDetails then runs in the background after finish.
        SprinklPrefManager.saveUserLoggedIn(false);

        flushUserDetails();
        Toast.makeText(MyAccountActivity.this, "You have successfully logged out.", Toast.LENGTH_SHORT).show();
        finish();
      }
    });

    negativeBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * Replaces the stored user with an empty UserMain and stores empty sets for all six preference
   * lists, so screens that read them see nothing left over from the old account.
   */
  private void clearAllData() {
    UserMain userMain = new UserMain();
    SprinklPrefManager.saveUser(userMain);

    SprinklPrefManager.saveCuisineFavList(new HashSet<String>());
    SprinklPrefManager.saveTasteFavList(new HashSet<String>());
    SprinklPrefManager.saveDietFavList(new HashSet<String>());
    SprinklPrefManager.saveDislikeList(new HashSet<String>());
    SprinklPrefManager.saveExtraDislikeList(new HashSet<String>());
    SprinklPrefManager.saveAppealFavList(new HashSet<String>());
  }

  private void flushUserDetails() {
    // Clears the stored user through the String overload before clearAllData stores an empty
    // object in its place.
    SprinklPrefManager.saveUser("");
    saveLoginChangePrefs();
    clearAllData();
    // Guest accounts are keyed by an e-mail address derived from the device id
    String imei = AndroidUtils.getDeviceImei(MyAccountActivity.this);
    String fakeEmailId = imei + "@gmail.com";
    // Starts the guest lookup chain; it keeps running after this activity finishes, because the
    // request sits in the shared queue.
    checkForAcoountExistance(fakeEmailId);
  }

  /**
   * Raises change flags for the shopping list, pans and recommendations so those screens can tell
   * that the signed-in user has changed.
   */
  private void saveLoginChangePrefs() {
    SprinklPrefManager.saveLoginChangeShoppingList(true);
    SprinklPrefManager.saveLoginChangeMyPans(true);
    SprinklPrefManager.saveLoginChangeRec(true);
  }

  private void checkForAcoountExistance(final String emailId) {
    // The address and the "guest" source are path segments, so the lookup is a plain GET with no
    // body.
    String getUserIdUrl = "https://backend.example/mfb_v1/get_user_id/" + emailId + "/" + "guest" + "/";
    Log.d("LoginActivityTest", "checkForAcoountExistance:: " + getUserIdUrl);
    JsonObjectRequest getUserId = new JsonObjectRequest(Request.Method.GET, getUserIdUrl, null, new com.android.volley.Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject jsonObject) {
        Log.d("LoginActivityTest", "onResponse:: " + jsonObject);
        // Gson fills UserResponseMain from the raw JSON. Null or empty responses are ignored, and
        // network errors are dropped silently, so the chain simply stops.
        if (jsonObject != null && !jsonObject.toString().isEmpty()) {
          Gson gson = new Gson();
          UserResponseMain userResponseMain = gson.fromJson(jsonObject.toString(), UserResponseMain.class);
          if (userResponseMain != null) {
            String status = userResponseMain.getStatus();
            Log.d("LoginActivityTest", "status:: " + status);
            // Any status other than "invalid user", compared case-insensitively, is taken as an
            // existing account, and only the first entry of the fields list is used.
            if (!status.equalsIgnoreCase("invalid user")) {
              Log.d("LoginActivityTest", "valid:: ");
              UserResponseSub fields = userResponseMain.getFields().get(0).getUserResponseSub();
              storeNewUserDetailsToPrefs(fields, userResponseMain.getFields().get(0));
            } else {
              Log.d("LoginActivityTest", "newUser:: ");
              fetchGeneralUserId("guest");
            }
          }
        }
      }
    }, new com.android.volley.Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
      }
    });
    SprinklRequestQueue.getInstance(MyAccountActivity.this).getRequestQueue().add(getUserId);
  }

  /**
   * The signUpSource argument is only logged; createNewUser sets "guest" itself.
   */
  private void fetchGeneralUserId(final String signUpSource) {
    String url = "http://backend.example/mfb_v1/get_user_id/";
    Log.d("SplashActivityResp", "URL:: " + url);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        Log.d("SplashActivityResp", "Resp:: " + response.toString());
        try {
          // A response without "user_id" throws JSONException, which is logged, and no user is
          // saved or posted.
          String userId = response.getString("user_id");
          Log.d("SplashActivityResp", "URL:: " + userId);
          UserMain user = new UserMain();
          user.setUserId(userId);
          SprinklPrefManager.saveDummyUserId(userId);
          SprinklPrefManager.saveUser(user);
          Log.d("SplashActivityResp", "SignUpSource:: " + signUpSource);
          // The id is saved as the dummy id and as a bare stored user before the POST, so the rest
          // of the app has an id even if the POST fails.
          postUserDetails(createNewUser(userId));
        } catch (JSONException e) {
          Log.d("SplashActivityResp", "EXC:: " + e.toString());
          e.printStackTrace();
        }
      }
    }, new com.android.volley.Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Log.d("SplashActivityResp", "Error:: " + error.toString());
      }
    });
    SprinklRequestQueue.getInstance(MyAccountActivity.this).getRequestQueue().add(jsonObjectRequest);
  }

  /**
   * Builds the minimal guest record: the same device-derived address used by flushUserDetails, the
   * "guest" source and the server id. Every other field keeps UserMain's defaults.
   */
  private UserMain createNewUser(final String userId) {
    UserMain userDetailObj = new UserMain();
    String imei = AndroidUtils.getDeviceImei(MyAccountActivity.this);
    String emailId = imei + "@gmail.com";
    userDetailObj.setEmailId(emailId);
    userDetailObj.setSignUpSource("guest");
    userDetailObj.setUserId(userId);
    return userDetailObj;
  }

  /**
   * Sends the user as form fields built by getParamsLocal and then adopts the user_id that the
   * server returns.
   */
  private void postUserDetails(final UserMain userDetails) {
    StringRequest userDetailsPost = new StringRequest(Request.Method.POST, "https://backend.example/mfb_v1/insert_user_details/", new com.android.volley.Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        Log.d("SubmitUserDetails", "onResponse :: " + response.toString());
        try {
          JSONObject object = new JSONObject(response);
          String userId = object.getString("user_id");
          UserMain userMain = SprinklPrefManager.getUser();
          if (userMain != null) {
            userMain.setUserId(userId);
            Log.d("SubmitUserDetails", "UserId :: " + userMain.getUserId());
          }
          SprinklPrefManager.saveUser(userMain);
          // Looks the address up again. When the server now knows it, the valid branch replaces
          // the bare stored user with the full server record.
          checkForAcoountExistance(userDetails.getEmailId());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // Outside the try, so the prefs-saved flag is set even when the response cannot be parsed.
        SprinklPrefManager.savePrefsSaved(true);
      }
    }, new com.android.volley.Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Log.d("SubmitUserDetails", "volleyError :: " + error.toString());
        Toast.makeText(MyAccountActivity.this, "ERROR SUBMITTING DETAILS TO SERVER", Toast.LENGTH_SHORT).show();
        // On failure this shows a toast and closes the screen; the stored user keeps the id from
        // fetchGeneralUserId.
        finish();
      }
    }) {
      @Override
      protected Map<String, String> getParams() throws AuthFailureError {
        // Volley calls this when it builds the request body, so the coordinates and city are read
        // then, not when the request is created.
        return getParamsLocal(MyAccountActivity.this, userDetails, latVal, longVal, city);
      }
    };
    SprinklRequestQueue.getInstance(MyAccountActivity.this).getRequestQueue().add(userDetailsPost);
  }

  /** The insert_user_details form for the user; PreferenceActivity posts the same one. */
  static Map<String, String> getParamsLocal(Context context, UserMain userDetails, double latVal, double longVal, String city) {
    // Each list is flattened through toString with its brackets removed. For a collection that
    // prints as "[Thai, Indian]", the value sent is "Thai, Indian".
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
    // Both dislike lists go in one field joined by a comma. For example "nuts, eggs" and "milk"
    // give "nuts, eggs,milk", and an empty extra list leaves a trailing comma.
    dislikeString = dislikeString + "," + extraDislikeString;

    String favRecipeString = userDetails.getFavouriteRecipes().toString();
    favRecipeString = getReplacedSTring(favRecipeString);

    String gender = userDetails.getGender();
    // Only "0" and "1" are mapped to words; any other gender value is sent unchanged.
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
    // The mac_address field carries the device id from getDeviceImei, the same value the guest
    // address is built from.
    params.put("mac_address", AndroidUtils.getDeviceImei(context));
    params.put("app_version", AndroidUtils.getAppVersionCode(context));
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
   * Removes every "[" and "]", including any that appear inside an element's own text.
   */
  private static String getReplacedSTring(String listString) {
    return listString.replace("[", "").replace("]", "");
  }

  /**
   * A null sub-record returns null and leaves the stored user as it was.
   */
  private UserMain storeNewUserDetailsToPrefs(UserResponseSub fields, UserResponseField userResponseField) {
    UserMain userDetails;
    if (fields == null) {
      return null;
    }
    // Saving an empty UserMain and reading it back starts from defaults, so fields the server does
    // not supply, such as favourites or the profile picture, do not carry over.
    SprinklPrefManager.saveUser(new UserMain());
    userDetails = SprinklPrefManager.getUser();
    userDetails.setUserId(userResponseField.getUserId());
    userDetails.setUserName(fields.getFirstName());
    userDetails.setUserAge(fields.getAge());
    userDetails.setGender(fields.getGender());
    userDetails.setUserLastName(fields.getLastName());
    userDetails.setEmailId(fields.getEmailId());
    userDetails.setPassword(fields.getPassword());
    // The sign-up source is set to "source_facebook" here, whatever the server record holds, and
    // setAccountInfo then shows the Facebook sign-out icon for this user.
    userDetails.setSignUpSource("source_facebook");
    userDetails.setPushKey(fields.getPushKey());
    userDetails.setIsVeg(fields.getIsVegetarian());
    // The two switch preferences come from the server record; the switches only pick them up the
    // next time onCreate runs.
    SprinklPrefManager.saveIsNotificationTrue(fields.getReceiveNotification());
    SprinklPrefManager.saveIsShowOnlyImage(fields.getIsShowRecipeWithImage());
    SprinklPrefManager.saveUser(userDetails);
    return userDetails;
  }

  /**
   * Fills the header views; nameText shows "Guest" when the name is empty or "none", compared
   * case-insensitively.
   */
  private void setAccountInfo() throws JSONException {
    UserMain userUpdateObj = SprinklPrefManager.getUser();
    Log.d("MyAccountActivity::", "UserObj:: " + userUpdateObj.getSignUpSource());
    if (userUpdateObj.getProfilePic() != null && !userUpdateObj.getProfilePic().isEmpty()) {
      Picasso.with(MyAccountActivity.this).load(userUpdateObj.getProfilePic()).placeholder(R.drawable.dummy_face).into(profilePic);
    }
    if (!userUpdateObj.getUserName().isEmpty() && !userUpdateObj.getUserName().equalsIgnoreCase("none")) {
      nameText.setText(userUpdateObj.getUserName());
    } else {
      nameText.setText("Guest");
    }
    // The icon chosen here is what signOutClicked later compares against to decide whether to
    // revoke Google access. Any other source leaves the layout's default icon.
    if (userUpdateObj.getSignUpSource().equalsIgnoreCase("source_facebook")) {
      signOutBtn.setImageDrawable(ContextCompat.getDrawable(MyAccountActivity.this, R.drawable.disconnect_facebook));
      // Google users also read the picture saved under the Facebook picture key.
      String picture = SprinklPrefManager.getfb_picture();
      if (picture != null) {
        Picasso.with(MyAccountActivity.this).load(picture).into(profilePic2);
      }
    } else if (userUpdateObj.getSignUpSource().equalsIgnoreCase("source_google_plus")) {
      signOutBtn.setImageDrawable(ContextCompat.getDrawable(MyAccountActivity.this, R.drawable.disconnect_gplus));
      String picture = SprinklPrefManager.getfb_picture();
      if (picture != null) {
        Picasso.with(MyAccountActivity.this).load(picture).into(profilePic2);
      }
    } else if (userUpdateObj.getSignUpSource().equalsIgnoreCase("Email ID")) {
      signOutBtn.setImageDrawable(ContextCompat.getDrawable(MyAccountActivity.this, R.drawable.disconnect_mail));
    }
  }

  /**
   * Fills the signed-in panel, where profilePic2 shows the stored picture with a placeholder.
   */
  private void setAccountInfoWhenLogged() {
    UserMain userUpdateObj = SprinklPrefManager.getUser();
    if (userUpdateObj.getProfilePic() != null && !userUpdateObj.getProfilePic().isEmpty()) {
      Picasso.with(MyAccountActivity.this).load(userUpdateObj.getProfilePic()).placeholder(R.drawable.dummy_face).into(profilePic2);
    }
    Log.d("user", "");
    if (!userUpdateObj.getUserName().isEmpty() && !userUpdateObj.getUserName().equalsIgnoreCase("none")) {
      String reqStr = userUpdateObj.getUserName() + " " + userUpdateObj.getUserLastName();
      // Only the first character is upper-cased. For example "anna" and "smith" become "Anna
      // smith".
      String capitalizedString = reqStr.substring(0, 1).toUpperCase() + reqStr.substring(1);
      nameTextLogged.setText(capitalizedString);
    } else {
      nameTextLogged.setText("Guest");
    }
    if (userUpdateObj.getEmailId().isEmpty()) {
      emailTextLogged.setText("Guest");
    } else {
      String reqStr = userUpdateObj.getEmailId();
      String capitalizedString = reqStr.substring(0, 1).toUpperCase() + reqStr.substring(1);
      emailTextLogged.setText(capitalizedString);
    }
  }

  private void recipeWithImgCheckedChanged() {
    recipeImgToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The saved user id and the new state, "true" or "false", are path segments;
        // postAccountSettings tells the two settings apart by the URL prefix.
        String url = "http://backend.example/mfb_v1/show_recipe_with_image_setting/" + SprinklPrefManager.getSavedUserId() + "/" + isChecked + "/";
        postAccountSettings(url, isChecked);
      }
    });
  }

  private void notificationCheckedChanged() {
    notificationToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String url = "http://backend.example/mfb_v1/push_message_setting/" + SprinklPrefManager.getSavedUserId() + "/" + isChecked + "/";
        postAccountSettings(url, isChecked);
      }
    });
  }

  /**
   * The URL is captured to route the answer, and isEnabled is the switch state when the request
   * was made, not when the response arrives.
   */
  private void postAccountSettings(final String url, final boolean isEnabled) {
    Log.d("MyAccountActivity::", "url:: " + url);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new com.android.volley.Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject jsonObject) {
        Log.d("MyAccountActivity::", "onResponse:: " + jsonObject);
        // The two prefixes differ, so a URL built by either listener matches exactly one branch,
        // and only that preference is written.
        if (url.startsWith("http://backend.example/mfb_v1/show_recipe_with_image_setting/")) {
          SprinklPrefManager.saveIsShowOnlyImage(isEnabled);
        } else if (url.startsWith("http://backend.example/mfb_v1/push_message_setting/")) {
          SprinklPrefManager.saveIsNotificationTrue(isEnabled);
        }
      }
    }, new com.android.volley.Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError volleyError) {
        // On failure the preference keeps its old value while the switch still shows the new one.
        Log.d("MyAccountActivity::", "onError:: " + volleyError.toString());
      }
    });
    SprinklRequestQueue.getInstance(MyAccountActivity.this).getRequestQueue().add(jsonObjectRequest);
  }

  /**
   * Reports RESULT_OK to the caller on every back press and finishes without calling the
   * superclass.
   */
  @Override public void onBackPressed() {
    setResult(Activity.RESULT_OK);
    finish();
  }

  /**
   * Disconnecting here pairs with the connect in onStart, so the client is connected only while
   * the screen is visible.
   */
  @Override protected void onStop() {
    super.onStop();
    if (mGoogleApiClient.isConnected()) {
      mGoogleApiClient.disconnect();
    }
  }

  /**
   * The connection is asynchronous, so isConnected can still be false if sign-out is tapped right
   * after the screen appears.
   */
  @Override protected void onStart() {
    super.onStart();
    mGoogleApiClient.connect();
  }

  /**
   * Connection results need no handling here; sign-out checks isConnected directly.
   */
  @Override public void onConnected(Bundle bundle) {

  }

  @Override public void onConnectionSuspended(int i) {

  }

  @Override public void onConnectionFailed(ConnectionResult connectionResult) {

  }
}
