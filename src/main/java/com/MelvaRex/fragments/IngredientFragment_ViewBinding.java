/*
 * Wires an IngredientFragment to its views. The constructor stores the add-all and delete-all
 * buttons, the serving controls, the ingredients container, the progress bar, the nutrient list
 * and the calorie values in the fragment's fields. Three of those views also get debounced click
 * listeners that forward to addAllClicked, servingChangeClicked and deleteAllClicked. They are
 * kept in this object so unbind can remove the listeners, and unbind clears the fields and the
 * target and throws if it is called again.
 */
package com.MelvaRex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoMediumTextViewNew;
import com.MelvaRex.utils.RobotoRegularTextViewNew;

public class IngredientFragment_ViewBinding<T extends IngredientFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views, kept only so unbind can detach their listeners.
   */
  private View view2131689958;

  private View view2131689956;

  private View view2131689959;

  public IngredientFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looked up once for both the field and the click handler, then cast to ImageView; a missing
    // id fails the whole binding.
    view = finder.findRequiredView(source, R.id.add_all_btn, "field 'addAllBtn' and method 'addAllClicked'");
    target.addAllBtn = finder.castView(view, R.id.add_all_btn, "field 'addAllBtn'", ImageView.class);
    view2131689958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAllClicked();
      }
    });
    target.servingMainTxt = finder.findRequiredViewAsType(source, R.id.serving_main_txt, "field 'servingMainTxt'", RobotoRegularTextViewNew.class);
    // The serving layout is itself the click target, and its handler takes no argument because
    // only this view calls it.
    view = finder.findRequiredView(source, R.id.serving_plain, "field 'servingPlainLayout' and method 'servingChangeClicked'");
    target.servingPlainLayout = finder.castView(view, R.id.serving_plain, "field 'servingPlainLayout'", LinearLayout.class);
    view2131689956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.servingChangeClicked();
      }
    });
    target.ingredientsContainer = finder.findRequiredViewAsType(source, R.id.ingredients_container, "field 'ingredientsContainer'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.delete_all_btn, "field 'deleteAll' and method 'deleteAllClicked'");
    target.deleteAll = finder.castView(view, R.id.delete_all_btn, "field 'deleteAll'", ImageView.class);
    view2131689959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAllClicked();
      }
    });
    // The remaining views are fields only and get no listeners.
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mNutrientList = finder.findRequiredViewAsType(source, R.id.nutrient_list, "field 'mNutrientList'", LinearLayout.class);
    target.caloriesVal = finder.findRequiredViewAsType(source, R.id.calories_val, "field 'caloriesVal'", RobotoMediumTextViewNew.class);
    target.caloriesFatVal = finder.findRequiredViewAsType(source, R.id.calories_fat_val, "field 'caloriesFatVal'", RobotoMediumTextViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addAllBtn = null;
    target.servingMainTxt = null;
    target.servingPlainLayout = null;
    target.ingredientsContainer = null;
    target.deleteAll = null;
    target.mProgressBar = null;
    target.mNutrientList = null;
    target.caloriesVal = null;
    target.caloriesFatVal = null;

    // Listeners are removed before the view fields are dropped, so no later click reaches an
    // unbound fragment.
    view2131689958.setOnClickListener(null);
    view2131689958 = null;
    view2131689956.setOnClickListener(null);
    view2131689956 = null;
    view2131689959.setOnClickListener(null);
    view2131689959 = null;

    this.target = null;
  }
}
