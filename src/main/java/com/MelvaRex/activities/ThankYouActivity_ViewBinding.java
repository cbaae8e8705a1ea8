/*
 * Wires a ThankYouActivity's fields to views in its layout and routes clicks on the get_started
 * view to the activity's getStarted method, then undoes all of it on unbind. The constructor does
 * every lookup at once, each through the Finder against the given source. unbind releases the same
 * set of references, so the constructor and unbind must be edited together.
 */
package com.MelvaRex.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;
import com.MelvaRex.utils.RobotoThinTextViewNew;

public class ThankYouActivity_ViewBinding<T extends ThankYouActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to.
   */
  private View getStartedView;

  public ThankYouActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is absent from
    // the layout or the view is not of the requested class, so the layout must contain all
    // eighteen ids bound here.
    target.fryWave = finder.findRequiredViewAsType(source, R.id.fry_img, "field 'fryWave'", ImageView.class);
    target.status1 = finder.findRequiredViewAsType(source, R.id.status_1, "field 'status1'", ImageView.class);
    target.status2 = finder.findRequiredViewAsType(source, R.id.status_2, "field 'status2'", ImageView.class);
    target.status3 = finder.findRequiredViewAsType(source, R.id.status_3, "field 'status3'", ImageView.class);
    target.status4 = finder.findRequiredViewAsType(source, R.id.status_4, "field 'status4'", ImageView.class);
    target.status5 = finder.findRequiredViewAsType(source, R.id.status_5, "field 'status5'", ImageView.class);
    target.status6 = finder.findRequiredViewAsType(source, R.id.status_6, "field 'status6'", ImageView.class);
    target.status7 = finder.findRequiredViewAsType(source, R.id.status_7, "field 'status7'", ImageView.class);
    target.statusy1 = finder.findRequiredViewAsType(source, R.id.status_y1, "field 'statusy1'", ImageView.class);
    target.statusy2 = finder.findRequiredViewAsType(source, R.id.status_y2, "field 'statusy2'", ImageView.class);
    target.statusy3 = finder.findRequiredViewAsType(source, R.id.status_y3, "field 'statusy3'", ImageView.class);
    target.statusy4 = finder.findRequiredViewAsType(source, R.id.status_y4, "field 'statusy4'", ImageView.class);
    target.statusy5 = finder.findRequiredViewAsType(source, R.id.status_y5, "field 'statusy5'", ImageView.class);
    target.statusy6 = finder.findRequiredViewAsType(source, R.id.status_y6, "field 'statusy6'", ImageView.class);
    target.statusy7 = finder.findRequiredViewAsType(source, R.id.status_y7, "field 'statusy7'", ImageView.class);
    // get_started is looked up once as a plain View and then cast, because the same view serves
    // both the field and the click listener.
    View view = finder.findRequiredView(source, R.id.get_started, "field 'getStarted' and method 'getStarted'");
    target.getStarted = finder.castView(view, R.id.get_started, "field 'getStarted'", ImageView.class);
    getStartedView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not run getStarted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStarted();
      }
    });
    target.incorporate = finder.findRequiredViewAsType(source, R.id.incorporate, "field 'incorporate'", RobotoThinTextViewNew.class);
    target.panReadytxt = finder.findRequiredViewAsType(source, R.id.thankyou_tv, "field 'panReadytxt'", RobotoThinTextViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fryWave = null;
    target.status1 = null;
    target.status2 = null;
    target.status3 = null;
    target.status4 = null;
    target.status5 = null;
    target.status6 = null;
    target.status7 = null;
    target.statusy1 = null;
    target.statusy2 = null;
    target.statusy3 = null;
    target.statusy4 = null;
    target.statusy5 = null;
    target.statusy6 = null;
    target.statusy7 = null;
    target.getStarted = null;
    target.incorporate = null;
    target.panReadytxt = null;

    // Clearing the listener drops the view's reference to the activity through the anonymous
    // class.
    getStartedView.setOnClickListener(null);
    getStartedView = null;

    this.target = null;
  }
}
