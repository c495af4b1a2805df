package com.belnofen.saral.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.saral.R;

/**
 * Binds SeekPredictionResultFragment's picture and video views to their layout ids and clears them in unbind.
 */
public class SeekPredictionResultFragment_ViewBinding implements Unbinder {
  private SeekPredictionResultFragment target;

  public SeekPredictionResultFragment_ViewBinding(SeekPredictionResultFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.videoThum = Utils.findRequiredViewAsType(source, R.id.videoThum, "field 'videoThum'", ImageView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.videoPlay, "field 'videoPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeekPredictionResultFragment target = this.target;
    // A second unbind throws; each binder may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.videoThum = null;
    target.videoPlay = null;
  }
}
