/*
 * Creates a TabFragment_ViewBinding for the given fragment and view source, and returns it as the
 * Unbinder that later clears those fields.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabFragment_ViewBinder implements ViewBinder<TabFragment> {
  @Override public Unbinder bind(Finder finder, TabFragment target, Object source) {
    return new TabFragment_ViewBinding<>(target, finder, source);
  }
}
