/*
 * Gives ButterKnife a factory that binds a DislikeIngredientActivity by creating a
 * DislikeIngredientActivity_ViewBinding for the target and view source.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DislikeIngredientActivity_ViewBinder implements ViewBinder<DislikeIngredientActivity> {
  @Override
  public Unbinder bind(Finder finder, DislikeIngredientActivity target, Object source) {
    return new DislikeIngredientActivity_ViewBinding<>(target, finder, source);
  }
}
