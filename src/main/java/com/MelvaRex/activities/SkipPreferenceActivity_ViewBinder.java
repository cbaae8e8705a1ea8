/*
 * ButterKnife binder for SkipPreferenceActivity: bind builds a view binding that routes clicks on
 * both skip buttons to skipPressed, and returns it as the Unbinder that later clears those
 * listeners.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SkipPreferenceActivity_ViewBinder
        implements ViewBinder<SkipPreferenceActivity> {

    @Override
    public Unbinder bind(final Finder finder, final SkipPreferenceActivity target,
                         Object source) {
        return new SkipPreferenceActivity_ViewBinding<>(target, finder, source);
    }
}
