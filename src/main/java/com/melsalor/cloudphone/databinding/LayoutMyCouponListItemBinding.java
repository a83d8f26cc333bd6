/*
 * Binds the coupon list item layout to seven typed TextView fields covering the coupon's name,
 * code, amounts, expiry text, usage state and a use button. inflate creates the item from its
 * layout and forwards it to bind, and bind can also wrap a view that already exists. bind searches
 * the seven IDs in a fixed order and throws on the first it cannot find, so each field of a
 * returned binding refers to a real view.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutMyCouponListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponCode;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvExpirationTimeStr;

  @NonNull
  public final TextView tvPaymentAmount;

  /**
   * A TextView like the rest; any click handling is wired by the caller, not here.
   */
  @NonNull
  public final TextView tvUseBt;

  @NonNull
  public final TextView tvUsedState;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private LayoutMyCouponListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponCode,
      @NonNull TextView tvCouponName, @NonNull TextView tvExpirationTimeStr,
      @NonNull TextView tvPaymentAmount, @NonNull TextView tvUseBt, @NonNull TextView tvUsedState) {
    this.rootView = rootView;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponName = tvCouponName;
    this.tvExpirationTimeStr = tvExpirationTimeStr;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvUseBt = tvUseBt;
    this.tvUsedState = tvUsedState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCouponListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_coupon__list_item, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly after
    // inflation with attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the first four IDs resolve and tv_paymentAmount does not, id holds
   * R.id.tv_paymentAmount at the break, tv_use_bt and tv_usedState are not searched, and the
   * thrown message names tv_paymentAmount.
   */
  @NonNull
  public static LayoutMyCouponListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_couponAmount;
      TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_code;
      TextView tvCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCode == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_expirationTimeStr;
      TextView tvExpirationTimeStr = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationTimeStr == null) {
        break missingId;
      }

      id = R.id.tv_paymentAmount;
      TextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_use_bt;
      TextView tvUseBt = ViewBindings.findChildViewById(rootView, id);
      if (tvUseBt == null) {
        break missingId;
      }

      id = R.id.tv_usedState;
      TextView tvUsedState = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedState == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutMyCouponListItemBinding((LinearLayout) rootView, tvCouponAmount, tvCouponCode,
          tvCouponName, tvExpirationTimeStr, tvPaymentAmount, tvUseBt, tvUsedState);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
