// Stand-in for Google Play services ConnectionResult (not the real library): SIGN_IN_REQUIRED is resolved by signing in the stand-in account.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.reflect.Method;

public class ConnectionResult {

    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Only a missing sign-in can be resolved: by choosing the stand-in account. */
    public boolean hasResolution() {
        return errorCode == SIGN_IN_REQUIRED;
    }

    /**
     * Plays the account chooser: signs the stand-in account in and hands RESULT_OK for the request
     * code back to the activity when the main looper runs.
     */
    public void startResolutionForResult(final Activity activity, final int requestCode) throws IntentSender.SendIntentException {
        if (!hasResolution()) {
            throw new IntentSender.SendIntentException("no resolution for error " + errorCode);
        }
        GoogleApiClient.setSignedIn(activity, true);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(activity, requestCode, Activity.RESULT_OK, null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
