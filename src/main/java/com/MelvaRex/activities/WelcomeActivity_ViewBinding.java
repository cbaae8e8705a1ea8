/*
 * Fills WelcomeActivity's fryWave and getStarted fields from the layout and sends debounced clicks
 * on get_started to getStarted. unbind reverses this and throws if it is run twice.
 */
package com.MelvaRex.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View getStartedView;

  public WelcomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.fryWave = finder.findRequiredViewAsType(source, R.id.fry_img, "field 'fryWave'", ImageView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to ImageView.
    View view = finder.findRequiredView(source, R.id.get_started, "field 'getStarted' and method 'getStarted'");
    target.getStarted = finder.castView(view, R.id.get_started, "field 'getStarted'", ImageView.class);
    getStartedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStarted();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fryWave = null;
    target.getStarted = null;

    // Detaching the listener stops the view from keeping the activity reachable through the
    // anonymous class.
    getStartedView.setOnClickListener(null);
    getStartedView = null;

    this.target = null;
  }
}
