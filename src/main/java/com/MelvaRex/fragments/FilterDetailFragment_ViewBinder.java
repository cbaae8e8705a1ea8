/*
 * Gives ButterKnife the binder for FilterDetailFragment: bind builds a
 * FilterDetailFragment_ViewBinding and returns it as the Unbinder.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FilterDetailFragment_ViewBinder implements ViewBinder<FilterDetailFragment> {
  @Override public Unbinder bind(Finder finder, FilterDetailFragment target, Object source) {
    return new FilterDetailFragment_ViewBinding<>(target, finder, source);
  }
}
