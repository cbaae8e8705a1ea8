// Stand-in for Fresco (not the real library): an image to load and the size to load it at.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {

    private final Uri sourceUri;
    private final ResizeOptions resizeOptions;

    ImageRequest(Uri sourceUri, ResizeOptions resizeOptions) {
        this.sourceUri = sourceUri;
        this.resizeOptions = resizeOptions;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    /** Null when the image keeps its own size. */
    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }
}
