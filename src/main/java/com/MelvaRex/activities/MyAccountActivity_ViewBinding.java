/*
 * Connects the account screen's views to fields of a MyAccountActivity and routes three button
 * clicks to it. The constructor looks up every view once in source and fills the fields. unbind
 * later nulls those fields and detaches the listeners. The two calls must come in that order and
 * only once each, because unbind on an already cleared binder throws.
 */
package com.MelvaRex.activities;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoMediumTextView;
import com.MelvaRex.utils.RobotoRegularTextViewNew;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener, since the listener holds a reference to the
   * activity.
   */
  private View signOutView;

  private View fbIconView;

  private View gplusIconView;

  public MyAccountActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. If the layout has no view with that ID, or the view is of another
    // type, ButterKnife throws, and the description string names the field in the message.
    target.notificationToggle = finder.findRequiredViewAsType(source, R.id.notification_toggle, "field 'notificationToggle'", SwitchCompat.class);
    target.recipeImgToggle = finder.findRequiredViewAsType(source, R.id.recipe_img_toggle, "field 'recipeImgToggle'", SwitchCompat.class);
    target.loggedInLayout = finder.findRequiredViewAsType(source, R.id.logged_in_layout, "field 'loggedInLayout'", RelativeLayout.class);
    target.notLoggedInLayout = finder.findRequiredViewAsType(source, R.id.not_logged_layout, "field 'notLoggedInLayout'", RelativeLayout.class);
    target.profilePic = finder.findRequiredViewAsType(source, R.id.prof_pic, "field 'profilePic'", ImageView.class);
    target.nameText = finder.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", RobotoRegularTextViewNew.class);
    target.profilePic2 = finder.findRequiredViewAsType(source, R.id.prof_pic_2, "field 'profilePic2'", ImageView.class);
    target.emailTextLogged = finder.findRequiredViewAsType(source, R.id.email_logged_in, "field 'emailTextLogged'", RobotoMediumTextView.class);
    target.nameTextLogged = finder.findRequiredViewAsType(source, R.id.name_logged_in, "field 'nameTextLogged'", RobotoMediumTextView.class);
    View view;
    // The sign-out view is both stored in a field and given a click handler, so it is found once
    // and then cast rather than looked up twice.
    view = finder.findRequiredView(source, R.id.sign_out_btn, "field 'signOutBtn' and method 'signOutClicked'");
    target.signOutBtn = finder.castView(view, R.id.sign_out_btn, "field 'signOutBtn'", ImageView.class);
    signOutView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap calls signOutClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOutClicked();
      }
    });
    target.edit_pref = finder.findRequiredViewAsType(source, R.id.edit_preferences_layout, "field 'edit_pref'", RelativeLayout.class);
    // Both social icons lead to the same loginClicked method. They have no field on the activity,
    // so only the local View fields here keep them.
    view = finder.findRequiredView(source, R.id.fb_icon, "method 'loginClicked'");
    fbIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.gplus_icon, "method 'loginClicked'");
    gplusIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing this.target at the end makes a second unbind fail here, instead of dereferencing
    // the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.notificationToggle = null;
    target.recipeImgToggle = null;
    target.loggedInLayout = null;
    target.notLoggedInLayout = null;
    target.profilePic = null;
    target.nameText = null;
    target.profilePic2 = null;
    target.emailTextLogged = null;
    target.nameTextLogged = null;
    target.signOutBtn = null;
    target.edit_pref = null;

    // Listeners are removed before the references are dropped, so the views no longer call into an
    // activity that has gone away.
    signOutView.setOnClickListener(null);
    signOutView = null;
    fbIconView.setOnClickListener(null);
    fbIconView = null;
    gplusIconView.setOnClickListener(null);
    gplusIconView = null;

    this.target = null;
  }
}
