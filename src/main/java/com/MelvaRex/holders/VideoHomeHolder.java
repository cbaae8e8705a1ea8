/*
 * Home-screen video card whose two image views are injected by ButterKnife and whose text views
 * are looked up directly. onBind fills in the texts and loads a preview, showing the play button
 * only when a load starts. A tap anywhere on the row extracts a video id from the video URL and
 * opens VideoDetailActivity with both the id and the serialized video.
 */
package com.MelvaRex.holders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.activities.VideoDetailActivity;
import com.MelvaRex.pojos.Video;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.YoutubeUtils;
import com.squareup.picasso.Picasso;

public class VideoHomeHolder extends BaseHolder implements View.OnClickListener {
    @BindView(R.id.row_image)
    ImageView rowImage;

    @BindView(R.id.VideoPreviewPlayButton)
    ImageView playImage;

    private TextView tvRecipeTitle, tvChef;
    private Video video;

    public VideoHomeHolder(View itemView) {
        super(itemView);
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
        // ButterKnife.bind fills rowImage and playImage. onBind uses both, so this binding must
        // happen in the constructor, before any onBind.
        ButterKnife.bind(this, itemView);

        tvRecipeTitle = (TextView) itemView.findViewById(R.id.recipe_name);
        tvChef = (TextView) itemView.findViewById(R.id.chef_name);
    }

    @Override
    public void onBind(int position, final Object obj) {
        video = (Video) obj;

        tvRecipeTitle.setText(video.getVideoName());
        tvChef.setText(video.getVideoChannelName());

        // Unlike the other holders, this one loads the stored image value with no http check. When
        // that value is empty, it derives a thumbnail URL from the video URL instead.
        String imageUrl = video.getVideoImage();
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(context).load(imageUrl).into(rowImage);
            playImage.setVisibility(View.VISIBLE);
        } else {
            String videoUrl = video.getVideoUrl();
            imageUrl = YoutubeUtils.extractVideoThumbnailUrl(videoUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.with(context).load(imageUrl).into(rowImage);
                playImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Relies on onBind having stored video. The Activity cast below requires the row's context
        // to be an Activity.
        String videoId = this.video.getVideoUrl();
        videoId = parseVideoId(videoId);


        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("videoid", videoId);
        Bundle bundle=new Bundle();
        bundle.putSerializable("video", video);
        intent.putExtras(bundle);

        ((Activity) context).startActivityForResult(intent, AppConstants.REQ_CODE_VIDEO_DETAIL);
    }

    /**
     * Expects a non-null URL and takes the last path segment. "watch?v=abc123&t=5" gives "abc123"
     * via the "v=" branch, "abc123?t=5" gives "abc123" via the "?" branch, and a bare "abc123" is
     * returned as is.
     */
    private String parseVideoId(String videoId) {
        String output="";
        // split drops trailing empty strings, so a URL ending in "/abc123/" still yields abc123.
        // An empty URL yields one empty segment and returns an empty id.
        String s[]=videoId.split("/");
        String v=s[s.length-1];

        if (v.contains("v=")) {
            int i = v.indexOf("=");
            output=v.substring(i+1, v.length()).split("&")[0];
        } else if (v.contains("?")) {
            int i = v.indexOf("?");
            output=v.substring(0, i);
        } else {
            output=s[s.length-1];
        }

        return output;
    }
}
