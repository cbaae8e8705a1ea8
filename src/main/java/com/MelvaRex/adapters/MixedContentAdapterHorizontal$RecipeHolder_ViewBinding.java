/*
 * Fills a RecipeHolder's image view and two text views by finding each id in the source through
 * the finder, and later clears them again. The constructor does every lookup at once, and a
 * missing view fails there through findRequiredViewAsType. unbind nulls the three fields and drops
 * the holder.
 */
package com.MelvaRex.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class MixedContentAdapterHorizontal$RecipeHolder_ViewBinding<T extends MixedContentAdapterHorizontal.RecipeHolder> implements Unbinder {
  protected T target;

  public MixedContentAdapterHorizontal$RecipeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rowImage = finder.findRequiredViewAsType(source, R.id.row_image, "field 'rowImage'", ImageView.class);
    target.chefName = finder.findRequiredViewAsType(source, R.id.chef_name, "field 'chefName'", TextView.class);
    target.recipeName = finder.findRequiredViewAsType(source, R.id.recipe_name, "field 'recipeName'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rowImage = null;
    target.chefName = null;
    target.recipeName = null;

    this.target = null;
  }
}
