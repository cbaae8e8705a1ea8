/*
 * Binds DislikesFragmentGrid's grid and progress bar and wires the dislike search view to the
 * fragment's typeDislikAutoCompleteClicked. The clickable view is kept in a field so unbind can
 * remove its listener. After unbind the fragment's fields are null, and a second call throws.
 */
package com.MelvaRex.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class DislikesFragmentGrid_ViewBinding<T extends DislikesFragmentGrid> implements Unbinder {
  protected T target;

  private View typeDislikeAutocompleteView;

  public DislikesFragmentGrid_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mDislikeGrid = finder.findRequiredViewAsType(source, R.id.dislike_grid, "field 'mDislikeGrid'", GridView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.type_dislike_autocomplete, "method 'typeDislikAutoCompleteClicked'");
    typeDislikeAutocompleteView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous click is handled, so
    // a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeDislikAutoCompleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDislikeGrid = null;
    target.progressBar = null;

    // Removing the listener stops a later tap from reaching a fragment whose views are gone.
    typeDislikeAutocompleteView.setOnClickListener(null);
    typeDislikeAutocompleteView = null;

    this.target = null;
  }
}
