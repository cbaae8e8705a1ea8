/*
 * Creates a NutritionFragment_ViewBinding, which looks up the fragment's views from the source
 * through the finder and assigns them.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NutritionFragment_ViewBinder implements ViewBinder<NutritionFragment> {
  @Override public Unbinder bind(Finder finder, NutritionFragment target, Object source) {
    return new NutritionFragment_ViewBinding<>(target, finder, source);
  }
}
