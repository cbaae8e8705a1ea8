/*
 * Wires an IamFragment to its layout. The constructor finds each required view, stores it in the
 * fragment's bound fields and attaches click listeners that forward to the fragment's handlers.
 * Views that carry a listener are also kept in this object's own fields so unbind can detach them.
 * unbind reverses both steps and clears the target, so a binding can be undone once, and
 * afterwards the fragment's bound fields are null again.
 */
package com.MelvaRex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoThinEtNew;
import com.MelvaRex.utils.RobotoThinTextViewNew;

public class IamFragment_ViewBinding<T extends IamFragment> implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to refuse a second call.
   */
  protected T target;

  /**
   * Each of these view fields holds one clickable view until unbind removes its listener.
   */
  private View view2131689932;

  private View view2131689933;

  private View view2131689944;

  private View view2131689946;

  private View view2131689950;

  private View view2131689939;

  private View view2131689935;

  public IamFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups fail when the id is not in the inflated layout, and the quoted text
    // names the field or method that needed the view.
    target.genderSelectLayout = finder.findRequiredViewAsType(source, R.id.iam_select_layout, "field 'genderSelectLayout'", LinearLayout.class);
    View view;
    // A view that is both a field and a click target is found once, then cast to the field's type
    // and given its listener.
    view = finder.findRequiredView(source, R.id.iam_tv, "field 'genderTv' and method 'optionClicked'");
    target.genderTv = finder.castView(view, R.id.iam_tv, "field 'genderTv'", RobotoThinTextViewNew.class);
    view2131689932 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both labels pass the clicked view, so optionClicked tells them apart by id.
        target.optionClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv' and method 'optionClicked'");
    target.ageTv = finder.castView(view, R.id.age_tv, "field 'ageTv'", RobotoThinTextViewNew.class);
    view2131689933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionClicked(p0);
      }
    });
    // The age entry field also gets a click listener, which forwards to clickedAge.
    view = finder.findRequiredView(source, R.id.age_count_tv, "field 'ageCount' and method 'clickedAge'");
    target.ageCount = finder.castView(view, R.id.age_count_tv, "field 'ageCount'", RobotoThinEtNew.class);
    view2131689944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedAge();
      }
    });
    target.femaleImg = finder.findRequiredViewAsType(source, R.id.female_iv, "field 'femaleImg'", ImageView.class);
    target.maleImg = finder.findRequiredViewAsType(source, R.id.male_iv, "field 'maleImg'", ImageView.class);
    target.maleTick = finder.findRequiredViewAsType(source, R.id.male_tick, "field 'maleTick'", ImageView.class);
    target.femaleTick = finder.findRequiredViewAsType(source, R.id.female_tick, "field 'femaleTick'", ImageView.class);
    target.vegTick = finder.findRequiredViewAsType(source, R.id.veg_tick, "field 'vegTick'", ImageView.class);
    target.nonVegTick = finder.findRequiredViewAsType(source, R.id.non_veg_tick, "field 'nonVegTick'", ImageView.class);
    target.femaleTxt = finder.findRequiredViewAsType(source, R.id.female_tv, "field 'femaleTxt'", RobotoThinTextViewNew.class);
    target.maleTxt = finder.findRequiredViewAsType(source, R.id.male_tv, "field 'maleTxt'", RobotoThinTextViewNew.class);
    // The veg, non-veg, male and female layouts are click targets only, not fields; each passes
    // itself to a shared handler that switches on the id.
    view = finder.findRequiredView(source, R.id.veg_layout, "method 'vegNonVegSelected'");
    view2131689946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vegNonVegSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.non_veg_layout, "method 'vegNonVegSelected'");
    view2131689950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vegNonVegSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.male_layout, "method 'genderSelection'");
    view2131689939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.genderSelection(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.female_layout, "method 'genderSelection'");
    view2131689935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.genderSelection(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field; ageSelectLayout is not among them, because the fragment looks it
    // up itself, so it survives unbind.
    target.genderSelectLayout = null;
    target.genderTv = null;
    target.ageTv = null;
    target.ageCount = null;
    target.femaleImg = null;
    target.maleImg = null;
    target.maleTick = null;
    target.femaleTick = null;
    target.vegTick = null;
    target.nonVegTick = null;
    target.femaleTxt = null;
    target.maleTxt = null;

    // Detaching the listeners stops a later click from reaching the fragment, and nulling the
    // fields drops this object's hold on the views.
    view2131689932.setOnClickListener(null);
    view2131689932 = null;
    view2131689933.setOnClickListener(null);
    view2131689933 = null;
    view2131689944.setOnClickListener(null);
    view2131689944 = null;
    view2131689946.setOnClickListener(null);
    view2131689946 = null;
    view2131689950.setOnClickListener(null);
    view2131689950 = null;
    view2131689939.setOnClickListener(null);
    view2131689939 = null;
    view2131689935.setOnClickListener(null);
    view2131689935 = null;

    this.target = null;
  }
}
