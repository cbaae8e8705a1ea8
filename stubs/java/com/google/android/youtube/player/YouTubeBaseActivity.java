// Stand-in for the YouTube Android player API (not the real library): the activity that hosts YouTubePlayerViews.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
