/*
 * Binds the views of the layout_index_cloud_phone_setting_top layout to typed fields. inflate
 * turns the layout resource into a view tree and passes its root to bind. bind looks up twelve
 * LinearLayout and nine TextView descendants by id, then hands them, with the root cast to
 * LinearLayout, to the private constructor. Callers reach the individual rows and labels through
 * the public final fields, and the whole tree through getRoot. Every field is set once in the
 * constructor and never reassigned, so a binding stays tied to the single tree it was built from.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

/**
 * Implementing ViewBinding lets generic code get the root of any binding through getRoot without
 * knowing which layout it came from.
 */
public final class LayoutIndexCloudPhoneSettingTopBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept private and exposed only through getRoot, which
   * returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAuthorizeManage;

  @NonNull
  public final LinearLayout llChangeDevice;

  /**
   * Found by an id search beneath the root like the other rows, so it is a separate descendant and
   * not the same object as rootView.
   */
  @NonNull
  public final LinearLayout llIndexCloudPhoneSettingTop;

  @NonNull
  public final LinearLayout llNewDevice;

  @NonNull
  public final LinearLayout llRebootOff;

  @NonNull
  public final LinearLayout llRebootOn;

  @NonNull
  public final LinearLayout llRenew;

  @NonNull
  public final LinearLayout llResolutionRatio;

  @NonNull
  public final LinearLayout llRestartPhone;

  @NonNull
  public final LinearLayout llRestoreFactory;

  @NonNull
  public final LinearLayout llSystemUpdate;

  @NonNull
  public final LinearLayout llUploadFiles;

  @NonNull
  public final TextView tvAuthorizeManage;

  @NonNull
  public final TextView tvChangeDevice;

  @NonNull
  public final TextView tvChangeDeviceTip;

  @NonNull
  public final TextView tvNewDevice;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvResolutionRatio;

  @NonNull
  public final TextView tvRestartPhone;

  @NonNull
  public final TextView tvRestoreFactory;

  @NonNull
  public final TextView tvUploadFiles;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores the references it is given.
   */
  private LayoutIndexCloudPhoneSettingTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAuthorizeManage, @NonNull LinearLayout llChangeDevice,
      @NonNull LinearLayout llIndexCloudPhoneSettingTop, @NonNull LinearLayout llNewDevice,
      @NonNull LinearLayout llRebootOff, @NonNull LinearLayout llRebootOn,
      @NonNull LinearLayout llRenew, @NonNull LinearLayout llResolutionRatio,
      @NonNull LinearLayout llRestartPhone, @NonNull LinearLayout llRestoreFactory,
      @NonNull LinearLayout llSystemUpdate, @NonNull LinearLayout llUploadFiles,
      @NonNull TextView tvAuthorizeManage, @NonNull TextView tvChangeDevice,
      @NonNull TextView tvChangeDeviceTip, @NonNull TextView tvNewDevice, @NonNull TextView tvRenew,
      @NonNull TextView tvResolutionRatio, @NonNull TextView tvRestartPhone,
      @NonNull TextView tvRestoreFactory, @NonNull TextView tvUploadFiles) {
    this.rootView = rootView;
    this.llAuthorizeManage = llAuthorizeManage;
    this.llChangeDevice = llChangeDevice;
    this.llIndexCloudPhoneSettingTop = llIndexCloudPhoneSettingTop;
    this.llNewDevice = llNewDevice;
    this.llRebootOff = llRebootOff;
    this.llRebootOn = llRebootOn;
    this.llRenew = llRenew;
    this.llResolutionRatio = llResolutionRatio;
    this.llRestartPhone = llRestartPhone;
    this.llRestoreFactory = llRestoreFactory;
    this.llSystemUpdate = llSystemUpdate;
    this.llUploadFiles = llUploadFiles;
    this.tvAuthorizeManage = tvAuthorizeManage;
    this.tvChangeDevice = tvChangeDevice;
    this.tvChangeDeviceTip = tvChangeDeviceTip;
    this.tvNewDevice = tvNewDevice;
    this.tvRenew = tvRenew;
    this.tvResolutionRatio = tvResolutionRatio;
    this.tvRestartPhone = tvRestartPhone;
    this.tvRestoreFactory = tvRestoreFactory;
    this.tvUploadFiles = tvUploadFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's
   * layout_ attributes are dropped; use the three-argument form when the target parent is known.
   */
  @NonNull
  public static LayoutIndexCloudPhoneSettingTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexCloudPhoneSettingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs; with true
    // the inflater would return the parent instead, and the parent is used here only to build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_index_cloud_phone_setting_top, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexCloudPhoneSettingTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each search, so a break leaves it naming exactly the absent view;
    // searches run in field order, so when several views are missing only the first is reported.
    // Example: if ll_authorize_manage is found but ll_change_device is not, the block exits at the
    // second check with id equal to R.id.ll_change_device.
    missingId: {
      id = R.id.ll_authorize_manage;
      LinearLayout llAuthorizeManage = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorizeManage == null) {
        break missingId;
      }

      id = R.id.ll_change_device;
      LinearLayout llChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (llChangeDevice == null) {
        break missingId;
      }

      id = R.id.ll_index_cloud_phone_setting_top;
      LinearLayout llIndexCloudPhoneSettingTop = ViewBindings.findChildViewById(rootView, id);
      if (llIndexCloudPhoneSettingTop == null) {
        break missingId;
      }

      id = R.id.ll_new_device;
      LinearLayout llNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNewDevice == null) {
        break missingId;
      }

      id = R.id.ll_rebootOff;
      LinearLayout llRebootOff = ViewBindings.findChildViewById(rootView, id);
      if (llRebootOff == null) {
        break missingId;
      }

      id = R.id.ll_rebootOn;
      LinearLayout llRebootOn = ViewBindings.findChildViewById(rootView, id);
      if (llRebootOn == null) {
        break missingId;
      }

      id = R.id.ll_renew;
      LinearLayout llRenew = ViewBindings.findChildViewById(rootView, id);
      if (llRenew == null) {
        break missingId;
      }

      id = R.id.ll_resolution_ratio;
      LinearLayout llResolutionRatio = ViewBindings.findChildViewById(rootView, id);
      if (llResolutionRatio == null) {
        break missingId;
      }

      id = R.id.ll_restart_phone;
      LinearLayout llRestartPhone = ViewBindings.findChildViewById(rootView, id);
      if (llRestartPhone == null) {
        break missingId;
      }

      id = R.id.ll_restore_factory;
      LinearLayout llRestoreFactory = ViewBindings.findChildViewById(rootView, id);
      if (llRestoreFactory == null) {
        break missingId;
      }

      id = R.id.ll_system_update;
      LinearLayout llSystemUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llSystemUpdate == null) {
        break missingId;
      }

      id = R.id.ll_upload_files;
      LinearLayout llUploadFiles = ViewBindings.findChildViewById(rootView, id);
      if (llUploadFiles == null) {
        break missingId;
      }

      id = R.id.tv_authorize_manage;
      TextView tvAuthorizeManage = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeManage == null) {
        break missingId;
      }

      id = R.id.tv_change_device;
      TextView tvChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDevice == null) {
        break missingId;
      }

      id = R.id.tv_change_device_tip;
      TextView tvChangeDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeDeviceTip == null) {
        break missingId;
      }

      id = R.id.tv_new_device;
      TextView tvNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDevice == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_resolution_ratio;
      TextView tvResolutionRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionRatio == null) {
        break missingId;
      }

      id = R.id.tv_restart_phone;
      TextView tvRestartPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartPhone == null) {
        break missingId;
      }

      id = R.id.tv_restore_factory;
      TextView tvRestoreFactory = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreFactory == null) {
        break missingId;
      }

      id = R.id.tv_upload_files;
      TextView tvUploadFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFiles == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast assumes the layout root is a
      // LinearLayout, and any other root type fails here with ClassCastException rather than a
      // missing-view error.
      return new LayoutIndexCloudPhoneSettingTopBinding((LinearLayout) rootView, llAuthorizeManage,
          llChangeDevice, llIndexCloudPhoneSettingTop, llNewDevice, llRebootOff, llRebootOn,
          llRenew, llResolutionRatio, llRestartPhone, llRestoreFactory, llSystemUpdate,
          llUploadFiles, tvAuthorizeManage, tvChangeDevice, tvChangeDeviceTip, tvNewDevice, tvRenew,
          tvResolutionRatio, tvRestartPhone, tvRestoreFactory, tvUploadFiles);
    }
    // getResourceName turns the numeric id into package:type/entry form, so for the example above
    // the message ends in id/ll_change_device rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null, so bind never hands back a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
