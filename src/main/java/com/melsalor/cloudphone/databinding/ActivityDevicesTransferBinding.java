/*
 * Binds the activity_devices_transfer layout, holding two EditText fields, two ImageViews, a
 * ToolBar and four TextViews as final fields. The view tree comes from either inflate overload or
 * from a root the caller already has. In every case bind performs the checks, so a layout missing
 * any one of the nine IDs cannot produce a binding. The class stores views only, and reading or
 * reacting to their contents is left to the caller.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityDevicesTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvSelectSize;

  @NonNull
  public final TextView tvTransfer;

  /**
   * Takes the views bind has already checked; the root is kept private and exposed through
   * getRoot.
   */
  private ActivityDevicesTransferBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull ImageView ivAgree,
      @NonNull ImageView ivShowPwd, @NonNull ToolBar tool, @NonNull TextView tvAgreement,
      @NonNull TextView tvSee, @NonNull TextView tvSelectSize, @NonNull TextView tvTransfer) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivAgree = ivAgree;
    this.ivShowPwd = ivShowPwd;
    this.tool = tool;
    this.tvAgreement = tvAgreement;
    this.tvSee = tvSee;
    this.tvSelectSize = tvSelectSize;
    this.tvTransfer = tvTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from it
    // without adding the root. The addView below attaches it when asked, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_devices_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesTransferBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first and breaks on null. After the block, id holds the first ID whose
    // view is absent, in the order et_password, et_phone, iv_agree and so on.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_select_size;
      TextView tvSelectSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSize == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout; otherwise the cast fails with a
      // ClassCastException.
      return new ActivityDevicesTransferBinding((LinearLayout) rootView, etPassword, etPhone,
          ivAgree, ivShowPwd, tool, tvAgreement, tvSee, tvSelectSize, tvTransfer);
    }
    // Only a break reaches here, and the message carries the resource name of that ID instead of
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
