/*
 * Reads the about, privacy and terms texts from the backend, opens About us through the main
 * screen's menu, and waits for each text as tabs 0, 1 and 2 are shown in turn.
 */
package com.MelvaRex.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;

import com.MelvaRex.JobTest;
import com.MelvaRex.R;
import com.MelvaRex.activities.AboutUs;

import org.json.JSONObject;
import org.junit.Test;

/** About us, privacy policy and terms of service show the backend's texts. */
public class AboutUsTest extends JobTest {

    @Test
    public void tabsShowTheBackendsTexts() throws Exception {
        // Only the first entry of the objects array is read, and each of its three fields is one
        // tab's text.
        JSONObject texts = new JSONObject(backend("get_privacy_serviceterms_about/", null))
                .getJSONArray("objects").getJSONObject(0);
        shadowOf(launchSignedIn()).clickMenuItem(R.id.action_about_us);
        TabLayout tabs = (TabLayout) app.next(AboutUs.class).findViewById(R.id.about_tabs);
        app.waitForText(texts.getString("about_us"));
        tabs.getTabAt(1).select();
        app.waitForText(texts.getString("privacy_policy"));
        tabs.getTabAt(2).select();
        app.waitForText(texts.getString("terms_of_service"));
    }
}
