// Stand-in for Fresco (not the real library): builds an ImageRequest.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {

    private final Uri sourceUri;
    private ResizeOptions resizeOptions;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
        return this;
    }

    /**
     * A null source builds here, while Fresco's build throws instead.
     */
    public ImageRequest build() {
        return new ImageRequest(sourceUri, resizeOptions);
    }
}
