// Stand-in for Facebook app events (not the real library): records the app id activated.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    public static void activateApp(Context context, String applicationId) {
        Log.d("AppEventsLogger", "activateApp " + applicationId);
    }
}
