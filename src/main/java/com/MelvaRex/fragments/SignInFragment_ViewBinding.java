/*
 * Binds the five views of a SignInFragment from its layout through the Finder: the email and
 * password inputs, the sign-in and forgot-password texts, and the progress bar. unbind nulls the
 * same five fields. Each binding object serves one unbind, since unbind clears target and then
 * refuses later calls.
 */
package com.MelvaRex.fragments;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class SignInFragment_ViewBinding<T extends SignInFragment> implements Unbinder {
  protected T target;

  public SignInFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the layout lacks one of these ids, the binding stops at that
    // view and the fields after it stay unset.
    target.editEmailId = finder.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmailId'", EditText.class);
    target.editPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.tvSignIn = finder.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvForgotPassword = finder.findRequiredViewAsType(source, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editEmailId = null;
    target.editPassword = null;
    target.tvSignIn = null;
    target.progressBar = null;
    target.tvForgotPassword = null;

    this.target = null;
  }
}
