/*
 * Collects first name, last name, email and password on a sign-up screen, checks them, and posts
 * them as a form to a sign-up endpoint with Volley. A tap on the join view runs the checks in
 * order. Once all pass, a UserMain is filled in and handed to postNewUser, whose request takes its
 * form fields from getParamsLocal. A successful reply stores the user with the server's user_id in
 * SprinklPrefManager, marks the user logged in and opens StartUpActivity through the host
 * activity. onAttach must run before a tap, since every toast, service start and queue call uses
 * the saved context.
 */
package com.MelvaRex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.Gcm.RegistrationGCMIntentService;
import com.MelvaRex.R;
import com.MelvaRex.activities.StartUpActivity;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinNowFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills in these view fields; they stay package-private so
     * the generated JoinNowFragment_ViewBinding class can assign them directly.
     */
    @BindView(R.id.edit_emailID)
    EditText editEmail;

    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.edit_lastname)
    EditText editlastName;

    @BindView(R.id.edit_password)
    EditText editpassword;

    @BindView(R.id.tv_join_now)
    TextView joinNow;
    @BindView(R.id.progress_bar)
    ProgressBar progresBar;

    private Context mContext;
    /**
     * Location values sent with the sign-up form; getParamsLocal writes each double with
     * String.valueOf, so 0 goes out as "0.0".
     */
    private double latVal = 0;
    private double longVal = 0;
    private String city = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_join_now_fragment, container, false);
        // Binding must happen before the listener is set, because joinNow and the edit fields stay
        // null until ButterKnife assigns them.
        ButterKnife.bind(this, view);
        joinNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is trimmed before checking, so a name made only of spaces counts as
                // empty and the password length leaves out leading or trailing spaces.
                String name = editName.getText().toString().trim();
                String lastName = editlastName.getText().toString().trim();
                String emailId = editEmail.getText().toString().trim();
                String password = editpassword.getText().toString().trim();

                // The checks run in this order and stop at the first failure, so each tap shows at
                // most one error; for example a blank name together with a bad email flags only
                // the name.
                if (!isValidName(name)) {
                    editName.setError("InValid Name");
                } else if (!isValidLastName(lastName)) {
                    editlastName.setError("InValid LastName");
                } else if (!isValidEmail(emailId)) {
                    editEmail.setError("inValid EmailId");
                } else if (!isValidPassword(password)) {
                    editpassword.setError("Invalid Password, Password should be between 8 to 15 characters.");
                } else if (isValidEmail(emailId) && isValidName(name) && isValidPassword(password) && isValidLastName(lastName)) {
                    // An already stored user is reused, so fields this form never sets, such as
                    // the push key and weather read in getParamsLocal, keep their saved values.
                    UserMain userDetails = SprinklPrefManager.getUser();
                    if (userDetails == null) {
                        userDetails = new UserMain();
                    }
                    userDetails.setUserName(editName.getText().toString());
                    // The placeholder id from SprinklPrefManager is set first; on success the
                    // user_id from the server's reply overwrites it.
                    userDetails.setUserId(SprinklPrefManager.getDummyUserId());
                    userDetails.setUserLastName(editlastName.getText().toString());
                    userDetails.setEmailId(editEmail.getText().toString());
                    userDetails.setPassword(editpassword.getText().toString());
                    userDetails.setSignUpSource("Email ID");
                    postNewUser(userDetails);

                } else {
                    if (!isValidPassword(password)) {
                        editpassword.setText("");
                        editpassword.requestFocus();
                    }
                    if (!isValidEmail(emailId)) {
                        editEmail.setText("");
                        editEmail.requestFocus();
                        editpassword.setText("");
                    }
                    if (!isValidLastName(lastName)) {
                        editlastName.requestFocus();
                    }
                    if (!isValidLastName(name)) {
                        editName.requestFocus();
                    }
                    Toast.makeText(mContext, "All fields are mandatory", Toast.LENGTH_SHORT).show();
                }

            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, for starting the registration service and for reaching the request
        // queue, so these calls need the fragment to be attached first.
        mContext = context;
    }

    private void postNewUser(final UserMain userDetails) {

        if (!AndroidUtils.isNetworkOnline(mContext)) {
            Toast.makeText(mContext, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        // The bar is hidden again in both the success listener and the error listener.
        progresBar.setVisibility(View.VISIBLE);
        String url = "https://signup.example/api_v1/sign_up_user/";
        Log.d("JoinNowFragment ::", "URL :: " + url);
        // Volley delivers both listeners on the main thread, which is why they can change views
        // and show toasts directly.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progresBar.setVisibility(View.GONE);
                Log.d("JoinNowFragment ::", "Response :: " + response);

                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // A reply without status, or a body that is not JSON, throws JSONException,
                    // which is only printed; the progress bar was already hidden above.
                    String status = jsonObj.getString("status");
                    Log.d("JoinNowFragment ::", "Responsestatus :: " + status);

                    // Only the status "failed", in any letter case, counts as a rejection, and its
                    // reason text is shown; any other status takes the success path.
                    if (status.equalsIgnoreCase("failed")) {
                        String message = jsonObj.getString("reason");
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    } else {
                        // The GCM registration service is started only while no registration id
                        // has been saved yet.
                        if (SprinklPrefManager.getGcmRegistrationId().isEmpty()) {
                            Intent serviceIntent = new Intent(mContext, RegistrationGCMIntentService.class);
                            mContext.startService(serviceIntent);
                        }
                        // user is the same object as userDetails, not a copy, so setting user_id
                        // here changes userDetails as well.
                        UserMain user = userDetails;
                        user.setUserId(jsonObj.getString("user_id"));
                        user.setSignUpSource("Email ID");
                        Intent intent = new Intent(mContext, StartUpActivity.class);
                        // Started through the host activity with request code 12, so the result
                        // goes to the activity's onActivityResult. A screen already left opens
                        // nothing.
                        if (getActivity() != null) {
                            getActivity().startActivityForResult(intent, AppConstants.REQ_CODE_LOGIN);
                        }
                        // Clears the first-open flag; together with saveUserLoggedIn below, these
                        // stored values record the finished sign-up.
                        SprinklPrefManager.saveAppOpenedFirstTimeBool(false);
                        // Both saveUser calls store the signed-up user, which now carries the
                        // server's user_id.
                        SprinklPrefManager.saveUser(userDetails);
                        SprinklPrefManager.saveUserLoggedIn(true);
                        SprinklPrefManager.saveUser(user);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progresBar.setVisibility(View.GONE);
                // Every Volley failure, including timeouts and error status codes from the server,
                // shows the same connection message.
                Toast.makeText(mContext, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                Log.d("JoinNowFragment ::", "Error :: " + volleyError.toString());
            }
        }) {
            // Volley calls getParams when it builds the POST body and form-encodes the returned
            // map.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getParamsLocal(userDetails);
            }
        };
        SprinklRequestQueue.getInstance(mContext).getRequestQueue().add(request);
    }

    /**
     * Combines the fields of userDetails with device details from AndroidUtils; user_id is always
     * the placeholder id from SprinklPrefManager, whatever userDetails holds.
     */
    private Map<String, String> getParamsLocal(UserMain userDetails) {
        final Map<String, String> params = new HashMap<>();
        params.put("first_name", userDetails.getUserName());
        params.put("last_name", userDetails.getUserLastName());
        params.put("user_id", SprinklPrefManager.getDummyUserId());
        params.put("email_id", userDetails.getEmailId());
        params.put("password", userDetails.getPassword());
        params.put("mac_address", AndroidUtils.getDeviceImei(mContext));
        params.put("app_version", AndroidUtils.getAppVersionCode(mContext));
        params.put("latitude", String.valueOf(latVal));
        params.put("longitude", String.valueOf(longVal));
        params.put("city", city);
        params.put("android_os_version", AndroidUtils.getOsVersionName());
        params.put("mobile_make", AndroidUtils.getDeviceManufacturer());
        params.put("mobile_model", AndroidUtils.getDeviceModel());
        params.put("push_key", userDetails.getPushKey());
        params.put("signup_source", userDetails.getSignUpSource());
        params.put("weather", userDetails.getWeather());
        // keep the password out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("password");
        Log.d("JoinNowFragment ::", "params :: " + loggedParams.toString());
        return params;
    }

    private boolean isValidName(String name) {
        return (name != null && !name.isEmpty());
    }

    private boolean isValidLastName(String lastName) {
        return (lastName != null && !lastName.isEmpty());
    }

    private boolean isValidEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        // The pattern is compiled again on every call; matches() requires the whole string to fit
        // the pattern, not just a part of it.
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private boolean isValidPassword(String password) {
        // Both bounds are inclusive: 8 and 15 characters pass, while 7 and 16 fail.
        return (password.length() >= 8 && password.length() <= 15);
    }
}
