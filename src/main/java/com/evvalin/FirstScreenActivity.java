package com.evvalin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvalin.first_screen.SlideImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen slide show: subclasses add one picture per slide with addNewSlide, then call
 * setSliderShow. "Next" moves one slide on; on the last slide it acts as "Skip", which calls
 * onSkipClicked.
 */
public class FirstScreenActivity extends FragmentActivity implements View.OnClickListener {

    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);
        pager = (ViewPager) findViewById(R.id.first_screen_pager);
    }

    protected void addNewSlide(int drawable) {
        slides.add(SlideImageFragment.getInstance(drawable));
    }

    protected void setSliderShow() {
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        findViewById(R.id.first_screen_skip).setOnClickListener(this);
        findViewById(R.id.first_screen_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int next = pager.getCurrentItem() + 1;
        if (view.getId() == R.id.first_screen_next && next < slides.size()) {
            pager.setCurrentItem(next);
        } else {
            onSkipClicked();
        }
    }

    /**
     * Closes the slide show; subclasses override it to go on.
     */
    protected void onSkipClicked() {
        finish();
    }
}
