package com.MelvaRex.jobs;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.MainActivity;
import com.MelvaRex.activities.VideoDetailActivity;
import com.MelvaRex.utils.SprinklPrefManager;

import org.json.JSONObject;
import org.junit.Test;

/** The paged video list and a video's page, also from the HOME page's strip. */
public class VideosTest extends JobTest {

    @Test
    public void pagedVideosOpenTheirPage() throws Exception {
        MainActivity main = launchSignedIn();
        final RecyclerView strip = (RecyclerView) main.findViewById(R.id.recycler2);
        AppDriver.waitUntil("the video strip", () -> strip.isShown() && strip.getChildCount() > 0);

        // A video of the HOME page's strip shows its pans count on its page.
        strip.getChildAt(0).performClick();
        VideoDetailActivity fromHome = app.next(VideoDetailActivity.class);
        String count = ((TextView) fromHome.findViewById(R.id.video_bookmark_count)).getText().toString();
        assertTrue(count, count.matches("\\d+"));
        app.back();

        main.findViewById(R.id.tv_view_more_videos).performClick();

        // Ten videos a page; scrolling to the end brings the eleventh.
        final RecyclerView videos = (RecyclerView) main.findViewById(R.id.recycler_videos);
        AppDriver.waitUntil("the first page", () -> videos.getAdapter().getItemCount() == 10);
        videos.scrollToPosition(9);
        AppDriver.waitUntil("the second page", () -> videos.getAdapter().getItemCount() == 11);

        // The first video opens its page, playing its YouTube id.
        JSONObject first = new JSONObject(backend("get_video_recommendation_list/?format=json&query_type=combo&pgid=0&user_id="
                + SprinklPrefManager.getSavedUserId(), null)).getJSONArray("objects").getJSONObject(0);
        videos.scrollToPosition(0);
        AppDriver.idle();
        videos.getChildAt(0).findViewById(R.id.video_image).performClick();
        app.next(VideoDetailActivity.class);
        app.waitForText(first.getString("video_name"));
        String url = first.getString("video_url");
        app.waitForText("Video " + url.substring(url.indexOf("v=") + 2));
    }
}
