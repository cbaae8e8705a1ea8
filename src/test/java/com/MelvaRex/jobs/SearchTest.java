/*
 * Robolectric tests drive the search screen from the main screen's menu and check what it shows
 * against counts read from the backend. openSearch saves the user's vegetarian flag before opening
 * search, and each expected query carries the matching is_veg_food filter. type opens the search
 * field, enters text and presses done. waitForCounts then polls the tab labels, read through
 * count, until All matches the number that served returned for the same query. The static
 * MainActivity.isSwapOpen flag is shared with the main screen, so the pans-menu test resets it
 * first.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.ArticleActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.RecipeDetailActivity;
import com.MelvaRex.activities.SearchActivity;
import com.MelvaRex.activities.VideoDetailActivity;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Search from the main screen's menu, with suggestions, four result tabs, "did you mean" and filters. */
public class SearchTest extends JobTest {

    @Test
    public void typingTwoLettersSuggestsAndPickingOneSearchesIt() throws Exception {
        // A non-vegetarian user, so the expected query below carries is_veg_food:false.
        final SearchActivity search = openSearch(false);
        final AutoCompleteTextView field = openSearchField(search);
        // One letter must leave the popup closed; idle runs queued work first, so a popup that
        // would appear has had the chance to.
        field.setText("c");
        AppDriver.idle();
        assertFalse(field.isPopupShowing());
        field.setText("ch");
        AppDriver.waitUntil("suggestions for \"ch\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field.isPopupShowing();
            }
        });
        List<String> suggestions = new ArrayList<>();
        // Every suggestion must contain the typed letters in any case; for example "Chinese"
        // lowercases to "chinese", which contains "ch".
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            suggestions.add(field.getAdapter().getItem(i).toString());
            assertTrue(suggestions.get(i), suggestions.get(i).toLowerCase().contains("ch"));
        }
        assertTrue(suggestions.toString(), suggestions.contains("Chinese"));
        // Selecting the row and completing acts as the user picking that suggestion.
        field.setListSelection(suggestions.indexOf("Chinese"));
        field.performCompletion();

        // Picking a suggestion searches it at once, with no done key pressed.
        int all = waitForCounts(search, served("q=Chinese&filter=is_veg_food:false"));
        assertEquals("Chinese", ((TextView) search.findViewById(R.id.search_tv)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.fragment_search).getVisibility());
        assertEquals(all, list(search, R.id.recycler_my_recipe).getAdapter().getItemCount());
        assertFalse("no pans prompt over the results", search.findViewById(R.id.add_collection_layout).isShown());
    }

    @Test
    public void queryFillsTheFourTabsPagesOnScrollAndOpensResults() throws Exception {
        // A vegetarian user, so the expected query switches to is_veg_food:true.
        SearchActivity search = openSearch(true);
        type(search, "vegan");
        int all = waitForCounts(search, served("q=vegan&filter=is_veg_food:true"));
        // More than ten results are needed, so the second page is only reached by scrolling.
        assertTrue(all > 10);

        RecyclerView allList = list(search, R.id.recycler_my_recipe);
        assertEquals(10, allList.getAdapter().getItemCount());
        scrollToEnd(allList, all);
        search.findViewById(R.id.tv_recipe).performClick();
        // The recipes tab's total comes from its own label, such as "Recipe(14)" giving 14.
        scrollToEnd(list(search, R.id.recycler_recipes), count(search, R.id.tv_recipe));

        // Back on the All tab before opening its first row, because allList is hidden while the
        // recipes tab shows.
        search.findViewById(R.id.tv_all).performClick();
        row(allList, 0, R.id.recipe_image).performClick();
        app.next(RecipeDetailActivity.class);
        // Going back returns to the search screen, so the next tab can be opened from the same
        // results.
        app.back();
        search.findViewById(R.id.tv_video).performClick();
        row(list(search, R.id.recycler_videos), 0, R.id.video_image).performClick();
        app.next(VideoDetailActivity.class);
        app.back();
        search.findViewById(R.id.tv_article).performClick();
        row(list(search, R.id.recycler_articles), 0, R.id.article_img).performClick();
        app.next(ArticleActivity.class);
    }

    @Test
    public void queryWithoutResultsSearchesTheSuggestion() throws Exception {
        SearchActivity search = openSearch(false);
        type(search, "chiken");
        // The misspelled query finds nothing, so the screen searches the suggested spelling and
        // its All count must equal the backend's count for "chicken".
        app.waitForText("Showing result for chicken instead of chiken");
        app.waitForText("All(" + served("q=chicken&filter=is_veg_food:false") + ")");
        assertEquals("chicken", ((TextView) search.findViewById(R.id.search_tv)).getText().toString());
    }

    @Test
    public void filtersNarrowTheTabsAndClearOneOrAll() throws Exception {
        SearchActivity search = openSearch(false);
        type(search, "chicken");
        // Each facet's values are appended to this base query as another filter parameter.
        String query = "q=chicken&filter=is_veg_food:false";
        int all = waitForCounts(search, served(query));
        click(search, R.id.filter_iv);
        ListView facets = (ListView) search.findViewById(R.id.pref_list);
        assertTrue(AppDriver.texts(search).containsAll(Arrays.asList("cuisine", "category", "diet", "total time")));

        openFacet(facets, "cuisine");
        // Left without its closing bracket so that further values join it with OR; for example,
        // Indian and Chinese give (cuisine_fq:"Indian" OR cuisine_fq:"Chinese").
        String cuisine = query + "&filter=(cuisine_fq:\"Indian\"";
        tap(search, "Indian");
        waitForCounts(search, served(cuisine + ")"));
        tap(search, "Chinese");
        waitForCounts(search, served(cuisine + " OR cuisine_fq:\"Chinese\")"));
        // Tapping a selected value clears it, so the query falls back to Indian alone.
        tap(search, "Chinese");
        waitForCounts(search, served(cuisine + ")"));
        tap(search, "Mexican");
        // From here cuisine holds the closed Indian-and-Mexican filter, which the time facet and
        // the clears below build on.
        cuisine = cuisine + " OR cuisine_fq:\"Mexican\")";
        waitForCounts(search, served(cuisine));

        click(search, R.id.back_btn);
        openFacet(facets, "total time");
        // The slider is the first child of the time bar's layout.
        SeekBar slider = (SeekBar) ((ViewGroup) search.findViewById(R.id.prep_time_bar)).getChildAt(0);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(slider).getOnSeekBarChangeListener();
        // The start and stop callbacks wrap setProgress, as a drag would; here a progress of 22 is
        // expected to give the range 0 TO 20.
        drag.onStartTrackingTouch(slider);
        slider.setProgress(22);
        drag.onStopTrackingTouch(slider);
        // This range finds nothing, so the tabs must show All(0) with every tab at 0 before they
        // refill.
        assertEquals(0, served(cuisine + "&filter=(total_time_fq:[0 TO 20])"));
        waitForCounts(search, 0);
        // The tabs fill again from no results.
        drag.onStartTrackingTouch(slider);
        // A progress of 32 gives 0 TO 30, shown as "0 to 30 mins".
        slider.setProgress(32);
        drag.onStopTrackingTouch(slider);
        assertEquals("0 to 30 mins", ((TextView) search.findViewById(R.id.seekbar_tv)).getText().toString());
        waitForCounts(search, served(cuisine + "&filter=(total_time_fq:[0 TO 30])"));

        click(search, R.id.back_btn);
        // The panel summarises each facet, joining the picked cuisines with a comma.
        assertTrue(AppDriver.texts(search).containsAll(Arrays.asList("Indian,Mexican", "0 to 30 min")));
        openFacet(facets, "total time");
        assertEquals("0 to 30 mins", ((TextView) search.findViewById(R.id.seekbar_tv)).getText().toString());
        // Clearing the open time facet asks for confirmation, and once confirmed only the cuisine
        // filter stays in the query.
        click(search, R.id.clear_filter);
        click(ShadowDialog.getLatestDialog(), R.id.positive_btn);
        waitForCounts(search, served(cuisine));

        // A cleared facet's values stay cleared when a new one is picked.
        click(search, R.id.back_btn);
        openFacet(facets, "cuisine");
        click(search, R.id.clear_filter);
        click(ShadowDialog.getLatestDialog(), R.id.positive_btn);
        // With cuisine cleared too, the counts go back to the unfiltered query's total.
        waitForCounts(search, all);
        tap(search, "Chinese");
        // Only Chinese is in the query, so the Indian and Mexican values picked earlier did not
        // return.
        waitForCounts(search, served(query + "&filter=(cuisine_fq:\"Chinese\")"));

        click(search, R.id.back_btn);
        click(search, R.id.clear_all_filters);
        click(ShadowDialog.getLatestDialog(), R.id.positive_btn);
        waitForCounts(search, all);
    }

    @Test
    public void aPansMenuLeftOpenInTheResultsOnlyClearsTheMainScreensFirstBack() throws Exception {
        // The flag is static and persists between tests, so it is reset before this one.
        MainActivity.isSwapOpen = false; // as in a fresh start of the app
        SearchActivity search = openSearch(false);
        type(search, "pad thai");
        waitForCounts(search, served("q=pad thai&filter=is_veg_food:false"));
        // The bookmark icon opens the row's pans menu, the lay_swape view checked below.
        row(list(search, R.id.recycler_my_recipe), 0, R.id.iv_bookmark).performClick();
        assertEquals(View.VISIBLE, row(list(search, R.id.recycler_my_recipe), 0, R.id.lay_swape).getVisibility());
        // Leaving search with the menu open leaves the shared flag set on the main screen.
        MainActivity main = (MainActivity) app.back();
        assertTrue(MainActivity.isSwapOpen);
        // The main screen's first back only clears the flag and stays on screen; the next back
        // leaves the app, so no activity is returned.
        assertEquals(main, app.back());
        assertFalse(MainActivity.isSwapOpen);
        assertEquals(null, app.back());
    }

    @Test
    public void aQueryWithAnAmpersandIsSearchedWhole() throws Exception {
        SearchActivity search = openSearch(false);
        type(search, "chicken & masala");
        // The ampersand is sent as %26, so the whole phrase is one q value; it must find some
        // results, but fewer than "chicken" alone.
        int found = served("q=chicken %26 masala&filter=is_veg_food:false");
        assertTrue(found > 0 && found < served("q=chicken&filter=is_veg_food:false"));
        waitForCounts(search, found);
    }

    @Test
    public void emptyQueryIsAnsweredWithAPrompt() throws Exception {
        SearchActivity search = openSearch(false);
        type(search, "");
        // An empty query is not searched; a toast answers it, and the All tab stays at 0.
        assertEquals("No query to search!", ShadowToast.getTextOfLatestToast());
        assertEquals("All(0)", ((TextView) search.findViewById(R.id.tv_all)).getText().toString());
    }

    /** A user who has signed in before opens search from the main screen's menu. */
    private SearchActivity openSearch(boolean vegetarian) throws Exception {
        MainActivity main = launchSignedIn();
        // The flag is saved before search opens, so the search screen reads the new value.
        UserMain user = SprinklPrefManager.getUser();
        user.setIsVeg(vegetarian);
        SprinklPrefManager.saveUser(user);
        shadowOf(main).clickMenuItem(R.id.action_search);
        return app.next(SearchActivity.class);
    }

    /** Taps the query at the top, which opens the search field over the results. */
    private AutoCompleteTextView openSearchField(SearchActivity search) {
        search.findViewById(R.id.search_tv).performClick();
        AppDriver.idle();
        // The tapped search_tv belongs to the activity, but the field with the same id inside
        // fragment_search is the one typed into, so the lookup is scoped to the fragment.
        return (AutoCompleteTextView) search.findViewById(R.id.fragment_search).findViewById(R.id.search_tv);
    }

    /** Types a query in the search field and presses the keyboard's done key. */
    private void type(SearchActivity search, String query) {
        AutoCompleteTextView field = openSearchField(search);
        field.setText(query);
        // The done key submits the typed text as the query.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.idle();
    }

    /** Waits until the tabs show their counts for the expected number of results (all = recipes + videos + articles). */
    private static int waitForCounts(final SearchActivity search, final int expected) {
        AppDriver.waitUntil("All(" + expected + ") as the sum of the tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int all = count(search, R.id.tv_all);
                // Both conditions must hold in the same poll, so a label still showing an older
                // total does not end the wait.
                return all == expected && all == count(search, R.id.tv_recipe) + count(search, R.id.tv_video) + count(search, R.id.tv_article);
            }
        });
        return expected;
    }

    private static int count(SearchActivity search, int tab) {
        String text = ((TextView) search.findViewById(tab)).getText().toString();
        // For example, "All(12)" gives 12, while a label with no bracketed number gives -1, which
        // never equals an expected count.
        return text.matches(".*\\(\\d+\\)") ? Integer.parseInt(text.replaceAll(".*\\((\\d+)\\)", "$1")) : -1;
    }

    private static void click(SearchActivity search, int id) {
        search.findViewById(id).performClick();
        AppDriver.idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Taps a value of the open facet, which selects it or, when selected, clears it. */
    private static void tap(SearchActivity search, String value) {
        // Looks for the value by its exact text anywhere under the values list.
        shown(search.findViewById(R.id.filter_list), value).performClick();
    }

    /** Taps a facet in the filter panel, which opens its values or its slider. */
    private static void openFacet(ListView facets, String name) {
        // Only the rows laid out as children are searched, so the facet must be on screen.
        for (int i = 0; i < facets.getChildCount(); i++) {
            if (shown(facets.getChildAt(i), name) != null) {
                // The adapter position is the first visible position plus the child index, because
                // child indexes count from the first visible row.
                facets.performItemClick(facets.getChildAt(i), facets.getFirstVisiblePosition() + i, i);
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no facet " + name);
    }

    /** The view under parent showing exactly the given text, or null. */
    private static View shown(View parent, String text) {
        // The search goes depth first and returns the first view whose whole text matches.
        if (parent instanceof TextView && ((TextView) parent).getText().toString().equals(text)) {
            return parent;
        }
        for (int i = 0; parent instanceof ViewGroup && i < ((ViewGroup) parent).getChildCount(); i++) {
            View found = shown(((ViewGroup) parent).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static RecyclerView list(SearchActivity search, int id) {
        return (RecyclerView) search.findViewById(id);
    }

    private static View row(RecyclerView list, int position, int view) {
        // Scrolling first and letting layout run gives the position a bound holder to read the
        // view from.
        list.scrollToPosition(position);
        AppDriver.idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    /** Scrolls a result list to its end until it holds every result, a page at a time. */
    private static void scrollToEnd(final RecyclerView list, final int total) {
        AppDriver.waitUntil("all " + total + " results in the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll jumps far down, which asks for the next page, and the wait ends only
                // when the list holds exactly total rows.
                list.scrollBy(0, 100000);
                return list.getAdapter().getItemCount() == total;
            }
        });
    }

    /** The number of products the search stand-in holds for a query. */
    static int served(String query) throws Exception {
        // Spaces and quotes are percent-encoded, so "pad thai" becomes pad%20thai and "Indian" in
        // quotes becomes %22Indian%22; rows=0 is sent because only numberOfProducts is read.
        return new JSONObject(backend("key/site/search?" + query.replace(" ", "%20").replace("\"", "%22") + "&rows=0", null))
                .getJSONObject("response").getInt("numberOfProducts");
    }
}
