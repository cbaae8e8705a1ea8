/*
 * Resolves the required row_image and VideoPreviewPlayButton views from source into the holder's
 * annotated fields, and fails at bind time if either is missing. unbind clears both fields and the
 * target, so calling it twice throws IllegalStateException.
 */
package com.MelvaRex.holders;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class VideoHomeHolder_ViewBinding<T extends VideoHomeHolder> implements Unbinder {
  protected T target;

  public VideoHomeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rowImage = finder.findRequiredViewAsType(source, R.id.row_image, "field 'rowImage'", ImageView.class);
    target.playImage = finder.findRequiredViewAsType(source, R.id.VideoPreviewPlayButton, "field 'playImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rowImage = null;
    target.playImage = null;

    this.target = null;
  }
}
