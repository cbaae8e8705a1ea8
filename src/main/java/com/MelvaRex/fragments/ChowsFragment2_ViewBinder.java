/*
 * Binds views for ChowsFragment2 by returning a ChowsFragment2_ViewBinding built from the given
 * target, finder and source.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChowsFragment2_ViewBinder implements ViewBinder<ChowsFragment2> {
  @Override
  public Unbinder bind(Finder finder, ChowsFragment2 target, Object source) {
    return new ChowsFragment2_ViewBinding<>(target, finder, source);
  }
}
