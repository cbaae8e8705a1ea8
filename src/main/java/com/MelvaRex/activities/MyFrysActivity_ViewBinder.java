/*
 * Creates the MyFrysActivity_ViewBinding that fills the activity's bound views and click handlers
 * when ButterKnife binds it.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFrysActivity_ViewBinder implements ViewBinder<MyFrysActivity> {
  @Override public Unbinder bind(Finder finder, MyFrysActivity target, Object source) {
    return new MyFrysActivity_ViewBinding<>(target, finder, source);
  }
}
