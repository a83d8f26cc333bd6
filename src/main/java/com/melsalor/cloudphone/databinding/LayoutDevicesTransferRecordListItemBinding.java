/*
 * Binds the layout_devices_transfer_record_list_item resource, a LinearLayout root with five
 * required TextViews, to typed fields. inflate creates the tree and passes it to bind. bind
 * resolves each TextView by id and throws a NullPointerException naming the first absent one;
 * otherwise it builds the binding, and getRoot exposes the root.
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

/**
 * Every field is final and non-null once bind returns, so callers can set text on these views
 * without null checks.
 */
public final class LayoutDevicesTransferRecordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSalePrice;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPaymentStatus;

  private LayoutDevicesTransferRecordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsSalePrice,
      @NonNull TextView tvOrderId, @NonNull TextView tvPayTime,
      @NonNull TextView tvPaymentStatus) {
    this.rootView = rootView;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsSalePrice = tvGoodsSalePrice;
    this.tvOrderId = tvOrderId;
    this.tvPayTime = tvPayTime;
    this.tvPaymentStatus = tvPaymentStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no parent-derived LayoutParams are built for the root; use the
   * three-argument form when those are needed.
   */
  @NonNull
  public static LayoutDevicesTransferRecordListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevicesTransferRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the returned view is this layout's root, not
    // parent, while parent still shapes its LayoutParams; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_devices_transfer_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevicesTransferRecordListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, reported below.
    int id;
    // Order matters only for reporting: if both tv_orderId and tv_payTime are missing, the error
    // names tv_orderId because it is checked first.
    missingId: {
      id = R.id.tv_goodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goodsSalePrice;
      TextView tvGoodsSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_orderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_payTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_paymentStatus;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      // The root cast happens only after all five children are found, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new LayoutDevicesTransferRecordListItemBinding((LinearLayout) rootView, tvGoodsName,
          tvGoodsSalePrice, tvOrderId, tvPayTime, tvPaymentStatus);
    }
    // Converts the failed id to its resource name so the message is readable rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
