/*
 * Fills ShoppingListActivity's annotated view fields from the inflated layout and routes clicks on
 * the not-logged image to clickedNotLoggedImage. All lookups happen at once in the constructor;
 * unbind clears the fields and the listener and works only once, failing on a second call.
 */
package com.MelvaRex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.MelvaRex.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ShoppingListActivity_ViewBinding<T extends ShoppingListActivity>
  implements Unbinder
{
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;
  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View notLogedImageView;

  public ShoppingListActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the text
    // names the field in that error.
    target.mProgressBar = ((ProgressBar)finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class));
    target.rootLayout = ((RelativeLayout)finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class));
    target.shoppingList = ((StickyListHeadersListView)finder.findRequiredViewAsType(source, R.id.parent_list, "field 'shoppingList'", StickyListHeadersListView.class));
    target.noContent = ((LinearLayout)finder.findRequiredViewAsType(source, R.id.add_to_shopping_list_layout, "field 'noContent'", LinearLayout.class));
    // Looked up once and cast separately because the same view serves both the field and the click
    // method.
    View view = finder.findRequiredView(source, R.id.not_logged_image, "field 'notLogedImage' and method 'clickedNotLoggedImage'");
    target.notLogedImage = ((ImageView)finder.castView(view, R.id.not_logged_image, "field 'notLogedImage'", ImageView.class));
    notLogedImageView = view;
    // DebouncingOnClickListener ignores quick repeated clicks, so clickedNotLoggedImage does not
    // stack dialogs.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedNotLoggedImage();
      }
    });
  }
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mProgressBar = null;
    target.rootLayout = null;
    target.shoppingList = null;
    target.noContent = null;
    target.notLogedImage = null;

    notLogedImageView.setOnClickListener(null);
    notLogedImageView = null;

    this.target = null;
  }
}
