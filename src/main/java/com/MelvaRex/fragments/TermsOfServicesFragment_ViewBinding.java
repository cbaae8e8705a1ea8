/*
 * Binds the terms TextView of a TermsOfServicesFragment from its layout in the constructor and
 * nulls it in unbind. Since unbind clears target, calling it twice throws.
 */
package com.MelvaRex.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class TermsOfServicesFragment_ViewBinding<T extends TermsOfServicesFragment> implements Unbinder {
  protected T target;

  public TermsOfServicesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup also casts the found view to TextView.
    target.terms = finder.findRequiredViewAsType(source, R.id.termofservices, "field 'terms'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.terms = null;

    this.target = null;
  }
}
