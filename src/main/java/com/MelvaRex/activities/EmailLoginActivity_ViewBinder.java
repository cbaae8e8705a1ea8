/*
 * Gives ButterKnife a factory that binds an EmailLoginActivity through
 * EmailLoginActivity_ViewBinding for the given target and source.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmailLoginActivity_ViewBinder implements ViewBinder<EmailLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, EmailLoginActivity target, Object source) {
    return new EmailLoginActivity_ViewBinding<>(target, finder, source);
  }
}
