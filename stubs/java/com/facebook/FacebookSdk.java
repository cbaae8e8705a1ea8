// Stand-in for the Facebook SDK (not the real library): nothing to set up for the sign-in stand-in.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
