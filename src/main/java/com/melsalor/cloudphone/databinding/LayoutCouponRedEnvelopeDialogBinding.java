/*
 * Binds the layout_coupon_red_envelope_dialog layout to four typed fields: two ImageViews and two
 * TextViews under a LinearLayout root. inflate creates the view tree and delegates to bind. bind
 * checks each child in a fixed order and constructs the binding only when none is missing, so an
 * instance never holds a null view.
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

public final class LayoutCouponRedEnvelopeDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot; its LinearLayout type is guaranteed only by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivNowBtn;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvExpirationTime;

  private LayoutCouponRedEnvelopeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseDialog, @NonNull ImageView ivNowBtn,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvExpirationTime) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.ivNowBtn = ivNowBtn;
    this.tvCouponAmount = tvCouponAmount;
    this.tvExpirationTime = tvExpirationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponRedEnvelopeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponRedEnvelopeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that inflate returns this layout's root rather than parent;
    // parent only shapes the root's LayoutParams, and the explicit addView below requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_coupon_red_envelope_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponRedEnvelopeDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookup order is iv_close_dialog, iv_now_btn, tv_couponAmount, then tv_expiration_time; the
    // first one absent ends the block with its id left in id.
    missingId: {
      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_now_btn;
      ImageView ivNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivNowBtn == null) {
        break missingId;
      }

      id = R.id.tv_couponAmount;
      TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_expiration_time;
      TextView tvExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationTime == null) {
        break missingId;
      }

      // Reached only with all four views present; a root of any type other than LinearLayout
      // throws ClassCastException here.
      return new LayoutCouponRedEnvelopeDialogBinding((LinearLayout) rootView, ivCloseDialog,
          ivNowBtn, tvCouponAmount, tvExpirationTime);
    }
    // Example: with iv_now_btn missing, id equals R.id.iv_now_btn, and the later two views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
