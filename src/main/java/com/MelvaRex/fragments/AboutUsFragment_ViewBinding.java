/*
 * Connects AboutUsFragment's aboutus text view to the inflated layout and clears it again; unbind
 * works once and throws on a second call.
 */
package com.MelvaRex.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class AboutUsFragment_ViewBinding<T extends AboutUsFragment> implements Unbinder {
  protected T target;

  public AboutUsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description names the field in the error ButterKnife raises when the layout has
    // no such view.
    target.aboutus = finder.findRequiredViewAsType(source, R.id.aboutUsText, "field 'aboutus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aboutus = null;

    this.target = null;
  }
}
