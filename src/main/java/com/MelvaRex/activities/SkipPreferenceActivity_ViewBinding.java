package com.MelvaRex.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;

/**
 * Routes both answer buttons to skipPressed. A null target marks the binding as already cleared.
 */
public class SkipPreferenceActivity_ViewBinding<T extends SkipPreferenceActivity> implements Unbinder {

    protected T target;

    private View skipPrefYesView;

    private View skipPrefNoView;

    /**
     * This Constructor Binds the Buttons with ButterKnife
     *
     * @param target the activity whose click handler is bound
     * @param finder used to look up the views
     * @param source the object holding the views
     */
    public SkipPreferenceActivity_ViewBinding(final T target, Finder finder, Object source) {

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the string names the method
        // needing it in that error.
        view = finder.findRequiredView(source, R.id.skip_pref_yes,
                "method 'skipPressed'");
        skipPrefYesView = view;
        // The debouncing listener drops a repeat click arriving before the first is handled, so
        // one double tap does not run skipPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.skipPressed(view);
            }
        });

        view = finder.findRequiredView(source, R.id.skip_pref_no,
                "method 'skipPressed'");
        skipPrefNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.skipPressed(view);
            }
        });
    }

    /**
     * Method to unbind the views; throws if they were already unbound
     *
     * @see butterknife.Unbinder#unbind()
     */
    @Override
    public void unbind() {
        // A second unbind fails loudly instead of dereferencing the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        skipPrefYesView.setOnClickListener(null);
        skipPrefYesView = null;

        skipPrefNoView.setOnClickListener(null);
        skipPrefNoView = null;

        target = null;
    }
}
