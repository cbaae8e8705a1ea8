/*
 * Signs in, waits for the home article strip and follows its view-more link to the articles page.
 * It checks that the list pages in ten at a time, then taps the first article and compares the web
 * view's last loaded URL with the backend's first recommendation.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.ArticleActivity;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONObject;
import org.junit.Test;

/** The paged article list and an article opening in the web view. */
public class ArticlesTest extends JobTest {

    @Test
    public void articlesOpenInTheWebView() throws Exception {
        MainActivity main = launchSignedIn();
        final View strip = main.findViewById(R.id.rl_artical_recycle);
        AppDriver.waitUntil("the article strip", () -> strip.isShown());
        main.findViewById(R.id.tv_view_more_tfp_artical).performClick();

        final RecyclerView articles = (RecyclerView) main.findViewById(R.id.recycler_articles);
        // Ten articles a page; scrolling to the end brings the eleventh.
        AppDriver.waitUntil("the first page", () -> articles.getAdapter().getItemCount() == 10);
        // Position 9 is the last index of a ten-item page, and a count of 11 rather than 20 means
        // the second page held one article.
        articles.scrollToPosition(9);
        AppDriver.waitUntil("the second page", () -> articles.getAdapter().getItemCount() == 11);

        // The first article opens in the web view.
        JSONObject first = new JSONObject(backend("get_article_recommendation_list/?format=json&query_type=combo&pgid=0&user_id="
                + SprinklPrefManager.getSavedUserId(), null)).getJSONArray("objects").getJSONObject(0);
        // The expected URL comes from page pgid=0 for the saved user, so it is the adapter's item
        // 0; scrolling back and idling lays that row out before its image is clicked.
        articles.scrollToPosition(0);
        AppDriver.idle();
        // getChildAt(0) is the first visible child, which is item 0 only because the list was
        // scrolled to the top.
        articles.getChildAt(0).findViewById(R.id.article_img).performClick();
        ArticleActivity article = app.next(ArticleActivity.class);
        WebView web = (WebView) article.findViewById(R.id.article_webview);
        assertEquals(first.getString("article_url"), shadowOf(web).getLastLoadedUrl());
    }
}
