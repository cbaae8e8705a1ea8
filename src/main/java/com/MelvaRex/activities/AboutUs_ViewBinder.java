/*
 * bind hands the target, finder and source to a new AboutUs_ViewBinding. It returns that binding
 * as the Unbinder that later releases the bindings.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class AboutUs_ViewBinder implements ViewBinder<AboutUs> {
  @Override public Unbinder bind(Finder finder, AboutUs target, Object source) {
    return new AboutUs_ViewBinding<AboutUs>(target, finder, source);
  }
}
