/*
 * Wraps one inflated home cloud-phone list row and exposes its fifteen required child views as
 * typed final fields, so callers avoid repeated lookups. Instances come from inflate, which
 * creates the row from its layout and passes it to bind, or from bind on a view that already
 * exists. bind looks each ID up in a fixed order and either builds the binding from all of them or
 * throws on the first one it cannot find, so a returned instance never holds a null view.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

/**
 * Holds references only: it does not inflate, attach or update views itself, and every field is
 * final, so a binding stays tied to the one root it was built from.
 */
public final class LayoutHomeCloudPhoneListAdapterBinding implements ViewBinding {
  /**
   * The same object bind received, after the cast; getRoot returns it so a holder or parent can
   * add the whole row.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvHomeCloudPhoneList;

  @NonNull
  public final FrameLayout flCloudPhoneLogo;

  @NonNull
  public final TextView idRenew;

  @NonNull
  public final ImageView ivCloudPhoneIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNewPayClose;

  @NonNull
  public final LinearLayout llCloudPhoneSetting;

  @NonNull
  public final RelativeLayout rlNewPay;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvLoginBt;

  @NonNull
  public final TextView tvSaveTime;

  @NonNull
  public final TextView tvTimeOut;

  /**
   * Private so instances come only from bind, which has already found every argument.
   */
  private LayoutHomeCloudPhoneListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvHomeCloudPhoneList, @NonNull FrameLayout flCloudPhoneLogo,
      @NonNull TextView idRenew, @NonNull ImageView ivCloudPhoneIcon, @NonNull ImageView ivLogo,
      @NonNull ImageView ivNewPayClose, @NonNull LinearLayout llCloudPhoneSetting,
      @NonNull RelativeLayout rlNewPay, @NonNull TextView tvDeviceType, @NonNull TextView tvDot,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsType, @NonNull TextView tvLoginBt,
      @NonNull TextView tvSaveTime, @NonNull TextView tvTimeOut) {
    this.rootView = rootView;
    this.cvHomeCloudPhoneList = cvHomeCloudPhoneList;
    this.flCloudPhoneLogo = flCloudPhoneLogo;
    this.idRenew = idRenew;
    this.ivCloudPhoneIcon = ivCloudPhoneIcon;
    this.ivLogo = ivLogo;
    this.ivNewPayClose = ivNewPayClose;
    this.llCloudPhoneSetting = llCloudPhoneSetting;
    this.rlNewPay = rlNewPay;
    this.tvDeviceType = tvDeviceType;
    this.tvDot = tvDot;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsType = tvGoodsType;
    this.tvLoginBt = tvLoginBt;
    this.tvSaveTime = tvSaveTime;
    this.tvTimeOut = tvTimeOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached to
   * anything.
   */
  @NonNull
  public static LayoutHomeCloudPhoneListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCloudPhoneListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because a true value would make inflate return the parent instead
    // of the row root that bind needs; the parent, if present, still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.layout_home_cloud_phone_list_adapter, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the root's descendants in declaration order. Example: if
   * cv_home_cloud_phone_list through tv_dot exist but tv_goodsName does not, id holds
   * R.id.tv_goodsName when the block is left, and the four later IDs are never searched.
   */
  @NonNull
  public static LayoutHomeCloudPhoneListAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cv_home_cloud_phone_list;
      CardView cvHomeCloudPhoneList = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeCloudPhoneList == null) {
        break missingId;
      }

      id = R.id.fl_cloud_phone_logo;
      FrameLayout flCloudPhoneLogo = ViewBindings.findChildViewById(rootView, id);
      if (flCloudPhoneLogo == null) {
        break missingId;
      }

      id = R.id.id_renew;
      TextView idRenew = ViewBindings.findChildViewById(rootView, id);
      if (idRenew == null) {
        break missingId;
      }

      id = R.id.iv_cloud_phone_icon;
      ImageView ivCloudPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudPhoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_new_pay_close;
      ImageView ivNewPayClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPayClose == null) {
        break missingId;
      }

      id = R.id.ll_cloud_phone_setting;
      LinearLayout llCloudPhoneSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCloudPhoneSetting == null) {
        break missingId;
      }

      id = R.id.rl_new_pay;
      RelativeLayout rlNewPay = ViewBindings.findChildViewById(rootView, id);
      if (rlNewPay == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_goodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goodsType;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_login_bt;
      TextView tvLoginBt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBt == null) {
        break missingId;
      }

      id = R.id.tv_saveTime;
      TextView tvSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTime == null) {
        break missingId;
      }

      id = R.id.tv_time_out;
      TextView tvTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOut == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new LayoutHomeCloudPhoneListAdapterBinding((LinearLayout) rootView, cvHomeCloudPhoneList,
          flCloudPhoneLogo, idRenew, ivCloudPhoneIcon, ivLogo, ivNewPayClose, llCloudPhoneSetting,
          rlNewPay, tvDeviceType, tvDot, tvGoodsName, tvGoodsType, tvLoginBt, tvSaveTime, tvTimeOut);
    }
    // Reached only after a break: id still holds the failed ID, which getResourceName turns into
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no caller ever gets a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
