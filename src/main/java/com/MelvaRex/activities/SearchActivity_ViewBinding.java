/*
 * Fills a SearchActivity's view fields from its layout and connects two clickable views, the
 * search text and the filter icon, to searchClicked and filterClicked. Each clickable view is
 * looked up once, cast into its field and also kept in a private field so that unbind can remove
 * its listener. unbind nulls every bound field, removes both listeners and clears target; a second
 * call throws.
 */
package com.MelvaRex.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.mSearchTv because unbind nulls the activity's fields before it removes
   * the listeners.
   */
  private View searchTvView;

  private View filterIvView;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // One lookup serves both the field and the click method; castView checks the type and throws
    // with the quoted name if the view is not a TextView.
    view = finder.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'searchClicked'");
    target.mSearchTv = finder.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    searchTvView = view;
    // The clicked view is dropped because searchClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClicked();
      }
    });
    target.tvExtra = finder.findRequiredViewAsType(source, R.id.filter_count, "field 'tvExtra'", TextView.class);
    target.mFilterList = finder.findRequiredViewAsType(source, R.id.filter_list_frame, "field 'mFilterList'", FrameLayout.class);
    target.mFilterDetailList = finder.findRequiredViewAsType(source, R.id.filter_detail_frame, "field 'mFilterDetailList'", FrameLayout.class);
    target.fragmentSearch = finder.findRequiredViewAsType(source, R.id.fragment_search, "field 'fragmentSearch'", FrameLayout.class);
    // Same pattern as the search text: one lookup, a checked cast to ImageView, and the view kept
    // for unbind.
    view = finder.findRequiredView(source, R.id.filter_iv, "field 'filterIcon' and method 'filterClicked'");
    target.filterIcon = finder.castView(view, R.id.filter_iv, "field 'filterIcon'", ImageView.class);
    filterIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mSearchTv = null;
    target.tvExtra = null;
    target.mFilterList = null;
    target.mFilterDetailList = null;
    target.fragmentSearch = null;
    target.filterIcon = null;

    // Each listener holds target, so removing them lets the activity be released once the views
    // are no longer needed.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    filterIvView.setOnClickListener(null);
    filterIvView = null;

    this.target = null;
  }
}
