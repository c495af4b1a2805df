/*
 * Looks up nine views by id in the fragment's root view and assigns them to CompassFragment
 * fields, then sets the same fields back to null on unbind, which may run only once per binding
 * object.
 */
package com.belnofen.saral.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.saral.R;

public class CompassFragment_ViewBinding implements Unbinder {
  private CompassFragment target;

  public CompassFragment_ViewBinding(CompassFragment target, View view) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the passed view
    // or the view is not of the requested class, so all nine ids must be present in the inflated
    // layout.
    target.camp_cp = Utils.findRequiredViewAsType(view, R.id.camp_cp, "field 'camp_cp'", RelativeLayout.class);
    target.compass_layout = Utils.findRequiredViewAsType(view, R.id.compass_layout, "field 'compass_layout'", RelativeLayout.class);
    // The field name and the id differ here: compassMessage is bound to R.id.msg3.
    target.compassMessage = Utils.findRequiredViewAsType(view, R.id.msg3, "field 'compassMessage'", TextView.class);
    target.audioHelp = Utils.findRequiredViewAsType(view, R.id.audio_help, "field 'audioHelp'", CheckBox.class);
    target.audioHindiHelp = Utils.findRequiredViewAsType(view, R.id.audio_help_hindi, "field 'audioHindiHelp'", CheckBox.class);
    target.direction1 = Utils.findRequiredViewAsType(view, R.id.direction1, "field 'direction1'", TextView.class);
    target.direction2 = Utils.findRequiredViewAsType(view, R.id.direction2, "field 'direction2'", TextView.class);
    target.direction3 = Utils.findRequiredViewAsType(view, R.id.direction3, "field 'direction3'", TextView.class);
    target.direction4 = Utils.findRequiredViewAsType(view, R.id.direction4, "field 'direction4'", TextView.class);
  }

  @Override
  public void unbind() {
    CompassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind call hit the
    // exception above.
    this.target = null;

    target.camp_cp = null;
    target.compass_layout = null;
    target.compassMessage = null;
    target.audioHelp = null;
    target.audioHindiHelp = null;
    target.direction1 = null;
    target.direction2 = null;
    target.direction3 = null;
    target.direction4 = null;
  }
}
