/*
 * Shows a push message as a system notification, but only while the user's notification preference
 * is on. onMessageReceived checks that preference and passes the bundle to handleMessage.
 * handleMessage reads the "data", "title" and "target_link" keys into the shared fields and builds
 * the notification. A tap on the notification opens either the main screen or the search screen.
 * Each call overwrites those fields, so they only ever hold the latest message.
 */
package com.MelvaRex.Gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.MelvaRex.R;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.SearchActivity;
import com.MelvaRex.utils.SprinklPrefManager;
import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {

    private String response = "";
    private String message = "";
    /**
     * The default title is replaced on every handled message, with null when the bundle has no
     * "title" key.
     */
    private String title = "MelvaRex";
    private String targetLink;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);
        Log.d("MyGcmListenerService", "isNotificationTrue::"+SprinklPrefManager.isNotificationTrue());
        // With the preference off the message is dropped and nothing is shown or stored.
        if(SprinklPrefManager.isNotificationTrue()) {
            Log.d("MyGcmListenerService", "onMessageReceived");
            handleMessage(this, data);
        }
    }

    private void handleMessage(Context context, Bundle data) {
            Log.d("MyGcmListenerService", "handleMessage");
            if (data != null) {
                Log.d("MyGCMListenerService::", "Response string first:: " + data);
                // Stores false for the first-time flag as soon as any non-null bundle arrives,
                // even if the message is later rejected for a missing key.
                SprinklPrefManager.saveAppOpenedFirstTimeBool(false);
                message = data.getString("data");
                title = data.getString("title");
                targetLink = data.getString("target_link");
                // All three keys must be present, or no notification is shown. An empty target
                // link passes this check and is handled below.
                if(message != null && title != null && targetLink!= null){
                    Log.d("MyGCMListenerService::", "targetLink:: " + targetLink);
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(this)
                                    .setSmallIcon(getNotificationIcon())
                                    .setColor(Color.parseColor("#f2bf36"))
                                    .setContentTitle(title)
                                    .setContentText(message);

                    // An empty target link opens the home screen, otherwise the search screen with that link
                    Intent resultIntent;
                    if(targetLink.isEmpty()){
                        resultIntent = new Intent(this, MainActivity.class);
                    }else{
                        resultIntent = new Intent(this, SearchActivity.class);
                        resultIntent.putExtra("search_url_push_noti", targetLink);
                    }

                    // Request code 1 with FLAG_UPDATE_CURRENT reuses the pending intent for the
                    // same activity. A later search message therefore replaces the earlier extra
                    // instead of creating a second intent.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(
                            this,
                            1,
                            resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );
                    mBuilder.setContentIntent(resultPendingIntent);
                    // Sets an ID for the notification
                    int mNotificationId = 0;
                    // The id is fixed at 0, so each new notification replaces the one still shown.
                    // Auto-cancel removes it once tapped.
                    mBuilder.setAutoCancel(true);
                    Notification note = mBuilder.build();
                    // The flags are OR-ed in after build so that vibration and sound are added
                    // without clearing any defaults already set.
                    note.defaults |= Notification.DEFAULT_VIBRATE;
                    note.defaults |= Notification.DEFAULT_SOUND;
                    // Gets an instance of the NotificationManager service
                    NotificationManager mNotifyMgr =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Issues the notification.
                    mNotifyMgr.notify(mNotificationId, note);
                }
            }
        }

    /**
     * Devices on API 21 (Lollipop) or later get the transparent logo, and earlier ones get the
     * color logo.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.noti_transparent_logo : R.drawable.noti_color_logo;
    }

}
