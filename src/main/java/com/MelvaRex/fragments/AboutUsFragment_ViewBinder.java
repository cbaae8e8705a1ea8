/*
 * Hands Butter Knife's binding of an AboutUsFragment to a new AboutUsFragment_ViewBinding built
 * from the given finder and source.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsFragment_ViewBinder implements ViewBinder<AboutUsFragment> {
  @Override
  public Unbinder bind(Finder finder, AboutUsFragment target, Object source) {
    return new AboutUsFragment_ViewBinding(target, finder, source);
  }
}
