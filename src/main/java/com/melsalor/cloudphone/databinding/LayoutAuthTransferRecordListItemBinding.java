/*
 * Gives typed access to the seven children of the layout_auth_transfer_record_list_item layout:
 * one nested LinearLayout and six TextViews under a LinearLayout root. Its inflate overloads build
 * the view tree and delegate to bind. bind resolves each child by id in declaration order and
 * throws on the first absent one, so a returned instance has every field set. The three-argument
 * inflate takes a parent and an attach flag, so the binding can be created detached, with the
 * caller adding getRoot to a container later, or attached at once.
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

public final class LayoutAuthTransferRecordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested container found by id ll_cancel_auth. It is separate from the tvCancelAuth text view,
   * and bind requires both.
   */
  @NonNull
  public final LinearLayout llCancelAuth;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvAuthTime;

  @NonNull
  public final TextView tvCancelAuth;

  @NonNull
  public final TextView tvPod;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private LayoutAuthTransferRecordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancelAuth, @NonNull TextView tvAuth, @NonNull TextView tvAuthTime,
      @NonNull TextView tvCancelAuth, @NonNull TextView tvPod, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llCancelAuth = llCancelAuth;
    this.tvAuth = tvAuth;
    this.tvAuthTime = tvAuthTime;
    this.tvCancelAuth = tvCancelAuth;
    this.tvPod = tvPod;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthTransferRecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so no container supplies layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthTransferRecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added afterwards
    // with addView, which needs a non-null parent, and bind then runs on the attached view.
    View root = inflater.inflate(R.layout.layout_auth_transfer_record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthTransferRecordListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_cancel_auth;
      LinearLayout llCancelAuth = ViewBindings.findChildViewById(rootView, id);
      if (llCancelAuth == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_auth_time;
      TextView tvAuthTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel_auth;
      TextView tvCancelAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAuth == null) {
        break missingId;
      }

      id = R.id.tv_pod;
      TextView tvPod = ViewBindings.findChildViewById(rootView, id);
      if (tvPod == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutAuthTransferRecordListItemBinding((LinearLayout) rootView, llCancelAuth,
          tvAuth, tvAuthTime, tvCancelAuth, tvPod, tvStatus, tvTime);
    }
    // Reached only through a break, with id holding the first lookup that failed. getResourceName
    // makes the message name the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
