/*
 * Hands Butter Knife's binding of an ArticlesFragment to a new ArticlesFragment_ViewBinding built
 * from the given finder and source.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticlesFragment_ViewBinder implements ViewBinder<ArticlesFragment> {
  @Override
  public Unbinder bind(Finder finder, ArticlesFragment target, Object source) {
    return new ArticlesFragment_ViewBinding(target, finder, source);
  }
}
