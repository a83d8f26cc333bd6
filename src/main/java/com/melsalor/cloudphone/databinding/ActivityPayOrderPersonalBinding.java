/*
 * Holds typed references to the fifteen named views of the activity_pay_order_personal layout,
 * plus its LinearLayout root. The set covers nine TextViews, three ImageViews, two LinearLayouts
 * and one ToolBar. inflate builds the tree and passes it to bind, which resolves each id in turn
 * and builds the instance only when all fifteen are found. The public fields are final and set
 * once in the constructor, so they keep pointing at the same views for the binding's whole life. A
 * missing view stops bind with a NullPointerException that names the first absent id.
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
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityPayOrderPersonalBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getGoodsSinglePrice;

  @NonNull
  public final ImageView ivAilpaySelected;

  @NonNull
  public final ImageView ivTypeLogo;

  @NonNull
  public final ImageView ivWechatSelected;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView payGoodsType;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsPayAgreement;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so instances are built only in bind. The nine TextView parameters share one type, so
   * a misordered argument compiles without error but silently binds the wrong view to a field.
   * Keep the order in this signature, in the field list and in bind's constructor call the same.
   */
  private ActivityPayOrderPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView getGoodsSinglePrice, @NonNull ImageView ivAilpaySelected,
      @NonNull ImageView ivTypeLogo, @NonNull ImageView ivWechatSelected,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llWechat,
      @NonNull TextView payGoodsType, @NonNull ToolBar tool, @NonNull TextView tvDeviceNum,
      @NonNull TextView tvGo, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNum,
      @NonNull TextView tvGoodsPayAgreement, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.getGoodsSinglePrice = getGoodsSinglePrice;
    this.ivAilpaySelected = ivAilpaySelected;
    this.ivTypeLogo = ivTypeLogo;
    this.ivWechatSelected = ivWechatSelected;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.payGoodsType = payGoodsType;
    this.tool = tool;
    this.tvDeviceNum = tvDeviceNum;
    this.tvGo = tvGo;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPayAgreement = tvGoodsPayAgreement;
    this.tvOrderPrice = tvOrderPrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayOrderPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is created without layout params from any
    // parent and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayOrderPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root itself; passing true
    // would return the parent, which bind could not use. The parent, when given, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_pay_order_personal, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayOrderPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the labeled block early skips the constructor and reaches the throw below. Because
    // id is reassigned before each lookup, it always holds the id whose lookup just returned null.
    missingId: {
      // Lookups are checked one at a time in this order, and bind stops at the first null. For
      // example, if iv_type_logo and tv_order_price are both missing, only iv_type_logo is
      // reported, and tv_order_price shows up only after the first is restored.
      id = R.id.getGoodsSinglePrice;
      TextView getGoodsSinglePrice = ViewBindings.findChildViewById(rootView, id);
      if (getGoodsSinglePrice == null) {
        break missingId;
      }

      id = R.id.iv_ailpay_selected;
      ImageView ivAilpaySelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAilpaySelected == null) {
        break missingId;
      }

      id = R.id.iv_type_logo;
      ImageView ivTypeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeLogo == null) {
        break missingId;
      }

      id = R.id.iv_wechat_selected;
      ImageView ivWechatSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatSelected == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.pay_goods_type;
      TextView payGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (payGoodsType == null) {
        break missingId;
      }

      // This ToolBar is the only custom view type in this layout. Its lookup is checked against
      // null in the same way as the platform views.
      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_pay_agreement;
      TextView tvGoodsPayAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPayAgreement == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // This point is reached only when all fifteen lookups returned non-null. The cast then
      // requires the root to be a LinearLayout, and any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityPayOrderPersonalBinding((LinearLayout) rootView, getGoodsSinglePrice,
          ivAilpaySelected, ivTypeLogo, ivWechatSelected, llAlipay, llWechat, payGoodsType, tool,
          tvDeviceNum, tvGo, tvGoodsName, tvGoodsNum, tvGoodsPayAgreement, tvOrderPrice,
          tvTotalPrice);
    }
    // getResourceName turns the saved id into its resource name, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
