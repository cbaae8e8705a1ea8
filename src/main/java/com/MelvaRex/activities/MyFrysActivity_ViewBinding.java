/*
 * Fills MyFrysActivity's toolbar, add-tag button and help overlay fields from source. It wires two
 * clicks: the add button to addCategory and the help overlay to helpClicked. unbind must follow
 * the constructor exactly once. It nulls the fields and removes both listeners, and it throws if
 * the bindings were already cleared.
 */
package com.MelvaRex.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoRegularTextViewNew;

public class MyFrysActivity_ViewBinding<T extends MyFrysActivity> implements Unbinder {
  protected T target;

  private View addCategoryView;

  private View helpLayoutView;

  public MyFrysActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    View view;
    // Found once and used both as the addCategory field and as the click target; the description
    // names both uses for the error message if the view is missing.
    view = finder.findRequiredView(source, R.id.add_category, "field 'addCategory' and method 'addCategory'");
    target.addCategory = finder.castView(view, R.id.add_category, "field 'addCategory'", RobotoRegularTextViewNew.class);
    addCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCategory();
      }
    });
    // The close icon is bound as a field only and gets no click handler here.
    target.closeHelp1 = finder.findRequiredViewAsType(source, R.id.close_help_1, "field 'closeHelp1'", ImageView.class);
    view = finder.findRequiredView(source, R.id.help_1_layout, "field 'help1Layout' and method 'helpClicked'");
    target.help1Layout = finder.castView(view, R.id.help_1_layout, "field 'help1Layout'", RelativeLayout.class);
    helpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.addCategory = null;
    target.closeHelp1 = null;
    target.help1Layout = null;

    addCategoryView.setOnClickListener(null);
    addCategoryView = null;
    helpLayoutView.setOnClickListener(null);
    helpLayoutView = null;

    this.target = null;
  }
}
