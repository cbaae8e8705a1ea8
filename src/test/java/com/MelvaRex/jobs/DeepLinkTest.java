package com.MelvaRex.jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.MelvaRex.AppDriver;
import com.MelvaRex.JobTest;
import com.MelvaRex.activities.RecipeDetailActivity;
import com.MelvaRex.activities.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;

/** Job 22: a recipe link given to the app opens that recipe instead of the normal start. */
public class DeepLinkTest extends JobTest {

    @Test
    public void aRecipeLinkOpensTheRecipeAndSkipsTheRouting() throws Exception {
        Uri link = Uri.parse("https://melvarex.app.link/?recipeID=r01&keyword=128&keyword=Anita%20Rao&keyword=r01"
                + "&keyword=http%3A%2F%2Fimages.example%2Fr01.jpg&keyword=Paneer%20Butter%20Masala&keyword=false&keyword=Creamy");
        SplashActivity splash = app.start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link));
        app.next(RecipeDetailActivity.class);
        JSONObject fields = new JSONObject(backend("recipe_details/r01/", null)).getJSONObject("recipe").getJSONObject("fields");
        app.waitForText(fields.getString("total_time") + " mins");
        app.waitForText("Paneer Butter Masala");
        for (int i = 0; i < 80; i++) {
            AppDriver.idle();
        }
        assertTrue(splash.isFinishing());
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull("no routing after a deep link", started.getComponent());
        }
    }
}
