/*
 * Looks up the fragment's views in the source and fills the search box and clear icon fields. It
 * then attaches debounced click listeners that call clearText, closeSearch and rootLayoutClicked.
 * The three view fields keep the clicked views so unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.MelvaRex.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a view that has a click listener; it is kept only so unbind can remove
   * that listener.
   */
  private View view2131689907;

  private View view2131689909;

  private View view2131689906;

  public SearchFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mSearchTv = finder.findRequiredViewAsType(source, R.id.search_tv, "field 'mSearchTv'", AutoCompleteTextView.class);
    // The clear icon is both a bound field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.clear_txt, "field 'clearText' and method 'clearText'");
    target.clearText = finder.castView(view, R.id.clear_txt, "field 'clearText'", ImageView.class);
    view2131689909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    view = finder.findRequiredView(source, R.id.close_search, "method 'closeSearch'");
    view2131689907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.root_layout_search_frag, "method 'rootLayoutClicked'");
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rootLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mSearchTv = null;
    target.clearText = null;

    // Removing the listeners drops their references to the fragment.
    view2131689909.setOnClickListener(null);
    view2131689909 = null;
    view2131689907.setOnClickListener(null);
    view2131689907 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;

    this.target = null;
  }
}
