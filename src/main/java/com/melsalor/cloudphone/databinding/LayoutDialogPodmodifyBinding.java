/*
 * Binds the layout_dialog_podmodify view tree to typed fields: a close icon, bottom bar, title,
 * two message lines, tvTiem and two button text views. The field set matches the dialog binding
 * for layout_dialog_newpod_temu, but the views come from a different layout resource. inflate
 * builds the tree and passes it to bind. bind checks all eight children by id in a fixed order and
 * either returns a fully populated binding or throws, naming the first absent id.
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

public final class LayoutDialogPodmodifyBinding implements ViewBinding {
  /**
   * Set once by the constructor and exposed through getRoot; every child field below lives inside
   * this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvTiem;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialogPodmodifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull TextView tvLeftBtn, @NonNull TextView tvMsg,
      @NonNull TextView tvMsg2, @NonNull TextView tvRightBtn, @NonNull TextView tvTiem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
    this.tvRightBtn = tvRightBtn;
    this.tvTiem = tvTiem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPodmodifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPodmodifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; the root is attached below, and only when
    // asked.
    View root = inflater.inflate(R.layout.layout_dialog_podmodify, parent, false);
    // A true attachToParent with a null parent throws here, since addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPodmodifyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The first null lookup ends the search, so order matters for the error. With iv_close
      // present but tv_msg and tv_title missing, the message names tv_msg.
      id = R.id.iv_close;
      // The lookup result is assigned as an ImageView, so an iv_close view of another type throws
      // ClassCastException rather than breaking out.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      id = R.id.tv_msg2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_tiem;
      TextView tvTiem = ViewBindings.findChildViewById(rootView, id);
      if (tvTiem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight children were found; the root must be a LinearLayout or this cast throws.
      return new LayoutDialogPodmodifyBinding((LinearLayout) rootView, ivClose, llBottom,
          tvLeftBtn, tvMsg, tvMsg2, tvRightBtn, tvTiem, tvTitle);
    }
    // id still holds the id that was not found, and getResourceName expands it to the
    // package:type/entry form, for example com.melsalor.cloudphone:id/tv_tiem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
