/*
 * Shows a horizontal list of recipes related to one recipe id. getInstance stores the id in the
 * arguments, and initViews reads it and requests the related list under GET_RELATED. onPostExecute
 * parses the JSON array into Recipe objects, refills recipeList, marks the items as related
 * home-recipe rows, and then builds the recycler around that list. A null response shows the
 * server error message instead.
 */
package com.MelvaRex.fragments;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.MelvaRex.R;
import com.MelvaRex.adapters.BaseRecycleAdapter;
import com.MelvaRex.async.HttpParamObject;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.utils.AppConstants;
import com.MelvaRex.utils.SpacesItemDecoration;
import com.MelvaRex.utils.SprinklPrefManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedFragment extends BaseFragment {


    private RecyclerView recyclerView;
    private List<Recipe> recipeList = new ArrayList<>();
    private BaseRecycleAdapter recyclerAdapter;
    private String recipeId;


    /**
     * Creating the fragment through this factory puts the id into the arguments that initViews
     * reads.
     */
    public static RelatedFragment getInstance(String recipeId) {
        RelatedFragment relatedFragment = new RelatedFragment();
        // Kept in the fragment's arguments, which the system restores with the fragment.
        Bundle args = new Bundle();
        args.putString("recipe_id", recipeId);
        relatedFragment.setArguments(args);
        return relatedFragment;
    }

    @Override
    public void initViews() {
        recipeId = getArguments().getString("recipe_id");
        getData();
    }

    /**
     * Runs after each parsed response, so the adapter is created from a recipeList that is already
     * filled. The item spacing is 2.
     */
    private void setRecycler() {
        recyclerView = (RecyclerView) findView(R.id.related_recycler);
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerAdapter = new BaseRecycleAdapter(getActivity(), recipeList);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(2));
    }

    @Override
    public int getViewID() {
        return R.layout.fragment_related;
    }

    /**
     * A horizontal linear layout whose smooth scroll uses a custom scroller with a fixed speed.
     */
    private RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                               final int position) {

                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(getActivity()) {
                            // With 1000 divided by densityDpi milliseconds per pixel, each inch of
                            // travel takes about one second. For example, at 480 dpi that is about
                            // 2.08 ms per pixel.
                            private static final float SPEED = 1000f;

                            @Override
                            public PointF computeScrollVectorForPosition(int targetPosition) {
                                return null;
                            }


                            @Override
                            protected float calculateSpeedPerPixel(
                                    DisplayMetrics displayMetrics) {
                                return SPEED / displayMetrics.densityDpi;
                            }
                        };

                // The target position is taken from the caller before the scroll is started.
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
    }

    /**
     * Sends the saved user id and the stored recipe id in the URL path. No page parameter is sent.
     */
    public void getData() {
        String userId = SprinklPrefManager.getSavedUserId();
        HttpParamObject httpParamObject = new HttpParamObject();
        httpParamObject.setUrl("https://api.example/mfb_v1/blogger_related/" + userId + "/" + recipeId + "/");
        executeTask(AppConstants.TASK_CODES.GET_RELATED, httpParamObject);
    }

    @Override
    public void onPostExecute(Object responseObject, int taskCode) {
        super.onPostExecute(responseObject, taskCode);
        // A null result means the task gave nothing usable, and the user gets the server error
        // string.
        if (responseObject == null) {
            showToast(getString(R.string.server_error));
        } else {
            switch (taskCode) {
                case AppConstants.TASK_CODES.GET_RELATED: {
                    try {
                        Gson gson = new Gson();
                        JSONArray jsonArray = new JSONArray(responseObject.toString());
                        // Each request fills the list anew, also when initViews runs again.
                        recipeList.clear();
                        for (int x = 0; x < jsonArray.length(); x++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(x);
                            // Every array element is kept, with no filter on content type.
                            Recipe recipe = gson.fromJson(jsonObject.toString(), Recipe.class);
                            recipeList.add(recipe);

                        }

                        setViewType();
                        setRecycler();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets each recipe to the HOME_RECIPES row type and marks it as related, which the adapter can
     * use to choose its layout.
     */
    private void setViewType() {
        for (Recipe recipe : recipeList) {
            recipe.setViewType(AppConstants.VIEW_TYPE.HOME_RECIPES);
            recipe.setRelated(true);
        }
    }
}
