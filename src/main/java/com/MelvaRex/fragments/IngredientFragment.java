/*
 * Lists a recipe's ingredients, passed in through getInstance's arguments, and sends shopping-list
 * updates for that recipe. The add-all and delete-all buttons, and the adapter through
 * IngredientAddClicked2, all end in addIngredient. It posts the recipe id and name with the chosen
 * ingredient names for the saved user; delete-all sends an empty list. The progress bar shows
 * while the post runs, and a toast confirms success.
 */
package com.MelvaRex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MelvaRex.R;
import com.MelvaRex.adapters.IngredientListAdapter;
import com.MelvaRex.models.recipe_details.IngredientSKU;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.SprinklPrefManager;
import com.MelvaRex.utils.SprinklRequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A recipe's ingredients, with buttons that put all of them on the shopping list or take them off.
 */
public class IngredientFragment extends Fragment implements IngredientListAdapter.IngredientAddClicked2 {

    @BindView(R.id.add_all_btn)
    ImageView addAllBtn;
    @BindView(R.id.serving_main_txt)
    RobotoRegularTextViewNew servingMainTxt;
    @BindView(R.id.serving_plain)
    LinearLayout servingPlainLayout;
    @BindView(R.id.ingredients_container)
    RelativeLayout ingredientsContainer;
    @BindView(R.id.delete_all_btn)
    ImageView deleteAll;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.nutrient_list)
    LinearLayout mNutrientList;
    @BindView(R.id.calories_val)
    RobotoMediumTextViewNew caloriesVal;
    @BindView(R.id.calories_fat_val)
    RobotoMediumTextViewNew caloriesFatVal;

    /**
     * Starts empty so a fragment created without arguments shows an empty list instead of failing.
     */
    private ArrayList<IngredientSKU> ingredients = new ArrayList<>();
    private String recipeId;
    private String recipeName;

    /**
     * Use this instead of the constructor: the values travel in the arguments bundle, which
     * Android keeps when it re-creates the fragment.
     */
    public static IngredientFragment getInstance(ArrayList<IngredientSKU> ingredients, String recipeId, String recipeName) {
        IngredientFragment fragment = new IngredientFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ingredients", ingredients);
        args.putString("recipe_id", recipeId);
        args.putString("recipe_name", recipeName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ingredient, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Arguments are read on every view creation, so a re-created view shows the same
            // recipe.
            ingredients = getArguments().getParcelableArrayList("ingredients");
            recipeId = getArguments().getString("recipe_id");
            recipeName = getArguments().getString("recipe_name");
        }
        RecyclerView ingredientList = (RecyclerView) view.findViewById(R.id.ingredient_recycler);
        ingredientList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets this fragment as its IngredientAddClicked2 callback, along with the
        // recipe id.
        ingredientList.setAdapter(new IngredientListAdapter(getActivity(), ingredients, this, recipeId));
        return view;
    }

    @OnClick(R.id.add_all_btn)
    void addAllClicked() {
        addIngredient(ingredients);
    }

    @OnClick(R.id.delete_all_btn)
    void deleteAllClicked() {
        // Delete-all reuses the add path with an empty list, which is sent as the text [].
        addIngredient(new ArrayList<IngredientSKU>());
    }

    /**
     * Servings stay at one (as in NutritionFragment), so there is nothing to change.
     */
    @OnClick(R.id.serving_plain)
    void servingChangeClicked() {
    }

    /**
     * Makes the given ingredients this recipe's entry on the shopping list (none removes it).
     */
    @Override
    public void addIngredient(ArrayList<IngredientSKU> ingredientSKUs) {
        ArrayList<String> names = new ArrayList<>();
        for (IngredientSKU ingredientSKU : ingredientSKUs) {
            // Each name is wrapped in double quotes, and ArrayList.toString turns the list into
            // one string: Salt and Olive Oil become ["Salt", "Olive Oil"].
            names.add("\"" + ingredientSKU.getIngrName() + "\"");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", SprinklPrefManager.getSavedUserId());
            jsonObject.put("location", "");
            jsonObject.put("recipe_name", recipeName);
            jsonObject.put("recipe_id", recipeId);
            jsonObject.put("ingredients", names.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mProgressBar.setVisibility(View.VISIBLE);
        // The JSON object is sent as the POST body; any successful answer, whatever it holds,
        // hides the progress bar and shows the toast.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                "http://recipes-api.example/mfb_v1/add_shopping_list/", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        mProgressBar.setVisibility(View.GONE);
                        // The context comes from the progress bar rather than getActivity, which
                        // is null once the fragment is detached.
                        Toast.makeText(mProgressBar.getContext(), "Shopping list updated.", Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the progress bar is hidden, and the user sees no message.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        SprinklRequestQueue.getInstance(getActivity()).getRequestQueue().add(request);
    }
}
