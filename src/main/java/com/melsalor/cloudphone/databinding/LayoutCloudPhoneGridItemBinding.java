/*
 * Binds the layout_cloud_phone_grid_item layout to typed fields: ten required children (two
 * ImageViews, four nested LinearLayouts and four TextViews) under a LinearLayout root. The inflate
 * overloads create the tree and hand it to bind. bind looks each child up by id in declaration
 * order and throws on the first absent one. The resulting instance does not change, and all its
 * fields refer to views inside the tree that getRoot returns, so one binding serves a single
 * inflated item.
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

import com.melsalor.cloudphone.R;

public final class LayoutCloudPhoneGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddCloudPhone;

  @NonNull
  public final ImageView ivGoodType;

  @NonNull
  public final LinearLayout llCloudPhone;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNoCloudPhone;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes ten children plus the root, in the same order in which bind resolves them; only bind
   * calls this constructor.
   */
  private LayoutCloudPhoneGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddCloudPhone, @NonNull ImageView ivGoodType,
      @NonNull LinearLayout llCloudPhone, @NonNull LinearLayout llName,
      @NonNull LinearLayout llNoCloudPhone, @NonNull LinearLayout llSetting,
      @NonNull TextView tvAuthStatus, @NonNull TextView tvDeviceType, @NonNull TextView tvGoodsName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAddCloudPhone = ivAddCloudPhone;
    this.ivGoodType = ivGoodType;
    this.llCloudPhone = llCloudPhone;
    this.llName = llName;
    this.llNoCloudPhone = llNoCloudPhone;
    this.llSetting = llSetting;
    this.tvAuthStatus = tvAuthStatus;
    this.tvDeviceType = tvDeviceType;
    this.tvGoodsName = tvGoodsName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudPhoneGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root comes back unattached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudPhoneGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself rather than the
    // parent. Attaching, when asked for, is done by addView below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_cloud_phone_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudPhoneGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order, so if several ids are absent, only the first is
      // reported; for example, iv_add_cloud_phone is reported before ll_setting.
      id = R.id.iv_add_cloud_phone;
      ImageView ivAddCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCloudPhone == null) {
        break missingId;
      }

      id = R.id.iv_good_type;
      ImageView ivGoodType = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodType == null) {
        break missingId;
      }

      id = R.id.ll_cloud_phone;
      LinearLayout llCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (llCloudPhone == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_no_cloud_phone;
      LinearLayout llNoCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (llNoCloudPhone == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.tv_auth_status;
      TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root cast requires a
      // LinearLayout.
      return new LayoutCloudPhoneGridItemBinding((LinearLayout) rootView, ivAddCloudPhone,
          ivGoodType, llCloudPhone, llName, llNoCloudPhone, llSetting, tvAuthStatus, tvDeviceType,
          tvGoodsName, tvTime);
    }
    // id still holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
