/*
 * Butter Knife calls bind to attach a NewRecipeFragment's views, and it returns a new
 * NewRecipeFragment_ViewBinding, given target, finder and source, as the Unbinder.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NewRecipeFragment_ViewBinder implements ViewBinder<NewRecipeFragment> {
  @Override public Unbinder bind(Finder finder, NewRecipeFragment target, Object source) {
    return new NewRecipeFragment_ViewBinding<>(target, finder, source);
  }
}
