/*
 * ButterKnife binding that, when constructed, looks up the row image and play-button views in
 * source and stores them in the target holder's rowImage and playImage fields. unbind nulls both
 * fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.MelvaRex.holders;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class FeedHomeHolder_ViewBinding<T extends FeedHomeHolder> implements Unbinder {
  protected T target;

  public FeedHomeHolder_ViewBinding(T target, Finder finder, Object source) {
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
