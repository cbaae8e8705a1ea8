/*
 * Makes a MyPansRecipeActivity_ViewBinding so ButterKnife can fill the activity's toolbar, overlay
 * layout and category text fields.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPansRecipeActivity_ViewBinder implements ViewBinder<MyPansRecipeActivity> {
  @Override public Unbinder bind(Finder finder, MyPansRecipeActivity target, Object source) {
    return new MyPansRecipeActivity_ViewBinding<>(target, finder, source);
  }
}
