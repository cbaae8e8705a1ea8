// Stand-in for the YouTube Android player API (not the real library): why a player did not start (the stand-in always starts).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
