/*
 * Binds one row of a nutrition table from a NutritionDetail. The row's background alternates by
 * position, and the row takes one of three layouts: a calories row, a main-nutrient row in black,
 * or an indented gray sub-nutrient row. For amount strings such as "12.5 mg",
 * getNutrientValueFromString takes the numeric prefix and getNutrientUnitFromString takes the
 * letters. onBind divides the number by servingSize, rounds it by size with round, and joins it
 * back to the unit. Daily-value strings go through the same prefix parse and are shown as a whole
 * number followed by " %". Every branch sets all three text views, so a recycled row shows nothing
 * from an earlier item.
 */
package com.MelvaRex.holders.recipe_detail;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.models.NutritionDetail;

import java.math.BigDecimal;

public class RecipeNutritionHolder extends BaseStickyHolder {


    TextView tv_name, tv_qwnty, tv_value;
    /**
     * Divisor applied to each parsed amount and daily value. At its starting value of 1.0, amounts
     * pass through unchanged; at 2.0, "30 g" would show as 15g.
     */
    private float servingSize = 1.0f;

    public RecipeNutritionHolder(View view) {
        super(view);

        tv_name = (TextView) view.findViewById(R.id.ingredient_name);
        tv_qwnty = (TextView) view.findViewById(R.id.ingredient_quantity);
        tv_value = (TextView) view.findViewById(R.id.nutrient_value);

    }

    @Override
    public void onBind(Object data, int position) {
        // Even positions get the first row color and odd positions the second, so rows alternate.
        // The background is set on every bind because a recycled view keeps its old one.
        if (position % 2 == 0)
            itemView.setBackgroundResource(R.color.row_color_one);
        else
            itemView.setBackgroundResource(R.color.row_color_two);

        NutritionDetail nutritionDetail = (NutritionDetail) data;

        String rawNutrientVal = nutritionDetail.getNutrientVal();
        String rawNutrientDvVal = nutritionDetail.getNutrientDvVal();

        // Main nutrients are drawn in black and sub-nutrients in gray, so both branches set the
        // color to undo whatever a recycled view last held.
        if (nutritionDetail.getIsMainIngredient()) {
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.black));
            tv_value.setTextColor(ContextCompat.getColor(context, R.color.black));
            // A calories row puts the raw value right after the name, with no unit parsing or
            // serving division, and leaves the quantity column empty.
            if (nutritionDetail.getIngredient().contains("Calories")) {
                tv_name.setText(nutritionDetail.getIngredient() + "   " + rawNutrientVal);
                tv_qwnty.setText("");
                tv_value.setText(rawNutrientDvVal);
            } else {

                String nutrientUnitIngr = "", nutrientVal = "";
                float rightNutrientVal = 0;

                //Nutrient Value
                if (!TextUtils.isEmpty(rawNutrientVal)) {
                    // The value string must have a number before its unit. If its first digit comes
                    // after a letter, the prefix is empty and Float.parseFloat throws.
                    rightNutrientVal = Float.parseFloat(getNutrientValueFromString(rawNutrientVal));
                    rightNutrientVal = rightNutrientVal / servingSize;

                    // Precision falls as the amount grows: 0.456 shows as 0.46, 3.25 as 3.3 and
                    // 12.6 as 13. The three tests together cover every parsed number, so
                    // nutrientVal is always set once the value parses.
                    if (rightNutrientVal < 1)
                        nutrientVal = String.valueOf(round(rightNutrientVal, 2));

                    else if (rightNutrientVal >= 1 && rightNutrientVal < 10)
                        nutrientVal = String.valueOf(round(rightNutrientVal, 1));

                    else if (rightNutrientVal >= 10)
                        nutrientVal = String.valueOf(Math.round(rightNutrientVal));

                    nutrientUnitIngr = getNutrientUnitFromString(rawNutrientVal);

                }

                // Set even with no value, so a recycled view keeps no other row's name or amount.
                tv_name.setText(nutritionDetail.getIngredient());
                tv_qwnty.setText(nutrientVal + nutrientUnitIngr);

                if (!TextUtils.isEmpty(rawNutrientDvVal)) {
                    // The daily value uses the same prefix parse, so "15%" gives 15 and is shown
                    // as "15 %". The quotient by servingSize is rounded to the nearest whole
                    // number.
                    float twoDecimalpointDv = Float.parseFloat(getNutrientValueFromString(rawNutrientDvVal));
                    String nutrientDvVal = String.valueOf(Math.round(twoDecimalpointDv / servingSize));

                    tv_value.setText(nutrientDvVal + " %");

                } else {
                    // A single space is written rather than leaving the view untouched, so no
                    // daily value from a recycled row remains.
                    tv_value.setText(" ");
                }

            }

        } else {
            String nutrientUnitIngr = "", nutrientVal = "";
            float rightNutrientVal = 0;

            //Nutrient Value
            if (!TextUtils.isEmpty(rawNutrientVal)) {
                rightNutrientVal = Float.parseFloat(getNutrientValueFromString(rawNutrientVal));
                rightNutrientVal = rightNutrientVal / servingSize;

                if (rightNutrientVal < 1)
                    nutrientVal = String.valueOf(round(rightNutrientVal, 2));

                else if (rightNutrientVal >= 1 && rightNutrientVal < 10)
                    nutrientVal = String.valueOf(round(rightNutrientVal, 1));

                else if (rightNutrientVal >= 10)
                    nutrientVal = String.valueOf(Math.round(rightNutrientVal));

                nutrientUnitIngr = getNutrientUnitFromString(rawNutrientVal);
            }

            // These two sub-nutrients always show grams. This replaces whatever unit the value
            // string carried, or adds "g" when there was no value at all.
            if (nutritionDetail.getIngredient().equalsIgnoreCase("Unsaturated") || nutritionDetail.getIngredient().equalsIgnoreCase("Trans Fat"))
                nutrientUnitIngr = "g";

            tv_name.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
            tv_value.setTextColor(ContextCompat.getColor(context, R.color.gray_text));

            // The two leading tabs indent sub-nutrient names under their main nutrient.
            tv_name.setText("\t\t" + nutritionDetail.getIngredient());
            tv_qwnty.setText(nutrientVal + nutrientUnitIngr);

            if (!TextUtils.isEmpty(rawNutrientDvVal)) {
                float twoDecimalpointDv = Float.parseFloat(getNutrientValueFromString(rawNutrientDvVal));
                String nutrientDvVal = String.valueOf(Math.round(twoDecimalpointDv / servingSize));

                tv_value.setText(nutrientDvVal + " %");
            } else {
                tv_value.setText(" ");
            }
        }
    }

    /**
     * Goes through Float.toString so the BigDecimal starts from the float's short decimal form
     * rather than its exact binary value. Half-up rounding followed by trailing-zero removal turns
     * 2.0 at one decimal into 2, and 0.5 at two decimals into 0.5 rather than 0.50.
     */
    public static BigDecimal round(float d, int decimal) {
        return new BigDecimal(Float.toString(d)).setScale(decimal, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
    }

    /**
     * This api gets "NUTRIENT VALUE" from a given string
     *
     * @param nutrient
     * @return the value from the string
     */
    private String getNutrientValueFromString(String nutrient) {
        // Spaces are removed, then the digits, points and minus signs before the first letter are
        // kept. For example "12.5 mg" -> "12.5", "1,200 mg" -> "1200" and "<1 g" -> "1".
        String trimString = nutrient.trim().replaceAll(" ", "");
        String finalNutrientStr = "";
        for (int i = 0; i < trimString.length(); i++) {
            char singleChar = trimString.charAt(i);
            if (Character.isLetter(singleChar))
                break;
            else if (Character.isDigit(singleChar) || singleChar == '.' || singleChar == '-')
                finalNutrientStr += singleChar;
        }
        return finalNutrientStr;
    }

    /**
     * This api gets the unit of "NUTRIENT" from a given string
     *
     * @param nutrient
     * @return the unit
     */
    private String getNutrientUnitFromString(String nutrient) {
        // Collects every letter in the string wherever it appears, so "12.5 mg" gives "mg" and "<1
        // g" gives "g". Digits, points and symbols are dropped.
        String trimString = nutrient.trim().replaceAll(" ", "");
        String finalNutrientUnit = "";
        for (int i = 0; i < trimString.length(); i++) {
            char singleChar = trimString.charAt(i);
            if (Character.isLetter(singleChar))
                finalNutrientUnit += singleChar;
        }

        finalNutrientUnit = finalNutrientUnit.trim();

        // micrograms written "mcg" show as "µg", two letters as the other units
        if (finalNutrientUnit.equalsIgnoreCase("mcg"))
            finalNutrientUnit = "µg";


        return finalNutrientUnit;
    }
}
