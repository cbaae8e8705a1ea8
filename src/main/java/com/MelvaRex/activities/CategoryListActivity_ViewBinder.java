/*
 * Lets ButterKnife bind a CategoryListActivity by passing the target, finder and source to a new
 * CategoryListActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoryListActivity_ViewBinder implements ViewBinder<CategoryListActivity> {
  @Override
  public Unbinder bind(
      Finder finder, CategoryListActivity target, Object source) {
    return new CategoryListActivity_ViewBinding<>(target, finder, source);
  }
}
