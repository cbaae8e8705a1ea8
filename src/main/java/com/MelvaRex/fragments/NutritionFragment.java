/*
 * Builds a nutrition facts list for one recipe from the recipe detail JSON held in the fragment
 * arguments. onCreateView loads a built-in table of reference amounts and then calls
 * onDataFetched. That method pulls recipe.fields.recipe_nutrition and passes it to
 * onNutrientResponseFetched, which turns the recognised keys into NutritionDetail rows with
 * percentages from calcDV. modifyDisplayOrder puts the rows in label order and may add Calories
 * and Trans Fat rows, and setAdapterForNutrients inflates one item view per row into
 * mNutrientList. Each row is filled by an inner NutritionHolder, which divides amounts by
 * mServingSize and chooses font and indent by whether the row is a main or a sub entry.
 */
package com.MelvaRex.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.adapters.NutritionAdapter;
import com.MelvaRex.models.NutritionDetail;
import com.MelvaRex.models.NutritionStandard;
import com.MelvaRex.models.RecipeDetailMain;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NutritionFragment extends Fragment {

    /**
     * Written only by displayCalories; the list rows built in modifyDisplayOrder carry calories
     * separately.
     */
    @BindView(R.id.calories_val)
    RobotoMediumTextViewNew caloriesVal;
    @BindView(R.id.calories_fat_val)
    RobotoMediumTextViewNew caloriesFatVal;
    /**
     * Container that addView appends one inflated item view to for each displayed row.
     */
    @BindView(R.id.nutrient_list)
    LinearLayout mNutrientList;

    /**
     * Set in onAttach, which runs before onCreateView, and read by NutritionHolder to load fonts
     * from the app's assets.
     */
    private Context mContext;
    private String recipeDetailResponse;
    /**
     * The recipe_nutrition object, stored by onNutrientResponseFetched before modifyDisplayOrder
     * runs; modifyDisplayOrder reads Energy and Fat from it.
     */
    private JSONObject mNutrientResponse;
    /**
     * Kept from onCreateView so addView can inflate rows later in the same pass.
     */
    private LayoutInflater inflater;

    /**
     * Divisor for every shown amount and percentage, parsed with Integer.parseInt wherever it is
     * used; modifyDisplayOrder and NutritionHolder turn 0 or less into 1. With "1" values appear
     * as the response gives them.
     */
    private String mServingSize = "1";
    /**
     * Reference amounts by nutrient name, replaced in onCreateView; calcDV divides a recipe amount
     * by the matching entry's value.
     */
    private ArrayList<NutritionStandard> nutritionTable = new ArrayList<>();
    private RecipeDetailMain recipeDetailMain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nutrition_fragment, container, false);
        // Views must be bound before onDataFetched runs below, because addView appends to
        // mNutrientList during that call.
        ButterKnife.bind(this,v);
        this.inflater = inflater;

        // Reference table as JSON, one object per nutrient with a name, a unit and an amount.
        // calcDV gives a percentage as recipe amount divided by this amount times 100, so a Fat
        // value of "13 g" against the Fat entry of 65 gives about 20.
        String nutritionTableString = "[{\"nutritionName\":\"Fat\",\"unit\":\"g\",\"value\":\"65\"},{\"nutritionName\":\"Saturated\",\"unit\":\"g\",\"value\":\"20\"},{\"nutritionName\":\"Cholesterol\",\"unit\":\"mg\",\"value\":\"300\"},{\"nutritionName\":\"Sodium\",\"unit\":\"mg\",\"value\":\"2400\"},{\"nutritionName\":\"Potassium\",\"unit\":\"mg\",\"value\":\"3500\"},{\"nutritionName\":\"Carbs\",\"unit\":\"g\",\"value\":\"300\"},{\"nutritionName\":\"Fiber\",\"unit\":\"g\",\"value\":\"25\"},{\"nutritionName\":\"Protein\",\"unit\":\"g\",\"value\":\"50\"},{\"nutritionName\":\"Vitamin A\",\"unit\":\"ug\",\"value\":\"1500\"},{\"nutritionName\":\"Vitamin C\",\"unit\":\"mg\",\"value\":\"60\"},{\"nutritionName\":\"Calcium\",\"unit\":\"mg\",\"value\":\"1000\"},{\"nutritionName\":\"Iron\",\"unit\":\"mg\",\"value\":\"18\"},{\"nutritionName\":\"Vitamin D\",\"unit\":\"ug\",\"value\":\"10\"},{\"nutritionName\":\"Vitamin E\",\"unit\":\"mg\",\"value\":\"22\"},{\"nutritionName\":\"Vitamin K\",\"unit\":\"ug\",\"value\":\"80\"},{\"nutritionName\":\"Thiamin\",\"unit\":\"mg\",\"value\":\"1.5\"},{\"nutritionName\":\"Riboflavin\",\"unit\":\"mg\",\"value\":\"1.7\"},{\"nutritionName\":\"Niacin\",\"unit\":\"mg\",\"value\":\"20\"},{\"nutritionName\":\"Vitamin B6\",\"unit\":\"mg\",\"value\":\"2\"},{\"nutritionName\":\"Folic Acid\",\"unit\":\"ug\",\"value\":\"400\"},{\"nutritionName\":\"Vitamin B12\",\"unit\":\"ug\",\"value\":\"6\"},{\"nutritionName\":\"Biotin\",\"unit\":\"ug\",\"value\":\"300\"},{\"nutritionName\":\"Pantothenic acid\",\"unit\":\"mg\",\"value\":\"10\"},{\"nutritionName\":\"Phosphorus\",\"unit\":\"mg\",\"value\":\"1000\"},{\"nutritionName\":\"Iodine\",\"unit\":\"ug\",\"value\":\"150\"},{\"nutritionName\":\"Magnesium\",\"unit\":\"mg\",\"value\":\"400\"},{\"nutritionName\":\"Zinc\",\"unit\":\"mg\",\"value\":\"15\"},{\"nutritionName\":\"Selenium\",\"unit\":\"ug\",\"value\":\"70\"},{\"nutritionName\":\"Copper\",\"unit\":\"mg\",\"value\":\"2\"},{\"nutritionName\":\"Manganese\",\"unit\":\"mg\",\"value\":\"2\"},{\"nutritionName\":\"Chromium\",\"unit\":\"ug\",\"value\":\"120\"},{\"nutritionName\":\"Molybdenum\",\"unit\":\"ug\",\"value\":\"75\"},{\"nutritionName\":\"Chloride\",\"unit\":\"mg\",\"value\":\"3400\"}]";
        Log.d("NutritionFrag::","nutritionTableString:: "+nutritionTableString);
        Type listType = new TypeToken<ArrayList<NutritionStandard>>() {}.getType();
        // Gson maps each object onto a NutritionStandard. This has to happen before onDataFetched,
        // since calcDV reads nutritionTable.
        nutritionTable = new Gson().fromJson(nutritionTableString,listType);
        // Relies on the arguments set by getInstance; Fragment.getArguments() returns null when
        // none were set, and this line would then throw.
        recipeDetailResponse = getArguments().getString("recipe_detail_response");
        // Parsing and row building run synchronously here, so every new view from onCreateView is
        // filled again from the same arguments.
        onDataFetched(recipeDetailResponse);
        Log.d("IngredientFragment::","objectIntent:: "+recipeDetailResponse);
        return v;
    }

    /**
     * Sets the RecyclerView's height to the sum of its items' heights. measure(0, 0) passes
     * UNSPECIFIED specs, so each child reports its natural height. Children are read by adapter
     * position through getChildAt, so every item must already be attached as a child. A null
     * adapter returns false and changes nothing.
     */
    public boolean setListViewHeightBasedOnItems(RecyclerView listView, NutritionAdapter listAdapter) {

        if (listAdapter != null) {

            int numberOfItems = listAdapter.getItemCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                View item = listView.getChildAt(itemPos);
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();

            return true;

        } else {
            return false;
        }
    }

    /**
     * Walks recipe, then fields, then recipe_nutrition. Invalid JSON or any missing level throws
     * JSONException, which is only logged, so no rows are added.
     */
    private void onDataFetched(String recipeDetailResponse) {

        try {
            JSONObject nutrientResponse = new JSONObject(recipeDetailResponse).getJSONObject("recipe").getJSONObject("fields").getJSONObject("recipe_nutrition");
            onNutrientResponseFetched(nutrientResponse);
            Log.d("NutritionFragmentResp::", "nurientResponse:: " + nutrientResponse);
        } catch (JSONException e) {
            Log.d("NutritionFragmentResp::", "nutrientError:: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Turns the nutrient object into rows. The first row is an Unsaturated total of
     * Monounsaturated and Polyunsaturated. After it comes one row per recognised key, in the order
     * getModifiedArrayListOfKeys returns, each keeping the raw response string such as "20 g"
     * together with its percentage from calcDV.
     */
    private void onNutrientResponseFetched(JSONObject nutrientResponse){
        mNutrientResponse = nutrientResponse;
        ArrayList<NutritionDetail> nutritionDetails = new ArrayList<>();
        // Keys are copied into a list because getModifiedArrayListOfKeys works with contains and
        // indexOf.
        Iterator<String> origkeys = nutrientResponse.keys();
        ArrayList<String> keysarraylist = new ArrayList<>();
        while(origkeys.hasNext()){
            keysarraylist.add(origkeys.next());
        }
        ArrayList<String> modifiedkeys = new ArrayList<>();
        modifiedkeys.addAll(getModifiedArrayListOfKeys(keysarraylist));
        Iterator<String> keys = modifiedkeys.iterator();

        // Always added first, even when neither part is present, in which case its value is "0.0".
        NutritionDetail unsNutritionDetail = getUnsaturatedNutritionObj(nutrientResponse);
        nutritionDetails.add(unsNutritionDetail);
        while(keys.hasNext()){
            String currentKey = keys.next();
            NutritionDetail nutritionDetail = new NutritionDetail();
            // Monounsaturated and Polyunsaturated rows get no name, value or percentage; their
            // amounts appear only in the Unsaturated total.
            if(!currentKey.equalsIgnoreCase("Monounsaturated") && !currentKey.equalsIgnoreCase("Polyunsaturated")){
                nutritionDetail.setIngredient(currentKey);
            }

            // A JSONException affects only this key's value and percentage; the row is still added
            // below.
            try {
                String dvValue = "";
                if(!currentKey.equalsIgnoreCase("Monounsaturated") && !currentKey.equalsIgnoreCase("Polyunsaturated")){
                    nutritionDetail.setNutrientVal(nutrientResponse.get(currentKey).toString());
                    dvValue = calcDV(currentKey,nutrientResponse.get(currentKey).toString());
                    nutritionDetail.setNutrientDvVal(dvValue);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            nutritionDetails.add(nutritionDetail);
        }

        if(nutritionDetails.size() != 0){
            modifyDisplayOrder(nutritionDetails);
        }

    }

    /**
     * Writes calories per serving into caloriesVal; for example Energy "450 kcal" with
     * mServingSize "1" gives "Calories 450.00 kcal". %.2f follows the default locale. Energy must
     * hold a number, a space and a unit, or splits1[1] throws ArrayIndexOutOfBoundsException.
     */
    private void displayCalories(JSONObject nutrientResponse, String string) {
        try {
            NutritionDetail nutritionDetail = new NutritionDetail();
            nutritionDetail.setIngredient("Calories");
            String[] splits1 = nutrientResponse.get("Energy").toString().split(" ");
            float nutrientVal = Float.parseFloat(splits1[0]);
            nutrientVal = (nutrientVal / Integer.parseInt(mServingSize));
            String nutrientValStr = String.format("%.2f",nutrientVal);
            nutritionDetail.setNutrientVal(nutrientValStr);
            caloriesVal.setText(nutritionDetail.getIngredient() + " " + nutritionDetail.getNutrientVal() +" "+splits1[1]);

            NutritionDetail nutritionDetailFat = new NutritionDetail();
            nutritionDetailFat.setIngredient("Calories from fat");
            String[] splits12 = nutrientResponse.get("Fat").toString().split(" ");
            Float.parseFloat(splits12[0]);

            nutrientVal = (nutrientVal/Integer.parseInt(mServingSize));

            Log.d("DISPLAY CALORIES::","nutrientVal:: "+nutrientVal);

            nutrientVal = nutrientVal*9;
            nutrientValStr = String.format("%.2f",nutrientVal);
            nutritionDetailFat.setNutrientVal(nutrientValStr);

            caloriesFatVal.setText(nutritionDetailFat.getIngredient() + " " + nutritionDetailFat.getNutrientVal() +" "+splits12[1]);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters the response keys into a fixed label order: Fat, Saturated, Monounsaturated,
     * Polyunsaturated, Cholesterol, Sodium, Carbs, Fiber, Sugars, Protein, Vitamin A, C, D and
     * B12, Calcium, Iron. Matching is exact and case-sensitive, so any other key (Energy, or a key
     * written "fat") is left out, and absent keys are skipped. JSONObject keys are unique, so no
     * name is added twice.
     */
    private ArrayList<String> getModifiedArrayListOfKeys(ArrayList<String> nutrientResponse){
        ArrayList<String> finalModifiedKeys = new ArrayList<>();
        if(nutrientResponse.contains("Fat")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Fat")));
        }
        if(nutrientResponse.contains("Saturated")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Saturated")));
        }
        if(nutrientResponse.contains("Monounsaturated")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Monounsaturated")));
        }
        if(nutrientResponse.contains("Polyunsaturated")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Polyunsaturated")));
        }
        if(nutrientResponse.contains("Cholesterol")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Cholesterol")));
        }
        if(nutrientResponse.contains("Sodium")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Sodium")));
        }
        if(nutrientResponse.contains("Carbs")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Carbs")));
        }
        if(nutrientResponse.contains("Fiber")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Fiber")));
        }
        if(nutrientResponse.contains("Sugars")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Sugars")));
        }
        if(nutrientResponse.contains("Protein")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Protein")));
        }
        if(nutrientResponse.contains("Vitamin A")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Vitamin A")));
        }
        if(nutrientResponse.contains("Vitamin C")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Vitamin C")));
        }
        if(nutrientResponse.contains("Vitamin D")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Vitamin D")));
        }
        if(nutrientResponse.contains("Vitamin B12")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Vitamin B12")));
        }
        if(nutrientResponse.contains("Calcium")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Calcium")));
        }
        if(nutrientResponse.contains("Iron")){
            finalModifiedKeys.add(nutrientResponse.get(nutrientResponse.indexOf("Iron")));
        }
        return finalModifiedKeys;
    }

    /**
     * Sums the leading numbers of the Monounsaturated and Polyunsaturated values, matched ignoring
     * case; "2 g" and "1.5 g" give "3.5". The row has an empty percentage and is flagged as a sub
     * row.
     */
    private NutritionDetail getUnsaturatedNutritionObj(JSONObject nutrientResponse){
        Iterator<String> keys = nutrientResponse.keys();
        NutritionDetail nutritionDetail = new NutritionDetail();
        float tableVal = 0.0f;
        while(keys.hasNext()){
            String currentKey = keys.next();
            if(currentKey.equalsIgnoreCase("Monounsaturated") || currentKey.equalsIgnoreCase("Polyunsaturated")){
                try {
                    tableVal += Float.parseFloat(getNutrientValueFromString(nutrientResponse.get(currentKey).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        nutritionDetail.setIngredient("Unsaturated");
        nutritionDetail.setNutrientVal(String.valueOf(tableVal));
        nutritionDetail.setNutrientDvVal("");
        nutritionDetail.setIsMainIngredient(false);
        return nutritionDetail;
    }

    /**
     * Rebuilds the rows in label order: Calories, Total Fat, Saturated, Unsaturated, Trans Fat
     * when it applies, Cholesterol, Sodium, Carbs, Fiber, Sugars, and then every remaining row in
     * its incoming order. Each named row is copied out and removed from a working copy, while the
     * Trans Fat pass reads the full incoming list.
     */
    private void modifyDisplayOrder(ArrayList<NutritionDetail> nutritionDetails) {

        ArrayList<NutritionDetail> originalNutritionDetails = new ArrayList<>();
        // Working copy for the removals; nutritionDetails itself stays whole for the Trans Fat
        // sum.
        originalNutritionDetails.addAll(nutritionDetails);

        ArrayList<NutritionDetail> modifiedNutritionDetails = new ArrayList<>();
        try {
            // Zero or a negative size becomes 1, so amounts are never divided by zero or have
            // their sign flipped.
            int servingSize = Integer.parseInt(mServingSize);
            if(servingSize <= 0){
                servingSize = 1;
            }
            Log.d("NutritionFrag","ServingSize::"+servingSize);
            NutritionDetail nutritionDetail = new NutritionDetail();
            // Energy must start with a number followed by a space, e.g. "450 kcal". If the Energy
            // or Fat key is missing, a JSONException leaves out the whole Calories row, because
            // the row is added only at the end of this block.
            float nutrientVal = Float.parseFloat(mNutrientResponse.get("Energy").toString().split(" ")[0]);
            // The int cast truncates: 450.9 kcal is shown as 450.
            String nutrientValStr = String.valueOf((int)(nutrientVal/servingSize));
            nutritionDetail.setIngredient("Calories");
            nutritionDetail.setNutrientVal(nutrientValStr);
            nutritionDetail.setIsMainIngredient(true);

            float nutrientVal1 = Float.parseFloat(mNutrientResponse.get("Fat").toString().split(" ")[0]);
            nutrientVal1 /= servingSize ;
            Log.d("DISPLAY CALORIES::","nutrientVal:: "+nutrientVal1);

            // Fat grams times 9, truncated, so 20 g gives 180. The text goes in the percentage
            // field, and the holder shows it unchanged for the Calories row.
            nutrientVal1 = nutrientVal1*9;
            nutrientValStr = String.valueOf((int)(nutrientVal1));
            nutritionDetail.setNutrientDvVal("Calories from fat "+nutrientValStr);
            modifiedNutritionDetails.add(nutritionDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fat is renamed Total Fat and flagged main. The break right after remove is required,
        // because stepping a for-each further after removing from the list it walks can throw
        // ConcurrentModificationException; each later loop here follows the same pattern.
        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            if(nutritionDetail.getIngredient().equalsIgnoreCase("Fat")){
                NutritionDetail nutritionDetailTotFat = new NutritionDetail();
                nutritionDetailTotFat.setIngredient("Total Fat");
                nutritionDetailTotFat.setNutrientDvVal(nutritionDetail.getNutrientDvVal());
                nutritionDetailTotFat.setNutrientVal(nutritionDetail.getNutrientVal());
                nutritionDetailTotFat.setIsMainIngredient(true);
                modifiedNutritionDetails.add(nutritionDetailTotFat);
                originalNutritionDetails.remove(nutritionDetail);
                break;
            }
        }

        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            if(nutritionDetail.getIngredient().equalsIgnoreCase("Saturated")){
                NutritionDetail nutritionDetailSatFat = new NutritionDetail();
                nutritionDetailSatFat.setIngredient(nutritionDetail.getIngredient());
                nutritionDetailSatFat.setNutrientDvVal(nutritionDetail.getNutrientDvVal());
                nutritionDetailSatFat.setNutrientVal(nutritionDetail.getNutrientVal());
                nutritionDetailSatFat.setIsMainIngredient(false);
                modifiedNutritionDetails.add(nutritionDetailSatFat);
                originalNutritionDetails.remove(nutritionDetail);
                break;
            }
        }

        // Unsaturated is the summary row from getUnsaturatedNutritionObj, kept as a sub row under
        // the fats.
        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            if(nutritionDetail.getIngredient().equalsIgnoreCase("Unsaturated")){
                NutritionDetail nutritionDetailUnsFat = new NutritionDetail();
                nutritionDetailUnsFat.setIngredient(nutritionDetail.getIngredient());
                nutritionDetailUnsFat.setNutrientDvVal(nutritionDetail.getNutrientDvVal());
                nutritionDetailUnsFat.setNutrientVal(nutritionDetail.getNutrientVal());
                nutritionDetailUnsFat.setIsMainIngredient(false);
                modifiedNutritionDetails.add(nutritionDetailUnsFat);
                originalNutritionDetails.remove(nutritionDetail);
                break;
            }
        }

        //Transfat

        NutritionDetail nutritionDetailTransFat = new NutritionDetail();
        float totalNutrientval = 0.0f;
        float totalDvVal = 0.0f;
        int presenceCount = 0;
        // Trans Fat is Fat minus Saturated minus Unsaturated, taken from the incoming list where
        // Fat still has its original name; the percentages are combined in the same way.
        // Unsaturated adds nothing to the percentages because its own is empty. Example: Fat 20 g
        // (about 30.8), Saturated 5 g (25) and Unsaturated 12 g give 3 g and about 5.8.
        for(NutritionDetail nutritionDetail : nutritionDetails){
            if(nutritionDetail.getIngredient().equalsIgnoreCase("Fat")){
                presenceCount += 1;
                totalNutrientval += Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientVal()));
                if(!nutritionDetail.getNutrientDvVal().isEmpty()){
                    totalDvVal += Float.parseFloat(nutritionDetail.getNutrientDvVal());
                }
            }else if (nutritionDetail.getIngredient().equalsIgnoreCase("Saturated")){
                presenceCount += 1;
                totalNutrientval -= Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientVal()));
                if(!nutritionDetail.getNutrientDvVal().isEmpty()){
                    totalDvVal -= Float.parseFloat(nutritionDetail.getNutrientDvVal());
                }
            }else if (nutritionDetail.getIngredient().equalsIgnoreCase("Unsaturated")){
                presenceCount += 1;
                totalNutrientval -= Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientVal()));
                if(!nutritionDetail.getNutrientDvVal().isEmpty()){
                    totalDvVal -= Float.parseFloat(nutritionDetail.getNutrientDvVal());
                }
            }
        }
        nutritionDetailTransFat.setIngredient("Trans Fat");
        nutritionDetailTransFat.setNutrientDvVal(String.valueOf(""));
        nutritionDetailTransFat.setNutrientVal(String.valueOf(totalNutrientval));
        nutritionDetailTransFat.setIsMainIngredient(false);
        Log.d("NutritionFrag::","TotalDVVal::"+nutritionDetailTransFat.getNutrientDvVal());
        Log.d("NutritionFrag::","Total::"+nutritionDetailTransFat.getNutrientVal());

        // Shown only when all three parts were found and both the remaining amount and the
        // remaining percentage are above zero. The row's own percentage is empty, so its right
        // cell stays blank.
        if(totalDvVal != 0.0f && totalDvVal > 0.0f && totalNutrientval > 0.0f && presenceCount == 3){
            modifiedNutritionDetails.add(nutritionDetailTransFat);
        }

        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            if(nutritionDetail.getIngredient().equalsIgnoreCase("Cholesterol")){
                NutritionDetail nutritionDetailChol = new NutritionDetail();
                nutritionDetailChol.setIngredient(nutritionDetail.getIngredient());
                nutritionDetailChol.setNutrientDvVal(nutritionDetail.getNutrientDvVal());
                nutritionDetailChol.setNutrientVal(nutritionDetail.getNutrientVal());
                nutritionDetailChol.setIsMainIngredient(true);
                modifiedNutritionDetails.add(nutritionDetailChol);
                originalNutritionDetails.remove(nutritionDetail);
                break;
            }
        }

        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            if(nutritionDetail.getIngredient().equalsIgnoreCase("Sodium")){
                NutritionDetail nutritionDetailSodium = new NutritionDetail();
                nutritionDetailSodium.setIngredient(nutritionDetail.getIngredient());
                nutritionDetailSodium.setNutrientDvVal(nutritionDetail.getNutrientDvVal());
                nutritionDetailSodium.setNutrientVal(nutritionDetail.getNutrientVal());
                nutritionDetailSodium.setIsMainIngredient(true);
                modifiedNutritionDetails.add(nutritionDetailSodium);
                originalNutritionDetails.remove(nutritionDetail);
                break;
            }
        }

        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            if(nutritionDetail.getIngredient().equalsIgnoreCase("Carbs")){
                NutritionDetail nutritionDetailCarb = new NutritionDetail();
                nutritionDetailCarb.setIngredient(nutritionDetail.getIngredient());
                nutritionDetailCarb.setNutrientDvVal(nutritionDetail.getNutrientDvVal());
                nutritionDetailCarb.setNutrientVal(nutritionDetail.getNutrientVal());
                nutritionDetailCarb.setIsMainIngredient(true);
                modifiedNutritionDetails.add(nutritionDetailCarb);
                originalNutritionDetails.remove(nutritionDetail);
                break;
            }
        }

        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            if(nutritionDetail.getIngredient().equalsIgnoreCase("Fiber")){
                NutritionDetail nutritionDetailFiber = new NutritionDetail();
                nutritionDetailFiber.setIngredient(nutritionDetail.getIngredient());
                nutritionDetailFiber.setNutrientDvVal(nutritionDetail.getNutrientDvVal());
                nutritionDetailFiber.setNutrientVal(nutritionDetail.getNutrientVal());
                nutritionDetailFiber.setIsMainIngredient(false);
                modifiedNutritionDetails.add(nutritionDetailFiber);
                originalNutritionDetails.remove(nutritionDetail);
                break;
            }
        }

        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            if(nutritionDetail.getIngredient().equalsIgnoreCase("Sugars")){
                NutritionDetail nutritionDetailSugars = new NutritionDetail();
                nutritionDetailSugars.setIngredient(nutritionDetail.getIngredient());
                // Sugars always gets an empty percentage, even though it is looked up in calcDV,
                // so its right cell stays blank.
                nutritionDetailSugars.setNutrientDvVal("");
                nutritionDetailSugars.setNutrientVal(nutritionDetail.getNutrientVal());
                nutritionDetailSugars.setIsMainIngredient(false);
                modifiedNutritionDetails.add(nutritionDetailSugars);
                originalNutritionDetails.remove(nutritionDetail);
                break;
            }
        }

        // Whatever is left (Protein, vitamins, minerals and the unnamed Monounsaturated and
        // Polyunsaturated rows) keeps its incoming order and is flagged main.
        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            nutritionDetail.setIsMainIngredient(true);
            modifiedNutritionDetails.add(nutritionDetail);
        }
        setAdapterForNutrients(modifiedNutritionDetails);
    }

    /**
     * Returns a percentage of the reference amount. The leading number of s is divided by the
     * value of the first table entry whose name contains the key or is contained in it, times 100,
     * and returned as String.valueOf(float). Key "Sodium" with "480 mg" gives 480 / 2400 * 100,
     * about 20. Because the first substring match wins, a key such as "Total Fat" would take the
     * Fat entry. Units are not compared. If no entry matches, the result is "". A value with no
     * leading number makes Float.parseFloat throw NumberFormatException.
     */
    private String calcDV(String currentKey, String s) {
        String calculatedValue = "";
        String[] splits = s.trim().split(" ");
        String finalNutrientStr = getNutrientValueFromString(s);
        float apiValue = Float.parseFloat(finalNutrientStr);

        for(int i = 0 ; i < nutritionTable.size() ; i++){
            Log.d("calcDV","currentKey :: "+currentKey);
            Log.d("calcDV","nutritionTable.get(i).getIngredient():: "+nutritionTable.get(i).getNutritionName());
            if(currentKey.contains(nutritionTable.get(i).getNutritionName())
                    || (nutritionTable.get(i).getNutritionName().contains(currentKey))){
                float tableValue = Float.parseFloat(nutritionTable.get(i).getValue());
                float dvValue = (apiValue/tableValue)*100;
                calculatedValue = String.valueOf(dvValue);
                return calculatedValue;
            }
        }
        return calculatedValue;
    }

    /**
     * Leading numeric part. Spaces are removed, then digits, points and minus signs are kept up to
     * the first letter. "12.5 g" gives "12.5", "1 000 mg" and "1,000 mg" give "1000", and "g"
     * gives "", which Float.parseFloat rejects.
     */
    private String getNutrientValueFromString(String s){
        String trimString = s.trim().replaceAll(" ","");
        String finalNutrientStr = "";
        for(int i = 0 ; i < trimString.length() ; i++){

            char singleChar = trimString.charAt(i);
            if(Character.isLetter(singleChar)){
                break;
            }

            // A minus sign is kept wherever it appears, so "5-10 g" gives "5-10", which
            // Float.parseFloat rejects.
            if(Character.isDigit(singleChar) || singleChar == '.' || singleChar == '-'){
                finalNutrientStr += singleChar;
            }
        }
        return finalNutrientStr;
    }

    /**
     * Adds one item view per row whose ingredient name is not empty, in list order.
     */
    private void setAdapterForNutrients(ArrayList<NutritionDetail> nutritionDetails) {

        ArrayList<NutritionDetail> nutritionDetailsForAdapter = new ArrayList<>();
        for(NutritionDetail nutritionDetail : nutritionDetails){
            if(!nutritionDetail.getIngredient().isEmpty()){
                nutritionDetailsForAdapter.add(nutritionDetail);
            }
        }

        int serveCount = Integer.parseInt(mServingSize);

        if(mServingSize.isEmpty()){
        }

        for(NutritionDetail nutritionDetail : nutritionDetailsForAdapter){
            addView(nutritionDetail);
        }

    }

    /**
     * The row is inflated against mNutrientList so it gets that parent's layout params, with
     * attachToRoot false; it is then added explicitly. The NutritionHolder here only binds the
     * views and is never handed to a RecyclerView.
     */
    private void addView(NutritionDetail nutritionDetail) {
        View viewOne = inflater.inflate(R.layout.nutrient_list_item, mNutrientList, false);
        RecyclerView.ViewHolder nutritionHolder = new NutritionHolder(viewOne);
        mNutrientList.addView(viewOne);
        ((NutritionHolder) nutritionHolder).onBindViewHolder(nutritionHolder,nutritionDetail);

    }


    /**
     * Stores the context here because the holders created during onCreateView need it to load
     * fonts.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Stores the raw recipe detail JSON in the arguments, which are kept when the system recreates
     * the fragment; onCreateView parses it.
     */
    public static NutritionFragment getInstance(String responce , RecipeDetailMain recipeDetail) {
        NutritionFragment f = new NutritionFragment();
        Bundle args = new Bundle();
        args.putString("recipe_detail_response", responce);
        f.setArguments(args);
        f.recipeDetailMain = recipeDetail;
        return f;
    }

    /**
     * Inner, non-static holder, so it reads mServingSize and mContext from the enclosing fragment.
     * addView creates one per row just to bind the row's two text views.
     */
    class NutritionHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ingredient_name)
        RobotoRegularTextViewNew ingredientName;

        @BindView(R.id.nutrient_value)
        RobotoRegularTextViewNew nutrientValue;
        View itemView;
        /**
         * Divisor for both the amount and the percentage of this row.
         */
        int servingSize;

        public NutritionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.itemView = itemView;
            // Values are shown per serving of the recipe
            servingSize = Integer.parseInt(mServingSize);
            if(servingSize <= 0){
                servingSize = 1;
            }
        }

        /**
         * A main row whose name contains "Calories" shows name and number on the left and the
         * "Calories from fat" text on the right. Other main rows use Roboto-Regular, and sub rows
         * use RobotoThin with two leading tabs. Amounts divided by servingSize get 2 decimals
         * below 1, 1 decimal below 10 and none from 10 up, with trailing zeros stripped: 0.456
         * gives 0.46, 2.35 gives 2.4, 3.0 gives 3 and 12.6 gives 13.
         */
        public void onBindViewHolder(RecyclerView.ViewHolder holder, NutritionDetail nutritionDetail) {
            NutritionHolder nutritionHolder = (NutritionHolder) holder;
            if(nutritionDetail.getIsMainIngredient()){
                if(nutritionDetail.getIngredient().contains("Calories")){
                    nutritionHolder.ingredientName.setText(nutritionDetail.getIngredient() + "   " + nutritionDetail.getNutrientVal());
                    nutritionHolder.nutrientValue.setText(nutritionDetail.getNutrientDvVal());
                    // The font is loaded from the assets again on every bind.
                    Typeface type = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
                    nutritionHolder.ingredientName.setTypeface(type);
                } else {
                    String nutrientUnit;
                    String nutrientVal = "";
                    // An empty value leaves the number blank, and the unit taken from it below is
                    // blank too, so only the name is shown.
                    if(!nutritionDetail.getNutrientVal().isEmpty()){
                        float twoDecimalpointIngrVal = Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientVal()));
                        twoDecimalpointIngrVal = twoDecimalpointIngrVal/servingSize;
                        if (twoDecimalpointIngrVal < 1.0f) {
                            nutrientVal = String.valueOf(round(twoDecimalpointIngrVal,2));
                        } else if (twoDecimalpointIngrVal >= 1.0f && twoDecimalpointIngrVal < 10.0f) {
                            nutrientVal = String.valueOf(round(twoDecimalpointIngrVal,1));
                        } else if (twoDecimalpointIngrVal >= 10.0f){
                            nutrientVal = String.valueOf(Math.round(twoDecimalpointIngrVal));
                        }
                    }
                    nutrientUnit = getNutrientUnitFromString(nutritionDetail.getNutrientVal());
                    Typeface type = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
                    nutritionHolder.ingredientName.setTypeface(type);
                    // Number and unit are joined with no space, e.g. "Sodium   480mg".
                    nutritionHolder.ingredientName.setText(nutritionDetail.getIngredient() + "   " + nutrientVal+nutrientUnit);
                    if(!nutritionDetail.getNutrientDvVal().isEmpty()){
                        // The percentage is divided by servingSize and rounded to a whole number;
                        // about 30.77 gives "31 %".
                        float twoDecimalpointDv = Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientDvVal()));
                        String nutrientDvVal = String.valueOf(Math.round(twoDecimalpointDv/servingSize));
                        nutritionHolder.nutrientValue.setText( nutrientDvVal + " %");
                    } else {
                        nutritionHolder.nutrientValue.setText(" ");
                    }
                }
            }else{
                String nutrientUnit = "";
                String nutrientVal = "";
                if(!nutritionDetail.getNutrientVal().isEmpty()){
                    float twoDecimalpointIngrVal = Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientVal()));
                    twoDecimalpointIngrVal = twoDecimalpointIngrVal/servingSize;
                    if (twoDecimalpointIngrVal < 1.0f) {
                        nutrientVal = String.valueOf(round(twoDecimalpointIngrVal,2));
                    } else if (twoDecimalpointIngrVal >= 1.0f && twoDecimalpointIngrVal < 10.0f) {
                        nutrientVal = String.valueOf(round(twoDecimalpointIngrVal,1));
                    } else if (twoDecimalpointIngrVal >= 10.0f){
                        nutrientVal = String.valueOf(Math.round(twoDecimalpointIngrVal));
                    }
                    nutrientUnit = getNutrientUnitFromString(nutritionDetail.getNutrientVal());
                }
                // Unsaturated and Trans Fat values are bare floats such as "3.5" with no unit, so
                // "g" is set here.
                if(nutritionDetail.getIngredient().equalsIgnoreCase("Unsaturated") || nutritionDetail.getIngredient().equalsIgnoreCase("Trans Fat")){
                    nutrientUnit = "g";
                }
                Typeface type = Typeface.createFromAsset(mContext.getAssets(), "RobotoThin.ttf");
                nutritionHolder.ingredientName.setTypeface(type);
                // The two tabs indent sub rows under their main row.
                nutritionHolder.ingredientName.setText("\t\t" +nutritionDetail.getIngredient() + "   " + nutrientVal+nutrientUnit);
                if(!nutritionDetail.getNutrientDvVal().isEmpty()){
                    float twoDecimalpointDv = Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientDvVal()));
                    String nutrientDvVal = String.valueOf(Math.round(twoDecimalpointDv/servingSize));
                    nutritionHolder.nutrientValue.setText( nutrientDvVal + " %");
                } else {
                    nutritionHolder.nutrientValue.setText(" ");
                }
            }
        }

        /**
         * Collects every letter in the string, so "300 mg" gives "mg". Micrograms written "mcg"
         * give "µg", two letters as the other units.
         */
        private String getNutrientUnitFromString(String s){
            String trimString = s.trim().replaceAll(" ","");
            String finalNutrientUnit = "";
            for(int i = 0 ; i < trimString.length() ; i++){
                char singleChar = trimString.charAt(i);
                // Letters are collected from anywhere in the string, not just after the number, so
                // "1.5 mg/serving" gives "mgserving".
                if(Character.isLetter(singleChar)){
                    finalNutrientUnit += singleChar;
                }
            }
            finalNutrientUnit = finalNutrientUnit.trim();
            if(finalNutrientUnit.equalsIgnoreCase("mcg")){
                finalNutrientUnit = "µg";
            }
            return finalNutrientUnit;
        }

        /**
         * Same scan as the fragment's method of the same name; inside the holder this one is the
         * one called. Spaces are dropped, digits, points and minus signs are kept, and the scan
         * stops at the first letter.
         */
        private String getNutrientValueFromString(String s){
            String trimString = s.trim().replaceAll(" ","");
            String finalNutrientStr = "";
            for(int i = 0 ; i < trimString.length() ; i++){

                char singleChar = trimString.charAt(i);
                if(Character.isLetter(singleChar)){
                    break;
                }

                if(Character.isDigit(singleChar) || singleChar == '.' || singleChar == '-'){
                    finalNutrientStr += singleChar;
                }
            }
            return finalNutrientStr;
        }

        /**
         * Rounds the float's shortest decimal string rather than its binary value, so 2.35f
         * becomes 2.4. stripTrailingZeros then removes trailing zeros, so 1.50 is shown as 1.5.
         */
        public BigDecimal round(float d, int decimalPlace) {
            return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        }
    }

}
