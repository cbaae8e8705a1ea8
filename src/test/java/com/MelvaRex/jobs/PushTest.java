/*
 * Exercises push messaging under Robolectric. A token refresh hands off to the registration
 * service, which stores a push key that must then appear on the signed-in user. Incoming messages
 * pass from the receiver to the listener service, which posts a notification. The helper receive
 * clears notifications first, delivers one message and returns the notification it left, so each
 * test inspects the screen that notification's tap intent would open.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.Gcm.MyGcmListenerService;
import com.MelvaRex.Gcm.MyGcmReceiver;
import com.MelvaRex.Gcm.MyInstanceIDListenerService;
import com.MelvaRex.Gcm.RegistrationGCMIntentService;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.SearchActivity;
import com.MelvaRex.utils.SprinklPrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Push registration, and a message that becomes a notification opening its screen. */
public class PushTest extends JobTest {

    /**
     * The application context shared by the services, the receiver and the notification manager in
     * these tests.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void aTokenRefreshRegistersThePushKeyForTheUser() throws Exception {
        launchSignedIn();
        // Starting the instance-id service must in turn start the registration service, whose
        // intent is then read back and run.
        Robolectric.buildService(MyInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID"))
                .create().startCommand(0, 1);
        Intent registration = shadowOf(context).getNextStartedService();
        assertEquals(RegistrationGCMIntentService.class.getName(), registration.getComponent().getClassName());
        // handleIntent runs the intent service's work on the test thread, so registration happens
        // without a background worker.
        Robolectric.buildIntentService(RegistrationGCMIntentService.class, registration).create().handleIntent();
        AppDriver.waitUntil("the push key stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SprinklPrefManager.getGcmRegistrationId().isEmpty();
            }
        });
        // The registration id must be copied into the user's push key, while the user name is left
        // as it was.
        assertEquals(SprinklPrefManager.getGcmRegistrationId(), SprinklPrefManager.getUser().getPushKey());
        assertEquals("Asha", SprinklPrefManager.getUser().getUserName());
    }

    @Test
    public void aMessageWithoutALinkOpensTheMainScreenAndNoneShowsWhenNotificationsAreOff() {
        Notification note = receive("Fresh curries for tonight", "");
        assertEquals("Fresh curries for tonight", shadowOf(note).getContentText().toString());
        // With an empty link, tapping the notification opens MainActivity.
        Intent tap = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        SprinklPrefManager.saveIsNotificationTrue(false);
        // With notifications turned off in settings, the message posts nothing and
        // getNotification(0) returns null.
        assertNull(receive("Another one", ""));
    }

    @Test
    public void theLatestMessageWithASearchLinkOpensThatSearch() throws Exception {
        launchSignedIn();
        // Two messages arrive. Because receive cancels earlier notifications, only the second
        // message's link is opened.
        receive("Brownies", "http://search.unbxdapi.com/YOUR_UNBXD_API_KEY/YOUR_UNBXD_SITE_KEY/search?q=brownies");
        Notification note = receive("Chicken tonight",
                "http://search.unbxdapi.com/YOUR_UNBXD_API_KEY/YOUR_UNBXD_SITE_KEY/search?q=chicken");
        SearchActivity search = app.start(SearchActivity.class, shadowOf(note.contentIntent).getSavedIntent());
        // SearchTest.served gives the result count for this query and filter; the count must be
        // positive and must appear in the All tab label.
        int found = SearchTest.served("q=chicken&filter=is_veg_food:false");
        assertTrue(found > 0);
        app.waitForText("All(" + found + ")");
        assertEquals("chicken", ((TextView) search.findViewById(R.id.search_tv)).getText().toString());
    }

    @Test
    public void aSearchLinkOpensItsSearchWithNoOneSignedIn() {
        Notification note = receive("Chicken tonight",
                "http://search.unbxdapi.com/YOUR_UNBXD_API_KEY/YOUR_UNBXD_SITE_KEY/search?q=chicken");
        // No user is stored, yet the search link still opens with its query.
        assertNull(SprinklPrefManager.getUser());
        SearchActivity search = app.start(SearchActivity.class, shadowOf(note.contentIntent).getSavedIntent());
        assertEquals("chicken", ((TextView) search.findViewById(R.id.search_tv)).getText().toString());
    }

    /** Delivers a push message as Android does and returns the notification it left, if any. */
    private Notification receive(String message, String link) {
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first makes index 0 below refer to this message's notification, if there is
        // one.
        notifications.cancelAll();
        // The intent carries the receive action and extras as a real push would, including the
        // link that decides which screen opens.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender").putExtra("title", "MelvaRex").putExtra("data", message)
                .putExtra("target_link", link);
        new MyGcmReceiver().onReceive(context, push);
        // The receiver must hand the push to the listener service, which is then created and
        // started here.
        Intent delivered = shadowOf(context).getNextStartedService();
        assertEquals(MyGcmListenerService.class.getName(), delivered.getComponent().getClassName());
        Robolectric.buildService(MyGcmListenerService.class, delivered).create().startCommand(0, 1);
        // Handling a message leaves the first-open flag false.
        assertFalse(SprinklPrefManager.isAppOpenedFirstTime());
        return shadowOf(notifications).getNotification(0);
    }
}
