/*
 * Lets ButterKnife bind FeedHomeHolder by creating a FeedHomeHolder_ViewBinding for the target,
 * finder and source, which is returned as the Unbinder.
 */
package com.MelvaRex.holders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedHomeHolder_ViewBinder implements ViewBinder<FeedHomeHolder> {
  @Override
  public Unbinder bind(Finder finder, FeedHomeHolder target, Object source) {
    return new FeedHomeHolder_ViewBinding<>(target, finder, source);
  }
}
