// Stand-in for Fresco (not the real library, whose native loader does not start on the host): images are loaded by Picasso.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    /** Picasso needs no set-up. */
    public static void initialize(Context context) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
