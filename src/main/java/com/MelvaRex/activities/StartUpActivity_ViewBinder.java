/*
 * Creates the view binding that fills StartUpActivity's bound fields and click handlers when
 * ButterKnife binds it.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartUpActivity_ViewBinder implements ViewBinder<StartUpActivity> {
  @Override public Unbinder bind(Finder finder, StartUpActivity target, Object source) {
    return new StartUpActivity_ViewBinding<>(target, finder, source);
  }
}
