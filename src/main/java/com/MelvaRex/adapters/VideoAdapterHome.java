package com.MelvaRex.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.activities.VideoActivity;
import com.MelvaRex.models.VideoItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Video rows with picture, name and creator; a tap plays the video's url in VideoActivity.
 */
public class VideoAdapterHome extends RecyclerView.Adapter<VideoAdapterHome.VideoViewHolder> {

    private final Activity activity;
    private final List<VideoItem> videoItems;

    public VideoAdapterHome(Activity activity, List<VideoItem> videoItems) {
        this.activity = activity;
        this.videoItems = videoItems;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recyler_row_videos_home, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoItem item = videoItems.get(position);
        holder.name.setText(item.getVideo_name());
        holder.creator.setText(item.getVideo_creator_name());
        if (!TextUtils.isEmpty(item.getVideo_image())) {
            Picasso.with(activity).load(item.getVideo_image()).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;
        final TextView name;
        final TextView creator;

        VideoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.row_image);
            name = (TextView) itemView.findViewById(R.id.recipe_name);
            creator = (TextView) itemView.findViewById(R.id.chef_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(activity, VideoActivity.class);
            intent.putExtra("link", videoItems.get(getAdapterPosition()).getVideo_url());
            activity.startActivity(intent);
        }
    }
}
