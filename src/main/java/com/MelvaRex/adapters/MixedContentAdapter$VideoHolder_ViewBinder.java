/*
 * ButterKnife binder for MixedContentAdapter.VideoHolder; bind only creates the matching
 * ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package com.MelvaRex.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MixedContentAdapter$VideoHolder_ViewBinder implements ViewBinder<MixedContentAdapter.VideoHolder> {
  @Override
  public Unbinder bind(Finder finder, MixedContentAdapter.VideoHolder target, Object source) {
    return new MixedContentAdapter$VideoHolder_ViewBinding<>(target, finder, source);
  }
}
