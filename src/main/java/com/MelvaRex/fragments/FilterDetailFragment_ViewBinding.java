/*
 * Connects FilterDetailFragment to its layout. The constructor looks up each required view, stores
 * it in the fragment's fields, and routes clicks on the back button, the clear icon and the root
 * layout to backClicked, clearFilter and rootLayoutClick. It uses ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses all of this. A view
 * that is missing from the layout makes findRequiredView throw while binding.
 */
package com.MelvaRex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class FilterDetailFragment_ViewBinding<T extends FilterDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them.
   */
  private View view2131689643;

  private View view2131689879;

  private View view2131689877;

  public FilterDetailFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.backBtn = finder.castView(view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'backClicked'"), R.id.back_btn, "field 'backBtn'", TextView.class);
    view2131689643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.mFilterHeading = finder.findRequiredViewAsType(source, R.id.filter_heading, "field 'mFilterHeading'", TextView.class);
    target.mFilterValueList = finder.findRequiredViewAsType(source, R.id.filter_list, "field 'mFilterValueList'", ListView.class);
    target.prepTimeBar = finder.findRequiredViewAsType(source, R.id.prep_time_bar, "field 'prepTimeBar'", DiscreteSeekBar.class);
    target.seekTv = finder.findRequiredViewAsType(source, R.id.seekbar_tv, "field 'seekTv'", TextView.class);
    target.clearFilter = finder.castView(view = finder.findRequiredView(source, R.id.clear_filter, "field 'clearFilter' and method 'clearFilter'"), R.id.clear_filter, "field 'clearFilter'", ImageView.class);
    view2131689879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_root, "method 'rootLayoutClick'");
    view2131689877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rootLayoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.mFilterHeading = null;
    target.mFilterValueList = null;
    target.prepTimeBar = null;
    target.seekTv = null;
    target.clearFilter = null;

    view2131689643.setOnClickListener(null);
    view2131689643 = null;
    view2131689879.setOnClickListener(null);
    view2131689879 = null;
    view2131689877.setOnClickListener(null);
    view2131689877 = null;

    this.target = null;
  }
}
