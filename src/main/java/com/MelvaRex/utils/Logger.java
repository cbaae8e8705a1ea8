package com.MelvaRex.utils;

import android.util.Log;

/**
 * Log shorthands for the app.
 */
public class Logger {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
