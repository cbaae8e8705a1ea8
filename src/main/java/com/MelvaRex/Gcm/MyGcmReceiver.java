package com.MelvaRex.Gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GcmReceiver;

public class MyGcmReceiver extends GcmReceiver {

    public static final String MESSAGE = "message";

    /**
     * Logs each broadcast and hands the message on to the listener service; MESSAGE holds the key
     * name "message".
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("MyGcmReceiver", "onReceive");
        super.onReceive(context, intent);
    }
}
