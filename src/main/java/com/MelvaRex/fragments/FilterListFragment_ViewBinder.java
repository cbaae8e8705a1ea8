/*
 * Builds the view binding for a FilterListFragment by passing the finder, target and view source
 * to FilterListFragment_ViewBinding, whose unbind undoes it.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilterListFragment_ViewBinder implements ViewBinder<FilterListFragment> {
  @Override public Unbinder bind(Finder finder, FilterListFragment target, Object source) {
    return new FilterListFragment_ViewBinding<>(target, finder, source);
  }
}
