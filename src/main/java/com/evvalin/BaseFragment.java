package com.evvalin;

/**
 * The slides' base: the app's fragment base, which inflates getViewID() and then lets initViews()
 * fill it.
 */
public abstract class BaseFragment extends com.MelvaRex.fragments.BaseFragment {
}
