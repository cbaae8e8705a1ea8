/*
 * ButterKnife binder for IngredientListAdapter.ViewHolder; bind only creates the matching
 * ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.MelvaRex.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IngredientListAdapter$ViewHolder_ViewBinder implements ViewBinder<IngredientListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, IngredientListAdapter.ViewHolder target, Object source) {
    return new IngredientListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
