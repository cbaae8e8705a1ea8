/*
 * Lets ButterKnife bind TastesFragmentGrid by handing the target, finder and source on to
 * TastesFragmentGrid_ViewBinding.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** @see com.MelvaRex.fragments.TastesFragmentGrid_ViewBinding */
public final class TastesFragmentGrid_ViewBinder implements ViewBinder<TastesFragmentGrid> {
  @Override
  public Unbinder bind(Finder finder, TastesFragmentGrid target, Object source) {
    return new TastesFragmentGrid_ViewBinding<>(target, finder, source);
  }
}
