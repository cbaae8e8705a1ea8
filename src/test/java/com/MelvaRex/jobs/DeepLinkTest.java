/*
 * Makes a real share link by opening the first home recipe, sharing it and cutting the URL out of
 * the SMS text. The link, as a browsable view intent, must resolve to the splash screen. Launching
 * the splash with it must open that same recipe's details, and the splash must finish without
 * starting any explicitly targeted activity.
 */
package com.MelvaRex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.RecipeDetailActivity;
import com.MelvaRex.activities.SplashActivity;
import com.MelvaRex.pojos.Recipe;

import org.json.JSONObject;
import org.junit.Test;

/** A recipe link shared from the app, clicked, opens that recipe instead of the normal start. */
public class DeepLinkTest extends JobTest {

    @Test
    public void aSharedRecipeLinkOpensTheRecipeAndSkipsTheRouting() throws Exception {
        RecyclerView strip = (RecyclerView) launchSignedIn().findViewById(R.id.recycler);
        AppDriver.waitUntil("the recipe strip", () -> strip.getChildCount() > 0);
        strip.getChildAt(0).performClick();
        RecipeDetailActivity shared = app.next(RecipeDetailActivity.class);
        String id = ((Recipe) shared.getIntent().getSerializableExtra("recipe_list_extra")).getId();
        app.waitForText(" Calories");
        shadowOf(shared).clickMenuItem(R.id.action_share);
        AppDriver.idle();
        GridView channels = (GridView) shared.findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        // Item 6 of the share grid is the one whose started intent carries the sms_body read
        // below.
        channels.performItemClick(channels.getChildAt(6), 6, 6);
        String sms = shadowOf(shared).getNextStartedActivity().getStringExtra("sms_body");
        Uri link = Uri.parse(sms.substring(sms.indexOf("https://")));

        Intent click = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SplashActivity.class.getName(),
                shared.getPackageManager().resolveActivity(click, 0).activityInfo.name);
        SplashActivity splash = app.start(SplashActivity.class, click);
        RecipeDetailActivity detail = app.next(RecipeDetailActivity.class);
        // The details are fetched by the id taken from the shared recipe's intent extra, so the
        // screen opened by the link must show that recipe's time and name.
        JSONObject fields = new JSONObject(backend("recipe_details/" + id + "/", null)).getJSONObject("recipe").getJSONObject("fields");
        app.waitForText(fields.getString("total_time") + " mins");
        assertTrue(AppDriver.texts(detail).contains(fields.getString("recipe_name")));
        // Idling many times before the checks lets any later routing work run and start an
        // activity that the loop below would then catch.
        for (int i = 0; i < 80; i++) {
            AppDriver.idle();
        }
        assertTrue(splash.isFinishing());
        // Every intent the splash started is drained; one with an explicit component would mean
        // the normal start routing ran despite the link.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull("no routing after a deep link", started.getComponent());
        }
    }
}
