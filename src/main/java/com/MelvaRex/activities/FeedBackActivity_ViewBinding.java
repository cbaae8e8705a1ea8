/*
 * Wires FeedBackActivity's annotated fields and click handlers to views found in the source, and
 * undoes that in unbind. The constructor fills each field and attaches debouncing click listeners
 * that call sendFeedback and sendEmail. The two clickable views are kept so unbind can detach
 * their listeners. unbind clears the activity's fields and the stored target, so it can run only
 * once per binding.
 */
package com.MelvaRex.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoRegularEtNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    private View sendFeedbackView;
    private View sendEmailView;
    protected T target;

    public FeedBackActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // A required lookup throws, naming the field, if the view is missing or has another type.
        target.feedbackText = finder.findRequiredViewAsType(source, R.id.feedback_txt, "field 'feedbackText'", RobotoRegularEtNew.class);

        // One lookup serves both the field and the click handler, so the cast view and the clicked
        // view are the same.
        View view = finder.findRequiredView(source, R.id.send_feedback, "field 'mSendFeedback' and method 'sendFeedback'");
        target.mSendFeedback = finder.castView(view, R.id.send_feedback, "field 'mSendFeedback'", ImageView.class);

        sendFeedbackView = view;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendFeedback();
            }
        });

        view = finder.findRequiredView(source, R.id.email_id_text, "field 'supportMailId' and method 'sendEmail'");
        target.supportMailId = finder.castView(view, R.id.email_id_text, "field 'supportMailId'", RobotoRegularTextViewNew.class);

        sendEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendEmail();
            }
        });

        target.profilePic = finder.findRequiredViewAsType(source, R.id.prof_pic, "field 'profilePic'", ImageView.class);
        target.nameText = finder.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", RobotoRegularTextViewNew.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.feedbackText = null;
        target.mSendFeedback = null;
        target.supportMailId = null;
        target.profilePic = null;
        target.nameText = null;

        // Removing the listeners drops their references to the target activity.
        sendFeedbackView.setOnClickListener(null);
        sendFeedbackView = null;
        sendEmailView.setOnClickListener(null);
        sendEmailView = null;

        this.target = null;
    }
}
