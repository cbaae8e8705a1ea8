package com.MelvaRex.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.adapters.CustomPagerAdapter;
import com.MelvaRex.fragments.AboutUsFragment;
import com.MelvaRex.fragments.PrivacyPolicyFragment;
import com.MelvaRex.fragments.TermsOfServicesFragment;

import java.util.Arrays;
import java.util.List;

/**
 * About us, privacy policy and terms of service in tabs.
 */
public class AboutUs extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        initToolbar("About us");

        final List<String> titles = Arrays.asList("About us", "Privacy policy", "Terms of service");
        ViewPager pager = (ViewPager) findViewById(R.id.about_pager);
        pager.setAdapter(new CustomPagerAdapter(getSupportFragmentManager(), titles,
                new CustomPagerAdapter.PagerAdapterInterface() {
                    @Override
                    public Fragment getFragmentItem(int position, Object listItem) {
                        switch (position) {
                            case 1:
                                return new PrivacyPolicyFragment();
                            case 2:
                                return new TermsOfServicesFragment();
                            default:
                                return new AboutUsFragment();
                        }
                    }

                    @Override
                    public CharSequence getPageTitle(int position, Object listItem) {
                        return titles.get(position);
                    }
                }));
        ((TabLayout) findViewById(R.id.about_tabs)).setupWithViewPager(pager);
    }
}
