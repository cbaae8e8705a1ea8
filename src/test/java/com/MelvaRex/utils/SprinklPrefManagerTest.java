/*
 * Saves two users one after the other and checks that getUser returns the newer one each time, so
 * a cached first user cannot outlive the second save.
 */
package com.MelvaRex.utils;

import static org.junit.Assert.assertEquals;

import com.MelvaRex.models.UserMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SprinklPrefManagerTest {

    @Test
    public void savingAUserReplacesTheCachedOne() {
        UserMain user = new UserMain();
        user.setUserId("42");
        SprinklPrefManager.saveUser(user);
        assertEquals("42", SprinklPrefManager.getUser().getUserId());

        UserMain next = new UserMain();
        next.setUserId("43");
        SprinklPrefManager.saveUser(next);
        assertEquals("43", SprinklPrefManager.getUser().getUserId());
    }
}
