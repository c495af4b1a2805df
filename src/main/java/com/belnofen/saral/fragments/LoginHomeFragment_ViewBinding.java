/*
 * Binds and releases the views that LoginHomeFragment marks with @BindView: the constructor looks
 * up each view by id in the source view and casts it to the field's type, and unbind clears those
 * fields along with the stored target.
 */
package com.belnofen.saral.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.saral.R;

public class LoginHomeFragment_ViewBinding implements Unbinder {
  private LoginHomeFragment target;

  public LoginHomeFragment_ViewBinding(LoginHomeFragment target, View source) {
    this.target = target;

    target.login = Utils.findRequiredViewAsType(source, R.id.btn_homelogin, "field 'login'", TextView.class);
    target.registration = Utils.findRequiredViewAsType(source, R.id.btn_homeregist, "field 'registration'", AppCompatButton.class);
    target.rvIntro = Utils.findRequiredViewAsType(source, R.id.rv_intro, "field 'rvIntro'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoginHomeFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.registration = null;
    target.rvIntro = null;
  }
}
