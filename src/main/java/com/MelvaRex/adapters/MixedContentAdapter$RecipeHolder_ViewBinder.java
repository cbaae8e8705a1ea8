/*
 * ButterKnife binder for MixedContentAdapter.RecipeHolder; bind only creates the matching
 * ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package com.MelvaRex.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MixedContentAdapter$RecipeHolder_ViewBinder implements ViewBinder<MixedContentAdapter.RecipeHolder> {
  @Override
  public Unbinder bind(Finder finder, MixedContentAdapter.RecipeHolder target, Object source) {
    return new MixedContentAdapter$RecipeHolder_ViewBinding<>(target, finder, source);
  }
}
