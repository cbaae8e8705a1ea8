/*
 * Covers skipping sign-in. A first skip creates a guest on the backend, stores its id with the
 * guest source and opens the preferences question. Yes leads to onboarding and clears the
 * first-run flag. No closes the question, and the next launch goes to the main screen. A device
 * whose guest already exists goes straight to the main screen with that id.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.SkipPreferenceActivity;
import com.MelvaRex.activities.StartUpActivity;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Skipping sign-in makes a guest on the backend and asks whether to set preferences. */
public class GuestTest extends JobTest {

    private final String guestEmail = AndroidUtils.getDeviceImei(RuntimeEnvironment.getApplication()) + "@gmail.com";

    @Test
    public void aGuestIsCreatedAndYesOpensOnboarding() throws Exception {
        SkipPreferenceActivity question = skip();
        JSONObject known = new JSONObject(backend("get_user_id/" + guestEmail + "/guest/", null));
        assertEquals("valid user", known.getString("status"));
        assertEquals(known.getJSONArray("user_obj").getJSONObject(0).getString("pk"), SprinklPrefManager.getSavedUserId());
        assertEquals("guest", SprinklPrefManager.getUser().getSignUpSource());

        question.findViewById(R.id.skip_pref_yes).performClick();
        app.next(StartUpActivity.class);
        assertFalse(SprinklPrefManager.isAppOpenedFirstTime());
    }

    @Test
    public void noClosesTheQuestionAndTheNextStartGoesToTheMainScreen() throws Exception {
        SkipPreferenceActivity question = skip();
        question.findViewById(R.id.skip_pref_no).performClick();
        assertTrue(question.isFinishing());

        launch();
        app.next(MainActivity.class);
    }

    @Test
    public void aDeviceThatSkippedBeforeGoesStraightToTheMainScreen() throws Exception {
        // Inserting a guest with this device's e-mail before launch makes the skip find an
        // existing account.
        String id = new JSONObject(backend("insert_user_details/", "user_id=&email_id=" + guestEmail + "&signup_source=guest"))
                .getString("user_id");
        launch();
        app.next(LoginActivity.class).findViewById(R.id.skip_tv).performClick();
        app.next(MainActivity.class);
        assertEquals(id, SprinklPrefManager.getSavedUserId());
    }

    /**
     * Launches, taps Skip on the login screen and returns the question screen that follows.
     */
    private SkipPreferenceActivity skip() {
        launch();
        app.next(LoginActivity.class).findViewById(R.id.skip_tv).performClick();
        return app.next(SkipPreferenceActivity.class);
    }
}
