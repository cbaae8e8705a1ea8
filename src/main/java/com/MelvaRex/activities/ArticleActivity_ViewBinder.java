/*
 * bind passes the ArticleActivity, finder and source to a new ArticleActivity_ViewBinding. It
 * returns that binding as the Unbinder the activity calls to release its views.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class ArticleActivity_ViewBinder implements ViewBinder<ArticleActivity> {
  @Override public Unbinder bind(Finder finder, ArticleActivity target, Object source) {
    return new ArticleActivity_ViewBinding<ArticleActivity>(target, finder, source);
  }
}
