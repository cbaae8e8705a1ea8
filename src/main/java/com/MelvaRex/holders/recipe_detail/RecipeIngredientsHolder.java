/*
 * Ingredient row in the sticky recipe detail list. onBind stripes the background by position,
 * shows the trimmed ingredient name and picks an add or remove icon from the item's added flag. A
 * tap on the icon asks the listener to add or delete that ingredient.
 */
package com.MelvaRex.holders.recipe_detail;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaRex.R;
import com.MelvaRex.models.recipe_details.IngredientSKU;
import com.MelvaRex.utils.AppConstants;

/**
 * Recipe ingredient row view.
 */

public class RecipeIngredientsHolder extends BaseStickyHolder implements View.OnClickListener{

    private TextView ingredientTxt;
    private final ImageView ivAdd;
    private IngredientSKU ingredientSKU;
    private Animation animation;

    public RecipeIngredientsHolder(View itemView) {
        super(itemView);
        ingredientTxt = (TextView) itemView.findViewById(R.id.ingredient_txt);
        ivAdd=(ImageView) itemView.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);

        animation = AnimationUtils.loadAnimation(context, R.anim.spine_animation);
    }

    @Override
    public void onBind(Object obj, int position) {
        // Even positions use row_color_one and odd ones row_color_two; for example, rows 0 and 2
        // share a colour while row 1 differs.
        if ((position%2)==0) {
            itemView.setBackgroundResource(R.color.row_color_one);
        } else {
            itemView.setBackgroundResource(R.color.row_color_two);
        }

        ingredientSKU=(IngredientSKU)obj;
        String ingrName=ingredientSKU.getIngrName();
        if (!TextUtils.isEmpty(ingrName))
            ingredientTxt.setText(ingrName.trim());

        if (ingredientSKU.isAdded()) {
            ivAdd.setImageResource(R.drawable.remove_ingr);
        } else {
            ivAdd.setImageResource(R.drawable.add_ingr);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // The action mirrors the icon set in onBind: an added item shows remove_ingr and
                // sends DELETE_INGREDIENT. The position argument is always 0, so the SKU object,
                // not the position, identifies the row.
                if (ingredientSKU.isAdded()) {
                    onItemClick(view, 0, ingredientSKU, AppConstants.ACTION_TYPE.DELETE_INGREDIENT);
                } else {
                    onItemClick(view, 0, ingredientSKU, AppConstants.ACTION_TYPE.ADD_INGREDIENT);
                }
                break ;
        }
    }
}
