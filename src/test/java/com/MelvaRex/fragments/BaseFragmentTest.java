package com.MelvaRex.fragments;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.MelvaRex.views.CustomGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void viewsAreBoundBeforeInitViewsUsesThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewRecipeFragment fragment = new NewRecipeFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        // initViews set up the list on the view ButterKnife bound from fragment_new_recipes.
        assertTrue(fragment.recipesRecyclerView.getLayoutManager() instanceof CustomGridLayoutManager);
        assertTrue(fragment.recipesRecyclerView.getAdapter() != null);
    }
}
