/*
 * Fills a RecipeDetailActivity's view fields from its layout, routes clicks on the chow layout to
 * chowClicked, and undoes both on unbind. The constructor looks up each id through the Finder,
 * which throws and names the quoted field or method if a view is missing or of the wrong type.
 * unbind nulls the activity's fields, removes the click listener and clears target, so it works
 * only once.
 */
package com.MelvaRex.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class RecipeDetailActivity_ViewBinding<T extends RecipeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on it, since the activity has no field for
   * this view.
   */
  private View chowLayoutView;

  public RecipeDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chowCount = finder.findRequiredViewAsType(source, R.id.chow_count, "field 'chowCount'", TextView.class);
    target.recipeName = finder.findRequiredViewAsType(source, R.id.recipe_name, "field 'recipeName'", TextView.class);
    target.chefName = finder.findRequiredViewAsType(source, R.id.chef_name, "field 'chefName'", TextView.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", CoordinatorLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.chow_layout, "method 'chowClicked'");
    chowLayoutView = view;
    // The debouncing listener ignores a second click that comes before the first has been handled,
    // so a double tap calls chowClicked once, passing it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chowClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.chowCount = null;
    target.recipeName = null;
    target.chefName = null;
    target.appBarLayout = null;
    target.rootLayout = null;

    // The anonymous listener holds target, so removing it stops the view from keeping the activity
    // reachable.
    chowLayoutView.setOnClickListener(null);
    chowLayoutView = null;

    this.target = null;
  }
}
