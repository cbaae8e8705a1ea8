/*
 * Builds the view binding for an IngredientFragment by passing the finder, target and view source
 * to IngredientFragment_ViewBinding, whose unbind undoes it.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IngredientFragment_ViewBinder implements ViewBinder<IngredientFragment> {
  @Override public Unbinder bind(Finder finder, IngredientFragment target, Object source) {
    return new IngredientFragment_ViewBinding<>(target, finder, source);
  }
}
