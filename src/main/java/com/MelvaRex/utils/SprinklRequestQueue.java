package com.MelvaRex.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley RequestQueue of the app, made on first use with the application context.
 */
public class SprinklRequestQueue {

    private static SprinklRequestQueue mInstance;
    private final RequestQueue mRequestQueue;

    private SprinklRequestQueue(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized SprinklRequestQueue getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SprinklRequestQueue(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
