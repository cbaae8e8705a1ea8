/*
 * Binds LoginActivity's views and click handlers for Butter Knife. The constructor finds each view
 * in source, assigns it to the target's field and attaches debouncing click listeners that call
 * the target's methods; unbind undoes all of it. skip_tv, fry_img, fb_login, email_login and
 * progress_bar are required, so the finder fails if any is missing, while gplus_login is optional
 * and gets a listener only when present.
 */
package com.MelvaRex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoThinTextViewNew;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These view references are kept only so that unbind can detach their listeners.
   */
  private View skipNowView;

  private View emailLoginView;

  private View gplusLoginView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.skip_tv, "field 'skipNow' and method 'skipNowClicked'");
    target.skipNow = finder.castView(view, R.id.skip_tv, "field 'skipNow'", RobotoThinTextViewNew.class);
    skipNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.skipNowClicked();
      }
    });
    target.fryWave = finder.findRequiredViewAsType(source, R.id.fry_img, "field 'fryWave'", ImageView.class);
    target.fbLogin = finder.findRequiredViewAsType(source, R.id.fb_login, "field 'fbLogin'", ImageView.class);
    view = finder.findRequiredView(source, R.id.email_login, "field 'emailLogin' and method 'emailLogin'");
    target.emailLogin = finder.castView(view, R.id.email_login, "field 'emailLogin'", ImageView.class);
    emailLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.emailLogin();
      }
    });
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Returns null when the layout has no gplus_login, and then no listener is attached.
    view = finder.findOptionalView(source, R.id.gplus_login);
    if (view != null) {
      gplusLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onGplusClicked();
        }
      });
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls the target at its end, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.skipNow = null;
    target.fryWave = null;
    target.fbLogin = null;
    target.emailLogin = null;
    target.progressBar = null;

    skipNowView.setOnClickListener(null);
    skipNowView = null;
    emailLoginView.setOnClickListener(null);
    emailLoginView = null;
    // Matches the optional binding; there is nothing to detach when the view was absent.
    if (gplusLoginView != null) {
      gplusLoginView.setOnClickListener(null);
      gplusLoginView = null;
    }

    this.target = null;
  }
}
