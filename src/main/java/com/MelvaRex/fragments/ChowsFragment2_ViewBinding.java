/*
 * Binds ChowsFragment2's chow list and progress bar to the layout and nulls both on unbind; a
 * second unbind throws.
 */
package com.MelvaRex.fragments;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.views.LockableListView;

public class ChowsFragment2_ViewBinding<T extends ChowsFragment2> implements Unbinder {
  protected T target;

  public ChowsFragment2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view is checked against the app's LockableListView type, so a plain ListView with this
    // id would fail here.
    target.mMyChowsList = finder.findRequiredViewAsType(source, R.id.my_chows_list, "field 'mMyChowsList'", LockableListView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyChowsList = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
