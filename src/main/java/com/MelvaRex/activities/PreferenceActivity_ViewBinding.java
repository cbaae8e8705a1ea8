package com.MelvaRex.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class PreferenceActivity_ViewBinding<T extends PreferenceActivity> implements Unbinder {
  protected T target;

  public PreferenceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPrefPager = finder.findRequiredViewAsType(source, R.id.pager_pref, "field 'mPrefPager'", ViewPager.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPrefPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
