// Stand-in for Fresco (not the real library): builds a PipelineDraweeController.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {

    private ImageRequest imageRequest;

    PipelineDraweeControllerBuilder() {
    }

    /** Nothing of the old controller is reused. */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    public DraweeController build() {
        return new PipelineDraweeController(imageRequest);
    }
}
