/*
 * Shows related recipes in a horizontal list nested inside the recipe detail view. The constructor
 * builds the list, its adapter and its item spacing once, and hands recipeList to the adapter.
 * onBind changes what is shown by replacing that list's contents in place and then calling
 * notifyDataSetChanged. The layout manager overrides smooth scrolling with a scroller that moves
 * at a fixed speed.
 */
package com.MelvaRex.holders.recipe_detail;

import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.MelvaRex.R;
import com.MelvaRex.adapters.BaseRecycleAdapter;
import com.MelvaRex.models.recipe_details.RelatedContent;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecipeViewMoreHolder extends BaseStickyHolder {

    private final RecyclerView recyclerView;
    /**
     * Shared with recyclerAdapter from construction. It is cleared and refilled, never reassigned,
     * and the adapter is notified after each refill.
     */
    private final List<Recipe> recipeList = new ArrayList<>();
    private final BaseRecycleAdapter recyclerAdapter;

    public RecipeViewMoreHolder(View view) {
        super(view);

        recyclerView = (RecyclerView) view.findViewById(R.id.related_recycler);
        recyclerView.setLayoutManager(getLayoutManager());

        recyclerAdapter = new BaseRecycleAdapter(context, recipeList);

        recyclerView.setAdapter(recyclerAdapter);

        recyclerView.addItemDecoration(new SpacesItemDecoration(2));
    }

    @Override
    public void onBind(Object o, int position) {

        RelatedContent relatedContent = (RelatedContent) o;

        List<Recipe> recipes = relatedContent.getRecipeList();

        // A null list leaves the previous recipes in place, while an empty list clears the row.
        if (recipes != null) {
            recipeList.clear();
            recipeList.addAll(recipes);

            recyclerAdapter.notifyDataSetChanged();
        }
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                               int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(RecipeViewMoreHolder.this.context) {
                    final float SPEED = 1000f; // change this for custom speed

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return null;
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Time per pixel shrinks as screen density rises. At 480 dpi, 1000 / 480
                        // gives about 2.08 ms per pixel, which works out to 1000 ms per inch of
                        // travel on any screen.
                        return SPEED / displayMetrics.densityDpi;
                    }

                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }

        };
    }
}
