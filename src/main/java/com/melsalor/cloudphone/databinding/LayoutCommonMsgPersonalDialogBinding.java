/*
 * Binds the layout_common_msg_personal_dialog layout to typed fields, so callers reach its
 * eighteen child views without calling findViewById themselves. The usual path is inflate, which
 * builds the view tree and passes its root to bind. Callers can also call bind directly on a root
 * they inflated elsewhere. bind looks up every child before it constructs anything, so an instance
 * exists only when all eighteen views were found. Otherwise it throws and names the first missing
 * id. The root must be a LinearLayout, because bind casts it to one.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutCommonMsgPersonalDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and assigned once in the private constructor, so the
   * references a binding holds never change after bind returns.
   */
  @NonNull
  public final AppCompatImageView ivFloatingMenu;

  @NonNull
  public final AppCompatImageView ivVirtualKey;

  @NonNull
  public final AppCompatImageView ivVirtualLocation;

  @NonNull
  public final LinearLayout llDeviceBack;

  @NonNull
  public final LinearLayout llDeviceExit;

  @NonNull
  public final LinearLayout llDeviceHome;

  @NonNull
  public final LinearLayout llReboot;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llVolumeDown;

  @NonNull
  public final LinearLayout llVolumeTest;

  @NonNull
  public final LinearLayout llVolumeUp;

  @NonNull
  public final TextView tvHighDefinition;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvProfessionalVersion;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvShearPlate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, which has already checked each argument for null, is the only way to get
   * an instance; parameters follow the field declaration order.
   */
  private LayoutCommonMsgPersonalDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFloatingMenu, @NonNull AppCompatImageView ivVirtualKey,
      @NonNull AppCompatImageView ivVirtualLocation, @NonNull LinearLayout llDeviceBack,
      @NonNull LinearLayout llDeviceExit, @NonNull LinearLayout llDeviceHome,
      @NonNull LinearLayout llReboot, @NonNull LinearLayout llSwitch,
      @NonNull LinearLayout llVolumeDown, @NonNull LinearLayout llVolumeTest,
      @NonNull LinearLayout llVolumeUp, @NonNull TextView tvHighDefinition,
      @NonNull TextView tvLeftBtn, @NonNull TextView tvMsg, @NonNull TextView tvProfessionalVersion,
      @NonNull TextView tvRightBtn, @NonNull TextView tvShearPlate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFloatingMenu = ivFloatingMenu;
    this.ivVirtualKey = ivVirtualKey;
    this.ivVirtualLocation = ivVirtualLocation;
    this.llDeviceBack = llDeviceBack;
    this.llDeviceExit = llDeviceExit;
    this.llDeviceHome = llDeviceHome;
    this.llReboot = llReboot;
    this.llSwitch = llSwitch;
    this.llVolumeDown = llVolumeDown;
    this.llVolumeTest = llVolumeTest;
    this.llVolumeUp = llVolumeUp;
    this.tvHighDefinition = tvHighDefinition;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMsg = tvMsg;
    this.tvProfessionalVersion = tvProfessionalVersion;
    this.tvRightBtn = tvRightBtn;
    this.tvShearPlate = tvShearPlate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonMsgPersonalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_* attributes on the layout's root are not turned into
    // LayoutParams until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonMsgPersonalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true: parent then only
    // supplies the root's LayoutParams, and inflate returns the layout root instead of parent,
    // which it would return if it attached.
    View root = inflater.inflate(R.layout.layout_common_msg_personal_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws NullPointerException; with false, parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonMsgPersonalDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // id is declared outside the block so that after a break it still holds the id that failed;
    // the label and the String named missingId below don't clash, because Java keeps labels in
    // their own namespace.
    missingId: {
      id = R.id.iv_floating_menu;
      // findChildViewById searches the views below rootView but not rootView itself, and returns
      // null instead of throwing when no view has the id.
      AppCompatImageView ivFloatingMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingMenu == null) {
        break missingId;
      }

      id = R.id.iv_virtual_key;
      AppCompatImageView ivVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualKey == null) {
        break missingId;
      }

      id = R.id.iv_virtual_location;
      AppCompatImageView ivVirtualLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualLocation == null) {
        break missingId;
      }

      id = R.id.ll_device_back;
      LinearLayout llDeviceBack = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceBack == null) {
        break missingId;
      }

      id = R.id.ll_device_exit;
      LinearLayout llDeviceExit = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceExit == null) {
        break missingId;
      }

      id = R.id.ll_device_home;
      LinearLayout llDeviceHome = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceHome == null) {
        break missingId;
      }

      id = R.id.ll_reboot;
      LinearLayout llReboot = ViewBindings.findChildViewById(rootView, id);
      if (llReboot == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ll_volume_down;
      LinearLayout llVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (llVolumeDown == null) {
        break missingId;
      }

      id = R.id.ll_volume_test;
      LinearLayout llVolumeTest = ViewBindings.findChildViewById(rootView, id);
      if (llVolumeTest == null) {
        break missingId;
      }

      id = R.id.ll_volume_up;
      LinearLayout llVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (llVolumeUp == null) {
        break missingId;
      }

      id = R.id.tv_high_definition;
      TextView tvHighDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvHighDefinition == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_professional_version;
      TextView tvProfessionalVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessionalVersion == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_shear_plate;
      TextView tvShearPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvShearPlate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout, a case bind checks nowhere else.
      return new LayoutCommonMsgPersonalDialogBinding((LinearLayout) rootView, ivFloatingMenu,
          ivVirtualKey, ivVirtualLocation, llDeviceBack, llDeviceExit, llDeviceHome, llReboot,
          llSwitch, llVolumeDown, llVolumeTest, llVolumeUp, tvHighDefinition, tvLeftBtn, tvMsg,
          tvProfessionalVersion, tvRightBtn, tvShearPlate, tvTitle);
    }
    // Worked example: if both tv_msg and tv_title are absent, the break at tv_msg leaves id set to
    // R.id.tv_msg, so only that entry is named, in the package:type/entry form getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding surfaces to callers as a NullPointerException at bind
    // time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
