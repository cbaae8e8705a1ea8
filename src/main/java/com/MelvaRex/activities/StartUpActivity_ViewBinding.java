/*
 * Wires the start-up screen's views into a StartUpActivity: the constructor finds each view by id
 * in source, stores it in the activity's fields and attaches click handlers, and unbind later
 * undoes this. The layout and the pager are only stored. The five preference images call
 * fragmentClicked, while the skip and next images both call skipClicked. Each clickable view is
 * also kept in a private field here, so unbind can remove its listener after the activity's fields
 * are nulled. Construction must come first, and unbind may run only once, because a second call
 * throws.
 */
package com.MelvaRex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.CustomViewPager;

public class StartUpActivity_ViewBinding<T extends StartUpActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each of the seven private View fields holds the raw clickable view for one id. It is kept
   * apart from the typed activity field so unbind can still reach the view to remove its listener.
   */
  private View iamIvView;

  private View cuisineIvView;

  private View tasteIvView;

  private View dislikeIvView;

  private View appealIvView;

  private View skipIvView;

  private View nextIvView;

  /**
   * The findRequired calls throw when an id is missing from source or the view has the wrong type,
   * and the description string names the field and method in that error; castView turns the plain
   * View into the ImageView the field needs.
   */
  public StartUpActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.prefLayout = finder.findRequiredViewAsType(source, R.id.pref_layout, "field 'prefLayout'", RelativeLayout.class);
    target.mStartUpPager = finder.findRequiredViewAsType(source, R.id.startup_pager, "field 'mStartUpPager'", CustomViewPager.class);
    view = finder.findRequiredView(source, R.id.iam_iv, "field 'iAmImg' and method 'fragmentClicked'");
    target.iAmImg = finder.castView(view, R.id.iam_iv, "field 'iAmImg'", ImageView.class);
    iamIvView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to doClick, so
    // fragmentClicked gets the tapped view and can tell the five images apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragmentClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cuisine_iv, "field 'cuisineImg' and method 'fragmentClicked'");
    target.cuisineImg = finder.castView(view, R.id.cuisine_iv, "field 'cuisineImg'", ImageView.class);
    cuisineIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragmentClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.taste_iv, "field 'tasteImg' and method 'fragmentClicked'");
    target.tasteImg = finder.castView(view, R.id.taste_iv, "field 'tasteImg'", ImageView.class);
    tasteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragmentClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dislike_iv, "field 'dislikeImg' and method 'fragmentClicked'");
    target.dislikeImg = finder.castView(view, R.id.dislike_iv, "field 'dislikeImg'", ImageView.class);
    dislikeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragmentClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.appeal_iv, "field 'appealimg' and method 'fragmentClicked'");
    target.appealimg = finder.castView(view, R.id.appeal_iv, "field 'appealimg'", ImageView.class);
    appealIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fragmentClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.skip_iv, "field 'skipImg' and method 'skipClicked'");
    target.skipImg = finder.castView(view, R.id.skip_iv, "field 'skipImg'", ImageView.class);
    skipIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipClicked(p0);
      }
    });
    // Next shares the skip handler, so skipClicked receives either the skip view or the next view
    // and must tell them apart by the view passed in.
    view = finder.findRequiredView(source, R.id.next_iv, "field 'nextImg' and method 'skipClicked'");
    target.nextImg = finder.castView(view, R.id.next_iv, "field 'nextImg'", ImageView.class);
    nextIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.prefLayout = null;
    target.mStartUpPager = null;
    target.iAmImg = null;
    target.cuisineImg = null;
    target.tasteImg = null;
    target.dislikeImg = null;
    target.appealimg = null;
    target.skipImg = null;
    target.nextImg = null;

    // The anonymous listeners hold target, so they are removed from the saved views; otherwise the
    // views would keep the activity reachable.
    iamIvView.setOnClickListener(null);
    iamIvView = null;
    cuisineIvView.setOnClickListener(null);
    cuisineIvView = null;
    tasteIvView.setOnClickListener(null);
    tasteIvView = null;
    dislikeIvView.setOnClickListener(null);
    dislikeIvView = null;
    appealIvView.setOnClickListener(null);
    appealIvView = null;
    skipIvView.setOnClickListener(null);
    skipIvView = null;
    nextIvView.setOnClickListener(null);
    nextIvView = null;

    this.target = null;
  }
}
