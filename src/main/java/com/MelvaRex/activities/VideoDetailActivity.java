package com.MelvaRex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.pojos.Video;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * A video's page: plays "videoid" in the YouTube player and shows the "video"'s name, channel and
 * bookmark count; back hands the video back as "refreshData".
 */
public class VideoDetailActivity extends FryingPanBaseYouTubeActivity implements YouTubePlayer.OnInitializedListener {

    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

    private String videoId;
    private Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        trackScreen("Video Detail Screen");
        videoId = getIntent().getStringExtra("videoid");
        video = (Video) getIntent().getSerializableExtra("video");
        if (video != null) {
            ((TextView) findViewById(R.id.video_name)).setText(video.getVideoName());
            ((TextView) findViewById(R.id.video_channel)).setText(video.getVideoChannelName());
            String count = video.getBookmarkCountHumanFormat();
            ((TextView) findViewById(R.id.video_bookmark_count)).setText(TextUtils.isEmpty(count) ? video.getBookmarkCount() : count);
        }
        ((YouTubePlayerView) findViewById(R.id.youtube_player)).initialize(YOUTUBE_API_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        if (!wasRestored && videoId != null) {
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        showToast("Unable to play this video");
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("refreshData", video));
        super.onBackPressed();
    }
}
