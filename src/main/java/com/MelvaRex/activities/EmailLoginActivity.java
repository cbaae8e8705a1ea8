package com.MelvaRex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.adapters.CustomPagerAdapter;
import com.MelvaRex.fragments.JoinNowFragment;
import com.MelvaRex.fragments.SignInFragment;
import com.MelvaRex.utils.AppConstants;

import java.util.Arrays;

/**
 * E-mail sign-in and sign-up tabs, started by LoginActivity with "send_from_activity", which both
 * fragments get as their argument.
 */
public class EmailLoginActivity extends AppCompatActivity {

    @BindView(R.id.email_login_tabs)
    TabLayout emailLoginTabs;
    @BindView(R.id.email_login_pager)
    ViewPager emailLoginPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);
        ButterKnife.bind(this);

        final Bundle args = new Bundle();
        args.putString("send_from_activity", getIntent().getStringExtra("send_from_activity"));
        emailLoginPager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(),
                Arrays.asList("Sign in", "Join now"), new CustomPagerAdapter.PagerAdapterInterface() {
            @Override
            public Fragment getFragmentItem(int position, Object listItem) {
                Fragment fragment = position == 0 ? new SignInFragment() : new JoinNowFragment();
                fragment.setArguments(new Bundle(args));
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position, Object listItem) {
                return position == 0 ? "Sign in" : "Join now";
            }
        }));
        emailLoginTabs.setupWithViewPager(emailLoginPager);
    }

    /**
     * JoinNowFragment starts the onboarding with request 12; its end closes this screen too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.REQ_CODE_LOGIN) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Going back returns to the login choices, which LoginActivity keeps open on this extra.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent().putExtra("donot_finish_login", "Dont finish"));
        super.onBackPressed();
    }
}
