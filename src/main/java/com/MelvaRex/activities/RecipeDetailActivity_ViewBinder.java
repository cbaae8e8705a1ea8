/*
 * Lets ButterKnife bind a RecipeDetailActivity by creating a RecipeDetailActivity_ViewBinding for
 * the target and view source, returned as its Unbinder.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecipeDetailActivity_ViewBinder implements ViewBinder<RecipeDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, RecipeDetailActivity target, Object source) {
    return new RecipeDetailActivity_ViewBinding<>(target, finder, source);
  }
}
