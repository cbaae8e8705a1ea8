/*
 * Lists recipes or videos in a single fragment, chosen by the "recipe_type" int extra, under a
 * toolbar with an up arrow. onCreate creates only the fragment that the type needs and commits it.
 * onPostCreate then reads the same extras, sets the title from "category_name_extra" when it is
 * present, and asks the fragment to load a collection or content related to the "recipe_id" extra.
 * A back press first closes MainActivity's swap layout when its static flag says that layout is
 * open.
 */
package com.MelvaRex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.MelvaRex.R;
import com.MelvaRex.fragments.NewRecipeFragment;
import com.MelvaRex.fragments.NewVideosFragment;
import com.MelvaRex.utils.AppConstants;

public class RecipeListActivity extends BaseActivity {

    /**
     * Only one of these two is set per launch, matching the type read in onCreate; the other stays
     * null.
     */
    private NewRecipeFragment newRecipeFragment;
    private NewVideosFragment newVideosFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_list);

        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.new_gray_color));

        // A missing extra reads as 0.
        int actiontype = getIntent().getIntExtra("recipe_type", 0);
        // type 4 lists videos, every other type lists recipes
        if (actiontype == AppConstants.RECIPE_LIST.VIEW_MORE_VIDEO) {
            newVideosFragment = new NewVideosFragment();
            setRecipeFragment(newVideosFragment);
        } else {
            newRecipeFragment = new NewRecipeFragment();
            setRecipeFragment(newRecipeFragment);
        }

    }

    private void setRecipeFragment(Fragment fragment) {
        // replace rather than add, so any fragment already in the container, such as one restored
        // after recreation, is removed first.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_fragment_container, fragment)
                .commit();
    }

    /**
     * Runs after onCreate and onStart, so the fragment field set in onCreate is assigned before
     * the load calls below.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        int actionType = intent.getIntExtra("recipe_type", 0);
        String categoryName = intent.getStringExtra("category_name_extra");
        if (!TextUtils.isEmpty(categoryName))
            getSupportActionBar().setTitle(categoryName);
        // COLLECTION and VIEW_MORE_RECIPE use newRecipeFragment, which onCreate creates for every
        // type except VIEW_MORE_VIDEO; any other type gets the recipe fragment with no load call
        // here.
        switch (actionType) {
            case AppConstants.RECIPE_LIST.COLLECTION:
                // The category name goes through as read, so it may be null or empty.
                newRecipeFragment.getCollection(categoryName);
                break;
            case AppConstants.RECIPE_LIST.VIEW_MORE_RECIPE:
                String relatedRecipeId = intent.getStringExtra("recipe_id");
                newRecipeFragment.getRelatedContent(relatedRecipeId);
                break;
            case AppConstants.RECIPE_LIST.VIEW_MORE_VIDEO:
                String relatedVideoId = intent.getStringExtra("recipe_id");
                newVideosFragment.getRelatedContent(relatedVideoId);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Both MainActivity statics must show an open layout; after closing it, the flag is reset
        // so the next back press leaves the screen.
        if (MainActivity.isSwapOpen && MainActivity.mainSwapLayout != null) {
            MainActivity.mainSwapLayout.close();
            MainActivity.isSwapOpen = false;
        } else
            super.onBackPressed();
    }
}
