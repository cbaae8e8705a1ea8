/*
 * Wires a NewRecipeFragment to its layout: the constructor finds the recipe recycler and the
 * progress bar in source through the Finder and stores them in the fragment's fields, and unbind
 * clears them again. Each binding allows one unbind.
 */
package com.MelvaRex.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class NewRecipeFragment_ViewBinding<T extends NewRecipeFragment> implements Unbinder {
  protected T target;

  public NewRecipeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recipesRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_recipes, "field 'recipesRecyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call is refused here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recipesRecyclerView = null;
    target.progressBar = null;

    this.target = null;
  }
}
