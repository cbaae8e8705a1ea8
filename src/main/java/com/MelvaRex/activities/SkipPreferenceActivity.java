package com.MelvaRex.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.SprinklPrefManager;
import com.crashlytics.android.Crashlytics;

/**
 * This Activity is used to Skip the Preference
 */
public class SkipPreferenceActivity extends AppCompatActivity {

    /**
     * Method Called when an Activity is First Created
     *
     * @param savedInstanceState the saved instance state
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Any of the user getters may be null before sign-in. The NullPointerException is
        // swallowed so the screen still opens, just without Crashlytics user details.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip_pref);
        ButterKnife.bind(this);
        try {
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        } catch (NullPointerException e) {
        }
    }

    /**
     * Click Listener for Yes and No
     *
     * @param view the button pressed
     */
    @OnClick({R.id.skip_pref_yes, R.id.skip_pref_no})
    public void skipPressed(View view) {
        // This is cleared before either answer is handled. Both choices mark first-open as done,
        // so the splash routes straight to the main screen next time.
        SprinklPrefManager.saveAppOpenedFirstTimeBool(false);
        switch (view.getId()) {

            case R.id.skip_pref_yes:
                Intent intentStartUp = new Intent(
                        SkipPreferenceActivity.this, StartUpActivity.class);
                // Request code 12 is never checked in onActivityResult; any result closes this
                // screen.
                startActivityForResult(intentStartUp, AppConstants.REQ_CODE_LOGIN);
                break;

            case R.id.skip_pref_no:
                setResult(RESULT_OK);
                finish();
                // finishAffinity exists only from API 16; on older devices only this activity
                // finishes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                }
                break;
        }
    }

    /**
     * Method to be Called when the enclosed Activity Returns a result
     *
     * @param requestCode Int code for the Request
     * @param resultCode  code for the Result
     * @param data        Intent to store data
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever StartUpActivity returns, the caller always receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
