/*
 * Fills and clears the view fields of a CategoryListActivity. The constructor looks each view up
 * by id through the Finder, and unbind sets them all back to null.
 */
package com.MelvaRex.activities;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class CategoryListActivity_ViewBinding<T extends CategoryListActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed, so a missing id or a view of another class makes
   * ButterKnife throw instead of leaving the field null. The quoted text names the field in that
   * error.
   */
  public CategoryListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mRecipeList = finder.findRequiredViewAsType(source, R.id.recipe_list, "field 'mRecipeList'", ListView.class);
    target.addCollectionLayout = finder.findRequiredViewAsType(source, R.id.add_collection_layout, "field 'addCollectionLayout'", LinearLayout.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.fragmentSearch = finder.findRequiredViewAsType(source, R.id.fragment_search, "field 'fragmentSearch'", FrameLayout.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.overlay_root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.dummyLayoutTop = finder.findRequiredViewAsType(source, R.id.dummy_layout_top, "field 'dummyLayoutTop'", RelativeLayout.class);
    target.dummyLayoutBottom = finder.findRequiredViewAsType(source, R.id.dummy_layout_bottom, "field 'dummyLayoutBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mRecipeList = null;
    target.addCollectionLayout = null;
    target.mProgressBar = null;
    target.fragmentSearch = null;
    target.rootLayout = null;
    target.dummyLayoutTop = null;
    target.dummyLayoutBottom = null;

    this.target = null;
  }
}
