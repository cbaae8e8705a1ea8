package com.MelvaRex;

import android.app.Application;

import com.MelvaRex.utils.SprinklPrefManager;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

/**
 * The application: sets up the preferences and the outside SDKs once for every screen and service,
 * and hands out the analytics trackers.
 */
public class AppController extends Application {

    private static final String TRACKING_ID = "UA-00000000-1";

    /**
     * The app tracker, for code that has no Application at hand; set in onCreate.
     */
    public static Tracker t;

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        SprinklPrefManager.init(this);
        Fabric.with(this, new Crashlytics());
        Branch.getAutoInstance(this);
        Fresco.initialize(this);
        t = getTracker(TrackerName.APP_TRACKER);
    }

    /**
     * Made on first use, then the same tracker for the same name.
     */
    public synchronized Tracker getTracker(TrackerName trackerName) {
        if (!mTrackers.containsKey(trackerName)) {
            mTrackers.put(trackerName, GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID));
        }
        return mTrackers.get(trackerName);
    }
}
