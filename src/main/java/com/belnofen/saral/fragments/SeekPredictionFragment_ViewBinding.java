/*
 * Connects the fragment's @BindView fields to views in its inflated layout and later clears them.
 * The constructor looks up each required view by id and expected type and assigns it to the
 * matching field. unbind sets those same fields and the stored target to null, so a second unbind
 * fails.
 */
package com.belnofen.saral.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.saral.R;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

public class SeekPredictionFragment_ViewBinding implements Unbinder {
  private SeekPredictionFragment target;

  public SeekPredictionFragment_ViewBinding(SeekPredictionFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.btnCap1 = Utils.findRequiredViewAsType(source, R.id.btn_cap1, "field 'btnCap1'", Button.class);
    target.btnCap2 = Utils.findRequiredViewAsType(source, R.id.btn_cap2, "field 'btnCap2'", Button.class);
    target.btnCap3 = Utils.findRequiredViewAsType(source, R.id.btn_cap3, "field 'btnCap3'", Button.class);
    target.tvCap1 = Utils.findRequiredViewAsType(source, R.id.tv_cap1, "field 'tvCap1'", TextView.class);
    target.tvCap2 = Utils.findRequiredViewAsType(source, R.id.tv_cap2, "field 'tvCap2'", TextView.class);
    target.tvCap3 = Utils.findRequiredViewAsType(source, R.id.tv_cap3, "field 'tvCap3'", TextView.class);
    target.tvDob = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tvDob'", TextInputLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
    target.breadWinnerNo = Utils.findRequiredViewAsType(source, R.id.bread_winner_no, "field 'breadWinnerNo'", RadioButton.class);
    target.msGender = Utils.findRequiredViewAsType(source, R.id.ms_gender, "field 'msGender'", MaterialSpinner.class);
    target.tvBreadwinner = Utils.findRequiredViewAsType(source, R.id.tv_breadwinner, "field 'tvBreadwinner'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    SeekPredictionFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven bound fields are cleared. Views the fragment finds itself with findViewById
    // stay referenced.
    target.btnCap1 = null;
    target.btnCap2 = null;
    target.btnCap3 = null;
    target.tvCap1 = null;
    target.tvCap2 = null;
    target.tvCap3 = null;
    target.tvDob = null;
    target.btnSubmit = null;
    target.breadWinnerNo = null;
    target.msGender = null;
    target.tvBreadwinner = null;
  }
}
