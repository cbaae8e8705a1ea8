/*
 * ButterKnife binder for MixedContentAdapter.ArticleHolder; bind only creates the matching
 * ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package com.MelvaRex.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MixedContentAdapter$ArticleHolder_ViewBinder implements ViewBinder<MixedContentAdapter.ArticleHolder> {
  @Override
  public Unbinder bind(Finder finder, MixedContentAdapter.ArticleHolder target, Object source) {
    return new MixedContentAdapter$ArticleHolder_ViewBinding<>(target, finder, source);
  }
}
