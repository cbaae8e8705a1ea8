package com.MelvaRex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Device and network facts sent with the user's details, and their analytics events.
 */
public class AndroidUtils {

    public static boolean isNetworkOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device id the backend keeps as mac_address (the Android id; apps may no longer read the
     * IMEI). Never null: "" when the device has none.
     */
    public static String getDeviceImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The versionCode as text, or "" when the package cannot be read.
     */
    public static String getAppVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getOsVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Sends one event: the detail's name as category, its value as action.
     */
    public static void logUserDetails(Tracker tracker, String detail, String value) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(detail).setAction(value).build());
    }
}
