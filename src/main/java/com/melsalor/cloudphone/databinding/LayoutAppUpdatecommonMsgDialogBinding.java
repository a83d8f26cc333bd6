/*
 * Holds typed references to the views of the layout_app_updatecommon_msg_dialog layout: a
 * LinearLayout root with two ImageViews, a nested LinearLayout and four TextViews. Both inflate
 * overloads lead to the three-argument form, which inflates the layout and hands the root to bind.
 * bind can also be called directly on a view that was inflated elsewhere. It looks up each
 * required child by id in a fixed order and either builds the instance from all seven or throws,
 * naming the first absent id. After construction the instance does not change, so callers read the
 * public fields and getRoot without further lookups.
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

public final class LayoutAppUpdatecommonMsgDialogBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClosure;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, and bind passes only non-null views.
   */
  private LayoutAppUpdatecommonMsgDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClosure, @NonNull ImageView ivLogo, @NonNull LinearLayout llView,
      @NonNull TextView tvLeftBtn, @NonNull TextView tvMsg, @NonNull TextView tvRightBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClosure = ivClosure;
    this.ivLogo = ivLogo;
    this.llView = llView;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMsg = tvMsg;
    this.tvRightBtn = tvRightBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppUpdatecommonMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppUpdatecommonMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root; attaching is done
    // separately below. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_app_updatecommon_msg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppUpdatecommonMsgDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_closure;
      ImageView ivClosure = ViewBindings.findChildViewById(rootView, id);
      if (ivClosure == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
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

      return new LayoutAppUpdatecommonMsgDialogBinding((LinearLayout) rootView, ivClosure, ivLogo,
          llView, tvLeftBtn, tvMsg, tvRightBtn, tvTitle);
    }
    // Turns the numeric id of the missing view into its resource name, so a missing tv_msg is
    // reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
