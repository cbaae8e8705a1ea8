package com.evvalin.first_screen;

import android.widget.ImageView;

import com.evvalin.BaseFragment;
import com.evvalin.R;

public class SlideImageFragment extends BaseFragment {
    int imageResourceId;
    /**
     * The resource id is kept only in a field, not in fragment arguments.
     */
    public static SlideImageFragment getInstance(int imageResourceId) {
        SlideImageFragment fragment = new SlideImageFragment();
        fragment.imageResourceId = imageResourceId;
        return fragment;
    }

    @Override
    public void initViews() {
        ImageView imageView = (ImageView) findView(R.id.iv_slider_home);
        imageView.setImageResource(imageResourceId);
        // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public int getViewID() {
        return R.layout.fragment_slide_image;
    }
}
