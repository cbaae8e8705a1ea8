/*
 * Empty base for activities that host the YouTube player, adding nothing to YouTubeBaseActivity.
 */
package com.MelvaRex.activities;

import com.google.android.youtube.player.YouTubeBaseActivity;

public class BaseYouTubeActivity extends YouTubeBaseActivity {
}
