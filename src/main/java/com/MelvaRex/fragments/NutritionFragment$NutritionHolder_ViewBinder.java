/*
 * Butter Knife entry point for NutritionFragment.NutritionHolder: bind passes the target, the
 * finder and the view source to a new NutritionFragment$NutritionHolder_ViewBinding, whose
 * constructor does the view lookups, and returns it as the Unbinder.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * <p>
 * Generated code from Butter Knife. Do not modify!
 */
public final class NutritionFragment$NutritionHolder_ViewBinder implements ViewBinder<NutritionFragment.NutritionHolder> {
  @Override
  public Unbinder bind(Finder finder, NutritionFragment.NutritionHolder target, Object source) {
    return new NutritionFragment$NutritionHolder_ViewBinding<>(target, finder, source);
  }
}
