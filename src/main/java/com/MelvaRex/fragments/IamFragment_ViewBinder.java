/*
 * Builds the view binding for an IamFragment by passing the finder, target and source to
 * IamFragment_ViewBinding.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IamFragment_ViewBinder implements ViewBinder<IamFragment> {
  @Override public Unbinder bind(Finder finder, IamFragment target, Object source) {
    return new IamFragment_ViewBinding<>(target, finder, source);
  }
}
