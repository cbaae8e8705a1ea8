/*
 * Lets ButterKnife bind TermsOfServicesFragment by passing target, finder and source to
 * TermsOfServicesFragment_ViewBinding for the actual view lookup.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** @see com.MelvaRex.fragments.TermsOfServicesFragment_ViewBinding */
public final class TermsOfServicesFragment_ViewBinder implements ViewBinder<TermsOfServicesFragment> {
  @Override
  public Unbinder bind(Finder finder, TermsOfServicesFragment target, Object source) {
    return new TermsOfServicesFragment_ViewBinding<>(target, finder, source);
  }
}
