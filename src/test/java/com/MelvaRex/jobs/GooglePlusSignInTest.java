/*
 * Three Google+ sign-in checks. A fresh account lands on onboarding with the sign-in profile
 * stored, and its id is non-empty and equal to the dummy id. An account created beforehand on
 * another phone with preferences done lands on the main screen, restores its id, source and
 * favourite cuisines, and is re-posted with them. With no active network, the tap shows an
 * internet toast and leaves Skip enabled.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.StartUpActivity;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Google+ sign-in; a new account gets an id and onboarding, a known one goes straight on
 * and keeps its preferences on another phone. Offline, Skip stays on.
 */
public class GooglePlusSignInTest extends JobTest {

    @Test
    public void aNewAccountGetsAnIdAndOnboarding() throws Exception {
        launch();
        app.next(LoginActivity.class).findViewById(R.id.gplus_login).performClick();
        StartUpActivity startUp = app.next(StartUpActivity.class);

        UserMain user = SprinklPrefManager.getUser();
        assertEquals("Maya Rivers", user.getUserName());
        assertEquals("maya.rivers@example.com", user.getEmailId());
        assertEquals("1", user.getGender());
        assertEquals("source_google_plus", user.getSignUpSource());
        assertFalse(user.getUserId().isEmpty());
        assertEquals(SprinklPrefManager.getDummyUserId(), user.getUserId());
        // The logged_in_thru extra carries the sign-up source into onboarding.
        assertEquals("source_google_plus", startUp.getIntent().getStringExtra("logged_in_thru"));
    }

    @Test
    public void aKnownAccountGoesStraightToTheMainScreen() throws Exception {
        String id = new JSONObject(backend("insert_user_details/", "user_id=&first_name=Maya&last_name=Rivers"
                + "&email_id=maya.rivers%40example.com&signup_source=source_google_plus&gender=Female&age=31"
                + "&mac_address=phone-1&favourite_cuisine=Mexican,Thai")).getString("user_id");
        backend("set_preferences_done/" + id + "/", null);
        useAnotherPhone();
        launch();
        app.next(LoginActivity.class).findViewById(R.id.gplus_login).performClick();
        app.next(MainActivity.class);

        assertEquals(id, SprinklPrefManager.getSavedUserId());
        assertEquals("source_google_plus", SprinklPrefManager.getUser().getSignUpSource());
        // Cuisines posted as "Mexican,Thai" under favourite_cuisine come back as a two-item list,
        // and the re-posted record names the field favourite_cuisines.
        assertEquals("[Mexican, Thai]", SprinklPrefManager.getUser().getFavCuisineList().toString());
        assertEquals("[\"Mexican\",\"Thai\"]",
                repostedUser("maya.rivers@example.com", "source_google_plus").getString("favourite_cuisines"));
    }

    @Test
    public void offlineTheTapLeavesSkipOn() throws Exception {
        launch();
        LoginActivity login = app.next(LoginActivity.class);
        // A null active network info makes the shadow connectivity manager report no connection.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.findViewById(R.id.gplus_login).performClick();
        assertEquals("Please check your internet connection and try again.", ShadowToast.getTextOfLatestToast());
        // Skip staying enabled means the failed tap did not block the other way past the login
        // screen.
        assertTrue(login.findViewById(R.id.skip_tv).isEnabled());
    }
}
