/*
 * List row for a video that shows its name, channel name and thumbnail. onBind stores the video
 * and resets the like state for its recipe unique id. onClick sends like taps through a login
 * check, passes the tag list on bookmark taps and reports a video-detail action for thumbnail
 * taps, and then runs the base click handling. BaseHolder must itself be a click listener, because
 * this holder passes itself to setOnClickListener.
 */
package com.MelvaRex.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.pojos.Video;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.YoutubeUtils;
import com.squareup.picasso.Picasso;

/**
 * Video Holder for displaying video data.
 */

public class VideoHolder extends BaseHolder {

    private TextView tvVideoTitle, tvChefName;
    private ImageView videoImageView;
    private Video video;

    public VideoHolder(View itemView) {
        super(itemView);
        //Init Views
        tvVideoTitle = (TextView) itemView.findViewById(R.id.video_title);
        tvChefName = (TextView) itemView.findViewById(R.id.chef_name);
        videoImageView = (ImageView) itemView.findViewById(R.id.video_image);
        videoImageView.setOnClickListener(this);
    }

    @Override
    public void onBind(int position, Object obj) {
        super.onBind(position, obj);
        //downcast to Video.
        video = (Video) obj;

        // Binding always starts from setLike with false; a logged-in like tap repeats the call
        // with true.
        setLike(false, video.getRecipeUniqueId());

        tvVideoTitle.setText(video.getVideoName());
        tvChefName.setText(video.getVideoChannelName());

        String imageUrl = "";
        String videoImage = video.getVideoImage();
        // There are three outcomes. An empty image field loads nothing, and an http or https URL
        // loads directly. Any other non-empty value, such as a relative path, falls back to a
        // thumbnail URL derived from the video URL. default_utube shows while either load is
        // pending.
        if (!TextUtils.isEmpty(videoImage)) {
            imageUrl = videoImage.startsWith("http") ? videoImage : imageUrl;
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.default_utube)
                        .into(videoImageView);
            } else {
                String videoUrl = video.getVideoUrl();
                imageUrl = YoutubeUtils.extractVideoThumbnailUrl(videoUrl);
                if (!TextUtils.isEmpty(imageUrl)) {
                    Picasso.with(context)
                            .load(imageUrl)
                            .placeholder(R.drawable.default_utube)
                            .into(videoImageView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chow_layout:
            case R.id.like_bsk:
                boolean isUserLoggedIn = SprinklPrefManager.isUserLoggedIn();
                boolean post = true;
                // Logged-out taps open login and return early, so super.onClick is skipped for
                // them; every other path reaches it.
                if (!isUserLoggedIn) { // not logged in
                    login(); // show login
                    return;
                } else {
                    setLike(post, video.getRecipeUniqueId());
                }
                break;

            case R.id.iv_bookmark:
                setTags(video.getTagsList());
                break;

            case R.id.video_image:
                callOnRecyclerItemClick(v, AppConstants.ACTION_TYPE.VIEW_VIDEO_DETAIL);
                break;
        }
        super.onClick(v);
    }
}
