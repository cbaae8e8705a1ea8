/*
 * Shows a feed item as an image, with a play overlay for videos. A tap opens the matching screen:
 * VideoActivity for id "video", ArticleActivity for other items that have a link, and
 * Picture_Activity with the image URL otherwise. ButterKnife fills its two image views in the
 * constructor.
 */
package com.MelvaRex.holders;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.activities.ArticleActivity;
import com.MelvaRex.activities.Picture_Activity;
import com.MelvaRex.activities.VideoActivity;
import com.MelvaRex.models.FeedItem;
import com.squareup.picasso.Picasso;

public class FeedHomeHolder extends BaseHolder implements View.OnClickListener {

    @BindView(R.id.row_image)
    ImageView rowImage;
    @BindView(R.id.VideoPreviewPlayButton)
    ImageView playImage;
    private TextView tvRecipeTitle;
    private TextView tvChef;
    private FeedItem feedItem;


    public FeedHomeHolder(View itemView) {

        super(itemView);
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
        // Binding here fills rowImage and playImage, which onBind uses.
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void onBind(int position, Object obj) {
        // super.onBind is not called, so BaseHolder's model, position and tag list are not set for
        // this row.
        feedItem = (FeedItem) obj;


        String url = feedItem.getImge();

        if (!TextUtils.isEmpty(url))
            Picasso.with(context).load(url).into(rowImage);

        if (feedItem.getId().equals("video")) {
            playImage.setVisibility(View.VISIBLE);
        } else {
            playImage.setVisibility(View.GONE);
        }

    }

    /**
     * Overrides BaseHolder.onClick without calling it, so a tap on any view the base constructor
     * wired up also ends up here.
     */
    @Override
    public void onClick(View v) {

        String url = feedItem.getUrl();

        String pic_url = feedItem.getImge();

        if (url != null && !url.isEmpty() && !feedItem.getId().equals("video")) {
            Intent i = new Intent(context, ArticleActivity.class);
            i.putExtra("link", url);
            context.startActivity(i);
        } else if (feedItem.getId().equals("video")) {

            Intent i = new Intent(context, VideoActivity.class);
            i.putExtra("link", url);
            context.startActivity(i);
        } else {
            Intent i = new Intent(context, Picture_Activity.class);
            i.putExtra("link", pic_url);
            context.startActivity(i);
        }
    }
}
