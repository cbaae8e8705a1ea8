/*
 * Assigns EmailLoginActivity's tab layout and view pager from the source, throwing if either id is
 * missing or mistyped. unbind nulls both fields and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.MelvaRex.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class EmailLoginActivity_ViewBinding<T extends EmailLoginActivity> implements Unbinder {
  protected T target;

  public EmailLoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.emailLoginTabs = finder.findRequiredViewAsType(source, R.id.email_login_tabs, "field 'emailLoginTabs'", TabLayout.class);
    target.emailLoginPager = finder.findRequiredViewAsType(source, R.id.email_login_pager, "field 'emailLoginPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailLoginTabs = null;
    target.emailLoginPager = null;

    this.target = null;
  }
}
