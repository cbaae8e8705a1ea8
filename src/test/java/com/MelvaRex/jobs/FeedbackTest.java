/*
 * Opens feedback from the menu, waits for the user's name, and sends a text. It checks that the
 * field clears, that a thanks toast appears and that the backend's next feedback id is 2. It then
 * taps the e-mail link twice. With activity checks on and nothing installed, a no-mail-client
 * toast appears. With a mail app registered for mailto, a chooser offers that package and the
 * app's address.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.FeedBackActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback reaches the backend; the e-mail link offers a mail app, or the app's message. */
public class FeedbackTest extends JobTest {

    @Test
    public void sendsFeedbackAndOffersMail() throws Exception {
        shadowOf(launchSignedIn()).clickMenuItem(R.id.action_feedback);
        FeedBackActivity feedback = app.next(FeedBackActivity.class);
        app.waitForText("Asha");
        EditText text = (EditText) feedback.findViewById(R.id.feedback_txt);
        text.setText("More soups, please");
        feedback.findViewById(R.id.send_feedback).performClick();
        AppDriver.waitUntil("the text cleared", () -> text.getText().length() == 0);
        assertEquals("Thanks. your feedback is sent successfully!!", ShadowToast.getTextOfLatestToast());
        // The backend kept it: the next feedback is its second.
        assertEquals(2, new JSONObject(backend("user_feedback/", "user_id=x&feedback_title=t&feedback_description=d"))
                .getInt("feedback_id"));

        // Nothing on the device can take the mail, not even a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an activity that nothing resolves throws, so the toast
        // shows the screen handles that failure.
        feedback.findViewById(R.id.email_id_text).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        AppDriver.idle();

        // A mail app is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // A ResolveInfo for a made-up mail package is registered for a SENDTO mailto intent, so
        // the screen's own mail intent now resolves to it.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        shadowOf(feedback.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@domain.com", null)), mail);
        feedback.findViewById(R.id.email_id_text).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in EXTRA_INTENT, which must be narrowed to the
        // registered package and addressed to the email_id string.
        Intent offered = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.mail", offered.getPackage());
        assertEquals(feedback.getString(R.string.email_id), offered.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
