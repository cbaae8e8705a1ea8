package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;

import com.MelvaRex.JobTest;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.utils.SprinklPrefManager;

import org.junit.Test;

/** Job 1: the start routes a first-time user to sign-in and a returning one to the main screen. */
public class StartTest extends JobTest {

    @Test
    public void firstRunGoesToSignIn() throws Exception {
        launch();
        app.next(LoginActivity.class);
    }

    @Test
    public void returningUserCountsTheSession() throws Exception {
        MainActivity main = launchSignedIn();
        assertEquals(1, SprinklPrefManager.getNum_Session());
        assertEquals(main, app.current());
    }
}
