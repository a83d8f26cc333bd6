/*
 * Binds the layout_common_msg_dialog resource to typed fields so callers reach its child views
 * without repeated lookups. inflate builds the view tree, optionally attaches it to a parent, and
 * hands it to bind. bind resolves every required child by id and only then calls the private
 * constructor, so an instance never exists with a missing field. Callers reach the top view
 * through getRoot. A missing child makes bind throw a NullPointerException that names that view's
 * resource entry.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

/**
 * Instances cannot change: every field is final and set once in the private constructor, so the
 * only ways to obtain one are inflate and bind.
 */
public final class LayoutCommonMsgDialogBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once construction finishes, because bind returns without
   * constructing if any lookup fails.
   */
  @NonNull
  public final ImageView ivScreenRecord;

  /**
   * Declared as AppCompatImageView while ivScreenRecord is a plain ImageView; bind stores the
   * lookup result in a local of this type, so a view of another class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView ivVirtualLocation;

  @NonNull
  public final LinearLayout llBlueLightCamera;

  @NonNull
  public final LinearLayout llDeviceBack;

  @NonNull
  public final LinearLayout llDeviceExit;

  @NonNull
  public final LinearLayout llDeviceHome;

  @NonNull
  public final LinearLayout llFileUpload;

  @NonNull
  public final LinearLayout llHighDefinitionCamera;

  @NonNull
  public final LinearLayout llReboot;

  @NonNull
  public final LinearLayout llScreenRecord;

  @NonNull
  public final LinearLayout llScreenshot;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llSwitchCamera;

  @NonNull
  public final TextView tvBlueLightCamera;

  @NonNull
  public final TextView tvHighDefinition;

  @NonNull
  public final TextView tvHighDefinitionCamera;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvScreenRecord;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so the non-null guarantee rests on bind; arguments arrive in the order bind resolves
   * them and are stored as they are.
   */
  private LayoutCommonMsgDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivScreenRecord, @NonNull AppCompatImageView ivVirtualLocation,
      @NonNull LinearLayout llBlueLightCamera, @NonNull LinearLayout llDeviceBack,
      @NonNull LinearLayout llDeviceExit, @NonNull LinearLayout llDeviceHome,
      @NonNull LinearLayout llFileUpload, @NonNull LinearLayout llHighDefinitionCamera,
      @NonNull LinearLayout llReboot, @NonNull LinearLayout llScreenRecord,
      @NonNull LinearLayout llScreenshot, @NonNull LinearLayout llSwitch,
      @NonNull LinearLayout llSwitchCamera, @NonNull TextView tvBlueLightCamera,
      @NonNull TextView tvHighDefinition, @NonNull TextView tvHighDefinitionCamera,
      @NonNull TextView tvLeftBtn, @NonNull TextView tvMsg, @NonNull TextView tvRightBtn,
      @NonNull TextView tvScreenRecord, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivScreenRecord = ivScreenRecord;
    this.ivVirtualLocation = ivVirtualLocation;
    this.llBlueLightCamera = llBlueLightCamera;
    this.llDeviceBack = llDeviceBack;
    this.llDeviceExit = llDeviceExit;
    this.llDeviceHome = llDeviceHome;
    this.llFileUpload = llFileUpload;
    this.llHighDefinitionCamera = llHighDefinitionCamera;
    this.llReboot = llReboot;
    this.llScreenRecord = llScreenRecord;
    this.llScreenshot = llScreenshot;
    this.llSwitch = llSwitch;
    this.llSwitchCamera = llSwitchCamera;
    this.tvBlueLightCamera = tvBlueLightCamera;
    this.tvHighDefinition = tvHighDefinition;
    this.tvHighDefinitionCamera = tvHighDefinitionCamera;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMsg = tvMsg;
    this.tvRightBtn = tvRightBtn;
    this.tvScreenRecord = tvScreenRecord;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns LinearLayout rather than View as a covariant override of ViewBinding.getRoot, so
   * callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's parent-dependent layout attributes are not turned into
   * LayoutParams and the root stays detached.
   */
  @NonNull
  public static LayoutCommonMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static LayoutCommonMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets LayoutInflater build LayoutParams suited to parent
    // without attaching, so the view returned is the layout's own root rather than parent;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.layout_common_msg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout; it neither inflates nor attaches anything.
   */
  @NonNull
  public static LayoutCommonMsgDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, reported below.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if tv_msg is absent but every
    // earlier id is found, id holds R.id.tv_msg at the break and the views after it are never
    // searched.
    missingId: {
      id = R.id.iv_screen_record;
      // The local's declared type casts the lookup result, so a view with this id but a different
      // class throws ClassCastException here rather than a missing-view error.
      ImageView ivScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRecord == null) {
        break missingId;
      }

      id = R.id.iv_virtual_location;
      AppCompatImageView ivVirtualLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualLocation == null) {
        break missingId;
      }

      id = R.id.ll_blue_light_camera;
      LinearLayout llBlueLightCamera = ViewBindings.findChildViewById(rootView, id);
      if (llBlueLightCamera == null) {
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

      id = R.id.ll_file_upload;
      LinearLayout llFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (llFileUpload == null) {
        break missingId;
      }

      id = R.id.ll_high_definition_camera;
      LinearLayout llHighDefinitionCamera = ViewBindings.findChildViewById(rootView, id);
      if (llHighDefinitionCamera == null) {
        break missingId;
      }

      id = R.id.ll_reboot;
      LinearLayout llReboot = ViewBindings.findChildViewById(rootView, id);
      if (llReboot == null) {
        break missingId;
      }

      id = R.id.ll_screen_record;
      LinearLayout llScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (llScreenRecord == null) {
        break missingId;
      }

      id = R.id.ll_screenshot;
      LinearLayout llScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (llScreenshot == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ll_switch_camera;
      LinearLayout llSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchCamera == null) {
        break missingId;
      }

      id = R.id.tv_blue_light_camera;
      TextView tvBlueLightCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueLightCamera == null) {
        break missingId;
      }

      id = R.id.tv_high_definition;
      TextView tvHighDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvHighDefinition == null) {
        break missingId;
      }

      id = R.id.tv_high_definition_camera;
      TextView tvHighDefinitionCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvHighDefinitionCamera == null) {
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

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_screen_record;
      TextView tvScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenRecord == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout, and that happens after all children were found.
      return new LayoutCommonMsgDialogBinding((LinearLayout) rootView, ivScreenRecord,
          ivVirtualLocation, llBlueLightCamera, llDeviceBack, llDeviceExit, llDeviceHome,
          llFileUpload, llHighDefinitionCamera, llReboot, llScreenRecord, llScreenshot, llSwitch,
          llSwitchCamera, tvBlueLightCamera, tvHighDefinition, tvHighDefinitionCamera, tvLeftBtn,
          tvMsg, tvRightBtn, tvScreenRecord, tvTitle);
    }
    // id still holds the failed lookup's id; getResourceName turns it into the package:id/entry
    // form, ending in id/tv_title when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the entry name so the layout that lacks the view can be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
