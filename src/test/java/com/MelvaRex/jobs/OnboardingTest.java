/*
 * Walks a new account through the onboarding pager page by page, choosing gender, age, diet, a
 * cuisine, a taste, a dietary preference and two disliked foods. After the help slides lead to the
 * main screen, it confirms that the backend profile holds exactly those answers. Smaller tests
 * cover starting the form with no stored user, the chosen gender surviving recreation, and the
 * help slide picture after recreation. The helper tap waits for a grid filled from the backend
 * before tapping one of its items.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.HelpScreenActivity;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.StartUpActivity;
import com.MelvaRex.activities.ThankYouActivity;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * A new account answers the onboarding pages, ThankYouActivity stores the profile on the
 * backend, the help slides follow and the main screen opens.
 */
public class OnboardingTest extends JobTest {

    @Test
    public void theAnswersBecomeTheStoredProfileAndTheMainScreenOpens() throws Exception {
        launch();
        // The login button used here leads a new account to the onboarding screen.
        app.next(LoginActivity.class).findViewById(R.id.fb_login).performClick();
        StartUpActivity startUp = app.next(StartUpActivity.class);
        ViewPager pager = (ViewPager) startUp.findViewById(R.id.startup_pager);

        startUp.findViewById(R.id.male_layout).performClick();
        ((EditText) startUp.findViewById(R.id.age_count_tv)).setText("31");
        // Idling runs the work queued by the age entry before the next click.
        AppDriver.idle();
        startUp.findViewById(R.id.veg_layout).performClick();
        AppDriver.idle();
        startUp.findViewById(R.id.next_iv).performClick();
        // Each next tap must move the pager forward exactly one page, and the index is checked
        // after each tap.
        assertEquals(1, pager.getCurrentItem());

        // Position 1 of the cuisine grid is the item the final check expects to be Italian.
        tap(startUp, R.id.cuisine_grid, 1);
        startUp.findViewById(R.id.next_iv).performClick();
        assertEquals(2, pager.getCurrentItem());

        tap(startUp, R.id.taste_gridview, 0);
        tap(startUp, R.id.diet_gridview, 0);
        startUp.findViewById(R.id.next_iv).performClick();
        assertEquals(3, pager.getCurrentItem());

        tap(startUp, R.id.dislike_grid, 0);
        startUp.findViewById(R.id.type_dislike_autocomplete).performClick();
        Dialog extra = ShadowDialog.getLatestDialog();
        AppDriver.idle();
        ((CheckBox) ((AbsListView) extra.findViewById(R.id.dislike_list)).getChildAt(1).findViewById(R.id.item_cb)).setChecked(true);
        extra.findViewById(R.id.ok_btn).performClick();
        AppDriver.idle();
        startUp.findViewById(R.id.next_iv).performClick();

        final ThankYouActivity thanks = app.next(ThankYouActivity.class);
        // The test takes the get started button becoming visible as the sign that the profile is
        // stored.
        AppDriver.waitUntil("the profile stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return thanks.findViewById(R.id.get_started).getVisibility() == View.VISIBLE;
            }
        });
        thanks.findViewById(R.id.get_started).performClick();
        HelpScreenActivity help = app.next(HelpScreenActivity.class);
        // Four next taps pass through the help slides to the main screen.
        for (int i = 0; i < 4; i++) {
            help.findViewById(com.evvalin.R.id.first_screen_next).performClick();
        }
        app.next(MainActivity.class);

        String id = SprinklPrefManager.getSavedUserId();
        // Fetches the account's record by e-mail and login source; the first user_obj entry is the
        // profile.
        JSONObject profile = new JSONObject(backend("get_user_id/maya.rivers@example.com/source_facebook/", null))
                .getJSONArray("user_obj").getJSONObject(0);
        // The pk must match the id saved on the device, which ties the stored answers to this
        // user.
        assertEquals(id, profile.getString("pk"));
        JSONObject fields = profile.getJSONObject("fields");
        assertEquals("Male", fields.getString("gender"));
        // Age is stored as text, so the typed 31 comes back as the string 31.
        assertEquals("31", fields.getString("age"));
        assertTrue(fields.getBoolean("is_vegetarian"));
        assertEquals("[\"Italian\"]", fields.getJSONArray("favourite_cuisines").toString());
        assertEquals("[\"Spicy\"]", fields.getJSONArray("tastes").toString());
        assertEquals("[\"Vegan\"]", fields.getJSONArray("dietary_preferences").toString());
        assertEquals("[\"Mushroom\",\"Peanuts\"]", fields.getJSONArray("dislike_foods").toString());
        assertTrue(fields.getBoolean("preferences_done"));
    }

    @Test
    public void withNoStoredUserTheFormOpensAndKeepsTheAge() throws Exception {
        // Started directly, with an empty intent and no stored user, the form must still keep the
        // typed age on the stored user.
        StartUpActivity startUp = app.start(StartUpActivity.class, new Intent());
        ((EditText) startUp.findViewById(R.id.age_count_tv)).setText("31");
        AppDriver.idle();
        assertEquals("31", SprinklPrefManager.getUser().getUserAge());
    }

    @Test
    public void afterRotationTheChosenGenderShowsAndTheTabsWork() throws Exception {
        launch();
        app.next(LoginActivity.class).findViewById(R.id.fb_login).performClick();
        app.next(StartUpActivity.class).findViewById(R.id.male_layout).performClick();
        AppDriver.idle();

        // Builds and recreates a fresh StartUpActivity. The gender chosen earlier must still show
        // its tick, so the choice is read from stored state and not from the old instance.
        StartUpActivity rotated = Robolectric.buildActivity(StartUpActivity.class).setup().recreate().get();
        assertEquals(View.VISIBLE, rotated.findViewById(R.id.male_tick).getVisibility());
        // Tapping the cuisine icon must move the pager to page 1 on the recreated screen.
        rotated.findViewById(R.id.cuisine_iv).performClick();
        assertEquals(1, ((ViewPager) rotated.findViewById(R.id.startup_pager)).getCurrentItem());
    }

    @Test
    public void theHelpSlidesKeepTheirPicturesAfterRotation() {
        HelpScreenActivity help = Robolectric.buildActivity(HelpScreenActivity.class).setup().recreate().get();
        // A non-null drawable shows that the slide image was set again after recreation.
        assertNotNull(((ImageView) help.findViewById(com.evvalin.R.id.iv_slider_home)).getDrawable());
    }

    /** Taps the item at the position of a grid that fills from the backend. */
    private static void tap(Activity screen, int grid, final int position) {
        final AbsListView list = (AbsListView) screen.findViewById(grid);
        // The grid's resource entry name labels the wait. The condition needs more children than
        // the position, so getChildAt cannot return null.
        AppDriver.waitUntil("the list of " + screen.getResources().getResourceEntryName(grid), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > position;
            }
        });
        list.getChildAt(position).findViewById(R.id.selected_image).performClick();
        // Idling lets the work from the selection finish before the caller's next step.
        AppDriver.idle();
    }
}
