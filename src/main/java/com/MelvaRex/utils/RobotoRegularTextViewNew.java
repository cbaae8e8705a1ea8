package com.MelvaRex.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in the Roboto-Regular.ttf face from the app's assets.
 */
public class RobotoRegularTextViewNew extends TextView {

    public RobotoRegularTextViewNew(Context context) {
        super(context);
        init();
    }

    public RobotoRegularTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoRegularTextViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout editor cannot read the app's assets.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
        }
    }
}
