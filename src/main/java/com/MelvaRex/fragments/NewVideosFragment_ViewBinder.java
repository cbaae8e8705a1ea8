/*
 * Creates the NewVideosFragment_ViewBinding that connects this fragment's annotated views, using
 * the finder on the given source.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NewVideosFragment_ViewBinder implements ViewBinder<NewVideosFragment> {
  @Override public Unbinder bind(Finder finder, NewVideosFragment target, Object source) {
    return new NewVideosFragment_ViewBinding<>(target, finder, source);
  }
}
