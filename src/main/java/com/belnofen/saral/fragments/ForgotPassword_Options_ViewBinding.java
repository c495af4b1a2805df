/*
 * Binds the two ImageViews with ids iv_bysms and iv_bymail into the bysms and bymail fields of
 * ForgotPassword_Options, and sets both to null on unbind.
 */
package com.belnofen.saral.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.saral.R;

public class ForgotPassword_Options_ViewBinding implements Unbinder {
  private ForgotPassword_Options target;

  public ForgotPassword_Options_ViewBinding(ForgotPassword_Options target, View view) {
    this.target = target;

    target.bysms = Utils.findRequiredViewAsType(view, R.id.iv_bysms, "field 'bysms'", ImageView.class);
    target.bymail = Utils.findRequiredViewAsType(view, R.id.iv_bymail, "field 'bymail'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForgotPassword_Options target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bysms = null;
    target.bymail = null;
  }
}
