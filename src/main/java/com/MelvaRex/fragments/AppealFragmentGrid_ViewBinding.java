/*
 * Binds AppealFragmentGrid's grid and progress bar from the layout and sets both back to null on
 * unbind. The binding holds the fragment until unbind, which works once and then throws.
 */
package com.MelvaRex.fragments;

import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class AppealFragmentGrid_ViewBinding<T extends AppealFragmentGrid> implements Unbinder {
  protected T target;

  public AppealFragmentGrid_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.appealGrid = finder.findRequiredViewAsType(source, R.id.appeal_grid, "field 'appealGrid'", GridView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding has a null target, so a second unbind fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appealGrid = null;
    target.progressBar = null;

    this.target = null;
  }
}
