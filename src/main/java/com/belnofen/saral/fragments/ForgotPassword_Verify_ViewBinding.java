/*
 * Binds the verification EditText, a TextInputLayout, an icon and the submit button into fields of
 * ForgotPassword_Verify, and sets those four fields back to null on unbind.
 */
package com.belnofen.saral.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.saral.R;
import com.google.android.material.textfield.TextInputLayout;

public class ForgotPassword_Verify_ViewBinding implements Unbinder {
  private ForgotPassword_Verify target;

  public ForgotPassword_Verify_ViewBinding(ForgotPassword_Verify target, View view) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(view, R.id.et_verify, "field 'et_input'", EditText.class);
    target.icon = Utils.findRequiredViewAsType(view, R.id.ic1, "field 'icon'", ImageView.class);
    target.btn_submit = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    // til_input is the Material TextInputLayout with id input_verify, a separate view from the
    // EditText et_verify bound to et_input above.
    target.til_input = Utils.findRequiredViewAsType(view, R.id.input_verify, "field 'til_input'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ForgotPassword_Verify target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail with the exception above instead of
    // repeating the clearing.
    this.target = null;

    target.et_input = null;
    target.icon = null;
    target.btn_submit = null;
    target.til_input = null;
  }
}
