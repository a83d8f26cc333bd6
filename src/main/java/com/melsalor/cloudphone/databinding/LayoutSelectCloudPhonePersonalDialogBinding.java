/*
 * Binds the cloud-phone selection dialog layout to typed fields: a close icon, a NestedScrollView,
 * a list of cloud phones, message and title texts, and several text buttons. inflate creates the
 * layout and hands it to bind, which looks up all nine children in a fixed order and either
 * returns a binding whose fields are all non-null or throws naming the first missing ID. Lookups
 * cover all descendants of the root, so views nested at any depth are found by their own IDs.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;

public final class LayoutSelectCloudPhonePersonalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as ListViewInScrollView, so a view with this ID of another class fails the cast when
   * bind assigns it.
   */
  @NonNull
  public final ListViewInScrollView lvCloudPhone;

  @NonNull
  public final NestedScrollView nsvList;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvTitle;

  private LayoutSelectCloudPhonePersonalDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ListViewInScrollView lvCloudPhone,
      @NonNull NestedScrollView nsvList, @NonNull TextView tvAll, @NonNull TextView tvLeftBtn,
      @NonNull TextView tvMsg, @NonNull TextView tvOk, @NonNull TextView tvRightBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lvCloudPhone = lvCloudPhone;
    this.nsvList = nsvList;
    this.tvAll = tvAll;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvRightBtn = tvRightBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root is not attached and gets no container layout
   * params.
   */
  @NonNull
  public static LayoutSelectCloudPhonePersonalDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectCloudPhonePersonalDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the dialog root rather than the parent, which
    // bind requires; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_select_cloud_phone_personal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with iv_close, lv_cloud_phone and nsv_list present but tv_all absent, the block
   * breaks at the fourth check and the remaining five IDs are not searched.
   */
  @NonNull
  public static LayoutSelectCloudPhonePersonalDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lv_cloud_phone;
      ListViewInScrollView lvCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (lvCloudPhone == null) {
        break missingId;
      }

      id = R.id.nsv_list;
      NestedScrollView nsvList = ViewBindings.findChildViewById(rootView, id);
      if (nsvList == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument is non-null here; the root cast throws ClassCastException if the dialog
      // root is not a LinearLayout.
      return new LayoutSelectCloudPhonePersonalDialogBinding((LinearLayout) rootView, ivClose,
          lvCloudPhone, nsvList, tvAll, tvLeftBtn, tvMsg, tvOk, tvRightBtn, tvTitle);
    }
    // id still holds the failed lookup's ID; getResourceName renders it as package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
