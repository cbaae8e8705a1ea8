/*
 * Binds a VideoFragment's video RecyclerView and progress bar from the layout through the Finder,
 * and nulls them in unbind. unbind clears target and so refuses a second call.
 */
package com.MelvaRex.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  public VideoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This recycler is found under the id list rather than a video-specific id, so the layout must
    // use that id.
    target.videosRecycler = finder.findRequiredViewAsType(source, R.id.list, "field 'videosRecycler'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videosRecycler = null;
    target.progressBar = null;

    this.target = null;
  }
}
