/*
 * From the main screen's view-more link, the feed list must show five posts, then six with no
 * repeats after a refresh that follows a new post. The first three rows below the new post must
 * open the video, article or picture screen with a link of the expected prefix. The standalone
 * feed screen is checked twice. A post published without a type is left out of its four, and a
 * refresh after a new photo post yields exactly five.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.ArticleActivity;
import com.MelvaRex.activities.FryingPanFeed;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.Picture_Activity;
import com.MelvaRex.activities.VideoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The page feed, pull to refresh, and a post opening by its kind. */
public class FeedTest extends JobTest {

    @Test
    public void feedRefreshesAndOpensPosts() throws Exception {
        MainActivity main = launchSignedIn();
        final View strip = main.findViewById(R.id.rl_tfp_feed_recycle);
        AppDriver.waitUntil("the feed strip", () -> strip.isShown());
        main.findViewById(R.id.tv_view_more_tfp_feed).performClick();

        // The page's six posts less its status post.
        final ListView list = (ListView) main.findViewById(R.id.list);
        AppDriver.waitUntil("the posts", () -> list.getAdapter().getCount() == 5);

        // Pulling to refresh shows a post published meanwhile, and the others once.
        backend("v2.7/samplecookingpage/feed", "type=photo&recipe=r05&message=Just+baked.");
        SwipeRefreshLayout parent = (SwipeRefreshLayout) main.findViewById(R.id.parent);
        // The post was published just before, so the refresh must fetch it. SwipeRefreshLayout
        // keeps its listener in the private field mListener, and calling onRefresh directly does
        // what a pull would, without a gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(parent, "mListener").onRefresh();
        AppDriver.idle();
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast());
        AppDriver.waitUntil("the new post", () -> list.getAdapter().getCount() == 6);

        // Below it, a video post plays its source, a link post opens its page, a photo post shows its picture.
        Class<? extends Activity>[] screens = new Class[]{VideoActivity.class, ArticleActivity.class, Picture_Activity.class};
        String[] links = {"https://www.youtube.com/watch?v=", "http://content.example/articles/", "http://media.recipes.example/media/recipes/"};
        for (int i = 0; i < screens.length; i++) {
            // Rows 1 to 3 sit below the new post at row 0, and screens[i] and links[i] belong to
            // row i+1. Subtracting the first visible position turns the adapter position into a
            // child index; with first visible 2, row 3 is child 1.
            list.setSelection(i + 1);
            AppDriver.idle();
            list.getChildAt(i + 1 - list.getFirstVisiblePosition()).performClick();
            // Peeking leaves the started intent queued for app.next below.
            String link = shadowOf(main).peekNextStartedActivity().getStringExtra("link");
            assertTrue(link, link.startsWith(links[i]));
            Activity post = app.next(screens[i]);
            if (post instanceof ArticleActivity) {
                // An article post must load exactly the link it was started with.
                assertEquals(link, shadowOf((WebView) post.findViewById(R.id.article_webview)).getLastLoadedUrl());
            }
            // Going back returns to the main screen so the next row can be tapped.
            app.back();
        }
    }

    @Test
    public void feedScreenLeavesOutAPostWithoutType() throws Exception {
        backend("v2.7/samplefeedpage/feed", "message=Kitchen+news.");
        FryingPanFeed feed = app.start(FryingPanFeed.class, new Intent(RuntimeEnvironment.getApplication(), FryingPanFeed.class));
        final ListView list = (ListView) feed.findViewById(R.id.list);
        AppDriver.waitUntil("the posts", () -> list.getAdapter().getCount() > 0);
        // Equality with 4 shows the typeless post added nothing to the four posts the page
        // otherwise yields.
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void feedScreenRefreshShowsEachPostOnce() throws Exception {
        FryingPanFeed feed = app.start(FryingPanFeed.class, new Intent(RuntimeEnvironment.getApplication(), FryingPanFeed.class));
        final ListView list = (ListView) feed.findViewById(R.id.list);
        AppDriver.waitUntil("the posts", () -> list.getAdapter().getCount() == 4);
        backend("v2.7/samplefeedpage/feed", "type=photo&recipe=r05&message=Just+baked.");
        SwipeRefreshLayout parent = (SwipeRefreshLayout) feed.findViewById(R.id.parent);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(parent, "mListener").onRefresh();
        AppDriver.waitUntil("the new post", () -> list.getAdapter().getCount() > 4);
        // Exactly five means the refresh added only the new post and repeated none of the first
        // four.
        assertEquals(5, list.getAdapter().getCount());
    }
}
