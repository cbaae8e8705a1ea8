/*
 * Tests the recipe detail screen against the backend's recipe data. It covers the sections and
 * texts the screen builds, the ingredient buttons that edit the shopping list, panning and tagging
 * through the tag panel, sharing to each channel, the sign-in prompt for a guest, and opening from
 * a CategoryDetails extra. Most tests open the first recipe on the home strip through
 * openFromHome, which waits for both details and pans. Helpers then read the same recipe from the
 * backend, by the id in the activity's intent, and compare it with what the screen shows.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.ArticleActivity;
import com.MelvaRex.activities.LoginActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.RecipeDetailActivity;
import com.MelvaRex.activities.RecipeListActivity;
import com.MelvaRex.activities.ShoppingListActivity;
import com.MelvaRex.models.CategoryDetails;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zakariya.stickyheaders.SectioningAdapter;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The recipe detail screen, opened from the home page's recipe strip. */
public class RecipeDetailTest extends JobTest {

    @Test
    public void opensARecipeWithItsSections() throws Exception {
        RecipeDetailActivity detail = openFromHome(launchSignedIn());
        JSONObject fields = fields(detail);
        // The screen asks for storage (the picture it shares); the user allows it.
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        shadowOf(detail.getApplication()).grantPermissions(asked);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as allowed.
        int[] granted = new int[asked.length];
        // Reuses the request code the activity asked with, so the answer matches the request the
        // activity made.
        detail.onRequestPermissionsResult(shadowOf(detail).getLastRequestedPermission().requestCode, asked, granted);

        List<String> texts = AppDriver.texts(detail);
        // The ingredient count is the length of the original ingredient list, shown with Counts;
        // the time and calories carry their units.
        assertTrue(texts.containsAll(Arrays.asList(fields.getString("recipe_name"),
                fields.getJSONArray("recipe_ingredients_orginal").length() + " Counts",
                fields.getString("total_time") + " mins", fields.getString("nutrition_value") + " Calories",
                fields.getJSONArray("recipe_ingredients_orginal").getString(0))));
        app.waitForText(fields.getString("chef_blog_name"));
        // Allowing storage lets the screen save the recipe picture under external storage, and the
        // wait ends when that file exists.
        AppDriver.waitUntil("the picture saved for sharing", () -> picture(detail).exists());

        detail.findViewById(R.id.lay_nutrition).performClick();
        AppDriver.idle();
        texts = AppDriver.texts(detail);
        assertTrue(texts.contains("% Daily Value"));
        // Only the number before the first space of the Energy value is used. For an Energy of 250
        // kcal, the row must read Calories, then three spaces, then 250.
        assertTrue(texts.contains("Calories   " + fields.getJSONObject("recipe_nutrition").getString("Energy").split(" ")[0]));

        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_recipe_detail);
        // Three sections mark that the related recipes have arrived.
        AppDriver.waitUntil("related recipes", () -> sections(detail) == 3);
        // Scrolling to the last item makes the list bind it, so the first related recipe's name
        // from the backend becomes visible.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.waitForText(new JSONArray(backend("blogger_related/" + SprinklPrefManager.getSavedUserId() + "/" + recipe(detail).getId() + "/", null))
                .getJSONObject(0).getString("recipe_name"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 2);
        // The second-to-last item holds the More from heading together with the view more button.
        app.waitForText("More from");
        detail.findViewById(R.id.view_more).performClick();
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecipeListActivity.class.getName(), more.getComponent().getClassName());
        // View more opens the recipe list with recipe type 3 and this recipe's id.
        assertEquals(3, more.getIntExtra("recipe_type", 0));
        assertEquals(recipe(detail).getId(), more.getStringExtra("recipe_id"));

        detail.findViewById(R.id.tv_view_direction).performClick();
        Intent directions = shadowOf(detail).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), directions.getComponent().getClassName());
        // Directions open in ArticleActivity with the recipe's directions link.
        assertEquals(fields.getString("recipe_directions_link"), directions.getStringExtra("article_url"));
        // Allowing storage saved the picture; it did not build the sections a second time.
        assertEquals(3, sections(detail));
    }

    @Test
    public void ingredientsGoToTheShoppingList() throws Exception {
        RecipeDetailActivity detail = openFromHome(launchSignedIn());
        JSONArray ingredients = fields(detail).getJSONArray("recipe_ingredients_orginal");
        // The first original ingredient is the one the first add button stands for.
        String first = ingredients.getString(0);

        click(detail, R.id.iv_add);
        assertEquals(Arrays.asList(first), shoppingList(detail));
        // A second tap on the same add button removes the ingredient again, leaving the list
        // empty.
        click(detail, R.id.iv_add);
        assertEquals(Arrays.asList(), shoppingList(detail));
        click(detail, R.id.add_all_btn);
        // Add all puts every ingredient on the list, and delete all empties it again.
        assertEquals(ingredients.length(), shoppingList(detail).size());
        click(detail, R.id.delete_all_btn);
        assertEquals(Arrays.asList(), shoppingList(detail));

        shadowOf(detail).clickMenuItem(R.id.action_shopping_activity);
        // The shopping menu item opens ShoppingListActivity.
        assertEquals(ShoppingListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pansTheRecipeAndTagsIt() throws Exception {
        RecipeDetailActivity detail = openFromHome(launchSignedIn());
        TextView count = (TextView) detail.findViewById(R.id.chow_count);
        // The backend's pan count for the recipe before any tap; the screen must show this value
        // once it has loaded.
        int before = bookmarks(detail).getInt("bookmark_count");
        AppDriver.waitUntil("the pan count", () -> count.getText().toString().equals(String.valueOf(before)));

        detail.findViewById(R.id.chow_layout).performClick();
        // The count rises by one at once on the tap, before the backend shows the recipe in All
        // Pans.
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        AppDriver.waitUntil("the recipe in All Pans", () -> selected(detail).equals(Arrays.asList("All Pans")));

        shadowOf(detail).clickMenuItem(R.id.action_favourites);
        // The favourites item opens the tag panel, and its my collection row opens the dialog for
        // a new pan.
        row(detail, detail.getString(R.string.my_collection)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.chow_tag_et)).setText("Weeknight");
        dialog.findViewById(R.id.positive_btn).performClick();
        AppDriver.waitUntil("the new pan's row", () -> row(detail, "Weeknight") != null);
        // A new pan made from this panel also takes the recipe, so the backend lists both pans in
        // order.
        AppDriver.waitUntil("the recipe in the new pan", () -> selected(detail).equals(Arrays.asList("All Pans", "Weeknight")));
        row(detail, "Weeknight").performClick();
        // Tapping the new pan's row again takes the recipe out of that pan only.
        AppDriver.waitUntil("the recipe out of the new pan", () -> selected(detail).equals(Arrays.asList("All Pans")));

        // The up arrow closes the tag panel and stays on the recipe.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertFalse(detail.isFinishing());
        // The panel is hidden, and the activity is not finished.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.lay_swape).getVisibility());

        // Unticking "All Pans" takes the recipe out of every pan.
        shadowOf(detail).clickMenuItem(R.id.action_favourites);
        row(detail, "All Pans").performClick();
        AppDriver.waitUntil("the recipe out of its pans", () -> selected(detail).isEmpty());
        // After the recipe leaves every pan, the other pan's row shows the unselected check box.
        assertEquals(R.drawable.check_box_unselected,
                shadowOf(((ImageView) row(detail, "Weeknight").findViewById(R.id.iv_swape_menu)).getDrawable()).getCreatedFromResId());
        app.back();
        // After going back, the count returns to its value from before the first tap, which
        // matches the recipe having left every pan.
        AppDriver.waitUntil("the pan count", () -> count.getText().toString().equals(String.valueOf(before)));
    }

    @Test
    public void sharesToEachChannel() throws Exception {
        RecipeDetailActivity detail = openFromHome(launchSignedIn());
        // The recipe name is needed to check the texts that each channel receives.
        String name = recipe(detail).getRecipeName();

        share(detail, 0);
        share(detail, 1);
        // Channels 1, 2 and 5 need an app the test device lacks, so each shows a not installed
        // toast instead of starting an activity.
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());
        share(detail, 2);
        assertEquals("Instagram not installed", ShadowToast.getTextOfLatestToast());
        share(detail, 3);
        Uri pin = shadowOf(detail).getNextStartedActivity().getData();
        assertEquals("www.pinterest.com", pin.getHost());
        // Channel 3 opens a web address whose url parameter starts with the link made for that
        // channel.
        assertTrue(pin.getQueryParameter("url").startsWith(link("pinterest")));
        // The address is well formed and carries the description whole.
        assertEquals("www.pinterest.com", new URI(pin.toString()).getHost());
        assertEquals("Recipe Name : " + name + " | The Frying Pan", pin.getQueryParameter("description"));
        share(detail, 4);
        // Channel 4's address is compared by its prefix, with the link placed directly after url=.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("https://plus.google.com/share?url=" + link("google%2B")));
        share(detail, 5);
        assertEquals("Gmail not installed", ShadowToast.getTextOfLatestToast());
        share(detail, 6);
        // Channel 6 starts an activity whose sms_body holds the recipe name and the channel's
        // link.
        String sms = shadowOf(detail).getNextStartedActivity().getStringExtra("sms_body");
        assertTrue(sms.contains(name) && sms.contains(link("sms")));
        share(detail, 7);
        // Channel 7 opens a share address on the web.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("http://twitter.com/share"));

        // With WhatsApp on the phone, it gets the text with the link and the recipe's picture.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        // Installing a package under the name that channel 1 checks for lets that channel send
        // directly.
        shadowOf(detail.getPackageManager()).installPackage(whatsApp);
        // The picture must exist before sharing, since it is sent as the stream extra.
        AppDriver.waitUntil("the picture saved for sharing", () -> picture(detail).exists());
        share(detail, 1);
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(link("whatsapp")));
        // The stream extra is the file URI of the saved picture.
        assertEquals(Uri.fromFile(picture(detail)), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Offline, the link cannot be made: the progress dialog goes and nothing is sent.
        ConnectivityManager connectivity = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clearing the started activities makes the null check below mean that this share started
        // nothing.
        shadowOf(detail).clearNextStartedActivities();
        share(detail, 6);
        // The progress dialog shown while the link is made must be dismissed when the link cannot
        // be made.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void signedOutUserIsAskedToSignIn() throws Exception {
        UserMain guest = new UserMain();
        // The guest is a saved user that holds only the id returned by the get_user_id call.
        guest.setUserId(new JSONObject(backend("get_user_id/", null)).getString("user_id"));
        SprinklPrefManager.saveUser(guest);
        // With the first-open flag cleared, the launch ends on MainActivity, as the next line
        // expects.
        SprinklPrefManager.saveAppOpenedFirstTimeBool(false);
        launch();
        RecipeDetailActivity detail = openFromHome(app.next(MainActivity.class));

        detail.findViewById(R.id.chow_layout).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Tapping the pan control as a guest shows a confirmation with the login message meant for
        // pans.
        assertEquals(detail.getString(R.string.confirm_login_txt_chow),
                ((TextView) prompt.findViewById(R.id.confirmation_txt)).getText().toString());
        prompt.findViewById(R.id.positive_btn).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Confirming opens LoginActivity with an extra naming the recipe detail screen as the
        // origin.
        assertEquals("from_recipe_detail", login.getStringExtra("my_accn_extra"));
        // The recipe was not put into any pan for the guest.
        assertTrue(selected(detail).isEmpty());
    }

    /** Category lists and deep links hand the recipe on as a CategoryDetails. */
    @Test
    public void opensARecipeHandedOnAsCategoryDetails() throws Exception {
        MainActivity main = launchSignedIn();
        // The backend's fields for recipe r01 supply the name, the image and the expected time
        // text.
        JSONObject fields = new JSONObject(backend("recipe_details/r01/", null)).getJSONObject("recipe").getJSONObject("fields");
        openAsCategoryDetails(main, "r01", fields);
        app.waitForText(fields.getString("recipe_name"));
        app.waitForText(fields.getString("total_time") + " mins");
    }

    /** An amount of a thousand and more comes with a thousands separator; its row shows the amount and its daily value. */
    @Test
    public void showsANutrientOfAThousandAndMore() throws Exception {
        MainActivity main = launchSignedIn();
        JSONObject fields = new JSONObject(backend("recipe_details/r23/", null)).getJSONObject("recipe").getJSONObject("fields");
        // Checks that the backend data really holds an amount with a thousands separator, so the
        // row below tests that case.
        assertEquals("1,200 mg", fields.getJSONObject("recipe_nutrition").getString("Sodium"));
        RecipeDetailActivity detail = openAsCategoryDetails(main, "r23", fields);
        app.waitForText(" Calories");

        detail.findViewById(R.id.lay_nutrition).performClick();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_recipe_detail);
        // Each check scrolls the list 50 pixels further, so the wait ends once the Sodium row has
        // been bound.
        AppDriver.waitUntil("the Sodium row", () -> {
            list.scrollBy(0, 50);
            return AppDriver.find(list, R.id.ingredient_name, "Sodium") != null;
        });
        View sodium = (View) AppDriver.find(list, R.id.ingredient_name, "Sodium").getParent();
        // The comma and the space are dropped, so 1,200 mg shows as 1200mg.
        assertEquals("1200mg", ((TextView) sodium.findViewById(R.id.ingredient_quantity)).getText().toString());
        // The row's daily value for 1200 mg reads 50 %.
        assertEquals("50 %", ((TextView) sodium.findViewById(R.id.nutrient_value)).getText().toString());
    }

    /** A count shown abbreviated, tapped before the pans load, moves on from the recipe's count. */
    @Test
    public void pansARecipeWhoseCountIsAbbreviated() throws Exception {
        MainActivity main = launchSignedIn();
        JSONObject fields = new JSONObject(backend("recipe_details/r01/", null)).getJSONObject("recipe").getJSONObject("fields");
        Recipe recipe = new Recipe();
        recipe.setId("r01");
        recipe.setRecipeName(fields.getString("recipe_name"));
        recipe.setRecipeImage(fields.getString("recipe_image"));
        // The recipe's numeric count is 1234, while the count view is given the abbreviated label
        // 1.2k.
        recipe.setBookmarkCount(1234);
        recipe.setBookmarkCountHumanFormat("1.2k");
        // Started up to the details request, so the pans are not loaded yet.
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class,
                new Intent(main, RecipeDetailActivity.class).putExtra("recipe_list_extra", recipe)).create().start().postCreate(null).get();

        TextView count = (TextView) detail.findViewById(R.id.chow_count);
        assertEquals("1.2k", count.getText().toString());
        detail.findViewById(R.id.chow_layout).performClick();
        // The tap counts on from the recipe's numeric count, 1234 to 1235, and not from the
        // abbreviated text.
        assertEquals("1235", count.getText().toString());
        // The details still come in.
        AppDriver.waitUntil("the details", () -> AppDriver.texts(detail).contains(fields.getString("total_time") + " mins"));
    }

    /** Opens the first recipe of the home page's recipe strip and waits for its details. */
    private RecipeDetailActivity openFromHome(MainActivity main) {
        RecyclerView strip = (RecyclerView) main.findViewById(R.id.recycler);
        // The strip fills from the backend, so the first child exists only after this wait.
        AppDriver.waitUntil("the recipe strip", () -> strip.getChildCount() > 0);
        strip.getChildAt(0).performClick();
        RecipeDetailActivity detail = app.next(RecipeDetailActivity.class);
        // The Calories text marks the details as loaded, and a filled tag panel marks the pans as
        // loaded.
        app.waitForText(" Calories");
        AppDriver.waitUntil("the pans", () -> ((ViewGroup) detail.findViewById(R.id.lay_swape)).getChildCount() > 0);
        return detail;
    }

    private static Recipe recipe(RecipeDetailActivity detail) {
        // The recipe the activity was opened with, read from its intent's serializable extra.
        return (Recipe) detail.getIntent().getSerializableExtra("recipe_list_extra");
    }

    private static JSONObject fields(RecipeDetailActivity detail) throws Exception {
        // Reads the backend's record for the same recipe id, giving the fields the screen should
        // show.
        return new JSONObject(backend("recipe_details/" + recipe(detail).getId() + "/", null)).getJSONObject("recipe").getJSONObject("fields");
    }

    private static int sections(RecipeDetailActivity detail) {
        // The detail list's adapter is a SectioningAdapter, and its section count tells how many
        // parts of the page have been built.
        return ((SectioningAdapter) ((RecyclerView) detail.findViewById(R.id.recycler_recipe_detail)).getAdapter()).getNumberOfSections();
    }

    private static File picture(RecipeDetailActivity detail) {
        // The shared picture is stored by recipe name, with a png extension, under the app's
        // folder on external storage.
        return new File(android.os.Environment.getExternalStorageDirectory(), "Android/data/com.MelvaRex/Files/"
                + recipe(detail).getRecipeName() + ".png");
    }

    /** Opens the recipe handed on as a CategoryDetails, as category lists and deep links do. */
    private RecipeDetailActivity openAsCategoryDetails(MainActivity main, String id, JSONObject fields) throws Exception {
        CategoryDetails details = new CategoryDetails();
        details.setRecipeId(id);
        details.setRecipeName(fields.getString("recipe_name"));
        details.setRecipeImage(fields.getString("recipe_image"));
        return app.start(RecipeDetailActivity.class, new Intent(main, RecipeDetailActivity.class).putExtra("recipe_list_extra", details));
    }

    /** Clicks the first view with this id in the detail list, then waits for the shopping list's answer. */
    private static void click(RecipeDetailActivity detail, int id) {
        // Resetting the toasts keeps an earlier Shopping list updated toast from ending the wait
        // at once.
        ShadowToast.reset();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_recipe_detail);
        // findViewById returns the first match in the list, so for iv_add this is the first
        // ingredient's button.
        list.findViewById(id).performClick();
        AppDriver.waitUntil("the shopping list updated", () -> "Shopping list updated.".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<String> shoppingList(RecipeDetailActivity detail) throws Exception {
        // The backend lists the shopping objects for this user and recipe. Their ingredient arrays
        // are flattened into one list in order, so two objects with one and two items give three
        // entries.
        JSONArray objects = new JSONObject(backend("get_shopping_list/?user_id=" + SprinklPrefManager.getSavedUserId()
                + "&recipe_id=" + recipe(detail).getId(), null)).getJSONArray("objects");
        List<String> items = new ArrayList<>();
        for (int i = 0; i < objects.length(); i++) {
            JSONArray ingredients = objects.getJSONObject(i).getJSONArray("ingredients");
            for (int j = 0; j < ingredients.length(); j++) {
                items.add(ingredients.getString(j));
            }
        }
        return items;
    }

    private static JSONObject bookmarks(RecipeDetailActivity detail) throws Exception {
        String id = recipe(detail).getId();
        // The user and recipe ids are passed as the second argument of backend, and the answer is
        // keyed by recipe id.
        return new JSONObject(backend("get_bookmark_tag/", "user_id=" + SprinklPrefManager.getSavedUserId() + "&recipe_id=" + id))
                .getJSONObject(id);
    }

    /** The pans the backend holds the recipe in, in their order. */
    private static List<String> selected(RecipeDetailActivity detail) throws Exception {
        JSONObject tags = bookmarks(detail).getJSONObject("tags");
        List<String> names = new ArrayList<>();
        for (java.util.Iterator<String> it = tags.keys(); it.hasNext(); ) {
            String tag = it.next();
            // Keeps only the tags whose selected flag is true, in the order the JSON object
            // iterates its keys.
            if (tags.getJSONObject(tag).getBoolean("selected")) {
                names.add(tag);
            }
        }
        return names;
    }

    /** The tag panel's row showing this text, or null. */
    private static View row(RecipeDetailActivity detail, String text) {
        LinearLayout panel = (LinearLayout) detail.findViewById(R.id.lay_swape);
        for (int i = 0; i < panel.getChildCount(); i++) {
            // Each panel child is expected to hold a tv_menu label, and the first child whose
            // label equals the text is returned.
            TextView label = (TextView) panel.getChildAt(i).findViewById(R.id.tv_menu);
            if (label.getText().toString().equals(text)) {
                return panel.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks a channel in the share sheet and waits for the sheet to close. */
    private static void share(RecipeDetailActivity detail, int channel) {
        shadowOf(detail).clickMenuItem(R.id.action_share);
        AppDriver.idle();
        // The share sheet's grid comes from the dialogplus library and is found among the
        // activity's views.
        GridView grid = (GridView) detail.findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        // The channel index is used as both the position and the id.
        grid.performItemClick(grid.getChildAt(channel), channel, channel);
        // The grid leaving the view tree marks the sheet as closed, so each share starts from a
        // fresh sheet.
        AppDriver.waitUntil("the share sheet to close", () -> detail.findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list) == null);
    }

    /** The start of the link the Branch stand-in makes for a channel. */
    private static String link(String channel) {
        // Callers match only the start of a made link, using startsWith or contains.
        return "https://melvarex.app.link/?channel=" + channel + "&feature=sharing";
    }
}
