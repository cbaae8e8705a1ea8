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

/** Job 5: e-mail sign-up; the form checks its fields, the backend registers the user, onboarding follows. */
public class SignUpTest extends JobTest {

    @Test
    public void aBadEmailIsFlaggedThenTheNewUserIsRegisteredAndOnboarded() throws Exception {
        launch();
        app.next(LoginActivity.class).findViewById(R.id.email_login).performClick();
        EmailLoginActivity email = app.next(EmailLoginActivity.class);
        ((ViewPager) email.findViewById(R.id.email_login_pager)).setCurrentItem(1);
        AppDriver.idle();
        View join = AppDriver.page(email, JoinNowFragment.class);
        EditText emailField = (EditText) join.findViewById(R.id.edit_emailID);
        ((EditText) join.findViewById(R.id.edit_name)).setText("Maya");
        ((EditText) join.findViewById(R.id.edit_lastname)).setText("Rivers");
        emailField.setText("maya.rivers@example");
        ((EditText) join.findViewById(R.id.edit_password)).setText("secret123");
        join.findViewById(R.id.tv_join_now).performClick();
        AppDriver.idle();
        assertEquals("inValid EmailId", String.valueOf(emailField.getError()));

        emailField.setText("maya.rivers@example.com");
        join.findViewById(R.id.tv_join_now).performClick();
        app.next(StartUpActivity.class);

        JSONObject known = new JSONObject(backend("get_user_id/maya.rivers@example.com/Email%20ID/", null));
        assertEquals("valid user", known.getString("status"));
        JSONObject user = known.getJSONArray("user_obj").getJSONObject(0);
        assertEquals(user.getString("pk"), SprinklPrefManager.getSavedUserId());
        assertEquals("Maya", user.getJSONObject("fields").getString("first_name"));
        assertEquals("Email ID", SprinklPrefManager.getUser().getSignUpSource());
        assertTrue(SprinklPrefManager.isUserLoggedIn());
        assertFalse(SprinklPrefManager.isAppOpenedFirstTime());
    }

    @Test
    public void leavingBeforeTheAnswerStillRegistersTheUser() throws Exception {
        launch();
        app.next(LoginActivity.class).findViewById(R.id.email_login).performClick();
        EmailLoginActivity email = app.next(EmailLoginActivity.class);
        ((ViewPager) email.findViewById(R.id.email_login_pager)).setCurrentItem(1);
        AppDriver.idle();
        View join = AppDriver.page(email, JoinNowFragment.class);
        ((EditText) join.findViewById(R.id.edit_name)).setText("Maya");
        ((EditText) join.findViewById(R.id.edit_lastname)).setText("Rivers");
        ((EditText) join.findViewById(R.id.edit_emailID)).setText("maya.rivers@example.com");
        ((EditText) join.findViewById(R.id.edit_password)).setText("secret123");
        join.findViewById(R.id.tv_join_now).performClick();
        email.onBackPressed();
        app.dropFinished();

        AppDriver.waitUntil("the sign-up answered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SprinklPrefManager.isUserLoggedIn();
            }
        });
        assertEquals("Maya", SprinklPrefManager.getUser().getUserName());
        assertTrue(app.current() instanceof LoginActivity);
    }
}
