/*
 * Signs up through the e-mail join-now form. joinNow starts the app, goes from the login screen to
 * the e-mail login pager, turns to its second page, then fills in the form and sends it. One test
 * checks that a malformed address gets an error on its field. Once the address is corrected and
 * sent again, the app must move to the start-up screen, and the backend and the saved preferences
 * must agree on the new user. The other test leaves the screen before the answer arrives and
 * checks that the sign-up still completes.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.EmailLoginActivity;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.StartUpActivity;
import com.MelvaRex.fragments.JoinNowFragment;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.Callable;

/** E-mail sign-up; the form checks its fields, the backend registers the user, onboarding follows. */
public class SignUpTest extends JobTest {

    @Test
    public void aBadEmailIsFlaggedThenTheNewUserIsRegisteredAndOnboarded() throws Exception {
        // The address has nothing after the @ but a bare name, which is the bad case here.
        View join = joinNow("maya.rivers@example");
        EditText emailField = (EditText) join.findViewById(R.id.edit_emailID);
        AppDriver.idle();
        // String.valueOf turns a missing error into "null", so the assertion fails with a readable
        // message instead of throwing.
        assertEquals("inValid EmailId", String.valueOf(emailField.getError()));

        emailField.setText("maya.rivers@example.com");
        // The corrected form is sent a second time by hand, since joinNow sent only the bad
        // address.
        join.findViewById(R.id.tv_join_now).performClick();
        app.next(StartUpActivity.class);

        // Looks the user up on the backend by address and sign-up source.
        JSONObject known = new JSONObject(backend("get_user_id/maya.rivers@example.com/Email%20ID/", null));
        assertEquals("valid user", known.getString("status"));
        JSONObject user = known.getJSONArray("user_obj").getJSONObject(0);
        // The id saved on the phone must equal the backend's pk, which shows the app kept the id
        // the server assigned.
        assertEquals(user.getString("pk"), SprinklPrefManager.getSavedUserId());
        assertEquals("Maya", user.getJSONObject("fields").getString("first_name"));
        assertEquals("Email ID", SprinklPrefManager.getUser().getSignUpSource());
        assertTrue(SprinklPrefManager.isUserLoggedIn());
        assertFalse(SprinklPrefManager.isAppOpenedFirstTime());
    }

    /**
     * Back is pressed right after the form is sent, so the answer arrives after the form's screen
     * is gone.
     */
    @Test
    public void leavingBeforeTheAnswerStillRegistersTheUser() throws Exception {
        joinNow("maya.rivers@example.com");
        app.current().onBackPressed();
        app.dropFinished();

        // Polls the preferences rather than a screen, because the screen that sent the form has
        // been left.
        AppDriver.waitUntil("the sign-up answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SprinklPrefManager.isUserLoggedIn();
            }
        });
        assertEquals("Maya", SprinklPrefManager.getUser().getUserName());
        // Backing out of the e-mail screen leads to the login screen, which must still be current
        // once the answer has come.
        assertTrue(app.current() instanceof LoginActivity);
    }

    /** Fills the join-now form from the start of the app with this e-mail address and sends it. */
    private View joinNow(String emailId) {
        launch();
        app.next(LoginActivity.class).findViewById(R.id.email_login).performClick();
        EmailLoginActivity email = app.next(EmailLoginActivity.class);
        ((ViewPager) email.findViewById(R.id.email_login_pager)).setCurrentItem(1);
        // Idles so the pager can add the join-now page's fragment before page() looks it up.
        AppDriver.idle();
        View join = AppDriver.page(email, JoinNowFragment.class);
        ((EditText) join.findViewById(R.id.edit_name)).setText("Maya");
        ((EditText) join.findViewById(R.id.edit_lastname)).setText("Rivers");
        ((EditText) join.findViewById(R.id.edit_emailID)).setText(emailId);
        ((EditText) join.findViewById(R.id.edit_password)).setText("secret123");
        // Sends the form right away; a caller that corrects a field has to click tv_join_now again
        // itself.
        join.findViewById(R.id.tv_join_now).performClick();
        return join;
    }
}
