/*
 * Runs two Facebook sign-in journeys. For an unknown account the tap leads to onboarding and
 * stores the sign-in profile with a non-empty id equal to the dummy id, and the login screen
 * starts nothing more. For an account created beforehand on another phone with preferences done,
 * the tap leads to the main screen and restores its id, name and tastes. Even after four seconds,
 * the splash starts nothing more.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.SplashActivity;
import com.MelvaRex.activities.StartUpActivity;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

/**
 * Facebook sign-in; a new account gets an id and onboarding, a known one goes straight on
 * and keeps its preferences on another phone.
 */
public class FacebookSignInTest extends JobTest {

    @Test
    public void aNewAccountGetsAnIdAndOnboardingOnce() throws Exception {
        launch();
        LoginActivity login = app.next(LoginActivity.class);
        login.findViewById(R.id.fb_login).performClick();
        app.next(StartUpActivity.class);

        UserMain user = SprinklPrefManager.getUser();
        assertEquals("Maya Rivers", user.getUserName());
        assertEquals("maya.rivers@example.com", user.getEmailId());
        assertEquals("1", user.getGender());
        assertEquals("source_facebook", user.getSignUpSource());
        assertFalse(user.getUserId().isEmpty());
        assertEquals(SprinklPrefManager.getDummyUserId(), user.getUserId());
        assertTrue(SprinklPrefManager.isUserLoggedIn());
        // With onboarding already taken as the next screen, null here means the login screen
        // queued no second start.
        assertNull("onboarding opens once", shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void aKnownAccountGoesStraightToTheMainScreenOnce() throws Exception {
        String id = new JSONObject(backend("insert_user_details/", "user_id=&first_name=Maya&last_name=Rivers"
                + "&email_id=maya.rivers%40example.com&signup_source=source_facebook&gender=Female&age=31"
                + "&mac_address=phone-1&tastes=Smoky,Tangy")).getString("user_id");
        // Marking preferences done makes this a known account, one that should skip onboarding.
        backend("set_preferences_done/" + id + "/", null);
        useAnotherPhone();
        SplashActivity splash = launch();
        app.next(LoginActivity.class).findViewById(R.id.fb_login).performClick();
        app.next(MainActivity.class);

        assertEquals(id, SprinklPrefManager.getSavedUserId());
        assertEquals("Maya", SprinklPrefManager.getUser().getUserName());
        // Tastes posted as "Smoky,Tangy" come back split into a two-item list.
        assertEquals("[Smoky, Tangy]", SprinklPrefManager.getUser().getTasteList().toString());
        assertEquals("[\"Smoky\",\"Tangy\"]", repostedUser("maya.rivers@example.com", "source_facebook").getString("tastes"));
        // Advancing the main looper four seconds lets any delayed start from the splash fire
        // before the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull("the main screen opens once", shadowOf(splash).peekNextStartedActivity());
    }
}
