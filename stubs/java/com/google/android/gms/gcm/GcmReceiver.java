// Stand-in for the GCM GcmReceiver (not the real library): hands a received message to the app's GcmListenerService.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class GcmReceiver extends BroadcastReceiver {

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /** Starts the app's service that handles the RECEIVE action, with the message's extras. */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent message = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName());
        if (intent.getExtras() != null) {
            message.putExtras(intent.getExtras());
        }
        ResolveInfo service = context.getPackageManager().resolveService(message, 0);
        if (service != null) {
            message.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
            context.startService(message);
        }
    }
}
