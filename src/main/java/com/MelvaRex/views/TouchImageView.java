/*
 * An ImageView with no behaviour of its own: each of its three constructors only hands its
 * arguments to the matching ImageView constructor.
 */
package com.MelvaRex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Full-screen picture view of Picture_Activity.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
