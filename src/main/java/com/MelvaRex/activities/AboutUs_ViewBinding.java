package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * AboutUs binds no views; the binding only marks the activity as bound.
 */
public class AboutUs_ViewBinding<T extends AboutUs> implements Unbinder {
  protected T target;

  public AboutUs_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
