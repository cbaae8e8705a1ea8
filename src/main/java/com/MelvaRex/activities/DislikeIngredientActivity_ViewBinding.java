/*
 * Fills DislikeIngredientActivity's four view fields from the source and routes back-button clicks
 * to backPressed; unbind reverses this. findRequiredView and its variants throw if an id is
 * missing or a view has the wrong type. Binding must happen before the activity touches these
 * fields. unbind may run only once, because it clears target and a second call throws.
 */
package com.MelvaRex.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class DislikeIngredientActivity_ViewBinding<T extends DislikeIngredientActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button view so unbind can remove the click listener it set.
   */
  private View view2131689643;

  public DislikeIngredientActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.dislikeListPref = finder.findRequiredViewAsType(source, R.id.dislike_list_pref, "field 'dislikeListPref'", ListView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.addExtraDislike = finder.findRequiredViewAsType(source, R.id.add_extra_dislike, "field 'addExtraDislike'", AutoCompleteTextView.class);
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backButton' and method 'backPressed'");
    target.backButton = finder.castView(view, R.id.back_btn, "field 'backButton'", ImageView.class);
    view2131689643 = view;
    // DebouncingOnClickListener guards against rapid repeated taps calling backPressed more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dislikeListPref = null;
    target.progressBar = null;
    target.addExtraDislike = null;
    target.backButton = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    view2131689643.setOnClickListener(null);
    view2131689643 = null;

    this.target = null;
  }
}
