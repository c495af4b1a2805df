/*
 * Binds a RegistrationFragment's views for ButterKnife. The constructor looks up the next button
 * and the progress bar into the fragment's fields. It also routes clicks on the login_google and
 * login_facebook views to loginwithGoogle and loginwithFacebook. unbind clears the fields and
 * listeners and may run only once.
 */
package com.belnofen.saral.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.saral.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
  private RegistrationFragment target;

  private View viewLoginGoogle;

  private View viewLoginFacebook;

  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.next = Utils.findRequiredViewAsType(source, R.id.btn_next1, "field 'next'", AppCompatButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.login_google, "method 'loginwithGoogle'");
    viewLoginGoogle = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // starts only one login call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginwithGoogle(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_facebook, "method 'loginwithFacebook'");
    viewLoginFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginwithFacebook(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next = null;
    target.progressBar = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    viewLoginGoogle.setOnClickListener(null);
    viewLoginGoogle = null;
    viewLoginFacebook.setOnClickListener(null);
    viewLoginFacebook = null;
  }
}
