/*
 * Binds ArticlesFragment's recycler and progress bar from the layout and nulls both on unbind. The
 * fragment stays referenced until unbind, which may run only once.
 */
package com.MelvaRex.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class ArticlesFragment_ViewBinding<T extends ArticlesFragment> implements Unbinder {
  protected T target;

  public ArticlesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.articlesRecycler = finder.findRequiredViewAsType(source, R.id.recycler_articles, "field 'articlesRecycler'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.articlesRecycler = null;
    target.progressBar = null;

    // Dropping the target last lets the check above catch any repeated call.
    this.target = null;
  }
}
