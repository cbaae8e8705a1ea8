/*
 * Runs a four-page onboarding pager in which the user fills in or skips preference forms. The
 * hosted fragments report their selection counts back through public callbacks, which swap a
 * shared skip/next button and store a per-page skip flag. onPageSelected reads those flags
 * whenever a page is shown, so a page keeps its button when revisited. Swiping is disabled, so
 * pages change only through the tab icons or the skip/next buttons. Next on the last page opens
 * ThankYouActivity, and its result closes this activity with RESULT_OK. A Google client using the
 * Plus API is connected in onStart and disconnected in onStop, and confirming a back-press exit
 * revokes it when it is connected.
 */
package com.MelvaRex.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.AppController;
import com.MelvaRex.R;
import com.MelvaRex.fragments.AppealFragmentGrid;
import com.MelvaRex.fragments.CuisineFragmentGrid;
import com.MelvaRex.fragments.DislikesFragmentGrid;
import com.MelvaRex.fragments.IamFragment;
import com.MelvaRex.fragments.TastesFragmentGrid;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.AndroidUtils;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.CustomViewPager;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;

import org.json.JSONObject;

/**
 * This is the activity where user is shown 4 options/forms:
 * I am, cuisine, taste/diet, dislike
 * User fills these options or skips them. Pressing back asks for confirmation before closing.
 */

public class StartUpActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{


    /**
     * Holds the four form pages. Paging by swipe is turned off in onCreate, so only the tab icons
     * and the skip/next buttons move it.
     */
    @BindView(R.id.startup_pager)
    CustomViewPager mStartUpPager;
    /**
     * Tab icon. onPageSelected selects the icon of the current page and deselects the others.
     */
    @BindView(R.id.iam_iv)
    ImageView iAmImg;
    @BindView(R.id.cuisine_iv)
    ImageView cuisineImg;
    @BindView(R.id.taste_iv)
    ImageView tasteImg;
    @BindView(R.id.dislike_iv)
    ImageView dislikeImg;
    @BindView(R.id.appeal_iv)
    ImageView appealimg;
    /**
     * Skip and next occupy the same place. Each handler below shows one of them and hides the
     * other.
     */
    @BindView(R.id.skip_iv)
    ImageView skipImg;
    @BindView(R.id.next_iv)
    ImageView nextImg;
    @BindView(R.id.pref_layout)
    RelativeLayout prefLayout;

    private FragmentManager mFragmentManager;
    private StartUpPagerAdapter mStartUpAdapter;

    /**
     * Per-page flags. True means the page has nothing chosen and should show skip. onPageSelected
     * reads them to restore the right button when the user returns to a page.
     */
    private boolean skipSateCuisine = true, skipSateTaste = true, skipSateAppeal = true,
            skipSateDislike = true;

    private boolean skipStateIam = true;

    /**
     * Set by optionClickChanged and reset to 0 on every page change. checkWhichScreen reads it.
     */
    private int iamScreen;
    /**
     * Two dislike counts, reported by separate callbacks. Either one being positive switches the
     * dislike page to next.
     */
    private int mExtraDislikeCount = 0, mDislikeCount = 0;
    /**
     * Set by initIamFrag or onAttachFragment. fragmentClicked and onPageSelected use it without a
     * null check, so the page must exist before those run.
     */
    private IamFragment iamFrag;

    private DislikesFragmentGrid dislikeFragGrid;
    /**
     * Taste and diet share page 2; setSkipNextForTasteDiet combines these two counts.
     */
    private int mTasteSelected;
    private int mDietSelected;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Non-empty only when the starting intent carried "logged_in_thru". A non-empty value makes a
     * confirmed back exit queue the delete-user request.
     */
    private String loginSource = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        ButterKnife.bind(this);
        // Built here but connected only in onStart; its connection callbacks do nothing.
        mGoogleApiClient = new GoogleApiClient.Builder(StartUpActivity.this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN).build();
        logScreen();
        // getUser can return null before a user is saved, and the chained getters then throw. The
        // exception is swallowed, so crash reports simply carry no user identity.
        try {
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        }catch (NullPointerException e){
            // no saved user yet
        }

        Intent intent = getIntent();
        if(intent.hasExtra("logged_in_thru")){
            loginSource = intent.getStringExtra("logged_in_thru");
        }

        // Being offline only shows a toast; setup of the pager still continues.
        if(!AndroidUtils.isNetworkOnline(this)){
                Toast.makeText(this, "Please check your internet connection and try again",
                        Toast.LENGTH_SHORT).show();
        }
        mFragmentManager = getSupportFragmentManager();

        mStartUpAdapter = new StartUpPagerAdapter(mFragmentManager);
        mStartUpPager.setAdapter(mStartUpAdapter);
        // A limit of 7 exceeds the 4 pages, so each page stays instantiated once created. This
        // keeps fragment state and iamFrag alive while moving between pages.
        mStartUpPager.setOffscreenPageLimit(7);
        mStartUpPager.addOnPageChangeListener(this);
        mStartUpPager.setPagingEnabled(false);
        // onPageSelected is not called for the initial page 0, so the first tab icon is selected
        // here by hand.
        iAmImg.setSelected(true);
        Log.d("USERDETAILS::", "IAMFRAGUserId:: "+SprinklPrefManager.getSavedUserId());
    }

    /**
     * Sends one screen-view hit through the app tracker and keeps the tracker in field t.
     */
    private void logScreen() {
        // Get tracker.
        t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        // Enable advertising features
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Start Up Screen");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @OnClick({R.id.iam_iv, R.id.cuisine_iv, R.id.taste_iv, R.id.dislike_iv,R.id.appeal_iv})
    public void fragmentClicked(View v){
        LinearLayout ageLayout = iamFrag.getAgeLayout();
        switch (v.getId()){
            case R.id.iam_iv:
                if(iamFrag.isAgeLayoutVisible()) ((InputMethodManager)this.
                        getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager
                        .SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
                // The smooth switch fires onPageSelected, which updates the icons and buttons.
                mStartUpPager.setCurrentItem(0, true);
                break;
            case R.id.cuisine_iv:
                if(null!= ageLayout)((InputMethodManager)this.
                        getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                        (ageLayout.getWindowToken(),0);
                mStartUpPager.setCurrentItem(1, true);
                break;
            case R.id.taste_iv:
                if(null!= ageLayout)((InputMethodManager)this.
                        getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                        (ageLayout.getWindowToken(),0);
                mStartUpPager.setCurrentItem(2, true);
                break;
            case R.id.dislike_iv:
                if(null!= ageLayout)((InputMethodManager)this.
                        getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                        (ageLayout.getWindowToken(),0);
                mStartUpPager.setCurrentItem(3, true);
                break;
            default:
                break;
        }
    }

    /**
     * Skip and next behave the same: both advance one page, and no form data is saved here.
     * Example: on page 2 either button goes to page 3. On page 3 they open ThankYouActivity with
     * REQ_CODE_LOGIN, which onActivityResult handles.
     */
    @OnClick({R.id.skip_iv, R.id.next_iv})
    public void skipClicked(View view) {
        switch (view.getId()) {
            case R.id.skip_iv:
            case R.id.next_iv:
                switch (mStartUpPager.getCurrentItem()) {
                    case 0:
                        mStartUpPager.setCurrentItem(1, true);
                        break;
                    case 1:
                        mStartUpPager.setCurrentItem(2, true);
                        break;
                    case 2:
                        mStartUpPager.setCurrentItem(3, true);
                        break;
                    case 3:
                        Intent intent = new Intent(this, ThankYouActivity.class);
                        startActivityForResult(intent, AppConstants.REQ_CODE_LOGIN);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Required by the client callback interfaces; connect, suspend and failure trigger no action.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Hides skip while iamScreen is 0. No other state is changed.
     */
    private void checkWhichScreen() {
        if (iamScreen == 0) {
            skipImg.setVisibility(View.GONE);
        }
    }

    private Fragment initIamFrag() {
        iamFrag = new IamFragment();
        return iamFrag;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // After recreation the pager restores its pages without getItem, so iamFrag is taken here.
        if (fragment instanceof IamFragment)
            iamFrag = (IamFragment) fragment;
    }

    private Fragment initCuisineFrag() {
        return new CuisineFragmentGrid();
    }

    /**
     * Keeps the newly created dislikes page. A new instance replaces any earlier reference.
     */
    private Fragment initDislikesFrag() {
        dislikeFragGrid = new DislikesFragmentGrid();
        return dislikeFragGrid;
    }

    private Fragment initTastesFrag() {
        return new TastesFragmentGrid();
    }

    private Fragment initAppealFrag() {
        return new AppealFragmentGrid();
    }


    /**
     * Folds any option other than 0 into 1. For example, option 2 gives iamScreen 1.
     */
    public void optionClickChanged(int option) {
        if (option == 0)
            iamScreen = 0;
        else
            iamScreen = 1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Resets the buttons, then restores the stored skip flag of the target page. Example: picking
     * a cuisine sets skipSateCuisine false. Leaving page 1 and returning calls setSkipState(false,
     * ...), so next_2 shows. Each page uses its own numbered drawable pair.
     */
    @Override
    public void onPageSelected(int position) {
        // Default visibility for positions the switch does not handle. setSkipState overrides it
        // for each listed page.
        skipImg.setVisibility(View.VISIBLE);
        nextImg.setVisibility(View.GONE);
        switch (position) {
            case 0: // I am
                setSkipState(skipStateIam, R.drawable.skip_1, R.drawable.next_1);
                iamScreen = 0;
                iAmImg.setImageResource(R.drawable.iam_yellow);
                iAmImg.setSelected(true);
                cuisineImg.setSelected(false);
                dislikeImg.setSelected(false);
                tasteImg.setSelected(false);
                appealimg.setSelected(false);
                break;
            case 1: // Cuisine
                iamFrag.hideKeyBoard();
                setSkipState(skipSateCuisine, R.drawable.skip_2, R.drawable.next_2);
                iamScreen = 0;
                cuisineImg.setImageResource(R.drawable.fav_cuisine_yellow);
                cuisineImg.setSelected(true);
                iAmImg.setSelected(false);
                dislikeImg.setSelected(false);
                tasteImg.setSelected(false);
                appealimg.setSelected(false);
                break;
            case 2: // Taste
                setSkipState(skipSateTaste, R.drawable.skip_3, R.drawable.next_3);
                iamScreen = 0;
                tasteImg.setImageResource(R.drawable.taste_yellow);
                tasteImg.setSelected(true);
                iAmImg.setSelected(false);
                dislikeImg.setSelected(false);
                cuisineImg.setSelected(false);
                appealimg.setSelected(false);
                break;
            case 3: // Dislikes
                setSkipState(skipSateDislike, R.drawable.skip_4, R.drawable.next_4);
                iamScreen = 0;
                dislikeImg.setImageResource(R.drawable.dislike_yellow);
                dislikeImg.setSelected(true);
                iAmImg.setSelected(false);
                tasteImg.setSelected(false);
                cuisineImg.setSelected(false);
                appealimg.setSelected(false);
                break;
            case 4:
                setSkipState(skipSateAppeal, R.drawable.skip_5, R.drawable.next_5);
                iamScreen = 0;
                appealimg.setImageResource(R.drawable.appeal_yellow);
                appealimg.setSelected(true);
                iAmImg.setSelected(false);
                tasteImg.setSelected(false);
                cuisineImg.setSelected(false);
                dislikeImg.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * Shows exactly one of the two buttons with the page's drawable. The hidden one becomes
     * INVISIBLE rather than GONE, unlike in the selection callbacks.
     */
    private void setSkipState(boolean skipState, int skipImageId, int nextImageId) {
        if (skipState) {
            skipImg.setVisibility(View.VISIBLE);
            nextImg.setVisibility(View.INVISIBLE);
            skipImg.setImageResource(skipImageId);
        } else {
            nextImg.setVisibility(View.VISIBLE);
            skipImg.setVisibility(View.INVISIBLE);
            nextImg.setImageResource(nextImageId);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void formFilled(int option) {
        switch (option) {
            case 0:
                skipImg.setVisibility(View.VISIBLE);
                nextImg.setVisibility(View.GONE);
                skipImg.setImageResource(R.drawable.skip_1);
                skipStateIam = true;
                break;
            case 1:
                skipImg.setVisibility(View.GONE);
                nextImg.setVisibility(View.VISIBLE);
                nextImg.setImageResource(R.drawable.next_1);
                skipStateIam = false;
                break;
            default:
                break;
        }
    }

    /**
     * A count above zero shows next and marks the cuisine page as answered. Zero or a negative
     * count brings skip back. The flag survives page changes.
     */
    public void cuisineSelected(int selected) {
        Log.d("CuisineSelected", "selected:: " + selected);
        if (selected > 0) {
            skipImg.setVisibility(View.GONE);
            nextImg.setVisibility(View.VISIBLE);
            nextImg.setImageResource(R.drawable.next_2);
            skipSateCuisine = false;
        } else {
            nextImg.setVisibility(View.GONE);
            skipImg.setVisibility(View.VISIBLE);
            skipImg.setImageResource(R.drawable.skip_2);
            skipSateCuisine = true;
        }
    }

    /**
     * Stores the taste count and recomputes the button shared with diet.
     */
    public void tasteSelected(int selected) {
        Log.d("tasteSelected", "TASTEselected:: " + selected);
        mTasteSelected = selected;
        setSkipNextForTasteDiet();
    }

    /**
     * Stores the diet count and recomputes the button shared with taste.
     */
    public void dietSelected(int selected) {
        mDietSelected = selected;
        Log.d("tasteSelected", "DIETselected:: " + selected);
        setSkipNextForTasteDiet();
    }

    /**
     * This function is responsible to set the skip and next buttons on taste and Diet frags
     */
    private void setSkipNextForTasteDiet() {
        // Next shows if either count is positive. Example: taste 0 and diet 2 give next_3, while
        // both at 0 give skip_3.
        if (mTasteSelected > 0 || mDietSelected > 0) {
            skipImg.setVisibility(View.GONE);
            nextImg.setVisibility(View.VISIBLE);
            nextImg.setImageResource(R.drawable.next_3);
            skipSateTaste = false;
        } else {
            nextImg.setVisibility(View.GONE);
            skipImg.setVisibility(View.VISIBLE);
            skipImg.setImageResource(R.drawable.skip_3);
            skipSateTaste = true;
        }
    }

    /**
     * Same rule as cuisine, for the appeal page's flag and its fifth drawable pair.
     */
    public void appealSelected(int selected) {
        Log.d("appealSelected", "selected:: " + selected);
        if (selected > 0) {
            skipImg.setVisibility(View.GONE);
            nextImg.setVisibility(View.VISIBLE);
            nextImg.setImageResource(R.drawable.next_5);

            skipSateAppeal = false;
        } else {
            nextImg.setVisibility(View.GONE);
            skipImg.setVisibility(View.VISIBLE);
            skipImg.setImageResource(R.drawable.skip_5);
            skipSateAppeal = true;
        }
    }

    /**
     * Stores the main count and tests it together with the extra count. Clearing one list
     * therefore keeps next while the other still has entries. Example: main 0 after extra 3 still
     * shows next_4.
     */
    public void dislikeSelected(int selected) {
        mDislikeCount = selected;
        Log.d("dislikeSelected", "selected:: " + selected);
        Log.d("dislikeSelected", "selected:: " + mDislikeCount);
        if (selected > 0 || mExtraDislikeCount > 0) {
            skipImg.setVisibility(View.GONE);
            nextImg.setVisibility(View.VISIBLE);
            nextImg.setImageResource(R.drawable.next_4);
            skipSateDislike = false;
        }else{
            nextImg.setVisibility(View.GONE);
            skipImg.setVisibility(View.VISIBLE);
            skipImg.setImageResource(R.drawable.skip_4);
            skipSateDislike = true;
        }

    }

    /**
     * Mirror of dislikeSelected for the extra list, checked against the stored main count.
     */
    public void dislikeSelectedExtra(int selected) {
        mExtraDislikeCount = selected;
        Log.d("dislikeSelected", "selectedExtra:: " + selected);
        Log.d("dislikeSelected", "selectedExtra:: " + mExtraDislikeCount);
        if (selected > 0 || mDislikeCount > 0) {
            skipImg.setVisibility(View.GONE);
            nextImg.setVisibility(View.VISIBLE);
            nextImg.setImageResource(R.drawable.next_4);
            skipSateDislike = false;
        }else{
            nextImg.setVisibility(View.GONE);
            skipImg.setVisibility(View.VISIBLE);
            skipImg.setImageResource(R.drawable.skip_4);
            skipSateDislike = true;
        }
    }

    /**
     * Replaces the default back behaviour with a confirm dialog, so back alone never closes this
     * activity.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(StartUpActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_layout);
        RobotoRegularTextViewNew confirm_txt = (RobotoRegularTextViewNew) dialog.findViewById(R.id.confirm_txt);
        RobotoMediumTextViewNew positive_btn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.positive_btn);
        RobotoMediumTextViewNew negative_btn = (RobotoMediumTextViewNew) dialog.findViewById(R.id.negative_btn);
        confirm_txt.setText(getResources().getString(R.string.confirm_activity_close));
        positive_btn.setText(getResources().getString(R.string.ok_btn_txt));
        negative_btn.setText(getResources().getString(R.string.cancel_btn_txt));
        positive_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Records the first-time flag before leaving.
                SprinklPrefManager.saveAppOpenedFirstTimeBool(true);
                Log.d("MyAccountActivity","IS CONEECTED:: "+ mGoogleApiClient.isConnected());
                // Only users who arrived with a login source get the server-side delete request.
                // It is queued and not awaited.
                if(!loginSource.isEmpty()) {
                    deleteUser();
                }
                // Clears the default account and revokes access only while connected. The revoke
                // result is ignored, and the client is disconnected right after.
                if(mGoogleApiClient.isConnected()) {
                    Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
                    Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient)
                            .setResultCallback(new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status status) {

                                }
                            });
                    mGoogleApiClient.disconnect();
                }
                if (!isFinishing())
                    dialog.dismiss();
                // On API 16 and above, finishAffinity also closes the activities below this one
                // that share its affinity.
                finish();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) finishAffinity();
            }

        });
        negative_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        // The dialog is shown only while the activity is not finishing, so it is not attached to a
        // window being torn down.
        if (!isFinishing())
            dialog.show();
    }

    /**
     * This class is responsible in setting Fragment into respective Tab.
     */
    public class StartUpPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The fragment manager it receives is the support manager taken in onCreate.
         */
        public StartUpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = initIamFrag();
                    break;
                case 1:
                    fragment = initCuisineFrag();
                    break;
                case 2:
                    fragment = initTastesFrag();
                    break;
                case 3:
                    fragment = initDislikesFrag();
                    break;
                default:
                    fragment = initIamFrag();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Four pages, matching the positions that getItem maps and the chain in skipClicked.
            return 4;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE means any data-set change would make the pager drop and
            // recreate every page through getItem.
            return POSITION_NONE;
        }


    }

    /**
     * Builds the delete URL from the saved user id; the id stays empty when no user is saved. The
     * GET request goes onto the shared queue, and both success and failure are only logged.
     */
    private void deleteUser(){
        UserMain userMain = SprinklPrefManager.getUser();
        String userId = "";
        if(userMain!=null) userId = userMain.getUserId();
        String url = String.format("https://api.example/app_v1/delete_user/%s/", userId);
        Log.d("StartUpActivity","userId :: "+userId);
        Log.d("StartUpActivity","URL :: "+url);
        JsonObjectRequest deactivationReq = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("StartUpActivity", "DeleteUserSuccess ::" + response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("StartUpActivity", "DeleteUserFailed ::" + error);
            }
        });
        // Queued on the app-wide Volley queue, so the request can still complete after this
        // activity finishes.
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(deactivationReq);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Connects each time the activity becomes visible; onStop disconnects it.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects only when connected, so the client is active only between onStart and
        // onStop.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }
    /**
     * Analytics tracker, assigned in logScreen.
     */
    private Tracker t;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == AppConstants.REQ_CODE_LOGIN){
            setResult(RESULT_OK);
            finish();
        }
    }
}
