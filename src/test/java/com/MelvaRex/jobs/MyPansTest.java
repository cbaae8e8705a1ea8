/*
 * Tests pans, the user's named recipe groups. It covers adding, renaming and deleting them on the
 * pans screen, keeping a single list when that screen is recreated, and creating a pan from a
 * recipe row's menu on the main screen. The helper pans reads the pan names straight from the
 * backend, and row finds a pan's list row by its label, so each step checks both the UI and the
 * stored state.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.MyFrysActivity;
import com.MelvaRex.activities.MyPansRecipeActivity;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My pans, and panning a recipe from a list row. */
public class MyPansTest extends JobTest {

    @Test
    public void addsRenamesAndDeletesPans() throws Exception {
        shadowOf(launchSignedIn()).clickMenuItem(R.id.action_my_pans);
        MyFrysActivity pans = app.next(MyFrysActivity.class);
        app.waitForText("All Pans");

        pans.findViewById(R.id.add_category).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive_btn).performClick();
        // Confirming with an empty name is refused with a toast, and the same dialog then takes
        // the real name.
        assertEquals("Tag cannot be empty", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.chow_tag_et)).setText("Soups");
        dialog.findViewById(R.id.positive_btn).performClick();
        app.waitForText("Soups");

        // A swipe of 150 exposes the row's edit control, and a swipe of -150 exposes its delete
        // control.
        AppDriver.swipe(row(pans, "Soups"), 150);
        row(pans, "Soups").findViewById(R.id.edit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.chow_tag_et)).setText("Soups/Stews"); // a slash in it, sent encoded
        dialog.findViewById(R.id.positive_btn).performClick();
        app.waitForText("Soups/Stews");

        AppDriver.swipe(row(pans, "Soups/Stews"), -150);
        row(pans, "Soups/Stews").findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // Deletion is confirmed in a second dialog. The wait covers the row leaving the screen,
        // and the backend list must then hold only the default pan.
        AppDriver.waitUntil("Soups/Stews gone", () -> !AppDriver.texts(pans).contains("Soups/Stews"));
        assertEquals("[All Pans]", pans());
    }

    @Test
    public void turnedPansScreenKeepsOneList() throws Exception {
        shadowOf(launchSignedIn()).clickMenuItem(R.id.action_my_pans);
        MyFrysActivity pans = app.next(MyFrysActivity.class);
        app.waitForText("All Pans");
        pans.recreate(); // the phone is turned
        AppDriver.idle();
        // Recreating makes a new activity instance, so later lookups go through the current one
        // and not through the old pans reference.
        MyFrysActivity turned = (MyFrysActivity) app.current();
        app.waitForText("All Pans");
        // A single child in the fragment container means the fragment was not added a second time
        // on recreation.
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.fragment_container)).getChildCount());

        turned.findViewById(R.id.add_category).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.chow_tag_et)).setText("Soups");
        dialog.findViewById(R.id.positive_btn).performClick();
        // Adding a pan still works on the recreated screen.
        app.waitForText("Soups");
    }

    @Test
    public void pansARecipeFromAListRow() throws Exception {
        MainActivity.isSwapOpen = false; // as in a fresh start of the app
        MainActivity main = launchSignedIn();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_recipes);
        // Waits for a second row whose like_bsk text is filled, which the test treats as the rows'
        // pans having loaded.
        AppDriver.waitUntil("recipes with their pans", () -> list.getChildCount() > 1
                && ((TextView) list.getChildAt(1).findViewById(R.id.like_bsk)).getText().length() > 0);
        // The first row's tag menu is opened, then the user picks the second row instead.
        list.getChildAt(0).findViewById(R.id.iv_bookmark).performClick();
        View row = list.getChildAt(1);
        String recipe = ((TextView) row.findViewById(R.id.recipe_name)).getText().toString();
        row.findViewById(R.id.iv_bookmark).performClick();
        ViewGroup menu = (ViewGroup) row.findViewById(R.id.lay_swape);
        // Opening the second row's menu must leave only that menu visible and hide the first row's
        // menu.
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.lay_swape).getVisibility());
        menu.getChildAt(0).performClick(); // "+ New pan"
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.chow_tag_et)).setText("Soups");
        dialog.findViewById(R.id.positive_btn).performClick();
        // The new pan is created on the backend, and the later check shows that it holds this
        // recipe.
        AppDriver.waitUntil("the new pan", () -> pans().equals("[All Pans, Soups]"));

        shadowOf(main).clickMenuItem(R.id.action_my_pans);
        MyFrysActivity pans = app.next(MyFrysActivity.class);
        app.waitForText("Soups");
        row(pans, "Soups").findViewById(R.id.chow_group_img).performClick();
        MyPansRecipeActivity recipes = app.next(MyPansRecipeActivity.class);
        // The recipe picked from the list must appear inside the new pan.
        app.waitForText(recipe);
        recipes.recreate(); // the phone is turned: the screen keeps one list of the pan
        AppDriver.idle();
        app.waitForText(recipe);
        // After recreation, the pan's screen still holds one list fragment, not two.
        assertEquals(1, ((ViewGroup) app.current().findViewById(R.id.lay_fragment_container)).getChildCount());
    }

    /** The names of the user's pans on the backend. */
    private static String pans() throws Exception {
        // The backend answers with an object keyed by pan name, so only its key names are used.
        JSONObject pans = new JSONObject(backend("get_bookmark_tag_list/" + SprinklPrefManager.getSavedUserId() + "/", null));
        // Turns the JSON array text of names into a plain list. For example, ["All Pans","Soups"]
        // becomes [All Pans, Soups]: the quotes are dropped and a space is put after each comma.
        return pans.names().toString().replace("\"", "").replace(",", ", ");
    }

    /** The pans list row showing the given pan. */
    private static View row(MyFrysActivity pans, String name) {
        // The label found by id and text sits two levels below the row, so two getParent calls
        // reach the row view that holds the edit, delete and image controls.
        return (View) AppDriver.find(pans.findViewById(R.id.list_my_pans), R.id.chow_text, name).getParent().getParent();
    }
}
