/*
 * Binds a ResetPassword object's fields to views inside the given source view for ButterKnife. The
 * fields are a submit button, three TextInputLayout password fields and a mobile number TextView.
 * unbind nulls them and the target; a second call throws IllegalStateException.
 */
package com.belnofen.saral.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.saral.R;
import com.google.android.material.textfield.TextInputLayout;

public class ResetPassword_ViewBinding implements Unbinder {
  private ResetPassword target;

  public ResetPassword_ViewBinding(ResetPassword target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view has another class, naming the
    // field in the message; the submit button is looked up by the btn_submit_confirm id.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit_confirm, "field 'btn_submit'", AppCompatButton.class);
    target.curr_password = Utils.findRequiredViewAsType(source, R.id.curr_password, "field 'curr_password'", TextInputLayout.class);
    target.new_pass = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_pass'", TextInputLayout.class);
    target.conf_password = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'conf_password'", TextInputLayout.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.user_mobile_no, "field 'mobile_no'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above rejects any later call.
    this.target = null;

    target.btn_submit = null;
    target.curr_password = null;
    target.new_pass = null;
    target.conf_password = null;
    target.mobile_no = null;
  }
}
