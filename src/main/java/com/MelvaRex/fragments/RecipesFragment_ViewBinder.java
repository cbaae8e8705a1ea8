package com.MelvaRex.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RecipesFragment_ViewBinder implements ViewBinder<RecipesFragment> {
  @Override public Unbinder bind(Finder finder, RecipesFragment target, Object source) {
    return new RecipesFragment_ViewBinding<>(target, finder, source);
  }
}
