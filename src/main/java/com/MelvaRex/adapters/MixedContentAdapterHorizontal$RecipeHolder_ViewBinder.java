/*
 * Makes the binding for a RecipeHolder: bind passes the finder, the holder and the source object
 * to the RecipeHolder binding class, which looks up the holder's views as it is constructed.
 */
package com.MelvaRex.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MixedContentAdapterHorizontal$RecipeHolder_ViewBinder implements ViewBinder<MixedContentAdapterHorizontal.RecipeHolder> {
  @Override public Unbinder bind(final Finder finder, final MixedContentAdapterHorizontal.RecipeHolder target, Object source) {
    return new MixedContentAdapterHorizontal$RecipeHolder_ViewBinding<>(target, finder, source);
  }
}
