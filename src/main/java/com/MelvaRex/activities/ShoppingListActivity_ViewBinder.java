/*
 * ButterKnife's bind step for ShoppingListActivity: it only builds a
 * ShoppingListActivity_ViewBinding, which does all view lookups and is returned as the Unbinder.
 */
package com.MelvaRex.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShoppingListActivity_ViewBinder
  implements ViewBinder<ShoppingListActivity>
{
  @Override
  public Unbinder bind(Finder finder, ShoppingListActivity target, Object source)
  {
    return new ShoppingListActivity_ViewBinding<>(target, finder, source);
  }
}
