/*
 * Binds the auth/transfer layout, collecting the root LinearLayout and eight required views: two
 * LinearLayouts, two TextViews, two plain Views, a ToolBar and a NoScrollViewPager. inflate builds
 * the tree without letting the inflater attach it, optionally adds it to the parent, then calls
 * bind. bind checks the ids one by one and either constructs the binding or throws, naming the
 * first absent id.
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
import com.melsalor.cloudphone.ui.wgt.NoScrollViewPager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityAuthTransferBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llTransfer;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvTransfer;

  /**
   * Declared as plain View, so any view class carrying view_auth satisfies bind.
   */
  @NonNull
  public final View viewAuth;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final View viewTransfer;

  /**
   * Argument order must match the call in bind, since several parameters share a type and a swap
   * would compile silently.
   */
  private ActivityAuthTransferBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAuth,
      @NonNull LinearLayout llTransfer, @NonNull ToolBar tool, @NonNull TextView tvAuth,
      @NonNull TextView tvTransfer, @NonNull View viewAuth, @NonNull NoScrollViewPager viewPager,
      @NonNull View viewTransfer) {
    this.rootView = rootView;
    this.llAuth = llAuth;
    this.llTransfer = llTransfer;
    this.tool = tool;
    this.tvAuth = tvAuth;
    this.tvTransfer = tvTransfer;
    this.viewAuth = viewAuth;
    this.viewPager = viewPager;
    this.viewTransfer = viewTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout params for that parent even though
    // attachment is deferred.
    View root = inflater.inflate(R.layout.activity_auth_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_auth;
      LinearLayout llAuth = ViewBindings.findChildViewById(rootView, id);
      if (llAuth == null) {
        break missingId;
      }

      id = R.id.ll_transfer;
      LinearLayout llTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llTransfer == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      // findChildViewById casts to the assigned type, so a view with id tv_auth that is not a
      // TextView throws ClassCastException here instead of being reported missing.
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.view_auth;
      View viewAuth = ViewBindings.findChildViewById(rootView, id);
      if (viewAuth == null) {
        break missingId;
      }

      // The pager is resolved before view_transfer, so if both are absent the message names
      // view_pager.
      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_transfer;
      View viewTransfer = ViewBindings.findChildViewById(rootView, id);
      if (viewTransfer == null) {
        break missingId;
      }

      return new ActivityAuthTransferBinding((LinearLayout) rootView, llAuth, llTransfer, tool,
          tvAuth, tvTransfer, viewAuth, viewPager, viewTransfer);
    }
    // Only reached by a break; id still holds the failing lookup's id, which getResourceName turns
    // into package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
