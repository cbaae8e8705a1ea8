/*
 * Lets ButterKnife bind a PreferenceActivity by creating a PreferenceActivity_ViewBinding for the
 * target and view source, returned as its Unbinder.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreferenceActivity_ViewBinder implements ViewBinder<PreferenceActivity> {
  @Override
  public Unbinder bind(Finder finder, PreferenceActivity target, Object source) {
    return new PreferenceActivity_ViewBinding<>(target, finder, source);
  }
}
