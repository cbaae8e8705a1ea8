/*
 * Turns the nutrition part of a recipe response into ordered display rows with daily-value (DV)
 * percentages. onDataFetched loads the reference table from preferences, extracts
 * recipe.fields.recipe_nutrition and passes it to onNutrientResponseFetched. That method builds
 * one NutritionDetail per recognised nutrient, merging mono- and polyunsaturated fat into a single
 * row. modifyDisplayOrder then rebuilds those rows into label order, with a Calories row first and
 * a derived Trans Fat row. The table must be loaded before calcDV runs, and mNutrientResponse must
 * be set before modifyDisplayOrder reads Energy and Fat; callers read the result through
 * getModifiedNutritionDetails.
 */
package com.MelvaRex.utils;

import android.text.TextUtils;
import android.util.Log;

import com.MelvaRex.models.BaseAdapterModel;
import com.MelvaRex.models.NutritionDetail;
import com.MelvaRex.models.NutritionStandard;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class NutritionUtil{
    /**
     * Divisor for per-serving calories; it starts at "1", and modifyDisplayOrder treats a parsed
     * value of zero or less as 1.
     */
    private String mServingSize="1";
    /**
     * Unordered rows built from the response. Nothing here clears it, so each onDataFetched call
     * appends to the rows from earlier calls. modifyDisplayOrder reads the whole list for the
     * trans fat sum.
     */
    ArrayList<NutritionDetail> nutritionDetails = new ArrayList<>();
    /**
     * Reference values that calcDV divides by; while it is empty, every DV comes back as "".
     */
    private ArrayList<NutritionStandard> nutritionTable = new ArrayList<>();
    /**
     * Kept so that modifyDisplayOrder can read Energy and Fat after the rows are built; it must be
     * set before that call.
     */
    private JSONObject mNutrientResponse;
    /**
     * Stays empty until modifyDisplayOrder runs, that is, until a nutrient object has parsed.
     */
    private ArrayList<BaseAdapterModel> modifiedNutritionDetails = new ArrayList<>();

    /**
     * The table is loaded before the nutrient object is handled because calcDV reads it for every
     * row. A missing recipe, fields or recipe_nutrition object raises JSONException, which is only
     * logged and leaves the rows and the result list unchanged. A NumberFormatException from a
     * nutrient value with no leading number is not caught here and reaches the caller.
     */
    public void onDataFetched(String recipeDetailResponse) {

        String nutritionTableString = SprinklPrefManager.getNutritionStdTable();
        Log.d("NutritionFrag::", "nutritionTableString:: " + nutritionTableString);
        if (!TextUtils.isEmpty(nutritionTableString)) {
            Type listType = new TypeToken<ArrayList<NutritionStandard>>() {}.getType();
            // The whole table is replaced, not merged; if nothing is stored, the earlier table
            // (initially empty) stays in use.
            nutritionTable = new Gson().fromJson(nutritionTableString, listType);
        }
        try {
            JSONObject nutrientResponse = new JSONObject(recipeDetailResponse).getJSONObject("recipe")
                    .getJSONObject("fields").getJSONObject("recipe_nutrition");
            onNutrientResponseFetched(nutrientResponse);
            Log.d("NutritionFragmentResp::", "nurientResponse:: "+nutrientResponse);
        } catch (JSONException e) {
            Log.d("NutritionFragmentResp::", "nutrientError:: "+e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Steps run in a fixed order: store the object, sort its keys, add the Unsaturated row, add
     * one row per remaining sorted key with its raw value and DV, then rebuild the display list.
     */
    private void onNutrientResponseFetched(JSONObject nutrientResponse){

        mNutrientResponse = nutrientResponse;
        /*
            Mono and poly unsaturated fats are combined into a single "Unsaturated" NutritionDetail.
            This variable gets the orignal keys from the jsonobject
         */
        Iterator<String> origKeys = nutrientResponse.keys();
        ArrayList<String > keysArrayList = new ArrayList<>();
        //Converting the Iterator into List for easiness
        while (origKeys.hasNext()) {
            keysArrayList.add(origKeys.next());
        }
        //Changing the order of the nutrients according to UI displayable format
        ArrayList<String> modifiedKeys = new ArrayList<>();
        // Only keys that exactly match one of the sixteen names survive, so "Energy" and any
        // unknown key never become rows of their own.
        modifiedKeys.addAll(getModifiedArrayListOfKeys(keysArrayList));
        /*
            loop through all and create a NutritionDetail for each property and then set the Nutritional
            value for each
         */
        Iterator<String> keys = modifiedKeys.iterator();
        //creating unsaturted fat object by adding mono and poly unsaturated fat amount
        NutritionDetail unsNutritionDetail = getUnsaturatedNutritionObj(nutrientResponse);
        // Added first and unconditionally; if neither Monounsaturated nor Polyunsaturated exists,
        // its value is "0.0".
        nutritionDetails.add(unsNutritionDetail);

        while (keys.hasNext()) {
            String currentKey = keys.next();
            if(!TextUtils.isEmpty(currentKey)){
                try {
                    // These two are already summed into the Unsaturated row, so they get no rows
                    // of their own.
                    if(!currentKey.equalsIgnoreCase("Monounsaturated") && !currentKey.equalsIgnoreCase("Polyunsaturated")){
                        NutritionDetail nutritionDetail = new NutritionDetail();
                        nutritionDetail.setIngredient(currentKey);
                        // The value keeps its unit, e.g. "14 g"; only calcDV and the trans fat sum
                        // cut it down to a number.
                        nutritionDetail.setNutrientVal(nutrientResponse.get(currentKey).toString());
                        String dvValue = calcDV(currentKey, nutrientResponse.get(currentKey).toString());
                        nutritionDetail.setNutrientDvVal(dvValue);
                        nutritionDetails.add(nutritionDetail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // The Unsaturated row added above means the size is at least one whenever this point is
        // reached.
        if(nutritionDetails.size() != 0){
            modifyDisplayOrder(nutritionDetails);
        }
    }

    /**
     * Builds a Calories row from Energy divided by the serving size, to two decimals, and a
     * separate fat-calories row from the leading number of Fat times 9.
     */
    private void displayCalories(JSONObject nutrientResponse){
        try {
            /*
                Calculating the calories/serving based on the serving size.
                Calories from fat: grams of fat X 9 kcal
             */
            NutritionDetail nutritionDetail = new NutritionDetail();
            nutritionDetail.setIngredient("Calories");
            float energyVal = Float.parseFloat(nutrientResponse.get("Energy").toString().split(" ")[0]);
            energyVal = energyVal / Integer.parseInt(mServingSize);
            // "%.2f" follows the default locale, so 900 kcal with serving size 1 gives "900.00",
            // or "900,00" under a comma-decimal locale.
            String caloriesStr = String.format("%.2f", energyVal);
            nutritionDetail.setNutrientVal(caloriesStr);

            //fetching the calories from fat
            NutritionDetail nutritionDetailFat = new NutritionDetail();
            nutritionDetailFat.setIngredient("Calories from fat");
            String[] split = nutrientResponse.get("Fat").toString().split(" ");
            float fatVal;
            if(split.length>0){
                fatVal = Float.parseFloat(split[0]);
            }else{
                fatVal = energyVal / Integer.parseInt(mServingSize);
            }
            // Fat "14 g" gives 9 × 14 = 126, formatted as "126.00".
            String fatCaloriesStr = String.format("%.2f", 9*fatVal);
            nutritionDetailFat.setNutrientVal(fatCaloriesStr);

            // Only the Calories row is added to nutritionDetails; the fat-calories row stays
            // local.
            if(!TextUtils.isEmpty(fatCaloriesStr)){
                nutritionDetails.add(nutritionDetail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  Returns a modified array list of keys in the order required to display in UI.
     */
    private ArrayList<String> getModifiedArrayListOfKeys(ArrayList<String> nutrientResponse){

        // Matching is exact and case-sensitive, since ArrayList.contains uses equals, and
        // get(indexOf(name)) returns the name itself. The result is therefore the fixed sequence
        // filtered by presence: keys ["Protein", "Energy", "Fat"] give ["Fat", "Protein"].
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
     * Sums the numeric parts of the Monounsaturated and Polyunsaturated values, matched
     * case-insensitively: "3 g" and "1.5 g" give "4.5". A value with no number before its unit
     * throws NumberFormatException, which is not caught here.
     */
    private NutritionDetail getUnsaturatedNutritionObj(JSONObject nutrientResponse){

        // Every key is visited, so if the object holds both names, both values are added.
        Iterator<String> keys = nutrientResponse.keys();
        NutritionDetail nutritionDetail =  new NutritionDetail();
        float tableVal=0;

        while (keys.hasNext()) {
            String currentKey = keys.next();

            if (!currentKey.equalsIgnoreCase("Monounsaturated") && !currentKey.equalsIgnoreCase("Polyunsaturated")) {
                continue;
            } else{
                try {
                    tableVal += Float.parseFloat(getNutrientValueFromString(nutrientResponse.get(currentKey).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        nutritionDetail.setIngredient("Unsaturated");
        nutritionDetail.setNutrientVal(String.valueOf(tableVal));
        // An empty DV makes the trans fat sum in modifyDisplayOrder skip this row's DV.
        nutritionDetail.setNutrientDvVal("");
        nutritionDetail.setIsMainIngredient(false);
        return nutritionDetail;
    }

    /**
     * Builds modifiedNutritionDetails in label order: Calories, Total Fat, Saturated, Unsaturated,
     * Trans Fat when derived, Cholesterol, Sodium, Carbs, Fiber, Sugars, then all other rows. Each
     * named step takes the first row with that ingredient (case-insensitive), copies it with a
     * fixed main or sub flag, and removes it from a working copy, so the last loop appends only
     * what is left.
     */
    private void modifyDisplayOrder(ArrayList<NutritionDetail> nutritionDetails) {

        ArrayList<NutritionDetail> originalNutritionDetails = new ArrayList<>();
        // Removals happen on this copy, which leaves nutritionDetails whole for the trans fat sum
        // below; that sum still needs the Fat, Saturated and Unsaturated rows.
        originalNutritionDetails.addAll(nutritionDetails);

        // A new list on each call, so a list handed out earlier by getModifiedNutritionDetails
        // keeps its old rows.
        modifiedNutritionDetails = new ArrayList<>();

        try {
            int servingSize = Integer.parseInt(mServingSize);
            // Keeps the divisions below from dividing by zero or flipping sign.
            if (servingSize <= 0) {
                servingSize = 1;
            }
            Log.d("NutritionFrag", "ServingSize::"+servingSize);
            NutritionDetail nutritionDetail = new NutritionDetail();
            // Only the number before the unit is parsed, and the int cast truncates: "450.8
            // kcal" gives 450. If Energy or Fat is missing, the JSONException skips the Calories
            // row entirely.
            float energyVal = Float.parseFloat(getNutrientValueFromString(mNutrientResponse.get("Energy").toString()));
            String caloriesStr = String.valueOf((int) (energyVal / servingSize));
            nutritionDetail.setIngredient("Calories");
            nutritionDetail.setNutrientVal(caloriesStr);
            nutritionDetail.setIsMainIngredient(true);

            float fatVal = Float.parseFloat(getNutrientValueFromString(mNutrientResponse.get("Fat").toString()));
            // Fat "14 g" with serving size 1 gives (14 / 1) × 9 = 126, shown in the DV slot as
            // "Calories from fat 126".
            String fatCaloriesStr = String.valueOf((int) ((fatVal / servingSize) * 9));
            nutritionDetail.setNutrientDvVal("Calories from fat " + fatCaloriesStr);
            modifiedNutritionDetails.add(nutritionDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for(NutritionDetail nutritionDetail : originalNutritionDetails) {
            if(!nutritionDetail.getIngredient().equalsIgnoreCase("Fat")){
                continue;
            } else {
                NutritionDetail nutritionDetailTotFat = new NutritionDetail();
                // Renamed to "Total Fat" and marked main; the Saturated and Unsaturated rows below
                // are sub rows under it.
                nutritionDetailTotFat.setIngredient("Total Fat");
                nutritionDetailTotFat.setNutrientDvVal(nutritionDetail.getNutrientDvVal());
                nutritionDetailTotFat.setNutrientVal(nutritionDetail.getNutrientVal());
                nutritionDetailTotFat.setIsMainIngredient(true);
                modifiedNutritionDetails.add(nutritionDetailTotFat);
                // Removing inside a for-each loop works only because the break ends the loop at
                // once; iterating further would throw ConcurrentModificationException. Every loop
                // below relies on the same pattern.
                originalNutritionDetails.remove(nutritionDetail);
                break;
            }
        }

        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            if(!nutritionDetail.getIngredient().equalsIgnoreCase("Saturated")){
                continue;
            } else {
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

        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            if(!nutritionDetail.getIngredient().equalsIgnoreCase("Unsaturated")){
                continue;
            } else {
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

        // Trans fat is derived as total fat minus saturated and unsaturated fat
        NutritionDetail nutritionDetailTransFat = new NutritionDetail();
        float totalNutrientval = 0;
        float totalDvVal = 0;
        int presenceCount = 0;

        // Iterates the full list rather than the working copy, which has already lost these three
        // rows. Each value is cut to its leading number, so a value with none throws
        // NumberFormatException here.
        for(NutritionDetail nutritionDetail : nutritionDetails){
            if(nutritionDetail.getIngredient().equalsIgnoreCase("Fat")) {
                presenceCount++;
                totalNutrientval += Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientVal()));
                if(!nutritionDetail.getNutrientDvVal().isEmpty()) {
                    totalDvVal += Float.parseFloat(nutritionDetail.getNutrientDvVal());
                }
            } else if(nutritionDetail.getIngredient().equalsIgnoreCase("Saturated")){
                presenceCount++;
                totalNutrientval -= Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientVal()));
                if(!nutritionDetail.getNutrientDvVal().isEmpty()) {
                    totalDvVal -= Float.parseFloat(nutritionDetail.getNutrientDvVal());
                }
            } else if(nutritionDetail.getIngredient().equalsIgnoreCase("Unsaturated")){
                presenceCount++;
                totalNutrientval -= Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientVal()));
                if(!nutritionDetail.getNutrientDvVal().isEmpty()) {
                    totalDvVal -= Float.parseFloat(nutritionDetail.getNutrientDvVal());
                }
            }
        }

        nutritionDetailTransFat.setIngredient("Trans Fat");
        nutritionDetailTransFat.setNutrientDvVal(String.valueOf(""));
        nutritionDetailTransFat.setNutrientVal(String.valueOf(totalNutrientval));
        nutritionDetailTransFat.setIsMainIngredient(false);

        Log.d("NutritionFrag::", "TotalDVVal::"+nutritionDetailTransFat.getNutrientDvVal());
        Log.d("NutritionFrag::", "Total::"+nutritionDetailTransFat.getNutrientVal());
        // Fat "14 g" with DV "20.0", Saturated "2 g" with DV "10.0" and Unsaturated "6.0" with DV
        // "" give 14 − 2 − 6 = 6.0 and 20 − 10 = 10, so a Trans Fat row of "6.0" with an empty DV
        // is added. If Fat has no DV, the DV total is zero or below and no row is added.
        // presenceCount must be exactly 3: a missing Fat or Saturated row, or repeated rows from
        // earlier calls, also means no row.
        if(totalDvVal != 0 && totalDvVal>0 && totalNutrientval > 0 && presenceCount == 3) {
            modifiedNutritionDetails.add(nutritionDetailTransFat);
        }

        for(NutritionDetail nutritionDetail : originalNutritionDetails){
            if(!nutritionDetail.getIngredient().equalsIgnoreCase("Cholesterol")){
                continue;
            } else {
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
            if(!nutritionDetail.getIngredient().equalsIgnoreCase("Sodium")){
                continue;
            } else {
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
            if(!nutritionDetail.getIngredient().equalsIgnoreCase("Carbs")){
                continue;
            } else {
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
            if(!nutritionDetail.getIngredient().equalsIgnoreCase("Fiber")){
                continue;
            } else {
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
            if(!nutritionDetail.getIngredient().equalsIgnoreCase("Sugars")){
                continue;
            } else {
                NutritionDetail nutritionDetailSugars = new NutritionDetail();
                nutritionDetailSugars.setIngredient(nutritionDetail.getIngredient());
                // The Sugars DV is always blanked, whatever calcDV produced.
                nutritionDetailSugars.setNutrientDvVal("");
                nutritionDetailSugars.setNutrientVal(nutritionDetail.getNutrientVal());
                nutritionDetailSugars.setIsMainIngredient(false);
                modifiedNutritionDetails.add(nutritionDetailSugars);
                originalNutritionDetails.remove(nutritionDetail);
                break;
            }
        }

            // Whatever remains (Protein, vitamins, Calcium, Iron and any repeated rows) goes in
            // uncopied, in the order of nutritionDetails. These are the same objects, so setting
            // the main flag also changes them in nutritionDetails.
            for(NutritionDetail nutritionDetail : originalNutritionDetails){
                nutritionDetail.setIsMainIngredient(true);
                modifiedNutritionDetails.add(nutritionDetail);
            }
        }

    /**
     * Divides the value's leading number by the value of the first table entry whose name contains
     * the key or is contained in it (case-sensitive), then multiplies by 100. For example, Sodium
     * "480 mg" against a table value of "2400" gives 480 / 2400 × 100 = 20.0, returned as "20.0".
     * Table order decides when several names match, and "" is returned when none match or the
     * table is empty.
     */
    private String calcDV(String currentKey, String nutrientString){
        String dv ="";
        String[] nutrientSplit = nutrientString.trim().split(" ");
        String finalNutrientStr = getNutrientValueFromString(nutrientString);

        float apiValue;
        // A value with no leading number makes this parse throw NumberFormatException, and no
        // caller in this class catches it.
        apiValue = Float.parseFloat(finalNutrientStr);
        // DV percentage: API value relative to the standard table value of the matching nutrient
        for(int i=0; i<nutritionTable.size(); i++){
            Log.d("calcDV", "currentKey :: " + currentKey);
            Log.d("calcDV", "nutritionTable.get(i).getNutritionName():: " + nutritionTable.get(i).getNutritionName());
            if(currentKey.contains(nutritionTable.get(i).getNutritionName()) || nutritionTable.get(i).getNutritionName().contains(currentKey)){
                // The table value must parse as a float; a non-numeric one throws
                // NumberFormatException.
                float tableValue = Float.parseFloat(nutritionTable.get(i).getValue());
                float dvValue = (apiValue/tableValue)*100;
                dv = String.valueOf(dvValue);
                break;
            }
        }

        return dv;
    }

    /**
     * Keeps the digits, points and minus signs before the first letter: "12.5 g" gives "12.5" and
     * "1,200 mg" gives "1200". A value that starts with a letter gives "".
     */
    private String getNutrientValueFromString(String nutrientString){

        nutrientString = nutrientString.trim();
        // All spaces are removed before scanning, so "1 200 mg" reads as "1200".
        nutrientString = nutrientString.replaceAll(" ", "");
        String finalNutrientStr = "";

        // Take the leading numeric part, stopping at the first letter (unit)
        for(int i=0; i < nutrientString.length(); i++){
            char singleChar = nutrientString.charAt(i);
            if(Character.isLetter(singleChar)){
                break;
            } else if(Character.isDigit(singleChar) || singleChar == '.' || singleChar == '-'){
                finalNutrientStr += singleChar;
            }
        }
        return finalNutrientStr;
    }


    /**
     * Returns the held list itself. It is empty if no nutrient object has parsed yet.
     */
    public ArrayList<BaseAdapterModel> getModifiedNutritionDetails() {
        // Each modifyDisplayOrder run puts a new list in this field, so a reference taken earlier
        // does not see later results.
        return modifiedNutritionDetails;
    }
}
