package com.belnofen.saral.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.saral.R;

/**
 * Binds Navigation2Fragment's pager and bottom bar to their layout ids and clears them in unbind.
 */
public class Navigation2Fragment_ViewBinding implements Unbinder {
  private Navigation2Fragment target;

  public Navigation2Fragment_ViewBinding(Navigation2Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    Navigation2Fragment target = this.target;
    // A second unbind throws; each binder may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bottomNavigationView = null;
  }
}
