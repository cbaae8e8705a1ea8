/*
 * Hands Butter Knife's binding of an AppealFragmentGrid to a new AppealFragmentGrid_ViewBinding
 * built from the given finder and source.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppealFragmentGrid_ViewBinder implements ViewBinder<AppealFragmentGrid> {
  @Override
  public Unbinder bind(Finder finder, AppealFragmentGrid target, Object source) {
    return new AppealFragmentGrid_ViewBinding(target, finder, source);
  }
}
