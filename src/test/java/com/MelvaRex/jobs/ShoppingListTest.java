/*
 * Drives the shopping list end to end for a signed-in user. The user adds every ingredient of two
 * home-page recipes from their detail screens, then opens the list. There the test deletes one
 * item of one recipe and all items of the other, then shares what remains. Each change made on
 * screen is checked against the backend's copy of the list: ingredients fetches it and waitForList
 * polls it until the expected count shows. Sharing is tried twice, after registering a fake share
 * app with the package manager, and each time the test reads the chooser intent the activity
 * started for result.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.RecipeDetailActivity;
import com.MelvaRex.activities.ShoppingListActivity;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The shopping list: items by recipe, delete one, delete all, share. */
public class ShoppingListTest extends JobTest {

    // Two recipes of the home page whose names start alike: each still gets a header of its own.
    private static final String PANEER = "Paneer Butter Masala";
    private static final String PAD_THAI = "Pad Thai";

    /**
     * Order matters here: Pad Thai is added last, so its group heads the list and its first row is
     * the one deleted, while Paneer's header has to be scrolled into view before it can be found.
     */
    @Test
    public void itemsByRecipeDeleteAndShare() throws Exception {
        MainActivity main = launchSignedIn();
        addAllIngredients(main, PANEER);
        addAllIngredients(main, PAD_THAI);

        // Opens the list through its menu item, as a user would; app.next hands back the
        // ShoppingListActivity that was started.
        shadowOf(main).clickMenuItem(R.id.action_shopping_list);
        ShoppingListActivity shopping = app.next(ShoppingListActivity.class);
        app.waitForText(PAD_THAI); // the latest recipe comes first
        // The count comes from the backend, not the screen, so later checks compare against what
        // was stored; with 5 Pad Thai items, for example, the delete must leave 4.
        int padThai = ingredients(PAD_THAI).length();
        ((ViewGroup) shopping.findViewById(R.id.child_items)).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Polled, because the deletion may reach the backend only after the click returns.
        waitForList(PAD_THAI, padThai - 1);

        ((StickyListHeadersListView) shopping.findViewById(R.id.parent_list)).setSelection(1);
        app.waitForText(PANEER);
        // Delete-all asks for confirmation in a dialog; the positive button of the latest dialog
        // confirms it.
        header(shopping, PANEER).findViewById(R.id.delete_all_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        waitForList(PANEER, 0);
        // Clearing Paneer must leave Pad Thai's reduced count untouched, so 4 of the original 5 in
        // the example above.
        assertEquals(padThai - 1, ingredients(PAD_THAI).length());

        // A phone whose share apps are none of the mail apps the list names: the chooser offers them all.
        addShareApp(shopping, "com.example.notes", "Notes");
        AppDriver.idle();
        header(shopping, PAD_THAI).findViewById(R.id.share_ingr_iv).performClick();
        // getNextStartedActivityForResult takes the next unread started intent off the queue, so
        // each share reads its own chooser.
        Intent all = shadowOf(shopping).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, all.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) all.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // A phone with one of the mail apps the list shares with.
        addShareApp(shopping, "com.example.email", "Email");
        AppDriver.idle();
        header(shopping, PAD_THAI).findViewById(R.id.share_ingr_iv).performClick();
        Intent chooser = shadowOf(shopping).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text numbers each recipe, e.g. "1. Pad Thai - " followed by its first stored
        // ingredient on the next line; the assertion message is the whole text, so a failure shows
        // what was shared.
        assertTrue(text, text.contains("1. " + PAD_THAI + " - \n" + ingredients(PAD_THAI).getString(0) + "\n"));
    }

    /** Installs an app that takes shared text under this label. */
    private static void addShareApp(ShoppingListActivity shopping, String packageName, String label) {
        // The entry is registered for a plain-text ACTION_SEND intent, the kind a text share
        // resolves; the activity name is built from the package, so each fake app is distinct.
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = packageName;
        share.activityInfo.name = packageName + ".Share";
        share.activityInfo.nonLocalizedLabel = label;
        // Registrations add up, so after the second call the Notes app is still installed next to
        // Email.
        shadowOf(shopping.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), share);
    }

    /** Opens the recipe from the home page's strip and adds all its ingredients on the detail screen. */
    private void addAllIngredients(MainActivity main, String recipe) {
        RecyclerView strip = (RecyclerView) main.findViewById(R.id.recycler);
        // A one-element array lets the lambda advance the position, since a captured local must be
        // effectively final.
        int[] position = {0};
        // Each poll scrolls one step further (positions 0, 1, 2 and so on) until a row with the
        // recipe's name is bound.
        AppDriver.waitUntil(recipe + " in the strip", () -> { // the user scrolls along the strip
            strip.scrollToPosition(position[0]++);
            return AppDriver.find(strip, R.id.recipe_name, recipe) != null;
        });
        ((View) AppDriver.find(strip, R.id.recipe_name, recipe).getParent()).performClick();
        RecipeDetailActivity detail = app.next(RecipeDetailActivity.class);
        app.waitForText("Calories");
        // The toast count is taken before the click, so the wait below passes only on a new toast,
        // not on the one left from the previous recipe.
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.add_all_btn).performClick();
        AppDriver.waitUntil("the list updated", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Shopping list updated.", ShadowToast.getTextOfLatestToast());
        // Returns to the home page, ready for the next recipe.
        app.back();
    }

    /**
     * Finds, anywhere in the window, the header whose name view shows recipe, and returns the
     * name's parent, which holds the delete-all and share buttons; the test fails if no such
     * header is shown.
     */
    private static View header(ShoppingListActivity shopping, String recipe) {
        TextView name = AppDriver.find(shopping.getWindow().getDecorView(), R.id.recipe_name_header, recipe);
        assertTrue("a header for " + recipe, name != null);
        return (View) name.getParent();
    }

    /** The ingredients the backend keeps for the recipe on the user's list. */
    private static JSONArray ingredients(String recipe) throws Exception {
        // The query is built from the saved user id; each object in the answer pairs a recipe_name
        // with its ingredients array.
        JSONArray lists = new JSONObject(backend("get_shopping_list/?format=json&recipe_id=NA&user_id="
                + SprinklPrefManager.getSavedUserId(), null)).getJSONArray("objects");
        for (int i = 0; i < lists.length(); i++) {
            if (lists.getJSONObject(i).getString("recipe_name").equals(recipe)) {
                return lists.getJSONObject(i).getJSONArray("ingredients");
            }
        }
        // A recipe not on the list gives an empty array, so a fully cleared recipe counts as 0,
        // which waitForList(PANEER, 0) relies on.
        return new JSONArray();
    }

    /**
     * Polls the backend until the recipe has exactly count items; the description, e.g. "4 items
     * of Pad Thai", names the wait.
     */
    private static void waitForList(String recipe, int count) {
        AppDriver.waitUntil(count + " items of " + recipe, () -> ingredients(recipe).length() == count);
    }
}
