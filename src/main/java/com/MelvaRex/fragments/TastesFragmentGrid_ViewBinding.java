/*
 * Binds a TastesFragmentGrid's two GridViews, one for tastes and one for diets, and its progress
 * bar from the layout through the Finder. unbind nulls all three fields and clears target, so it
 * works once per binding.
 */
package com.MelvaRex.fragments;

import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class TastesFragmentGrid_ViewBinding<T extends TastesFragmentGrid> implements Unbinder {
  protected T target;

  public TastesFragmentGrid_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tasteGrid = finder.findRequiredViewAsType(source, R.id.taste_gridview, "field 'tasteGrid'", GridView.class);
    target.dietGrid = finder.findRequiredViewAsType(source, R.id.diet_gridview, "field 'dietGrid'", GridView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tasteGrid = null;
    target.dietGrid = null;
    target.progressBar = null;

    // With target null, a repeat unbind fails at the check above.
    this.target = null;
  }
}
