/*
 * Makes the binding for a VideoHolder: bind passes the finder, the holder and the source object to
 * the VideoHolder binding class, which looks up the holder's views as it is constructed.
 */
package com.MelvaRex.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MixedContentAdapterHorizontal$VideoHolder_ViewBinder implements ViewBinder<MixedContentAdapterHorizontal.VideoHolder> {
  @Override public Unbinder bind(final Finder finder, final MixedContentAdapterHorizontal.VideoHolder target, Object source) {
    return new MixedContentAdapterHorizontal$VideoHolder_ViewBinding<>(target, finder, source);
  }
}
