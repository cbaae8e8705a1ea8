package com.MelvaRex.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText drawn in the RobotoThin.ttf face from the app's assets.
 */
public class RobotoThinEtNew extends EditText {

    public RobotoThinEtNew(Context context) {
        super(context);
        init();
    }

    public RobotoThinEtNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoThinEtNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout editor cannot read the app's assets.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "RobotoThin.ttf"));
        }
    }
}
