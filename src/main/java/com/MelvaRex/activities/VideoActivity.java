package com.MelvaRex.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.MelvaRex.R;

/**
 * Plays a feed video from the extra "link".
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        String link = getIntent().getStringExtra("link");
        if (link != null) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(Uri.parse(link));
            videoView.start();
        }
    }
}
