/*
 * Binds the privacy TextView of a PrivacyPolicyFragment from its layout in the constructor and
 * nulls it in unbind, which can run only once because it clears target.
 */
package com.MelvaRex.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class PrivacyPolicyFragment_ViewBinding<T extends PrivacyPolicyFragment> implements Unbinder {
  protected T target;

  public PrivacyPolicyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the lookup's error message when the id is missing.
    target.privacy = finder.findRequiredViewAsType(source, R.id.privacypolicy, "field 'privacy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.privacy = null;

    this.target = null;
  }
}
