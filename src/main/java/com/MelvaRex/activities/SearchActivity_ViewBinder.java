/*
 * Lets ButterKnife bind a SearchActivity by creating a SearchActivity_ViewBinding for the target
 * and view source, returned as its Unbinder.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}
