/*
 * Shows the user's saved-recipe tags in a MyPansFragment and lets a logged-in user add a new tag.
 * onCreate binds views, logs the screen to analytics and adds the fragment only on a fresh start;
 * after a restore it reuses the recreated one. The add button opens an input dialog that checks
 * the tag against the fragment, posts it with Volley and has the fragment reload on success. A
 * user who is not logged in gets a prompt instead, which sends them to LoginActivity and closes
 * this screen. Any returning activity result also makes the fragment reload.
 */
package com.MelvaRex.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.AppController;
import com.MelvaRex.R;
import com.MelvaRex.fragments.MyPansFragment;
import com.MelvaRex.fragments.SearchFragment;
import com.MelvaRex.models.SearchBookmarkDetail;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyFrysActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.add_category)
    RobotoRegularTextViewNew addCategory;

    @BindView(R.id.close_help_1)
    ImageView closeHelp1;

    @BindView(R.id.help_1_layout)
    RelativeLayout help1Layout;

    private SearchFragment fragment;
    /**
     * Analytics tracker obtained in logScreen.
     */
    private Tracker t;
    private boolean isFirstSearchFrag = true;

    /**
     * Set in setFragment or recovered in onCreate, before the user can tap anything. The dialog
     * handler, the network callback and onActivityResult all read it.
     */
    private MyPansFragment myPansFragment;
    /**
     * Collects every list handed in through passChangedBookmarkData; entries are appended in order
     * and duplicates are kept.
     */
    private ArrayList<SearchBookmarkDetail> changedBookmarkRecipes = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_frys);

        ButterKnife.bind(this);

        initToolbar("");
        logScreen();

        // Resets the saved login-change flag to false each time this screen is created.
        SprinklPrefManager.saveLoginChangeMyPans(false);

        // Adding the fragment again after a restore would stack a second copy on top of the one
        // the system recreates.
        if (savedInstanceState == null) {
            setFragment();
        } else {
            // The fragment manager has put the list back.
            myPansFragment = (MyPansFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
    }

    private void setFragment() {
        myPansFragment = MyPansFragment.getInstance("");
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, myPansFragment).commit();
    }

    @OnClick(R.id.help_1_layout)
    public void helpClicked(){
        // Slides the help overlay out. The listener then sets the overlay to GONE, because the
        // animation only moves the drawing, and once it ends the view would be drawn back in its
        // place.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.help_slide_out);
        help1Layout.setAnimation(anim);
        anim.start();
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                help1Layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void logScreen() {
        t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("My Pans Screen");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @OnClick(R.id.add_category)
    public void addCategory() {


        // Only logged-in users may create tags; everyone else gets the login prompt.
        boolean loggedIn = SprinklPrefManager.isUserLoggedIn();
        if (loggedIn) {
            Log.d("MyFrysActivityDialog", "addCategory");

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Asks for the keyboard to show at once, so the user can type the tag without first
            // tapping the field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.setContentView(R.layout.dialog_bookmark_tag);

            final RobotoRegularEtNew newChowTag = (RobotoRegularEtNew) dialog.findViewById(R.id.chow_tag_et);
            RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
            RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);

            newChowTag.setHint(getResources().getString(R.string.add_tag_txt));
            positiveBtn.setText(getResources().getString(R.string.add_btn_txt));
            negativeBtn.setText(getResources().getString(R.string.cancel_btn_txt));

            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newTag = newChowTag.getText().toString();
                    // Checks run in order: empty text first, then a tag the fragment already has,
                    // and only then the network post. For example, typing Desserts while a
                    // Desserts tag is listed shows the "already Exists" toast and keeps the dialog
                    // open.
                    if (TextUtils.isEmpty(newTag)) {
                        Toast.makeText(MyFrysActivity.this, "Tag cannot be empty", Toast.LENGTH_SHORT).show();
                    } else if (myPansFragment.isTagAvailable(newChowTag.getText().toString())) {
                        Toast.makeText(MyFrysActivity.this, "This Tag already Exists", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog closes right after the request is queued. The list refreshes
                        // later, in the request's success callback, and a failure only shows a
                        // toast.
                        postBookmark(newTag);
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                        Log.d("", "");
                    }
                }
            });

            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                }
            });

            // Showing or dismissing a dialog while the activity is finishing can fail because its
            // window is gone, so each such call is guarded.
            if (!isFinishing()) {
                dialog.show();
            }

        } else {
            showLoginPopUp("from_my_chows", getResources().getString(R.string.confirm_login_txt_my_chows));
        }

    }

    /**
     * Builds a two-button dialog showing txt. On confirm, fromActivity is sent to LoginActivity
     * under the my_accn_extra key.
     */
    private void showLoginPopUp(final String fromActivity,final String txt) {
        Log.d("MyFrysActivityDialog", "addCategory");

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login_prompt);

        RobotoRegularTextViewNew confirmationTxt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirmation_txt);
        RobotoMediumTextViewNew positiveBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
        RobotoMediumTextViewNew negativeBtn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);
        confirmationTxt.setText(txt);
        positiveBtn.setText(getResources().getString(R.string.login_txt));
        negativeBtn.setText(getResources().getString(R.string.cancel_btn_txt).toUpperCase());

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyFrysActivity.this, LoginActivity.class);
                i.putExtra("my_accn_extra",fromActivity);
                // SINGLE_TOP together with CLEAR_TOP reuses a LoginActivity already in the back
                // stack and removes the activities above it, instead of stacking a new one.
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                if (!isFinishing()) {
                    dialog.dismiss();
                }
                // This screen closes after starting login, so going back from login does not land
                // on it again.
                finish();
            }
        });

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
        });

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Sends the new tag as a form POST. Volley calls getParams when it builds the request body, so
     * the tag text is captured here for later use.
     */
    private void postBookmark(final String newChowTag) {
        StringRequest bookmarkRequest = new StringRequest(
                Request.Method.POST,
                "http://api.example/v1/bookmark_recipe/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("postBookmark","onResponse :: "+response.toString());
                        // The response body is only logged. Any success response is taken as done,
                        // and the fragment reloads to show the new tag.
                        myPansFragment.refreshData();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.d("postBookmark","volleyError :: "+volleyError.toString());
                        Toast.makeText(MyFrysActivity.this, "ERROR ADDING THE TAG. PLEASE TRY LATER", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getParamsLocal(newChowTag);
            }
        };

        // Queued on the app-wide request queue. Volley delivers callbacks on the main thread, so
        // they may touch the fragment and show toasts.
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(bookmarkRequest);
    }

    private Map<String, String> getParamsLocal(String newChowTag) {

        // Form fields for the post; the whole map, user ID included, is written to the log.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SprinklPrefManager.getSavedUserId());
        params.put("recipe_id", "");
        params.put("tag_name", newChowTag);
        Log.d("postBookmark","PARAMS :: "+params.toString());
        return params;
    }

    public void passChangedBookmarkData(ArrayList<SearchBookmarkDetail> changedBookmarkRecipes) {
        // Copies the caller's entries into this activity's own list, so later changes to the
        // caller's list object do not affect it; the entry objects themselves are shared.
        this.changedBookmarkRecipes.addAll(changedBookmarkRecipes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the tag list after any activity returns, whatever the request or result code,
        // before passing the result on.
        myPansFragment.refreshData();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
