/*
 * Tests the account screen against the backend. It covers the profile shown, two settings saved
 * both on the device and on the backend, and preference edits that reach the backend once the
 * preference screen is left. Sign-out must then turn the device into a guest user, and the
 * shopping list must then send the user to login with an extra naming where the request came from.
 * Steps run in a fixed order because each one waits for the effect of the one before.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.DislikeIngredientActivity;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.MyAccountActivity;
import com.MelvaRex.activities.PreferenceActivity;
import com.MelvaRex.activities.ShoppingListActivity;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My account: profile, settings on the backend, preferences, sign out. */
public class MyAccountTest extends JobTest {

    @Test
    public void profileSettingsPreferencesAndSignOut() throws Exception {
        MainActivity main = launchSignedIn();
        shadowOf(main).clickMenuItem(R.id.action_my_account);
        MyAccountActivity account = app.next(MyAccountActivity.class);
        app.waitForText("Asha Rao");
        app.waitForText("Asha@example.com");

        // The looper is idled between the two toggles so the work from the first click is done
        // before the second click.
        account.findViewById(R.id.notification_toggle).performClick();
        AppDriver.idle();
        account.findViewById(R.id.recipe_img_toggle).performClick();
        AppDriver.waitUntil("the settings on the backend", () -> !SprinklPrefManager.isNotificationTrue()
                && SprinklPrefManager.isOnlyShowImage());
        // Reads the backend's copy of the account, so these checks prove the settings left the
        // device and were not only written to SprinklPrefManager.
        JSONObject user = user("asha@example.com", "Email%20ID");
        assertFalse(user.getBoolean("receive_notification"));
        assertTrue(user.getBoolean("show_recipe_with_image"));

        account.findViewById(R.id.iv_preferences).performClick();
        PreferenceActivity preferences = app.next(PreferenceActivity.class);
        View taste = firstRow(preferences, R.id.taste_list);
        taste.findViewById(R.id.item_image).performClick();
        // Tapping the first taste row's image selects exactly that taste: the saved list must hold
        // one entry, equal to the row's label.
        assertEquals(1, SprinklPrefManager.getTasteFavList().size());
        assertTrue(SprinklPrefManager.getTasteFavList().contains(((TextView) taste.findViewById(R.id.item_txt)).getText().toString()));
        preferences.findViewById(R.id.veg_text).performClick();
        // The vegetarian flag is already set on the stored user right after the click, with no
        // wait.
        assertTrue(SprinklPrefManager.getUser().getIsVeg());
        AppDriver.idle();
        preferences.findViewById(R.id.dislike_ingredients).performClick();
        app.next(DislikeIngredientActivity.class);
        // Going back returns to the preference screen, which stays open for the cuisine tab.
        app.back();
        ((TabLayout) preferences.findViewById(R.id.tabs)).getTabAt(1).select();
        View cuisine = firstRow(preferences, R.id.cuisine_pref_list);
        cuisine.findViewById(R.id.item_cb).performClick();
        app.back();
        // The row view can still be read after the screen is left, so its label names the cuisine
        // that was ticked. With a label of Thai, the saved list must print as [Thai], which means
        // one entry only.
        String picked = ((TextView) cuisine.findViewById(R.id.item_txt)).getText().toString();
        assertEquals("[" + picked + "]", SprinklPrefManager.getCuisineFavList().toString());
        // Leaving the changed preferences posts them to the backend.
        AppDriver.waitUntil("the preferences on the backend", () -> user("asha@example.com", "Email%20ID").getBoolean("is_vegetarian"));
        user = user("asha@example.com", "Email%20ID");
        // The backend keeps these lists as JSON array text, hence the quotes around each name.
        assertEquals("[\"" + picked + "\"]", user.getString("favourite_cuisines"));
        assertEquals("[\"" + ((TextView) taste.findViewById(R.id.item_txt)).getText() + "\"]", user.getString("tastes"));

        app.current().findViewById(R.id.sign_out_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // Confirming the dialog must both show the logout toast and clear the logged-in flag.
        assertEquals("You have successfully logged out.", ShadowToast.getTextOfLatestToast());
        assertFalse(SprinklPrefManager.isUserLoggedIn());
        app.dropFinished();
        // The device carries on as the guest the backend knows.
        String guest = AndroidUtils.getDeviceImei(main) + "@gmail.com";
        // The guest record arrives asynchronously, so the test waits until the stored user's
        // e-mail equals the guest e-mail built from the device id.
        AppDriver.waitUntil("the guest user", () -> guest.equals(SprinklPrefManager.getUser().getEmailId()));
        AppDriver.idle();
        // The saved user id must be the backend's pk for the guest, which ties the device to that
        // record.
        assertEquals(user(guest, "guest").getString("pk"), SprinklPrefManager.getSavedUserId());

        // Signed out, the shopping list asks to log in.
        shadowOf(main).clickMenuItem(R.id.action_shopping_list);
        ShoppingListActivity shopping = app.next(ShoppingListActivity.class);
        shopping.findViewById(R.id.not_logged_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        Intent login = shadowOf(shopping).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The extra tells LoginActivity that the request came from the shopping list.
        assertEquals("from_shopping_list", login.getStringExtra("my_accn_extra"));
    }

    @Test
    public void accountWithoutEmailShowsGuestForIt() throws Exception {
        MainActivity main = launchSignedIn();
        UserMain user = SprinklPrefManager.getUser();
        user.setEmailId(""); // an account that gave its name but no e-mail address
        // Saved before the screen opens, so the account screen reads the blank e-mail when it is
        // created.
        SprinklPrefManager.saveUser(user);
        shadowOf(main).clickMenuItem(R.id.action_my_account);
        MyAccountActivity account = app.next(MyAccountActivity.class);
        app.waitForText("Asha Rao");
        // With no e-mail, the label reads Guest while the name is still shown.
        assertEquals("Guest", ((TextView) account.findViewById(R.id.email_logged_in)).getText().toString());
    }

    /** The first row of a list of the screen, once the backend's items are in. */
    private static View firstRow(PreferenceActivity screen, int list) {
        ListView view = (ListView) screen.findViewById(list);
        // Rows exist only after the backend's items have been bound; without this wait,
        // getChildAt(0) would return null.
        AppDriver.waitUntil("the list's items", () -> view.getChildCount() > 0);
        return view.getChildAt(0);
    }
}
