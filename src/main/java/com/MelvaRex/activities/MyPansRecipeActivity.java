/*
 * Shows the recipes saved under one tag. The tag name arrives as the category_name_extra intent
 * extra, becomes the toolbar title and is passed to a MyRecipeListFragment. onCreate sets up the
 * toolbar, logs the screen to analytics and installs the fragment on every creation, whether
 * restored or not. When another activity returns a result, the fragment is asked to reload its
 * data.
 */
package com.MelvaRex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.AppController;
import com.MelvaRex.R;
import com.MelvaRex.fragments.MyRecipeListFragment;
import com.MelvaRex.fragments.SearchFragment;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MyPansRecipeActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.overlay_root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.category_type)
    TextView categoryType;

    private boolean isFirstSearchFrag;

    private SearchFragment fragment;



    private MyRecipeListFragment myRecipeListFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pans_recipe);

        ButterKnife.bind(this);

        // A toolbar looked up again locally by the same ID as the bound mToolBar; it becomes the
        // action bar with an up arrow and a gray title.
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.new_gray_color));
        logScreen();

        // getStringExtra returns null when the extra is absent, and that null then goes to both
        // the title and the fragment.
        String categoryName = getIntent().getStringExtra("category_name_extra");
        getSupportActionBar().setTitle(categoryName);
        setFragment(categoryName);
    }

    private void logScreen() {
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Recipe List Screen");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result, whatever its codes, makes the list fetch its data again.
        // myRecipeListFragment is set in onCreate before this can run.
        myRecipeListFragment.getData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setFragment(String categoryName){
        myRecipeListFragment = MyRecipeListFragment.getInstance(categoryName, "");
        // Takes the place of a list the system put back, which has lost its tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_fragment_container,myRecipeListFragment).commit();
    }


}
