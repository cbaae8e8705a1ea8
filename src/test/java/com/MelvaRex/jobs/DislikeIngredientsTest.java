/*
 * Reaches the dislike screen through My account and the preferences screen, then adds a typed
 * dislike and a picked one. After each back press it polls the backend until the user's stored
 * dislikes match. It then removes the typed one with the dietary tab's bin and waits until the
 * backend holds only the picked one. The helpers open the screen and wait for its list, press back
 * and wait for the save, and read the backend's dislikes as a sorted string so that order never
 * matters.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.DislikeIngredientActivity;
import com.MelvaRex.activities.MyAccountActivity;
import com.MelvaRex.activities.PreferenceActivity;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.TreeSet;

/** A dislike typed or picked from the list is saved on back. */
public class DislikeIngredientsTest extends JobTest {

    @Test
    public void typedAndPickedDislikesAreSavedOnBack() throws Exception {
        shadowOf(launchSignedIn()).clickMenuItem(R.id.action_my_account);
        app.next(MyAccountActivity.class).findViewById(R.id.iv_preferences).performClick();
        PreferenceActivity preferences = app.next(PreferenceActivity.class);

        DislikeIngredientActivity dislikes = open(preferences);
        AutoCompleteTextView typed = (AutoCompleteTextView) dislikes.findViewById(R.id.add_extra_dislike);
        // A name not in the suggestions is refused with a toast and not added, so the first save
        // holds only "Okra".
        typed.setText("Durian");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please choose from the list.", ShadowToast.getTextOfLatestToast());
        typed.setText("Okra");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        saveOnBack(dislikes, "[Okra]");

        dislikes = open(preferences);
        View first = ((ListView) dislikes.findViewById(R.id.dislike_list_pref)).getChildAt(0);
        // The picked name is whatever the first row shows, so the test does not depend on the
        // list's order or contents.
        String picked = ((TextView) first.findViewById(R.id.item_txt)).getText().toString();
        first.findViewById(R.id.item_cb).performClick();
        // A TreeSet sorts the two names and prints them as "[a, b]", the same form saved()
        // returns, whichever name sorts first.
        String both = new TreeSet<>(Arrays.asList(picked, "Okra")).toString();
        saveOnBack(dislikes, both);
        assertEquals(both, new TreeSet<>(SprinklPrefManager.getDislikeList()).toString());
        app.waitForText(picked);

        // The bin on the dietary tab takes a dislike off the backend too.
        ListView shown = (ListView) preferences.findViewById(R.id.dislike_list);
        // Only rows currently laid out are checked, and every one reading "Okra" gets its bin
        // clicked.
        for (int i = 0; i < shown.getChildCount(); i++) {
            if (((TextView) shown.getChildAt(i).findViewById(R.id.item_txt)).getText().toString().equals("Okra")) {
                shown.getChildAt(i).findViewById(R.id.delete_row).performClick();
            }
        }
        AppDriver.waitUntil("Okra off the backend", () -> saved().equals("[" + picked + "]"));
    }

    /** Opens the dislike screen from the dietary tab's link, once its list is in. */
    private DislikeIngredientActivity open(PreferenceActivity preferences) {
        preferences.findViewById(R.id.dislike_ingredients).performClick();
        DislikeIngredientActivity dislikes = app.next(DislikeIngredientActivity.class);
        ListView list = (ListView) dislikes.findViewById(R.id.dislike_list_pref);
        AppDriver.waitUntil("the dislike list", () -> list.getChildCount() > 0);
        return dislikes;
    }

    /** Presses back, which closes the screen at once; then waits for the backend to keep those dislikes. */
    private void saveOnBack(DislikeIngredientActivity dislikes, String expected) throws Exception {
        dislikes.onBackPressed();
        assertTrue(dislikes.isFinishing());
        assertEquals("Successfully update..!", ShadowToast.getTextOfLatestToast());
        app.dropFinished();
        // expected must be in saved()'s sorted, bracketed form, for example "[Okra]".
        AppDriver.waitUntil("the dislikes " + expected + " on the backend", () -> saved().equals(expected));
    }

    /** The user's dislikes as the backend keeps them, sorted. */
    private static String saved() throws Exception {
        // The user is looked up by e-mail and sign-up source, and the source is passed already
        // URL-encoded, with %20 for the space.
        JSONArray saved = user("asha@example.com", "Email%20ID").getJSONArray("dislike_foods");
        TreeSet<String> names = new TreeSet<>();
        // Copying into a TreeSet sorts the names and drops duplicates, so ["Okra","Apple"] becomes
        // "[Apple, Okra]".
        for (int i = 0; i < saved.length(); i++) {
            names.add(saved.getString(i));
        }
        return names.toString();
    }
}
