/*
 * Binds the layout_auth_transfer_time_dialog layout, whose LinearLayout root holds two WheelView
 * widgets from the com.wx.wheelview library, an ImageView and two TextViews. The inflate overloads
 * build the tree and pass the root to bind. bind finds each child by id in a fixed order and
 * throws on the first missing one. The returned object keeps only final references; reading the
 * wheel values or handling clicks is left to callers, through the public fields.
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
import com.wx.wheelview.widget.WheelView;

public final class LayoutAuthTransferTimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library WheelView, so the view with id day_wheelview must be that class or a
   * subclass. Otherwise the assignment from findChildViewById in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final WheelView dayWheelview;

  @NonNull
  public final WheelView hourWheelview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private LayoutAuthTransferTimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView dayWheelview, @NonNull WheelView hourWheelview, @NonNull ImageView ivClose,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.dayWheelview = dayWheelview;
    this.hourWheelview = hourWheelview;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthTransferTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthTransferTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_auth_transfer_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthTransferTimeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.day_wheelview;
      WheelView dayWheelview = ViewBindings.findChildViewById(rootView, id);
      if (dayWheelview == null) {
        break missingId;
      }

      id = R.id.hour_wheelview;
      WheelView hourWheelview = ViewBindings.findChildViewById(rootView, id);
      if (hourWheelview == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The root itself is cast to LinearLayout, which
      // fails if the layout's top view is of another type.
      return new LayoutAuthTransferTimeDialogBinding((LinearLayout) rootView, dayWheelview,
          hourWheelview, ivClose, tvCancel, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
