// Stand-in for Fresco (not the real library): a controller that shows one ImageRequest.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeController implements DraweeController {

    private final ImageRequest imageRequest;

    PipelineDraweeController(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
    }

    public ImageRequest getImageRequest() {
        return imageRequest;
    }
}
