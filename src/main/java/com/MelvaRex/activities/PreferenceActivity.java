/*
 * Shows the user's food preferences in two swipeable tabs, dietary then cuisine, and can send the
 * stored user record to the backend when the screen closes. onCreate binds the ButterKnife views,
 * sets an empty toolbar title, builds the pager and tags crash reports with the stored user's id,
 * email and name. The pager's adapter gets each tab fragment from the activity's init methods. The
 * isUpdate flag is public and also set through setUpdate; onPause reads it and posts the record
 * only when the activity is finishing and the flag is true.
 */
package com.MelvaRex.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.fragments.CuisinePrefFragment;
import com.MelvaRex.fragments.DietaryPrefFragment;
import com.MelvaRex.models.UserMain;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;

import java.util.Map;

public class PreferenceActivity extends BaseActivity {

    /**
     * False by default, so closing the screen without a setUpdate(true) or direct write sends
     * nothing.
     */
    public boolean isUpdate;
    /**
     * Assigned only in initCuisinePrefFrag, so it refers to whichever cuisine fragment the adapter
     * asked for last.
     */
    private CuisinePrefFragment cuisinePrefFragment;

    /**
     * Null until ButterKnife.bind runs in onCreate, so setUpPager must come after the bind.
     */
    @BindView(R.id.pager_pref)
    ViewPager mPrefPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);
        ButterKnife.bind(this);
        initToolbar("");
        setUpPager();
        // Each line reads the stored user again; if getUser() returns null, the first line throws
        // and the catch skips all three, so the screen still opens without user tags.
        try {
            Crashlytics.setUserIdentifier(SprinklPrefManager.getUser().getUserId());
            Crashlytics.setUserEmail(SprinklPrefManager.getUser().getEmailId());
            Crashlytics.setUserName(SprinklPrefManager.getUser().getUserName());
        } catch (NullPointerException e) {
        }
    }

    /**
     * Leaving with changed preferences (the tabs set isUpdate, the cuisine tab as it pauses) posts
     * the stored user to the backend.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing separates leaving the screen from a pause caused by another window or app
        // covering it, so the post is sent at most once, on exit.
        if (isFinishing() && isUpdate) {
            postUserDetails(SprinklPrefManager.getUser());
        }
    }

    /**
     * Sends the request and does not wait for it; success and failure are only logged, so a failed
     * post is neither retried nor shown to the user.
     */
    private void postUserDetails(final UserMain userDetails) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/mfb_v1/insert_user_details/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("SubmitUserDetails", "onResponse :: " + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("SubmitUserDetails", "volleyError :: " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return MyAccountActivity.getParamsLocal(PreferenceActivity.this, userDetails, 0.0, 0.0, "");
            }
        };
        SprinklRequestQueue.getInstance(this).getRequestQueue().add(request);
    }

    private void setUpPager() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        PrefPagerAdapter mPrefPagerAdapter = new PrefPagerAdapter(mFragmentManager);
        mPrefPager.setAdapter(mPrefPagerAdapter);
        tabLayout.setupWithViewPager(mPrefPager);
    }

    private Fragment initCuisinePrefFrag() {
        Bundle bundle = new Bundle();
        cuisinePrefFragment = new CuisinePrefFragment();
        return cuisinePrefFragment;
    }

    private Fragment initDietaryPrefFrag() {
        Bundle bundle = new Bundle();
        return new DietaryPrefFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up-arrow taps go straight to the parent's back handling.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions with no fragment already held by the
     * fragment manager, so the init methods do not run on every swipe.
     */
    public class PrefPagerAdapter extends FragmentPagerAdapter {

        /**
         * The index order matches getItem, with 0 as Dietary and 1 as Cuisine; getPageTitle reads
         * this array directly, so getCount must not exceed its length.
         */
        private String tabTitles[] = new String[]{"Dietary", "Cuisine"};

        public PrefPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return initDietaryPrefFrag();
                case 1:
                    return initCuisinePrefFrag();
                default:
                    // Any other position falls back to the dietary tab, though with getCount at 2
                    // the pager asks only for 0 and 1.
                    return initDietaryPrefFrag();

            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // On notifyDataSetChanged, POSITION_NONE makes the pager drop and re-create every
            // page; this adapter reattaches the fragment it already holds for a position rather
            // than building a new one.
            return POSITION_NONE;
        }
    }
}
