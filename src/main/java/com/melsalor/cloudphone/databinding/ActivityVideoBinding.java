/*
 * Ties the activity_video layout's views to typed fields, the largest set in this group. There are
 * twenty-three children: six ImageViews, eight LinearLayouts, an SdkView from com.baidu.armvm.api
 * and eight TextViews. The inflate overloads inflate the layout and pass the root to bind, which
 * resolves every child by id and builds the object through the private constructor only once all
 * are found. If any is missing, bind throws a NullPointerException naming the first absent id in
 * lookup order, so no instance holds a null view. getRoot returns the LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.armvm.api.SdkView;
import com.melsalor.cloudphone.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * There are two sets of back, home and menu image views: this right-hand set and the plain set
   * below. Each view has its own id and each is required, so removing either set from the layout
   * makes bind throw.
   */
  @NonNull
  public final ImageView ivRightVirtualKeyBack;

  @NonNull
  public final ImageView ivRightVirtualKeyHome;

  @NonNull
  public final ImageView ivRightVirtualKeyMenu;

  @NonNull
  public final ImageView ivVirtualKeyBack;

  @NonNull
  public final ImageView ivVirtualKeyHome;

  @NonNull
  public final ImageView ivVirtualKeyMenu;

  @NonNull
  public final LinearLayout llBlackBgRight;

  @NonNull
  public final LinearLayout llBlackBgTop;

  @NonNull
  public final LinearLayout llDeviceExit;

  @NonNull
  public final LinearLayout llGettingDevice;

  @NonNull
  public final LinearLayout llRightVirtualKey;

  @NonNull
  public final LinearLayout llToken;

  @NonNull
  public final LinearLayout llVirtualKey;

  @NonNull
  public final LinearLayout llVirtualKeyTop;

  @NonNull
  public final SdkView sdkView;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvGetDeviceVideo;

  @NonNull
  public final TextView tvHighDefinition;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOutProfessionalVersion;

  @NonNull
  public final TextView tvShearPlate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifi;

  /**
   * Private; bind calls it only after all twenty-three lookups succeed, and it stores each
   * reference unchanged.
   */
  private ActivityVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightVirtualKeyBack, @NonNull ImageView ivRightVirtualKeyHome,
      @NonNull ImageView ivRightVirtualKeyMenu, @NonNull ImageView ivVirtualKeyBack,
      @NonNull ImageView ivVirtualKeyHome, @NonNull ImageView ivVirtualKeyMenu,
      @NonNull LinearLayout llBlackBgRight, @NonNull LinearLayout llBlackBgTop,
      @NonNull LinearLayout llDeviceExit, @NonNull LinearLayout llGettingDevice,
      @NonNull LinearLayout llRightVirtualKey, @NonNull LinearLayout llToken,
      @NonNull LinearLayout llVirtualKey, @NonNull LinearLayout llVirtualKeyTop,
      @NonNull SdkView sdkView, @NonNull TextView tvContinue, @NonNull TextView tvGetDeviceVideo,
      @NonNull TextView tvHighDefinition, @NonNull TextView tvMore,
      @NonNull TextView tvOutProfessionalVersion, @NonNull TextView tvShearPlate,
      @NonNull TextView tvTitle, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.ivRightVirtualKeyBack = ivRightVirtualKeyBack;
    this.ivRightVirtualKeyHome = ivRightVirtualKeyHome;
    this.ivRightVirtualKeyMenu = ivRightVirtualKeyMenu;
    this.ivVirtualKeyBack = ivVirtualKeyBack;
    this.ivVirtualKeyHome = ivVirtualKeyHome;
    this.ivVirtualKeyMenu = ivVirtualKeyMenu;
    this.llBlackBgRight = llBlackBgRight;
    this.llBlackBgTop = llBlackBgTop;
    this.llDeviceExit = llDeviceExit;
    this.llGettingDevice = llGettingDevice;
    this.llRightVirtualKey = llRightVirtualKey;
    this.llToken = llToken;
    this.llVirtualKey = llVirtualKey;
    this.llVirtualKeyTop = llVirtualKeyTop;
    this.sdkView = sdkView;
    this.tvContinue = tvContinue;
    this.tvGetDeviceVideo = tvGetDeviceVideo;
    this.tvHighDefinition = tvHighDefinition;
    this.tvMore = tvMore;
    this.tvOutProfessionalVersion = tvOutProfessionalVersion;
    this.tvShearPlate = tvShearPlate;
    this.tvTitle = tvTitle;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call so that the returned view is the inflated root;
    // the parent, if any, only provides layout parameters.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The right-hand virtual key images are looked up first. Because the order is fixed, when
      // several views are absent the reported id is the earliest of them in this sequence.
      id = R.id.iv_right_virtual_key_back;
      ImageView ivRightVirtualKeyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRightVirtualKeyBack == null) {
        break missingId;
      }

      id = R.id.iv_right_virtual_key_home;
      ImageView ivRightVirtualKeyHome = ViewBindings.findChildViewById(rootView, id);
      if (ivRightVirtualKeyHome == null) {
        break missingId;
      }

      id = R.id.iv_right_virtual_key_menu;
      ImageView ivRightVirtualKeyMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivRightVirtualKeyMenu == null) {
        break missingId;
      }

      id = R.id.iv_virtual_key_back;
      ImageView ivVirtualKeyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualKeyBack == null) {
        break missingId;
      }

      id = R.id.iv_virtual_key_home;
      ImageView ivVirtualKeyHome = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualKeyHome == null) {
        break missingId;
      }

      id = R.id.iv_virtual_key_menu;
      ImageView ivVirtualKeyMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualKeyMenu == null) {
        break missingId;
      }

      id = R.id.ll_black_bg_right;
      LinearLayout llBlackBgRight = ViewBindings.findChildViewById(rootView, id);
      if (llBlackBgRight == null) {
        break missingId;
      }

      id = R.id.ll_black_bg_top;
      LinearLayout llBlackBgTop = ViewBindings.findChildViewById(rootView, id);
      if (llBlackBgTop == null) {
        break missingId;
      }

      id = R.id.ll_device_exit;
      LinearLayout llDeviceExit = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceExit == null) {
        break missingId;
      }

      id = R.id.ll_getting_device;
      LinearLayout llGettingDevice = ViewBindings.findChildViewById(rootView, id);
      if (llGettingDevice == null) {
        break missingId;
      }

      id = R.id.ll_right_virtual_key;
      LinearLayout llRightVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (llRightVirtualKey == null) {
        break missingId;
      }

      id = R.id.ll_token;
      LinearLayout llToken = ViewBindings.findChildViewById(rootView, id);
      if (llToken == null) {
        break missingId;
      }

      id = R.id.ll_virtual_key;
      LinearLayout llVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualKey == null) {
        break missingId;
      }

      // The id ll_virtual_keyTop mixes underscores and camel case, and this reference must match
      // the layout's spelling exactly; renaming it there means renaming it here.
      id = R.id.ll_virtual_keyTop;
      LinearLayout llVirtualKeyTop = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualKeyTop == null) {
        break missingId;
      }

      id = R.id.sdk_view;
      // findChildViewById casts without checking, so if the view under sdk_view is not an SdkView,
      // this assignment fails with ClassCastException rather than returning null; the same holds
      // for every lookup here.
      SdkView sdkView = ViewBindings.findChildViewById(rootView, id);
      if (sdkView == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_get_device_video;
      TextView tvGetDeviceVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDeviceVideo == null) {
        break missingId;
      }

      id = R.id.tv_high_definition;
      TextView tvHighDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvHighDefinition == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_out_professional_version;
      TextView tvOutProfessionalVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvOutProfessionalVersion == null) {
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

      // tvWifi is another camel-case id among the underscore ones. It is the last lookup, so it is
      // reported only when every earlier view was found.
      id = R.id.tvWifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException even though every child was found.
      return new ActivityVideoBinding((LinearLayout) rootView, ivRightVirtualKeyBack,
          ivRightVirtualKeyHome, ivRightVirtualKeyMenu, ivVirtualKeyBack, ivVirtualKeyHome,
          ivVirtualKeyMenu, llBlackBgRight, llBlackBgTop, llDeviceExit, llGettingDevice,
          llRightVirtualKey, llToken, llVirtualKey, llVirtualKeyTop, sdkView, tvContinue,
          tvGetDeviceVideo, tvHighDefinition, tvMore, tvOutProfessionalVersion, tvShearPlate,
          tvTitle, tvWifi);
    }
    // For example, if only ll_token is missing, the eleven lookups before it succeed, id holds
    // R.id.ll_token, and the message names it in package:id/ll_token form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
