/*
 * Lets ButterKnife create a JoinNowFragment_ViewBinding for a fragment and view source, returned
 * as the Unbinder that later clears them.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JoinNowFragment_ViewBinder implements ViewBinder<JoinNowFragment> {
  @Override
  public Unbinder bind(Finder finder, JoinNowFragment target, Object source) {
    return new JoinNowFragment_ViewBinding<>(target, finder, source);
  }
}
