/*
 * Connects the views of the activity_unpaid_order layout to typed fields so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * finds fifteen child views by id and only then builds the object through the private constructor,
 * so every instance holds all of them non-null. If any of them is absent, bind throws instead.
 * getRoot hands back the RelativeLayout root that the fields sit beneath.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityUnpaidOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llOperator;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayMeal;

  @NonNull
  public final TextView tvPayNum;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way in; it runs only after all fifteen lookups have succeeded and
   * stores each reference as given.
   */
  private ActivityUnpaidOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llOperator, @NonNull LinearLayout llTime, @NonNull RelativeLayout rlBg,
      @NonNull ToolBar tool, @NonNull TextView tvCancelOrder, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderTime, @NonNull TextView tvOrderType,
      @NonNull TextView tvPay, @NonNull TextView tvPayMeal, @NonNull TextView tvPayNum,
      @NonNull TextView tvPayPrice, @NonNull TextView tvPayStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llOperator = llOperator;
    this.llTime = llTime;
    this.rlBg = rlBg;
    this.tool = tool;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCouponPrice = tvCouponPrice;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvPay = tvPay;
    this.tvPayMeal = tvPayMeal;
    this.tvPayNum = tvPayNum;
    this.tvPayPrice = tvPayPrice;
    this.tvPayStatus = tvPayStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnpaidOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container to take layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnpaidOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the parent only lends layout
    // parameters and the inflated root itself is returned rather than the parent; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_unpaid_order, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null, since addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnpaidOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the first one
      // in this order is reported.
      id = R.id.ll_operator;
      LinearLayout llOperator = ViewBindings.findChildViewById(rootView, id);
      if (llOperator == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_meal;
      TextView tvPayMeal = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMeal == null) {
        break missingId;
      }

      id = R.id.tv_pay_num;
      TextView tvPayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNum == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast assumes the layout's root is a
      // RelativeLayout, and any other root type fails here with ClassCastException.
      return new ActivityUnpaidOrderBinding((RelativeLayout) rootView, llOperator, llTime, rlBg,
          tool, tvCancelOrder, tvCouponPrice, tvOrderNum, tvOrderTime, tvOrderType, tvPay,
          tvPayMeal, tvPayNum, tvPayPrice, tvPayStatus, tvTime);
    }
    // getResourceName turns the numeric id into a readable name. For example, if ll_operator and
    // ll_time are found but rl_bg is not, id still holds R.id.rl_bg and the message ends with a
    // name of the form package:id/rl_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
