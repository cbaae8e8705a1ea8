package com.MelvaRex.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

/**
 * Fills the holder's rowImage, chefName and recipeName from the row_image, chef_name and
 * recipe_name views, each required and cast to its field type. unbind nulls all three fields and
 * drops the target, so the binding can be cleared only once.
 */
public class MixedContentAdapter$VideoHolder_ViewBinding<T extends MixedContentAdapter.VideoHolder> implements Unbinder {
  protected T target;

  public MixedContentAdapter$VideoHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rowImage = finder.findRequiredViewAsType(source, R.id.row_image, "field 'rowImage'", ImageView.class);
    target.chefName = finder.findRequiredViewAsType(source, R.id.chef_name, "field 'chefName'", TextView.class);
    target.recipeName = finder.findRequiredViewAsType(source, R.id.recipe_name, "field 'recipeName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rowImage = null;
    target.chefName = null;
    target.recipeName = null;

    this.target = null;
  }
}
