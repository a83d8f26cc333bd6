/*
 * Holds typed references to the five required views of the activity_cloud_phone_renew layout, with
 * a RelativeLayout root. inflate builds the tree and hands the root to bind, which finds each view
 * by id in order and either creates the binding or throws with the name of the first missing id.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

/**
 * Built only through bind, so all five fields come from one tree and never change afterwards.
 */
public final class ActivityCloudPhoneRenewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNotDevice;

  @NonNull
  public final RecyclerView recyclerViewCloudPhone;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final View viewBg;

  /**
   * Stores its arguments unchecked; bind, the only caller, has already rejected any null.
   */
  private ActivityCloudPhoneRenewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNotDevice, @NonNull RecyclerView recyclerViewCloudPhone,
      @NonNull ToolBar tool, @NonNull TextView tvGo, @NonNull View viewBg) {
    this.rootView = rootView;
    this.llNotDevice = llNotDevice;
    this.recyclerViewCloudPhone = recyclerViewCloudPhone;
    this.tool = tool;
    this.tvGo = tvGo;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPhoneRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPhoneRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is handled below by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cloud_phone_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ll_not_device, recyclerView_cloud_phone, tool, tv_go and view_bg in that order and
   * stops at the first that is absent.
   */
  @NonNull
  public static ActivityCloudPhoneRenewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before the lookup, so a break leaves id pointing at the view that
    // failed.
    missingId: {
      id = R.id.ll_not_device;
      LinearLayout llNotDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNotDevice == null) {
        break missingId;
      }

      id = R.id.recyclerView_cloud_phone;
      RecyclerView recyclerViewCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCloudPhone == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout.
      return new ActivityCloudPhoneRenewBinding((RelativeLayout) rootView, llNotDevice,
          recyclerViewCloudPhone, tool, tvGo, viewBg);
    }
    // For example, "com.melsalor.cloudphone:id/ll_not_device" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is either complete or not created at all, never partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
