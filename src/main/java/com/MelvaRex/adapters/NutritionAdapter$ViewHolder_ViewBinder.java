/*
 * Creates the binding that fills a nutrition row holder's two text views from the given source and
 * returns it so the caller can unbind later.
 */
package com.MelvaRex.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NutritionAdapter$ViewHolder_ViewBinder implements ViewBinder<NutritionAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NutritionAdapter.ViewHolder target, Object source) {
    return new NutritionAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
