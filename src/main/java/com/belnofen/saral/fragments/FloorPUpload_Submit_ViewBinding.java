/*
 * Binds the image preview, cancel and upload buttons and the progress bar into fields of
 * FloorPUpload_Submit, and sets those four fields back to null on unbind, which throws if the
 * binding was already cleared.
 */
package com.belnofen.saral.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.saral.R;

public class FloorPUpload_Submit_ViewBinding implements Unbinder {
  private FloorPUpload_Submit target;

  public FloorPUpload_Submit_ViewBinding(FloorPUpload_Submit target, View view) {
    this.target = target;

    // Each lookup throws if its id is absent from the passed view or the view has another type, so
    // the layout must contain all four ids.
    target.imgImage = Utils.findRequiredViewAsType(view, R.id.imageViewUpload, "field 'imgImage'", ImageView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(view, R.id.btn_image_cancel, "field 'btn_cancel'", AppCompatButton.class);
    target.btn_upload = Utils.findRequiredViewAsType(view, R.id.btn_upload_plan, "field 'btn_upload'", AppCompatButton.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar_upload, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FloorPUpload_Submit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImage = null;
    target.btn_cancel = null;
    target.btn_upload = null;
    target.progressBar = null;
  }
}
