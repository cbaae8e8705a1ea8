/*
 * Shows nutrient rows in a RecyclerView, each with a name-and-amount label and a daily-value
 * percentage, with amounts divided by the serving size. onBindViewHolder draws each item in one of
 * three ways: a calories row, a main nutrient row, or an indented child row. It parses the number
 * and unit out of the item's text with the two string helpers and formats the number with round.
 * setColor gives rows alternating cream and white backgrounds using the isWhiteColor and isChild
 * fields, which carry state from one bind to the next, so the colors depend on the order rows are
 * first bound. Each chosen color is stored back in the item so later binds reuse it.
 */
package com.MelvaRex.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.MelvaRex.R;
import com.MelvaRex.models.NutritionDetail;
import com.MelvaRex.utils.RobotoRegularTextViewNew;

import java.math.BigDecimal;
import java.util.ArrayList;

public class NutritionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<NutritionDetail> nutritionDetails;
    Context mContext;
    /**
     * State shared between setColor calls: isWhiteColor set to true picks cream for the next row
     * without a stored color, and isChild records that the last row passed to setColor was a
     * child.
     */
    boolean isWhiteColor, isChild;
    /**
     * Divisor for every amount and percentage; the constructor overwrites this default of 1.
     */
    int servingSize = 1;

    public NutritionAdapter(Context mContext, ArrayList<NutritionDetail> nutritionDetails, int servingSize) {
        Log.d("dasghdasd", "in");
        this.mContext = mContext;
        this.nutritionDetails = nutritionDetails;
        this.servingSize = servingSize;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context;
        View view = null;
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.nutrient_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            String ingredientUnit = "";
            String ingredientValue = "";
            NutritionDetail nutritionDetail = nutritionDetails.get(position);
            // Main rows go through the first branch; all other rows are drawn indented in a thin
            // font.
            if (nutritionDetail.getIsMainIngredient()) {
                // main ingredients
                if (nutritionDetail.getIngredient().contains("Calories")) {
                    // A row whose name contains "Calories" shows its amount and percentage as
                    // given, without dividing by the serving size, and always gets cream. It skips
                    // setColor, so it leaves the alternation state untouched.
                    viewHolder.ingredientName.setText(nutritionDetail.getIngredient() + "   " + nutritionDetail.getNutrientVal());
                    viewHolder.nutrientValue.setText(nutritionDetail.getNutrientDvVal());
                    Typeface type = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
                    viewHolder.ingredientName.setTypeface(type);
                    viewHolder.itemView.setBackgroundColor(getColor(R.color.nutrient_value_cream));
                } else {
                    // Called before any text is set, so this row also advances the cream and white
                    // alternation.
                    setColor(viewHolder, nutritionDetail, true);
                    if (!nutritionDetail.getNutrientVal().isEmpty()) {

                        // The amount text must start with a number: "25.4 g" yields "25.4". A
                        // value with no digits before its first letter yields an empty string,
                        // which parseFloat rejects with NumberFormatException.
                        float ingredientValueFloat = Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientVal()));
                        ingredientValueFloat = ingredientValueFloat / servingSize;

                        // Precision shrinks as the amount grows: under 1 keeps two decimals, 1 to
                        // under 10 keeps one, and 10 or more is a whole number. For example,
                        // "25.4g" with servingSize 4 gives 6.35, round(6.35f, 1) gives 6.4, and
                        // the label reads "Total Fat   6.4g".
                        if (ingredientValueFloat < 1) {
                            ingredientValue = String.valueOf(round(ingredientValueFloat, 2));
                        } else if ((ingredientValueFloat >= 1) && (ingredientValueFloat < 10)) {
                            ingredientValue = String.valueOf(round(ingredientValueFloat, 1));
                        } else if (ingredientValueFloat >= 10) {
                            ingredientValue = String.valueOf(Math.round(ingredientValueFloat));
                        }
                    }

                    // The unit is read even when the amount is empty; then both parts are empty
                    // and only the name shows.
                    ingredientUnit = getNutrientUnitFromString(nutritionDetail.getNutrientVal());
                    Typeface type = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
                    viewHolder.ingredientName.setTypeface(type);
                    viewHolder.ingredientName.setText(nutritionDetail.getIngredient() + "   " + ingredientValue + ingredientUnit);

                    // The percentage is divided the same way but always rounded to a whole number:
                    // "15%" with servingSize 2 gives 7.5, shown as "8 %". An empty value writes a
                    // single space, which replaces any text left by a recycled holder.
                    if (!nutritionDetail.getNutrientDvVal().isEmpty()) {
                        float twoDecimalpointDv = Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientDvVal()));
                        String nutrientDv = String.valueOf(Math.round(twoDecimalpointDv / servingSize));
                        viewHolder.nutrientValue.setText(nutrientDv + " %");
                    } else {
                        viewHolder.nutrientValue.setText(" ");
                    }

                }
            } else {
                // childs ingredients
                setColor(viewHolder, nutritionDetail, false);

                // Child rows round the amount the same way as main rows, but read the unit only
                // when an amount is present.
                if (!nutritionDetail.getNutrientVal().isEmpty()) {

                    float ingredientValueFloat = Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientVal()));
                    ingredientValueFloat = ingredientValueFloat / servingSize;

                    if (ingredientValueFloat < 1) {
                        ingredientValue = String.valueOf(round(ingredientValueFloat, 2));
                    } else if ((ingredientValueFloat >= 1) && (ingredientValueFloat < 10)) {
                        ingredientValue = String.valueOf(round(ingredientValueFloat, 1));
                    } else if (ingredientValueFloat >= 10) {
                        ingredientValue = String.valueOf(Math.round(ingredientValueFloat));
                    }
                    ingredientUnit = getNutrientUnitFromString(nutritionDetail.getNutrientVal());
                }

                // These two names always show grams, even with an empty amount, so the label can
                // end in a bare "g".
                if ((nutritionDetail.getIngredient().equalsIgnoreCase("Unsaturated")) || (nutritionDetail.getIngredient().equalsIgnoreCase("Trans Fat"))) {
                    ingredientUnit = "g";
                }

                Typeface type = Typeface.createFromAsset(mContext.getAssets(), "RobotoThin.ttf");
                viewHolder.ingredientName.setTypeface(type);
                // Two leading tabs indent the child under its main row.
                viewHolder.ingredientName.setText("\t\t" + nutritionDetail.getIngredient() + "   " + ingredientValue + ingredientUnit);

                if (!nutritionDetail.getNutrientDvVal().isEmpty()) {
                    float twoDecimalpointDv = Float.parseFloat(getNutrientValueFromString(nutritionDetail.getNutrientDvVal()));
                    String nutrientDv = String.valueOf(Math.round(twoDecimalpointDv / servingSize));
                    viewHolder.nutrientValue.setText(nutrientDv + " %");
                } else {
                    viewHolder.nutrientValue.setText(" ");
                }
            }
        }

    }

    /**
     * Method to set alternate color..
     *
     * @param viewHolder      viewholder.
     * @param nutritionDetail nutrition details.
     * @param isChange        whether the row is a main ingredient that switches the alternating color.
     */
    private void setColor(ViewHolder viewHolder, NutritionDetail nutritionDetail, boolean isChange) {
        int colorId = nutritionDetail.getColorResource();
        if (isChange) {
            // The else binds to the inner if, so isWhiteColor flips only when the row before was a
            // child and is left alone otherwise.
            if (isChild) if (isWhiteColor) isWhiteColor = false;
            else isWhiteColor = true;

            // A stored color of 0 means none has been chosen yet. The chosen color int, not a
            // resource id, is written back to the item, so rebinding that row reuses it instead of
            // drawing from the alternation.
            if (colorId == 0) {
                // Starting from false and false, a main row gets white and sets isWhiteColor, and
                // a main row right after it gets cream. If a child follows the first row instead,
                // the child gets cream, and the next main row flips isWhiteColor back to false
                // above and gets white again.
                if (isWhiteColor) {
                    int cream = getColor(R.color.nutrient_value_cream);
                    viewHolder.itemView.setBackgroundColor(cream);
                    nutritionDetail.setColorResource(cream);
                    isWhiteColor = false;
                } else {
                    int white = getColor(R.color.white);
                    viewHolder.itemView.setBackgroundColor(white);
                    nutritionDetail.setColorResource(white);
                    isWhiteColor = true;
                }
            } else {
                viewHolder.itemView.setBackgroundColor(nutritionDetail.getColorResource());
            }

            // Cleared so that only a child directly before the next main row causes the flip.
            isChild = false;
        } else {
            // Child rows read isWhiteColor without changing it, so consecutive children share one
            // color.
            isChild = true;
            if (colorId == 0) {
                if (isWhiteColor) {
                    int cream = getColor(R.color.nutrient_value_cream);
                    viewHolder.itemView.setBackgroundColor(cream);
                    nutritionDetail.setColorResource(cream);
                } else {
                    int white = getColor(R.color.white);
                    viewHolder.itemView.setBackgroundColor(white);
                    nutritionDetail.setColorResource(white);
                }
            } else {
                viewHolder.itemView.setBackgroundColor(nutritionDetail.getColorResource());
            }
        }

    }

    @Override
    public int getItemCount() {
        return nutritionDetails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the default view type, so one layout serves all of them.
        return super.getItemViewType(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ingredient_name)
        RobotoRegularTextViewNew ingredientName;
        @BindView(R.id.nutrient_value)
        RobotoRegularTextViewNew nutrientValue;

        /**
         * Holds the same root view passed to the constructor; setColor paints its background.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two annotated views through the generated binding, which throws if either
            // id is missing from the layout.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }


    }

    /**
     * Goes through Float.toString so the float's printed decimal digits are rounded rather than
     * its binary value. For example, 0.456f at two places rounds half-up to 0.46.
     * stripTrailingZeros then drops zeros, so 2.0f at one place prints as 2.
     */
    public static BigDecimal round(float d, int decimalPlace) {
        return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
    }

    /**
     * Get color from color id.
     *
     * @param colorId color id.
     * @return color int.
     */
    private int getColor(int colorId) {
        return ContextCompat.getColor(this.mContext, colorId);
    }

    /**
     * Get nutrition value from string: the digits, points and minus signs before the first letter.
     *
     * @param s
     */
    private String getNutrientValueFromString(String s) {
        String finalNutrientStr = "";
        // Spaces are removed before scanning, so "12 . 5 mg" still yields "12.5".
        String trimString = s.trim().replaceAll(" ", "");
        Character c;
        for (int i = 0; i < trimString.length(); i++) {
            c = trimString.charAt(i);
            // Characters that are neither number parts nor letters, such as '%', are skipped and
            // scanning goes on, so "15%" yields "15". The first letter ends the scan.
            if (Character.isDigit(c) || c == '.' || c == '-') {
                finalNutrientStr = finalNutrientStr + c;
            } else if (Character.isLetter(c)) break;
        }
        return finalNutrientStr;
    }

    /**
     * Get nutrition unit from string
     *
     * @param s
     */
    private String getNutrientUnitFromString(String s) {
        String finalNutrientUnit = "";
        String trimString = s.trim().replaceAll(" ", "");
        Character c;
        Log.d("getNutrientUnitFromString", "trimString::" + trimString.length());
        for (int i = 0; i < trimString.length(); i++) {
            c = trimString.charAt(i);
            Log.d("getNutrientUnitFromString", "trimString::" + c);
            // Unlike the value helper, this keeps every letter anywhere in the string: "12.5 mg"
            // gives "mg", and a value with no letters gives an empty unit.
            if (Character.isLetter(c)) {
                finalNutrientUnit = finalNutrientUnit + c;
            }
        }
        finalNutrientUnit = finalNutrientUnit.trim();
        // Micrograms written "mcg" show as "µg", two letters as the other units.
        if (finalNutrientUnit.equalsIgnoreCase("mcg")) {
            finalNutrientUnit = "µg";
        }
        Log.d("getNutrientUnitFromString", "finalNutrientUnit::" + finalNutrientUnit);
        return finalNutrientUnit;
    }

}
