package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.RecipeDetailActivity;
import com.MelvaRex.activities.RecipeListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The paged recipe list, a collection's recipes and a recipe's related recipes. */
public class RecipeListsTest extends JobTest {

    /** Waits for the home page's collection tiles and opens the recipes of the one at that place. */
    private RecipeListActivity openCollection(MainActivity main, final int at) {
        final RecyclerView tiles = (RecyclerView) main.findViewById(R.id.recycler3);
        AppDriver.waitUntil("the collection tiles", () -> tiles.isShown() && tiles.getChildCount() > at);
        String tile = ((TextView) tiles.getChildAt(at).findViewById(R.id.recipe_name)).getText().toString();
        tiles.getChildAt(at).performClick();
        RecipeListActivity collection = app.next(RecipeListActivity.class);
        assertEquals(tile, collection.getSupportActionBar().getTitle());
        final RecyclerView list = (RecyclerView) collection.findViewById(R.id.recycler_recipes);
        AppDriver.waitUntil("the collection's recipes", () -> list.getChildCount() > 0);
        return collection;
    }

    @Test
    public void recommendedCollectionAndRelatedLists() throws Exception {
        MainActivity main = launchSignedIn();

        // The recommended recipes come in pages of ten, the next one asked for on scroll.
        final RecyclerView tiles = (RecyclerView) main.findViewById(R.id.recycler3);
        AppDriver.waitUntil("the home page", () -> tiles.isShown());
        main.findViewById(R.id.tv_view_more_recipes).performClick();
        final RecyclerView recipes = (RecyclerView) main.findViewById(R.id.recycler_recipes);
        AppDriver.waitUntil("the first page", () -> recipes.getAdapter().getItemCount() == 10);
        recipes.scrollToPosition(9);
        AppDriver.waitUntil("the second page", () -> recipes.getAdapter().getItemCount() == 20);

        // A collection tile opens its recipes under its name, none of the videos or articles that
        // its name also finds.
        RecipeListActivity collection = openCollection(main, 1);
        assertEquals("Curries", collection.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) collection.findViewById(R.id.recycler_recipes);
        JSONArray found = new JSONObject(backend("key/site/search?q=Curries&rows=50", null))
                .getJSONObject("response").getJSONArray("products");
        int onlyRecipes = 0;
        for (int i = 0; i < found.length(); i++) {
            onlyRecipes += found.getJSONObject(i).getString("content_type").equals("Recipe") ? 1 : 0;
        }
        assertTrue(onlyRecipes < found.length());
        assertEquals(onlyRecipes, list.getAdapter().getItemCount());
        assertEquals("a row fills the width", list.getWidth(), list.getChildAt(0).getWidth());

        // A recipe's detail screen: the "view more" over its related recipes opens them in a list.
        list.getChildAt(0).findViewById(R.id.recipe_image).performClick();
        final RecipeDetailActivity detail = app.next(RecipeDetailActivity.class);
        final RecyclerView sections = (RecyclerView) detail.findViewById(R.id.recycler_recipe_detail);
        AppDriver.waitUntil("the related recipes' header", () -> {
            for (int at = sections.getAdapter().getItemCount() - 1; at >= 0 && detail.findViewById(R.id.view_more) == null; at--) {
                sections.scrollToPosition(at);
                AppDriver.idle();
            }
            return detail.findViewById(R.id.view_more) != null;
        });
        detail.findViewById(R.id.view_more).performClick();
        RecipeListActivity related = app.next(RecipeListActivity.class);
        final RecyclerView relatedList = (RecyclerView) related.findViewById(R.id.recycler_recipes);
        AppDriver.waitUntil("the related list", () -> relatedList.getChildCount() > 0);
        String chef = related.getSupportActionBar().getTitle().toString();
        assertTrue(chef, AppDriver.texts(detail).contains(chef));
        assertTrue(AppDriver.texts(related).contains(chef));
    }

    /** The up arrow, like back, first closes a row whose pan menu is open; the next one leaves. */
    @Test
    public void upArrowClosesAnOpenRowFirst() throws Exception {
        RecipeListActivity collection = openCollection(launchSignedIn(), 0);
        RecyclerView list = (RecyclerView) collection.findViewById(R.id.recycler_recipes);
        list.getChildAt(0).findViewById(R.id.iv_bookmark).performClick();
        assertTrue(MainActivity.isSwapOpen);

        shadowOf(collection).clickMenuItem(android.R.id.home);
        assertFalse(MainActivity.isSwapOpen);
        assertFalse(collection.isFinishing());
        shadowOf(collection).clickMenuItem(android.R.id.home);
        assertTrue(collection.isFinishing());
    }
}
