/*
 * Binds the view tree of layout_dialog_newpod_temu to typed references for its close icon, bottom
 * bar, title, two message lines, tvTiem and two button text views. The inflate overloads build the
 * tree and hand it to bind. bind resolves all eight children by id in a fixed order and fails fast
 * on the first one that is absent, so a returned binding always has every field filled. Callers
 * show getRoot and work with the children through the public final fields.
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

public final class LayoutDialogNewpodTemuBinding implements ViewBinding {
  /**
   * Set only by the constructor and returned by getRoot; every child field below is a descendant
   * of this view.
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

  private LayoutDialogNewpodTemuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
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
  public static LayoutDialogNewpodTemuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogNewpodTemuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.layout_dialog_newpod_temu, parent, false);
    // With attachToParent true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogNewpodTemuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first gap. If both iv_close and tv_msg2
      // are missing, only iv_close is reported.
      id = R.id.iv_close;
      // findChildViewById returns a generic View type, so a view with this id that is not an
      // ImageView fails with ClassCastException on assignment rather than returning null.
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

      // Reached only when all eight lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new LayoutDialogNewpodTemuBinding((LinearLayout) rootView, ivClose, llBottom,
          tvLeftBtn, tvMsg, tvMsg2, tvRightBtn, tvTiem, tvTitle);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a readable package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
