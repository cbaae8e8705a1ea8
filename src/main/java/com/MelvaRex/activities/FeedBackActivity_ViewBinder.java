/*
 * Butter Knife's entry point for binding a FeedBackActivity; it creates a
 * FeedBackActivity_ViewBinding for the given target and view source.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedBackActivity_ViewBinder implements ViewBinder<FeedBackActivity> {
    @Override
    public Unbinder bind(Finder finder, FeedBackActivity target, Object source) {
        return new FeedBackActivity_ViewBinding<>(target, finder, source);
    }
}
