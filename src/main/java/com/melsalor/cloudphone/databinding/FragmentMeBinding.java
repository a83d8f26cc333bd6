/*
 * Binds the fragment_me layout, a LinearLayout root with twenty-one required children: six
 * ImageViews, a RoundImage, eleven LinearLayouts, a SwipeRefreshLayout and two TextViews. The
 * inflate methods load the layout unattached, add it to parent on request and pass the root to
 * bind. bind resolves every child by id in the order the fields are declared. Only then does it
 * call the private constructor, which stores each view in a public final field, so callers never
 * see a partly filled binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.RoundImage;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; getRoot returns this field with that
   * narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAgent;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Declared as RoundImage, so if iv_icon belongs to a view of another type, bind's assignment
   * fails with a ClassCastException rather than yielding null.
   */
  @NonNull
  public final RoundImage ivIcon;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMessageTip;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivWechatPublic;

  /**
   * bind looks up the eleven LinearLayout fields from here to llUploadFile in this same order, and
   * the constructor takes them in that order too. Adding a view therefore means changing the
   * field, the constructor parameter and the lookup together.
   */
  @NonNull
  public final LinearLayout llActivationRenew;

  @NonNull
  public final LinearLayout llAuthTransfer;

  @NonNull
  public final LinearLayout llChangePlanes;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llDevicesRenew;

  @NonNull
  public final LinearLayout llMeSetting;

  @NonNull
  public final LinearLayout llNewActivation;

  @NonNull
  public final LinearLayout llPayDevices;

  @NonNull
  public final LinearLayout llPayRecord;

  @NonNull
  public final LinearLayout llSwitchAccount;

  @NonNull
  public final LinearLayout llUploadFile;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAgent,
      @NonNull ImageView ivEdit, @NonNull RoundImage ivIcon, @NonNull ImageView ivMessage,
      @NonNull ImageView ivMessageTip, @NonNull ImageView ivService,
      @NonNull ImageView ivWechatPublic, @NonNull LinearLayout llActivationRenew,
      @NonNull LinearLayout llAuthTransfer, @NonNull LinearLayout llChangePlanes,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llDevicesRenew,
      @NonNull LinearLayout llMeSetting, @NonNull LinearLayout llNewActivation,
      @NonNull LinearLayout llPayDevices, @NonNull LinearLayout llPayRecord,
      @NonNull LinearLayout llSwitchAccount, @NonNull LinearLayout llUploadFile,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivAgent = ivAgent;
    this.ivEdit = ivEdit;
    this.ivIcon = ivIcon;
    this.ivMessage = ivMessage;
    this.ivMessageTip = ivMessageTip;
    this.ivService = ivService;
    this.ivWechatPublic = ivWechatPublic;
    this.llActivationRenew = llActivationRenew;
    this.llAuthTransfer = llAuthTransfer;
    this.llChangePlanes = llChangePlanes;
    this.llCoupon = llCoupon;
    this.llDevicesRenew = llDevicesRenew;
    this.llMeSetting = llMeSetting;
    this.llNewActivation = llNewActivation;
    this.llPayDevices = llPayDevices;
    this.llPayRecord = llPayRecord;
    this.llSwitchAccount = llSwitchAccount;
    this.llUploadFile = llUploadFile;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent receives the root through addView after inflation. The
   * returned binding still wraps the layout root, not parent.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each of the twenty-one lookups breaks out on null with id left at
    // the missing view's id.
    missingId: {
      id = R.id.iv_agent;
      ImageView ivAgent = ViewBindings.findChildViewById(rootView, id);
      if (ivAgent == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImage ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      // iv_message_tip is required like the others. Its runtime visibility does not affect the
      // lookup, but removing it from the layout makes bind throw.
      id = R.id.iv_message_tip;
      ImageView ivMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageTip == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_wechat_public;
      ImageView ivWechatPublic = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatPublic == null) {
        break missingId;
      }

      id = R.id.ll_activation_renew;
      LinearLayout llActivationRenew = ViewBindings.findChildViewById(rootView, id);
      if (llActivationRenew == null) {
        break missingId;
      }

      id = R.id.ll_auth_transfer;
      LinearLayout llAuthTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llAuthTransfer == null) {
        break missingId;
      }

      id = R.id.ll_change_planes;
      LinearLayout llChangePlanes = ViewBindings.findChildViewById(rootView, id);
      if (llChangePlanes == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_devices_renew;
      LinearLayout llDevicesRenew = ViewBindings.findChildViewById(rootView, id);
      if (llDevicesRenew == null) {
        break missingId;
      }

      id = R.id.ll_me_setting;
      LinearLayout llMeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMeSetting == null) {
        break missingId;
      }

      id = R.id.ll_new_activation;
      LinearLayout llNewActivation = ViewBindings.findChildViewById(rootView, id);
      if (llNewActivation == null) {
        break missingId;
      }

      id = R.id.ll_pay_devices;
      LinearLayout llPayDevices = ViewBindings.findChildViewById(rootView, id);
      if (llPayDevices == null) {
        break missingId;
      }

      id = R.id.ll_pay_record;
      LinearLayout llPayRecord = ViewBindings.findChildViewById(rootView, id);
      if (llPayRecord == null) {
        break missingId;
      }

      id = R.id.ll_switch_account;
      LinearLayout llSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchAccount == null) {
        break missingId;
      }

      id = R.id.ll_upload_file;
      LinearLayout llUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (llUploadFile == null) {
        break missingId;
      }

      // Lookups reach any depth because each child's subtree is searched. The nesting of these
      // views can change freely as long as their ids and types stay the same.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many neighbours share a
      // type, so a swap would still compile and quietly put views in the wrong fields.
      return new FragmentMeBinding((LinearLayout) rootView, ivAgent, ivEdit, ivIcon, ivMessage,
          ivMessageTip, ivService, ivWechatPublic, llActivationRenew, llAuthTransfer,
          llChangePlanes, llCoupon, llDevicesRenew, llMeSetting, llNewActivation, llPayDevices,
          llPayRecord, llSwitchAccount, llUploadFile, swipeRefreshLayout, tvName, tvPhone);
    }
    // Example: a layout with everything up to ll_coupon but no ll_devices_renew leaves id at
    // R.id.ll_devices_renew. The last nine lookups are skipped, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
