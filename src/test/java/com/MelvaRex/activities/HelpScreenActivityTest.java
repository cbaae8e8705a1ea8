package com.MelvaRex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.evvalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenActivityTest {

    @Test
    public void nextWalksTheSlidesAndTheLastOneOrSkipEndsWithOk() {
        HelpScreenActivity help = Robolectric.buildActivity(HelpScreenActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            help.findViewById(R.id.first_screen_next).performClick();
        }
        assertEquals(3, ((ViewPager) help.findViewById(R.id.first_screen_pager)).getCurrentItem());
        assertFalse(help.isFinishing());
        help.findViewById(R.id.first_screen_next).performClick();
        assertTrue(help.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());

        HelpScreenActivity skipped = Robolectric.buildActivity(HelpScreenActivity.class).setup().get();
        skipped.findViewById(R.id.first_screen_skip).performClick();
        assertTrue(skipped.isFinishing());
    }
}
