// Stand-in for Crashlytics (not the real library): keeps the user it is told and logs what it is sent with it.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static String userIdentifier;
    private static String userEmail;
    private static String userName;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "user " + userIdentifier + " " + userEmail + " " + userName, throwable);
    }
}
