/*
 * Checks where launching the app leads: a fresh run reaches the login screen, and a signed-in
 * launch lands on the main screen with one session counted. With the installed version code set to
 * 0, the launch shows an update dialog whose negative button still goes on to login.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.utils.SprinklPrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The start routes a first-time user to sign-in and a returning one to the main screen. */
public class StartTest extends JobTest {

    @Test
    public void firstRunGoesToSignIn() throws Exception {
        launch();
        app.next(LoginActivity.class);
    }

    @Test
    public void anOfferedUpdateIsShownAndLaterGoesOnToSignIn() throws Exception {
        // Setting the installed package's version code to 0 before launch is what brings up the
        // update dialog in this test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.MelvaRex").versionCode = 0;
        launch();
        // Polled, because the dialog shows only after launch returns.
        AppDriver.waitUntil("the update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version of The Frying Pan is ready with faster search and new recipes.",
                shadowOf(update).getMessage().toString());
        // The negative button is the "later" choice, and it must still lead to the login screen.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.next(LoginActivity.class);
    }

    @Test
    public void returningUserCountsTheSession() throws Exception {
        MainActivity main = launchSignedIn();
        // One signed-in launch must count exactly one session.
        assertEquals(1, SprinklPrefManager.getNum_Session());
        assertEquals(main, app.current());
    }
}
