/*
 * Wires a NewVideosFragment to its layout: the constructor finds the progress bar and the video
 * recycler in source through the Finder and stores them in the fragment's fields, and unbind nulls
 * them so the fragment stops holding those views.
 */
package com.MelvaRex.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class NewVideosFragment_ViewBinding<T extends NewVideosFragment> implements Unbinder {
  protected T target;

  public NewVideosFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.videosRecycler = finder.findRequiredViewAsType(source, R.id.recycler_videos, "field 'videosRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.videosRecycler = null;

    // Dropping target makes any later unbind throw at the check above.
    this.target = null;
  }
}
