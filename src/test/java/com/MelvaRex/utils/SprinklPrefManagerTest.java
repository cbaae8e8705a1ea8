package com.MelvaRex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.MelvaRex.models.UserMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SprinklPrefManagerTest {

    @Test
    public void getUserGivesWhatWasLastSaved() {
        UserMain user = new UserMain();
        user.setUserId("42");
        user.setEmailId("cook@example.com");
        user.setIsVeg(true);
        user.setTasteList(new ArrayList<>(Arrays.asList("Spicy", "Sweet")));
        SprinklPrefManager.saveUser(user);
        UserMain saved = SprinklPrefManager.getUser();
        assertEquals("42", saved.getUserId());
        assertEquals("cook@example.com", saved.getEmailId());
        assertTrue(saved.getIsVeg());
        assertEquals(Arrays.asList("Spicy", "Sweet"), saved.getTasteList());

        // A new guest replaces the user, with "" and empty lists rather than nulls.
        SprinklPrefManager.saveUser(new UserMain());
        UserMain guest = SprinklPrefManager.getUser();
        assertEquals("", SprinklPrefManager.getSavedUserId());
        assertEquals("", guest.getGender());
        assertFalse(guest.getIsVeg());
        assertTrue(guest.getDislikeExtraList().isEmpty());

        // Signing out stores "": no user any more.
        SprinklPrefManager.saveUser("");
        assertNull(SprinklPrefManager.getUser());
        assertEquals("", SprinklPrefManager.getSavedUserId());
    }
}
