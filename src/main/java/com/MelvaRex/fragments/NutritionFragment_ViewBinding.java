/*
 * The constructor looks up three required views by id and stores them in the target fragment's
 * fields. unbind clears those fields and the target reference, so calling unbind a second time
 * throws.
 */
package com.MelvaRex.fragments;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoMediumTextViewNew;

// Generated code from Butter Knife. Do not modify!
public class NutritionFragment_ViewBinding<T extends NutritionFragment> implements Unbinder {
  protected T target;

  public NutritionFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the source or the view has another
    // type. The quoted name is used in that error message.
    target.mNutrientList = finder.findRequiredViewAsType(source, R.id.nutrient_list, "field 'mNutrientList'", LinearLayout.class);
    target.caloriesVal = finder.findRequiredViewAsType(source, R.id.calories_val, "field 'caloriesVal'", RobotoMediumTextViewNew.class);
    target.caloriesFatVal = finder.findRequiredViewAsType(source, R.id.calories_fat_val, "field 'caloriesFatVal'", RobotoMediumTextViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNutrientList = null;
    target.caloriesVal = null;
    target.caloriesFatVal = null;

    this.target = null;
  }
}
