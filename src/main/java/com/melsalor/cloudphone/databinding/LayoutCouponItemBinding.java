/*
 * Binds the layout_coupon_item layout, a LinearLayout root with five TextViews, to final public
 * fields. inflate creates the view tree and hands its root to bind. bind finds each TextView below
 * the root and builds the binding only when all five exist; otherwise it throws
 * NullPointerException naming the first missing id.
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

public final class LayoutCouponItemBinding implements ViewBinding {
  /**
   * The root is held privately; callers reach it through getRoot, whose LinearLayout return type
   * relies on the cast in bind.
   */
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
  public final TextView tvUsedState;

  private LayoutCouponItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponCode,
      @NonNull TextView tvCouponName, @NonNull TextView tvExpirationTimeStr,
      @NonNull TextView tvUsedState) {
    this.rootView = rootView;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponCode = tvCouponCode;
    this.tvCouponName = tvCouponName;
    this.tvExpirationTimeStr = tvExpirationTimeStr;
    this.tvUsedState = tvUsedState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching; the returned root has
    // no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here; the view is attached on the next lines
    // when asked, and a true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The shared id variable is reassigned before each lookup, so after a break it names exactly
    // the view that was not found.
    missingId: {
      id = R.id.tv_couponAmount;
      // findChildViewById searches only the views below rootView, never rootView itself, and
      // yields null for an absent id.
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

      id = R.id.tv_usedState;
      TextView tvUsedState = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedState == null) {
        break missingId;
      }

      // Built only after all five lookups passed; the LinearLayout cast throws ClassCastException
      // for any other root type.
      return new LayoutCouponItemBinding((LinearLayout) rootView, tvCouponAmount, tvCouponCode,
          tvCouponName, tvExpirationTimeStr, tvUsedState);
    }
    // If tv_coupon_code and tv_usedState were both absent, id would still be R.id.tv_coupon_code,
    // because the sequence stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
