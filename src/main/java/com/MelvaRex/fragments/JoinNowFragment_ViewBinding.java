/*
 * Assigns the six view fields of JoinNowFragment by looking up each id in the given source, and
 * sets them back to null on unbind.
 */
package com.MelvaRex.fragments;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.MelvaRex.R;

public class JoinNowFragment_ViewBinding<T extends JoinNowFragment> implements Unbinder {
  protected T target;

  public JoinNowFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an id is missing from the
    // layout or has another view type, so a changed layout breaks binding right away.
    target.editName = finder.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editEmail = finder.findRequiredViewAsType(source, R.id.edit_emailID, "field 'editEmail'", EditText.class);
    target.editlastName = finder.findRequiredViewAsType(source, R.id.edit_lastname, "field 'editlastName'", EditText.class);
    target.editpassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'editpassword'", EditText.class);
    target.joinNow = finder.findRequiredViewAsType(source, R.id.tv_join_now, "field 'joinNow'", TextView.class);
    target.progresBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progresBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editName = null;
    target.editEmail = null;
    target.editlastName = null;
    target.editpassword = null;
    target.joinNow = null;
    target.progresBar = null;

    this.target = null;
  }
}
