/*
 * Lets ButterKnife bind VideoFragment by forwarding target, finder and source to
 * VideoFragment_ViewBinding.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** @see com.MelvaRex.fragments.VideoFragment_ViewBinding */
public final class VideoFragment_ViewBinder implements ViewBinder<VideoFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoFragment target, Object source) {
    return new VideoFragment_ViewBinding<>(target, finder, source);
  }
}
