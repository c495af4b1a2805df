/*
 * Wires the profile screen's views into UserProfileActivity's fields and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id inside a
 * source view and assigns it straight to a field on the target. unbind clears those same fields,
 * and it can do so only once. Because the fields are assigned directly, they must be visible from
 * this package.
 */
package com.belnofen.saral.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnofen.saral.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  /**
   * When only the activity is given, its window's decor view is the search root, so the content
   * view must already be inflated or the lookups fail.
   */
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class. If the view is
    // missing, it throws an exception that names the quoted field. Ids and field names differ in
    // places, for example tv_helth feeds usr_intrest and iv_userpro feeds usr_pic.
    target.usr_pic = Utils.findRequiredViewAsType(source, R.id.iv_userpro, "field 'usr_pic'", CircleImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.iv_edit_basic = Utils.findRequiredViewAsType(source, R.id.iv_edit_basic, "field 'iv_edit_basic'", ImageView.class);
    target.usr_name = Utils.findRequiredViewAsType(source, R.id.userName, "field 'usr_name'", AppCompatTextView.class);
    target.usr_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'usr_mail'", AppCompatTextView.class);
    target.usr_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'usr_birth'", AppCompatTextView.class);
    target.usr_address = Utils.findRequiredViewAsType(source, R.id.tv_useraddress, "field 'usr_address'", AppCompatTextView.class);
    target.usr_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'usr_gender'", AppCompatTextView.class);
    target.usr_language = Utils.findRequiredViewAsType(source, R.id.tv_lang, "field 'usr_language'", AppCompatTextView.class);
    target.usr_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'usr_contact'", AppCompatTextView.class);
    target.usr_intrest = Utils.findRequiredViewAsType(source, R.id.tv_helth, "field 'usr_intrest'", AppCompatTextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'title'", AppCompatTextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", AppCompatTextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", AppCompatTextView.class);
    target.pro = Utils.findRequiredViewAsType(source, R.id.pro, "field 'pro'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.usr_pic = null;
    target.iv_edit = null;
    target.iv_edit_basic = null;
    target.usr_name = null;
    target.usr_mail = null;
    target.usr_birth = null;
    target.usr_address = null;
    target.usr_gender = null;
    target.usr_language = null;
    target.usr_contact = null;
    target.usr_intrest = null;
    target.back = null;
    target.title = null;
    target.tvState = null;
    target.tvDistrict = null;
    target.pro = null;
  }
}
