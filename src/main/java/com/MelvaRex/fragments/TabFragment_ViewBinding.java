/*
 * Connects TabFragment's view fields to the views in its layout, and clears them again. The
 * constructor uses the Finder to look up each required id in the source, checks its type and
 * writes it straight into the fragment's package-private fields. unbind later sets those same
 * fields to null and drops its own reference to the fragment, so each instance can be unbound only
 * once.
 */
package com.MelvaRex.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class TabFragment_ViewBinding<T extends TabFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; null here means the bindings are already
   * cleared.
   */
  protected T target;

  public TabFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when an id is absent or its view has
    // another type, so the layout must supply all twelve ids.
    target.mSearchView = finder.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", EditText.class);
    target.recipesRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recipesRecyclerView'", RecyclerView.class);
    target.tvViewMoreRecipes = finder.findRequiredViewAsType(source, R.id.tv_view_more_recipes, "field 'tvViewMoreRecipes'", TextView.class);
    target.tvViewMoreVideos = finder.findRequiredViewAsType(source, R.id.tv_view_more_videos, "field 'tvViewMoreVideos'", TextView.class);
    target.tvViewMoreCollections = finder.findRequiredViewAsType(source, R.id.tv_view_more_collections, "field 'tvViewMoreCollections'", TextView.class);
    target.tvViewMoreFeeds = finder.findRequiredViewAsType(source, R.id.tv_view_more_tfp_feed, "field 'tvViewMoreFeeds'", TextView.class);
    target.tvViewMoreArticals = finder.findRequiredViewAsType(source, R.id.tv_view_more_tfp_artical, "field 'tvViewMoreArticals'", TextView.class);
    target.videosRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler2, "field 'videosRecyclerView'", RecyclerView.class);
    target.collectionsRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler3, "field 'collectionsRecyclerView'", RecyclerView.class);
    target.tfpFeedRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler4, "field 'tfpFeedRecyclerView'", RecyclerView.class);
    target.articlesRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler5, "field 'articlesRecyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind reaches this throw, because the first call sets target to null at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchView = null;
    target.recipesRecyclerView = null;
    target.tvViewMoreRecipes = null;
    target.tvViewMoreVideos = null;
    target.tvViewMoreCollections = null;
    target.tvViewMoreFeeds = null;
    target.tvViewMoreArticals = null;
    target.videosRecyclerView = null;
    target.collectionsRecyclerView = null;
    target.tfpFeedRecyclerView = null;
    target.articlesRecyclerView = null;
    target.progressBar = null;

    // Cleared last, so that the check above fails on any later call and this binding no longer
    // refers to the fragment.
    this.target = null;
  }
}
