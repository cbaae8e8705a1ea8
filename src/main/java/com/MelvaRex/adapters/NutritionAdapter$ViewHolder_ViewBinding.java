/*
 * Looks up the nutrition row's name and value views in the source by id and stores them in the
 * holder; unbind clears both fields and drops the target.
 */
package com.MelvaRex.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoRegularTextViewNew;

public class NutritionAdapter$ViewHolder_ViewBinding<T extends NutritionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NutritionAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ingredientName = finder.findRequiredViewAsType(source, R.id.ingredient_name, "field 'ingredientName'", RobotoRegularTextViewNew.class);
    target.nutrientValue = finder.findRequiredViewAsType(source, R.id.nutrient_value, "field 'nutrientValue'", RobotoRegularTextViewNew.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ingredientName = null;
    target.nutrientValue = null;

    this.target = null;
  }
}
