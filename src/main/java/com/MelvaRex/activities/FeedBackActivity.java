/*
 * Shows the signed-in user's picture and name, then lets them either post typed feedback to a
 * server or pick an email app to write to support. Butter Knife binds the views and routes taps on
 * the send button and the email text to sendFeedback and sendEmail. sendFeedback hands the text to
 * postFeedback, which queues a Volley POST; Volley takes its form fields from getParamsLocal when
 * it builds the request body. sendEmail opens a chooser built by createEmailOnlyChooserIntent.
 * onCreate must bind the views before setAccountInfo, which writes into them.
 */
package com.MelvaRex.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.AppController;
import com.MelvaRex.R;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.RobotoRegularEtNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class FeedBackActivity extends BaseActivity {

    private static final String MAIL_SUBJECT = "Sprinkl Feedback/Complaint";
    /**
     * Analytics tracker, set in logScreen and used only there.
     */
    private Tracker t;

    @BindView(R.id.feedback_txt)
    RobotoRegularEtNew feedbackText;
    @BindView(R.id.send_feedback)
    ImageView mSendFeedback;
    @BindView(R.id.email_id_text)
    RobotoRegularTextViewNew supportMailId;

    @BindView(R.id.prof_pic)
    ImageView profilePic;
    @BindView(R.id.name_text)
    RobotoRegularTextViewNew nameText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initToolbar("");

        logScreen();
        setAccountInfo();
    }

    /**
     * Sends one screen-view hit each time the activity is created, under a fixed screen name.
     */
    private void logScreen() {
        t = ((AppController) getApplication())
                .getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Feedback Screen");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * The picture is loaded only when the saved URL is non-empty; otherwise the layout's own image
     * stays. A blank name, or "none" in any letter case, is shown as Guest: "NONE" gives Guest,
     * while any other non-empty name is shown as stored.
     */
    private void setAccountInfo() {
        final UserMain userUpdateObj = SprinklPrefManager.getUser();
        if (userUpdateObj.getProfilePic() != null && !userUpdateObj.getProfilePic().isEmpty()) {
            // The placeholder face is shown until the download finishes or if it fails.
            Picasso.with(this)
                    .load(userUpdateObj.getProfilePic())
                    .placeholder(R.drawable.dummy_face)
                    .into(profilePic);
        }
        if (!userUpdateObj.getUserName().isEmpty() &&
                !userUpdateObj.getUserName().equalsIgnoreCase("none")) {
            nameText.setText(userUpdateObj.getUserName());
        } else {
            nameText.setText("Guest");
        }
    }

    @OnClick(R.id.send_feedback)
    public void sendFeedback() {
        String feedbackDesc = feedbackText.getText().toString();
        String feedbackTitle = "Feedback";
        String url = "https://feedback-api.example/mfb_v1/user_feedback/";
        postFeedback(feedbackDesc, feedbackTitle, url);
    }

    @OnClick(R.id.email_id_text)
    public void sendEmail() {
        // A plain send intent with the message/rfc822 type, addressed to the support address from
        // string resources, with a fixed subject.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_id)});
        i.putExtra(Intent.EXTRA_SUBJECT, MAIL_SUBJECT);
        try {
            // If no activity can handle the chooser, the exception is caught and a toast is shown
            // instead.
            startActivityForResult(createEmailOnlyChooserIntent(i, "Send E-mail"), 101);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(FeedBackActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a chooser listing only apps that handle mailto links. Each of those apps gets its own
     * copy of the source intent, so the user picks an email client rather than any app that
     * accepts the MIME type.
     */
    public Intent createEmailOnlyChooserIntent(Intent source,
                                               CharSequence chooserTitle) {
        Stack<Intent> intents = new Stack<Intent>();
        // This mailto intent only probes which apps can send email; its address is never sent.
        Intent i = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "info@domain.com", null));
        List<ResolveInfo> activities = getPackageManager()
                .queryIntentActivities(i, 0);

        for (ResolveInfo ri : activities) {
            // Each copy keeps the source's extras but is pinned to one package.
            Intent target = new Intent(source);
            target.setPackage(ri.activityInfo.packageName);
            intents.add(target);
        }

        if (!intents.isEmpty()) {
            // Stack.remove(0) takes the earliest added intent. With three mail apps, the first
            // becomes the chooser's target and the other two go into EXTRA_INITIAL_INTENTS, so all
            // three are listed.
            Intent chooserIntent = Intent.createChooser(intents.remove(0),
                    chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[intents.size()]));

            return chooserIntent;
        } else {
            // No mailto handler found: fall back to a chooser over the unpinned send intent.
            return Intent.createChooser(source, chooserTitle);
        }
    }

    /**
     * Queues a form-encoded POST. The listeners run on the main thread, so they can touch views
     * and show toasts directly.
     */
    private void postFeedback(final String feedbackDesc, final String feedbackTitle, String url) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("postFeedback", "onResponse :: " + response.toString());
                Toast.makeText(FeedBackActivity.this, "Thanks. your feedback is sent successfully!!", Toast.LENGTH_SHORT).show();
                // The input is cleared only on success, so the text stays in place after an error
                // and can be resent.
                feedbackText.setText("");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d("postFeedback", "volleyError :: " + volleyError.toString());
                Toast.makeText(FeedBackActivity.this, "Error. Please try later.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getParamsLocal(feedbackTitle, feedbackDesc);
            }
        };
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(request);
    }

    private Map<String, String> getParamsLocal(String feedbackTitle, String feedbackDesc) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SprinklPrefManager.getSavedUserId());
        params.put("feedback_title", feedbackTitle);
        params.put("feedback_description", feedbackDesc);

        Log.d("postFeedback", "PARAMS :: " + params.toString());
        return params;
    }

    /**
     * Only delegates to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
