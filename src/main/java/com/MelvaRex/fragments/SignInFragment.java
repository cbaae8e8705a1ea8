/*
 * Signs a user in with email and password against a remote service, then either restores their
 * stored account or sends them to first-run setup. Tapping sign-in sends a Volley GET. A "valid
 * user" status triggers a second lookup by email, parsed with Gson. That lookup either copies the
 * server record into the stored user and finishes the hosting login activity, or saves the typed
 * credentials and opens the setup activity. A server record from another device is posted back. A
 * forgot-password dialog checks the email with a regex before requesting a reset.
 */
package com.MelvaRex.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.activities.EmailLoginActivity;
import com.MelvaRex.activities.ShoppingListActivity;
import com.MelvaRex.activities.StartUpActivity;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.models.UserResponseField;
import com.MelvaRex.models.UserResponseMain;
import com.MelvaRex.models.UserResponseSub;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be an EmailLoginActivity, because several callbacks cast the attached context to
 * it and finish it.
 */
public class SignInFragment extends Fragment {

    /**
     * These views are filled by ButterKnife in onCreateView and stay null until then.
     */
    @BindView(R.id.edit_email)
    EditText editEmailId;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;

    /**
     * Set in onAttach and used by every network callback for toasts, the request queue and the
     * activity cast.
     */
    private Context mContext;
    /**
     * Filled from the "send_from_activity" argument in onCreateView.
     */
    private String fromActivity = "";

    /**
     * These location fields start at zero and are sent as the latitude, longitude and city
     * parameters of the details post.
     */
    private double latVal = 0;
    private double longVal = 0;
    private String city = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sign_in_fragment, container, false);
        // Binding must run before the listeners below touch tvForgotPassword and tvSignIn.
        ButterKnife.bind(this, view);

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(mContext);
            }
        });

        // The fragment needs an arguments bundle; without one, getArguments() returns null and
        // this line throws.
        fromActivity = getArguments().getString("send_from_activity");

        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               validateEmailPassword();
            }
        });


        return view;
    }

    /**
     * Shows the spinner and sends both fields as path segments. Uri.encode escapes them so
     * characters such as "/" or spaces stay inside their segment, e.g. "a b/c" becomes
     * "a%20b%2Fc".
     */
    private void validateEmailPassword() {
        progressBar.setVisibility(View.VISIBLE);
        String url = String.format("https://recipes.example/mfb_v1/sign_in/%s/%s/",Uri.encode(editEmailId.getText().toString()),Uri.encode(editPassword.getText().toString()));

        // the url carries the password, so only the email is logged
        Log.d("SignInFragment ::","Sign in :: " + editEmailId.getText().toString());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
              Log.d("SignInFragment ::","Response :: " + jsonObject.toString());
                progressBar.setVisibility(View.GONE);
                // A response without "status" throws JSONException here. The spinner is already
                // hidden, so the user sees no message.
                try {
                    String status = jsonObject.getString("status");
                    // The status is compared ignoring case. Any other value, not just an explicit
                    // failure, counts as a wrong email and password.
                    if(status.equalsIgnoreCase("valid user")) {
                        // valid user - continue with the existing user
                        checkForAcoountExistance();

                    }else {
                        // invalid user
                        Toast.makeText(mContext,"Invalid Email Id and Password",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext,"Error signing in. please try again.",Toast.LENGTH_SHORT).show();
                Log.d("SignInFragment ::","Error :: " + volleyError.toString());
            }
        });
        // Volley delivers both callbacks on the main thread, which is why they can update the
        // progress bar and show toasts directly.
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(request);

        }

    /**
     * Runs only after a successful sign-in. It looks the user up by the typed email, with the
     * lookup type given as a fixed second path segment.
     */
    private void checkForAcoountExistance() {
        progressBar.setVisibility(View.VISIBLE);
        String url = String.format("https://recipes.example/mfb_v1/get_user_id/%s/%s/",editEmailId.getText().toString(),"Email ID");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                progressBar.setVisibility(View.GONE);
                    if (jsonObject != null && !jsonObject.toString().isEmpty()) {
                        // The JSON is turned back into a string so Gson can map it onto the
                        // response model classes.
                        UserResponseMain mainResponse = new Gson().fromJson(jsonObject.toString(), UserResponseMain.class);
                        if (mainResponse != null) {
                            // Any status other than "invalid user" is treated as an existing
                            // account.
                            if (!mainResponse.getStatus().equalsIgnoreCase("invalid user")) {
                                // user exists - store his details and close the login screen
                                List<UserResponseField> mainResponseList = mainResponse.getFields();
                                // Only the first entry of the fields list is used. An empty list
                                // makes get(0) throw.
                                storeuserData(mainResponseList.get(0),mainResponseList.get(0).getUserResponseSub());
                                // The logged-in flag is set even when storeuserData skips its work
                                // because the sub record is null.
                                SprinklPrefManager.saveUserLoggedIn(true);

                                ((EmailLoginActivity)mContext).finish();
                            } else {
                                // user does not exist - start the setup
                                newUserLogin();
                            }
                        }
                    }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
            }
        });
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(request);
    }

    /**
     * Keeps any stored user, or starts a new one, and overwrites only its email and password
     * before handing off to setup.
     */
    private void newUserLogin() {
        UserMain user = SprinklPrefManager.getUser();
        if (user == null)
            user = new UserMain();

        SprinklPrefManager.saveUser(user);

       user.setEmailId(editEmailId.getText().toString());
       user.setPassword(editPassword.getText().toString());

        // This second save is the one that persists the typed email and password.
        SprinklPrefManager.saveUser(user);

        Intent intent = new Intent(mContext,StartUpActivity.class);
        startActivity(intent);
        ((EmailLoginActivity)mContext).finish();
    }

    /**
     * Replaces the stored user with the server record. The user id comes from the outer field;
     * every other value comes from the sub record.
     */
    private void storeuserData(UserResponseField userResponseField, UserResponseSub userResponseFieldSub) {
        if(userResponseFieldSub!=null) {

            // Saving a fresh UserMain first and reading it back drops earlier stored values, so
            // only what is copied below carries over.
            SprinklPrefManager.saveUser(new UserMain());
            UserMain userDetails = SprinklPrefManager.getUser();

            userDetails.setUserId(userResponseField.getUserId());
            userDetails.setUserName(userResponseFieldSub.getFirstName());
            userDetails.setUserAge(userResponseFieldSub.getAge());
            userDetails.setGender(userResponseFieldSub.getGender());
            userDetails.setUserLastName(userResponseFieldSub.getLastName());
            userDetails.setEmailId(userResponseFieldSub.getEmailId());
            userDetails.setPassword(userResponseFieldSub.getPassword());
            userDetails.setSignUpSource(userResponseFieldSub.getSignUpSource());
            userDetails.setPushKey(userResponseFieldSub.getPushKey());
            userDetails.setIsVeg(userResponseFieldSub.getIsVegetarian());
            userDetails.setFavCuisineList(userResponseFieldSub.getFavCuisinesList());
            userDetails.setTasteList(userResponseFieldSub.getTastesList());
            userDetails.setDietList(userResponseFieldSub.getDietsList());
            userDetails.setDislikeList(userResponseFieldSub.getDislikeFoodsList());
            userDetails.setFavouriteRecipes(userResponseFieldSub.getFavoriteRecipesList());

            // The notification and image-only flags are kept apart from the user object.
            SprinklPrefManager.saveIsNotificationTrue(userResponseFieldSub.getReceiveNotification());
            SprinklPrefManager.saveIsShowOnlyImage(userResponseFieldSub.getIsShowRecipeWithImage());
            SprinklPrefManager.saveUser(userDetails);

            // Unfinished preferences send the user to setup. Otherwise a stored device id that
            // differs, ignoring case, from this device's IMEI triggers a details post. A match
            // does nothing more.
            if(userResponseFieldSub.isPrefDone() == false) {

                Intent intent = new Intent(mContext,StartUpActivity.class);
                startActivity(intent);
            }else if(!userResponseFieldSub.getMacAddress().equalsIgnoreCase(AndroidUtils.getDeviceImei(mContext))) {
                // different device - post details to server
                postUserDetails(userDetails);
            }

        }

    }

    /**
     * Posts the user's details as form parameters and stores the user id the server returns.
     */
    private void postUserDetails(final UserMain userDetails) {
        StringRequest postReq = new StringRequest(Request.Method.POST, "https://recipes.example/mfb_v1/insert_user_details/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("SubmitUserDetails", "onResponse :: " + response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The returned id replaces the stored user id. A response that is not
                            // JSON or has no "user_id" skips this step.
                            String userId =  jsonObject.getString("user_id");

                            UserMain userMain = SprinklPrefManager.getUser();
                            if(userMain != null) {
                                userMain.setUserId(userId);
                                Log.d("SubmitUserDetails", "UserId :: " + userMain.getUserId());
                            }
                            SprinklPrefManager.saveUser(userMain);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // This sits outside the try, so the prefs-saved flag is set even when
                        // parsing the response failed.
                        SprinklPrefManager.savePrefsSaved(true);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("SubmitUserDetails", "volleyError :: " + volleyError.toString());

                        // On failure, the user sees a toast and the login activity is finished
                        // anyway.
                        Toast.makeText(mContext,"ERROR SUBMITTING DETAILS TO SERVER",Toast.LENGTH_SHORT).show();
                        ((EmailLoginActivity)mContext).finish();
                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return getParamsLocal(userDetails);
            }
        };
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(postReq);
    }

    /**
     * Flattens each list to a comma-separated string by stripping the brackets from its
     * toString(). For example, [Italian, Thai] becomes "Italian, Thai".
     */
    private Map<String, String> getParamsLocal(UserMain userDetails) {
        Map<String,String> params = new HashMap<>();

        String favCuisineString = userDetails.getFavCuisineList().toString();
        favCuisineString = getReplacedSTring(favCuisineString);
        String tasteString = userDetails.getTasteList().toString();
        tasteString = getReplacedSTring(tasteString);
        String dietString = userDetails.getDietList().toString();
        dietString = getReplacedSTring(dietString);
        String dislikeString = userDetails.getDislikeList().toString();
        dislikeString = getReplacedSTring(dislikeString);
        String dislikeExtraString = userDetails.getDislikeExtraList().toString();
        dislikeExtraString = getReplacedSTring(dislikeExtraString);
        // Dislikes and extra dislikes are joined with a bare comma. ["nuts"] plus ["milk"] gives
        // "nuts,milk", and two empty lists give ",".
        dislikeString = dislikeString + "," +dislikeExtraString;
        String favRecipeString = userDetails.getFavouriteRecipes().toString();
        favRecipeString = getReplacedSTring(favRecipeString);
        String gender = userDetails.getGender();

        // Gender codes "0" and "1" are turned into words, and any other value is sent unchanged. A
        // null gender throws here.
        if(gender.equals("0")) {
            gender = "Male";
        }else if(gender.equals("1")) {
            gender = "Female";
        }

        params.put("first_name",userDetails.getUserName());
        params.put("last_name",userDetails.getUserLastName());
        params.put("user_id",userDetails.getUserId());
        params.put("email_id",userDetails.getEmailId());
        params.put("gender",gender);
        // This is the device IMEI, the same value storeuserData compares with the stored record's
        // mac address.
        params.put("mac_address", AndroidUtils.getDeviceImei(mContext));
        params.put("app_version",AndroidUtils.getAppVersionCode(mContext));
        params.put("latitude",String.valueOf(latVal));
        params.put("longitude",String.valueOf(longVal));
        params.put("city",city);
        params.put("android_os_version",AndroidUtils.getOsVersionName());
        params.put("mobile_make",AndroidUtils.getDeviceManufacturer());
        params.put("mobile_model",AndroidUtils.getDeviceModel());
        params.put("push_key",userDetails.getPushKey());
        params.put("signup_source",userDetails.getSignUpSource());
        params.put("age",userDetails.getUserAge());
        params.put("weather",userDetails.getWeather());
        params.put("favourite_cuisine",favCuisineString);
        params.put("tastes",tasteString);
        params.put("dislike_foods",dislikeString);
        params.put("dietary_preferences",dietString);
        params.put("favourite_recipes",favRecipeString);
        params.put("is_vegetarian",String.valueOf(userDetails.getIsVeg()));

        return params;
    }

    /**
     * Removes every "[" and "]", including any inside list elements, not just the outer pair.
     */
    private String getReplacedSTring(String listString) {

        String str = listString.replace("[","");
        str = str.replace("]","");

        return str;
    }

    private void launchShoppingList() {
        Intent intent = new Intent(mContext,ShoppingListActivity.class);
        // Together these flags reuse an existing ShoppingListActivity and clear the activities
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

    /**
     * The parameter shadows the field of the same name. The dialog stays open until a valid email
     * is entered, and only then is it dismissed and the request sent.
     */
    private void showDialog(Context mContext) {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_forgot_password_layout);

        final EditText editText_emailId = (EditText) dialog.findViewById(R.id.et_dialog_emailId);
        Button button_done = (Button) dialog.findViewById(R.id.bn_dialog_done);


        button_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first lets an address typed with stray spaces still pass the check.
                String emailId = editText_emailId.getText().toString().trim();
                if (isValidEmail(emailId)) {
                    dialog.dismiss();
                    forgotPasswordApi(emailId);
                }else
                    editText_emailId.setError("InValid EmailId");
            }
        });
        dialog.show();

    }
    /**
     * Sends the email as typed in the path. A "valid user" status shows the server's message;
     * network errors are only logged, so the user sees nothing.
     */
    private void forgotPasswordApi(String emailId) {

        String url = String.format("http://recipes.example/mfb_v1/forgot_password/%s/",emailId);
        Log.d("SignInFragment ::","URL :: " + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("SignInFragment ::","Response :: " + jsonObject.toString());
                try {
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("valid user")) {

                        String message = jsonObject.getString("message");
                        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();

                    }else {
                        Toast.makeText(mContext,"Invalid Email Id",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("SignInFragment ::","Error :: " + volleyError.toString());
            }
        });
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(request);

    }

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
}
