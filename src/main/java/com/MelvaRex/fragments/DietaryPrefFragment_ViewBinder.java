/*
 * Lets ButterKnife create the DietaryPrefFragment binding: bind passes target, finder and source
 * to DietaryPrefFragment_ViewBinding and returns it as the Unbinder.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DietaryPrefFragment_ViewBinder implements ViewBinder<DietaryPrefFragment> {
  @Override
  public Unbinder bind(Finder finder, DietaryPrefFragment target, Object source) {
    return new DietaryPrefFragment_ViewBinding<>(target, finder, source);
  }
}
