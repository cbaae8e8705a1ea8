/*
 * Makes the binding for an ArticleHolder: bind passes the finder, the holder and the source object
 * to the ArticleHolder binding class, which looks up the holder's views as it is constructed.
 */
package com.MelvaRex.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MixedContentAdapterHorizontal$ArticleHolder_ViewBinder implements ViewBinder<MixedContentAdapterHorizontal.ArticleHolder> {
  @Override public Unbinder bind(final Finder finder, final MixedContentAdapterHorizontal.ArticleHolder target, Object source) {
    return new MixedContentAdapterHorizontal$ArticleHolder_ViewBinding<>(target, finder, source);
  }
}
