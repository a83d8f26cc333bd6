/*
 * Wraps the view tree inflated from R.layout.activity_pay_order and exposes its root plus nineteen
 * child views as final, non-null fields. Both inflate overloads end in bind, which looks each
 * child up by id in a fixed order and calls the private constructor only afterwards, so an
 * instance exists only when every lookup succeeded. A missing child stops the walk at that id and
 * raises a NullPointerException naming its resource. The root given to bind must be a
 * RelativeLayout, because bind casts it to that type before construction.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

/** A view binding implementation for {@code activity_pay_order.xml}. */
public final class ActivityPayOrderBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; getRoot returns this exact reference, so it is
   * the view to place on screen or in a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llPromptly;

  @NonNull
  public final LinearLayout llWechat;

  /**
   * Typed as the app's own ToolBar class, so the view under R.id.tool must be of that class; the
   * lookup result in bind is cast to it and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPayAgreement;

  @NonNull
  public final TextView tvGoodsPayAgreementDetail;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayAgreement;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final View viewBg;

  private ActivityPayOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView getGoodsSinglePrice, @NonNull ImageView ivAilpaySelected,
      @NonNull ImageView ivTypeLogo, @NonNull ImageView ivWechatSelected,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llPromptly, @NonNull LinearLayout llWechat, @NonNull ToolBar tool,
      @NonNull TextView tvCouponNum, @NonNull TextView tvDeviceNum, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPayAgreement, @NonNull TextView tvGoodsPayAgreementDetail,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvPay, @NonNull TextView tvPayAgreement,
      @NonNull TextView tvProduct, @NonNull View viewBg) {
    this.rootView = rootView;
    this.getGoodsSinglePrice = getGoodsSinglePrice;
    this.ivAilpaySelected = ivAilpaySelected;
    this.ivTypeLogo = ivTypeLogo;
    this.ivWechatSelected = ivWechatSelected;
    this.llAlipay = llAlipay;
    this.llCoupon = llCoupon;
    this.llPromptly = llPromptly;
    this.llWechat = llWechat;
    this.tool = tool;
    this.tvCouponNum = tvCouponNum;
    this.tvDeviceNum = tvDeviceNum;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPayAgreement = tvGoodsPayAgreement;
    this.tvGoodsPayAgreementDetail = tvGoodsPayAgreementDetail;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvPay = tvPay;
    this.tvPayAgreement = tvPayAgreement;
    this.tvProduct = tvProduct;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a parent until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and
    // inflate returns the layout's own root rather than the parent; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_pay_order, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself, and
   * the first absent view in field order decides the error.
   */
  @NonNull
  public static ActivityPayOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Reaching the return means all nineteen lookups found a view. Example: if both tool and
    // tv_pay are absent, tool is the ninth lookup and tv_pay the sixteenth, so the walk stops at
    // tool and only tool's name is reported.
    missingId: {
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

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_promptly;
      LinearLayout llPromptly = ViewBindings.findChildViewById(rootView, id);
      if (llPromptly == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_device_num;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_pay_agreement;
      TextView tvGoodsPayAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPayAgreement == null) {
        break missingId;
      }

      id = R.id.tv_goods_pay_agreement_detail;
      TextView tvGoodsPayAgreementDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPayAgreementDetail == null) {
        break missingId;
      }

      id = R.id.tv_goodsPrice;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_agreement;
      TextView tvPayAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAgreement == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout; arguments
      // follow the constructor's parameter order, which matches the lookup order above.
      return new ActivityPayOrderBinding((RelativeLayout) rootView, getGoodsSinglePrice,
          ivAilpaySelected, ivTypeLogo, ivWechatSelected, llAlipay, llCoupon, llPromptly, llWechat,
          tool, tvCouponNum, tvDeviceNum, tvGoodsName, tvGoodsPayAgreement,
          tvGoodsPayAgreementDetail, tvGoodsPrice, tvPay, tvPayAgreement, tvProduct, viewBg);
    }
    // getResourceName turns the int id into its package-qualified name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // There is no partial binding to fall back on; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
