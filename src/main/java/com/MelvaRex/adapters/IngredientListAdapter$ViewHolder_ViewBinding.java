/*
 * Fills the holder's ingredientTxt with the required ingredient_txt view cast to
 * ExpandableTextView; unbind clears that field and drops the target.
 */
package com.MelvaRex.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.ExpandableTextView;

public class IngredientListAdapter$ViewHolder_ViewBinding<T extends IngredientListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public IngredientListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ingredientTxt = finder.findRequiredViewAsType(source, R.id.ingredient_txt, "field 'ingredientTxt'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ingredientTxt = null;

    this.target = null;
  }
}
