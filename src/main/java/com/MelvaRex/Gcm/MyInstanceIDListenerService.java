/*
 * Whenever the instance ID token is refreshed, starts RegistrationGCMIntentService to fetch the
 * new token and report it.
 */
package com.MelvaRex.Gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        Intent intent = new Intent(this, RegistrationGCMIntentService.class);
        startService(intent);
    }
}
