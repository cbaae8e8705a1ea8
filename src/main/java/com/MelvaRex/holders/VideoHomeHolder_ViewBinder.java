/*
 * Creates the ButterKnife binding for a VideoHomeHolder; the view lookups happen in the binding's
 * constructor, and the returned Unbinder releases them.
 */
package com.MelvaRex.holders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoHomeHolder_ViewBinder implements ViewBinder<VideoHomeHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoHomeHolder target, Object source) {
    return new VideoHomeHolder_ViewBinding<>(target, finder, source);
  }
}
