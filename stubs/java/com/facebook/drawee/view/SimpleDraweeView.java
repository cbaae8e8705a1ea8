// Stand-in for Fresco's SimpleDraweeView (not the real library): an ImageView that Picasso loads.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class SimpleDraweeView extends ImageView {

    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageURI(Uri uri) {
        Picasso.with(getContext()).load(uri).into(this);
    }

    public DraweeController getController() {
        return controller;
    }

    /** Loads the controller's image, at its resize options when it has them. */
    public void setController(DraweeController controller) {
        this.controller = controller;
        // Any other controller is only stored and shows nothing, whereas a real SimpleDraweeView
        // displays whatever controller it is given.
        if (controller instanceof PipelineDraweeController) {
            PipelineDraweeController pipeline = (PipelineDraweeController) controller;
            RequestCreator request = Picasso.with(getContext()).load(pipeline.getImageRequest().getSourceUri());
            ResizeOptions size = pipeline.getImageRequest().getResizeOptions();
            if (size != null && size.width > 0 && size.height > 0) {
                request.resize(size.width, size.height);
            }
            request.into(this);
        }
    }
}
