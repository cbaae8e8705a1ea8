/*
 * Binds a RecipesFragment's recipe ListView and progress bar from its layout through the Finder in
 * the constructor, and nulls both fields in unbind. The first unbind also clears target, so a
 * second one throws.
 */
package com.MelvaRex.fragments;

import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class RecipesFragment_ViewBinding<T extends RecipesFragment> implements Unbinder {
  protected T target;

  public RecipesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup also checks that the found view is a ListView.
    target.mRecipeList = finder.findRequiredViewAsType(source, R.id.recipe_list, "field 'mRecipeList'", ListView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecipeList = null;
    target.progressBar = null;

    this.target = null;
  }
}
