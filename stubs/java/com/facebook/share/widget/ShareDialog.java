// Stand-in for Facebook sharing (not the real library): records what it is asked to share; nothing is posted.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private static ShareLinkContent lastShown;

    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void show(ShareLinkContent content) {
        lastShown = content;
        Log.d("ShareDialog", "share " + content);
    }

    /** What the last show was given, or null. */
    public static ShareLinkContent getLastShown() {
        return lastShown;
    }
}
