/*
 * Shows one drawable, chosen by the factory, in the slide's image view. The layout is supplied to
 * the base fragment through getViewID.
 */
package com.evvalin.first_screen;

import android.os.Bundle;
import android.widget.ImageView;

import com.evvalin.BaseFragment;
import com.evvalin.R;

public class SlideImageFragment extends BaseFragment {
    int imageResourceId;
    /**
     * The resource id is kept in the fragment arguments, so a restored slide shows it too.
     */
    public static SlideImageFragment getInstance(int imageResourceId) {
        SlideImageFragment fragment = new SlideImageFragment();
        fragment.imageResourceId = imageResourceId;
        Bundle arguments = new Bundle();
        arguments.putInt("image_resource_id", imageResourceId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initViews() {
        ImageView imageView = (ImageView) findView(R.id.iv_slider_home);
        // Reads the arguments rather than the field, which is zero after the system recreates the
        // fragment with its no-argument constructor.
        imageResourceId = getArguments().getInt("image_resource_id");
        imageView.setImageResource(imageResourceId);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public int getViewID() {
        return R.layout.fragment_slide_image;
    }
}
