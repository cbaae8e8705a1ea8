/*
 * Creates the ThankYouActivity_ViewBinding for a given target and source, which ButterKnife uses
 * to bind and later unbind that activity's views.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThankYouActivity_ViewBinder implements ViewBinder<ThankYouActivity> {
  @Override
  public Unbinder bind(Finder finder, ThankYouActivity target, Object source) {
    return new ThankYouActivity_ViewBinding<>(target, finder, source);
  }
}
