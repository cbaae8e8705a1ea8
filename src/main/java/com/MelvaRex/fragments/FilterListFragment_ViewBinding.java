/*
 * Wires a FilterListFragment to its views. The constructor stores the preference list and the
 * clear-filters image in the fragment, then attaches debounced click listeners that call
 * clearAllFilters and rootLayoutClick. The two clickable views are kept in fields so unbind can
 * detach their listeners. unbind then clears the fragment's fields and the target, so a binding
 * can be undone exactly once.
 */
package com.MelvaRex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class FilterListFragment_ViewBinding<T extends FilterListFragment> implements Unbinder {
  protected T target;

  private View view2131689883;

  private View view2131689877;

  public FilterListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mPrefList = finder.findRequiredViewAsType(source, R.id.pref_list, "field 'mPrefList'", ListView.class);
    View view;
    // One lookup serves both the field and the click handler, and it fails if the id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.clear_all_filters, "field 'clearFilters' and method 'clearAllFilters'");
    target.clearFilters = finder.castView(view, R.id.clear_all_filters, "field 'clearFilters'", ImageView.class);
    view2131689883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAllFilters();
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
    // A second unbind finds target null and throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPrefList = null;
    target.clearFilters = null;

    view2131689883.setOnClickListener(null);
    view2131689883 = null;
    view2131689877.setOnClickListener(null);
    view2131689877 = null;

    this.target = null;
  }
}
