/*
 * Binds the views of a DietaryPrefFragment from a layout source through a ButterKnife Finder,
 * storing them into the fragment's fields and attaching debounced click listeners that forward to
 * its handler methods. The constructor does all the binding at once, and unbind undoes it by
 * clearing the fields and listeners. Calls must follow that order, and unbind works only once,
 * since it drops the target reference.
 */
package com.MelvaRex.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoRegularTextViewNew;
import com.MelvaRex.utils.RobotoThinTextViewNew;

public class DietaryPrefFragment_ViewBinding<T extends DietaryPrefFragment> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners are kept here so unbind can detach those listeners after the
   * fragment's own fields are nulled.
   */
  private View vegTextView;

  private View nonVegTextView;

  private View dislikeIngredientsView;

  public DietaryPrefFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.dummyText = finder.findRequiredViewAsType(source, R.id.dummy_txt, "field 'dummyText'", RobotoThinTextViewNew.class);
    // The veg_text view is both a field and a click target, so it is found once with a description
    // naming both uses and then cast to its field type.
    view = finder.findRequiredView(source, R.id.veg_text, "field 'vegText' and method 'vegPrefChanged'");
    target.vegText = finder.castView(view, R.id.veg_text, "field 'vegText'", RobotoRegularTextViewNew.class);
    vegTextView = view;
    // Both veg and non-veg views call the same vegPrefChanged handler, which can tell them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vegPrefChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.non_veg_text, "field 'nonVegText' and method 'vegPrefChanged'");
    target.nonVegText = finder.castView(view, R.id.non_veg_text, "field 'nonVegText'", RobotoRegularTextViewNew.class);
    nonVegTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vegPrefChanged(p0);
      }
    });
    target.dislikeList = finder.findRequiredViewAsType(source, R.id.dislike_list, "field 'dislikeList'", ListView.class);
    target.dietList = finder.findRequiredViewAsType(source, R.id.diet_list, "field 'dietList'", ListView.class);
    target.tasteList = finder.findRequiredViewAsType(source, R.id.taste_list, "field 'tasteList'", ListView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // This view gets only a click listener and no field, so this binding holds the only reference
    // to it.
    view = finder.findRequiredView(source, R.id.dislike_ingredients, "method 'dislikeIngredientsCLicked'");
    dislikeIngredientsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dislikeIngredientsCLicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that are no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.dummyText = null;
    target.vegText = null;
    target.nonVegText = null;
    target.dislikeList = null;
    target.dietList = null;
    target.tasteList = null;
    target.progressBar = null;

    // Listeners are removed before the references are dropped so the views stop calling back into
    // a fragment that has been unbound.
    vegTextView.setOnClickListener(null);
    vegTextView = null;
    nonVegTextView.setOnClickListener(null);
    nonVegTextView = null;
    dislikeIngredientsView.setOnClickListener(null);
    dislikeIngredientsView = null;

    this.target = null;
  }
}
