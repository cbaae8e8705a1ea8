/*
 * Checks the main screen from end to end. The pager starts on the home tab, the five home strips
 * fill with their expected counts, each view-more link turns the pager to its page, and the search
 * box and menu items start their screens. It then opens the shopping list and taps its empty
 * state; a new main screen must open on the recipes page and load ten recipes. A second test
 * publishes a typeless post and checks that the home feed strip still holds five.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.MelvaRex.AppDriver;
import com.MelvaRex.HomeTab;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.AboutUs;
import com.MelvaRex.activities.FeedBackActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.MyAccountActivity;
import com.MelvaRex.activities.MyFrysActivity;
import com.MelvaRex.activities.SearchActivity;
import com.MelvaRex.activities.ShoppingListActivity;

import org.json.JSONObject;
import org.junit.Test;

/** The main screen's home strips, its "view more" links, its menu and the "position" extra. */
public class MainScreenTest extends JobTest {

    @Test
    public void homeStripsLinksAndMenu() throws Exception {
        final MainActivity main = launchSignedIn();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
        assertEquals(HomeTab.HOME.getPosition(), pager.getCurrentItem());

        // The five strips fill from the backend: ten recipes, videos and articles, every tile, and
        // the page's posts less the status one and the one offering free things.
        int tiles = new JSONObject(backend("get_category_tails/?format=json&with_image=true", null))
                .getJSONArray("objects").length();
        // strips and sizes are parallel arrays: strip i must hold sizes[i] items, and recycler3
        // holds as many tiles as the category response has objects.
        int[] strips = {R.id.recycler, R.id.recycler2, R.id.recycler3, R.id.recycler4, R.id.recycler5};
        int[] sizes = {10, 10, tiles, 5, 10};
        for (int i = 0; i < strips.length; i++) {
            final RecyclerView strip = (RecyclerView) main.findViewById(strips[i]);
            // At least one laid-out child shows the strip has been filled before its adapter is
            // counted.
            AppDriver.waitUntil("strip " + i, () -> strip.isShown() && strip.getChildCount() > 0);
            assertEquals(sizes[i], strip.getAdapter().getItemCount());
        }
        app.waitForText("Breakfast");

        // Each "view more" turns to its page; the recipes page then loads its first page.
        int[] links = {R.id.tv_view_more_recipes, R.id.tv_view_more_videos, R.id.tv_view_more_collections,
                R.id.tv_view_more_tfp_feed, R.id.tv_view_more_tfp_artical};
        // pages[i] is the tab that links[i] must select; idling after each click lets posted work
        // run before the current item is read.
        HomeTab[] pages = {HomeTab.RECIPES, HomeTab.VIDEOS, HomeTab.COLLECTIONS, HomeTab.TFP_FEED, HomeTab.ARTICLES};
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            AppDriver.idle();
            assertEquals(pages[i].getPosition(), pager.getCurrentItem());
        }
        final RecyclerView recipes = (RecyclerView) main.findViewById(R.id.recycler_recipes);
        AppDriver.waitUntil("the recipes page", () -> recipes.getAdapter().getItemCount() == 10);

        // The search box and the menu reach the screens nothing else opens.
        main.findViewById(R.id.search).performClick();
        // getNextStartedActivity removes the intent it returns, so each check below sees only the
        // start caused by its own menu item.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        int[] items = {R.id.action_search, R.id.action_my_pans, R.id.action_my_account, R.id.action_feedback, R.id.action_about_us};
        Class<?>[] screens = {SearchActivity.class, MyFrysActivity.class, MyAccountActivity.class, FeedBackActivity.class, AboutUs.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the item as if it were chosen, without opening the
            // overflow menu.
            toolbar.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // The empty shopping list sends the user to the recipes page through the "position" extra.
        toolbar.getMenu().performIdentifierAction(R.id.action_shopping_list, 0);
        ShoppingListActivity shopping = app.next(ShoppingListActivity.class);
        final View empty = shopping.findViewById(R.id.add_to_shopping_list_layout);
        AppDriver.waitUntil("the empty list", () -> empty.isShown());
        empty.performClick();
        MainActivity again = app.next(MainActivity.class);
        assertEquals(HomeTab.RECIPES.getPosition(), ((ViewPager) again.findViewById(R.id.main_pager)).getCurrentItem());
        final RecyclerView shown = (RecyclerView) again.findViewById(R.id.recycler_recipes);
        AppDriver.waitUntil("the recipes page", () -> shown.getAdapter().getItemCount() == 10);
    }

    @Test
    public void homeFeedStripLeavesOutAPostWithoutType() throws Exception {
        backend("v2.7/examplepage/feed", "message=Kitchen+news.");
        MainActivity main = launchSignedIn();
        final RecyclerView strip = (RecyclerView) main.findViewById(R.id.recycler4);
        AppDriver.waitUntil("the feed strip", () -> strip.isShown() && strip.getChildCount() > 0);
        // Five matches the feed strip's size in the first test, so the typeless post added
        // nothing.
        assertEquals(5, strip.getAdapter().getItemCount());
    }
}
