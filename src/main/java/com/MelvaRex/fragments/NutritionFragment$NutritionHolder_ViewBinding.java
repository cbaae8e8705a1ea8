/*
 * Butter Knife binding for NutritionHolder: the constructor fills the holder's two text view
 * fields from the source view, and unbind clears them and drops the target.
 */
package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoRegularTextViewNew;

/**
 * <p>
 * Generated code from Butter Knife. Do not modify!
 */
public class NutritionFragment$NutritionHolder_ViewBinding<T extends NutritionFragment.NutritionHolder> implements Unbinder {
  protected T target;

  public NutritionFragment$NutritionHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or its view is not a
    // RobotoRegularTextViewNew; the quoted field name is used in that error message.
    target.ingredientName = finder.findRequiredViewAsType(source, R.id.ingredient_name, "field 'ingredientName'", RobotoRegularTextViewNew.class);
    target.nutrientValue = finder.findRequiredViewAsType(source, R.id.nutrient_value, "field 'nutrientValue'", RobotoRegularTextViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ingredientName = null;
    target.nutrientValue = null;

    this.target = null;
  }
}
