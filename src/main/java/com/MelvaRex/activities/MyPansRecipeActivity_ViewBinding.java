/*
 * Fills MyPansRecipeActivity's three view fields from source, throwing if any required view is
 * missing or has the wrong type. There are no click handlers, so unbind only nulls the fields. A
 * second unbind throws because target is already null.
 */
package com.MelvaRex.activities;

import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class MyPansRecipeActivity_ViewBinding<T extends MyPansRecipeActivity> implements Unbinder {
  protected T target;

  public MyPansRecipeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.overlay_root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.categoryType = finder.findRequiredViewAsType(source, R.id.category_type, "field 'categoryType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.rootLayout = null;
    target.categoryType = null;

    this.target = null;
  }
}
