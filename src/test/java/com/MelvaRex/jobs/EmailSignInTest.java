/*
 * Creates an e-mail account with two dislikes on the backend, marks its preferences done, then
 * switches to another phone and opens the e-mail sign-in page. There it asks for a password reset
 * and waits for the confirmation toast. It tries a wrong password and waits for the rejection,
 * then signs in with the right one. The checks cover the saved id, name, login flag and dislikes,
 * and the dislikes in the user record re-posted to the backend.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.EmailLoginActivity;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.fragments.SignInFragment;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * E-mail sign-in with its forgotten-password answer, for an account that joined earlier on
 * another phone; it keeps its preferences.
 */
public class EmailSignInTest extends JobTest {

    @Test
    public void forgottenPasswordIsAnsweredAndTheRightPasswordOpensTheMainScreen() throws Exception {
        // The password is sent as open%2Fsesame, which form-decodes to "open/sesame", the value
        // typed at sign-in below.
        String id = new JSONObject(backend("sign_up_user/", "user_id=&first_name=Asha&last_name=Rao"
                + "&email_id=asha%40example.com&password=open%2Fsesame&mac_address=phone-1&dislike_foods=Coriander,Okra"))
                .getString("user_id");
        backend("set_preferences_done/" + id + "/", null);
        useAnotherPhone();
        launch();
        app.next(LoginActivity.class).findViewById(R.id.email_login).performClick();
        EmailLoginActivity email = app.next(EmailLoginActivity.class);
        View signIn = AppDriver.page(email, SignInFragment.class);

        signIn.findViewById(R.id.tv_forgot_password).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.et_dialog_emailId)).setText("asha@example.com");
        forgot.findViewById(R.id.bn_dialog_done).performClick();
        waitForToast("A link to reset your password was sent to asha@example.com.");

        ((EditText) signIn.findViewById(R.id.edit_email)).setText("asha@example.com");
        ((EditText) signIn.findViewById(R.id.edit_password)).setText("open/sesam");
        // "open/sesam" differs from the real password only by its last letter, so the rejection
        // comes from the password, not the address.
        signIn.findViewById(R.id.tv_sign_in).performClick();
        waitForToast("Invalid Email Id and Password");

        ((EditText) signIn.findViewById(R.id.edit_password)).setText("open/sesame"); // a slash in it, sent encoded
        signIn.findViewById(R.id.tv_sign_in).performClick();
        app.next(MainActivity.class);
        assertEquals(id, SprinklPrefManager.getSavedUserId());
        assertEquals("Asha", SprinklPrefManager.getUser().getUserName());
        assertTrue(SprinklPrefManager.isUserLoggedIn());
        // The dislikes stored at sign-up come back to the new phone as a list, and the re-posted
        // record holds them as a JSON array string.
        assertEquals("[Coriander, Okra]", SprinklPrefManager.getUser().getDislikeList().toString());
        assertEquals("[\"Coriander\",\"Okra\"]", repostedUser("asha@example.com", "Email%20ID").getString("dislike_foods"));
    }

    /**
     * Polls through AppDriver.waitUntil until the newest toast equals text; only the latest toast
     * is compared, not earlier ones.
     */
    private static void waitForToast(final String text) {
        AppDriver.waitUntil("the toast \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
