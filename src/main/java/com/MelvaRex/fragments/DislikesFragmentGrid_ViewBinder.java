/*
 * Gives ButterKnife a new DislikesFragmentGrid_ViewBinding for the fragment, finder and source,
 * returned as the Unbinder that later releases those bindings.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DislikesFragmentGrid_ViewBinder implements ViewBinder<DislikesFragmentGrid> {
  @Override
  public Unbinder bind(Finder finder, DislikesFragmentGrid target, Object source) {
    return new DislikesFragmentGrid_ViewBinding<>(target, finder, source);
  }
}
