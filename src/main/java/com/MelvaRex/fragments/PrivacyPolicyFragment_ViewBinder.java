/*
 * Creates the PrivacyPolicyFragment_ViewBinding that attaches this fragment's annotated text view,
 * found through the finder on the given source.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PrivacyPolicyFragment_ViewBinder implements ViewBinder<PrivacyPolicyFragment> {
  @Override public Unbinder bind(Finder finder, PrivacyPolicyFragment target, Object source) {
    return new PrivacyPolicyFragment_ViewBinding<>(target, finder, source);
  }
}
