/*
 * Binds the layout_cloud_phone_group_child_list_item layout, a LinearLayout root with one
 * ImageView and three TextViews, to final typed fields. The inflate overloads inflate the layout
 * and call bind. bind checks the four children by id in order and throws on the first one that is
 * missing. A returned instance never has a null field, so callers can update the views without
 * null checks.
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

public final class LayoutCloudPhoneGroupChildListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvCloudPhoneName;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the single entry point, and it passes only non-null views found under
   * rootView.
   */
  private LayoutCloudPhoneGroupChildListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView tvAuthStatus,
      @NonNull TextView tvCloudPhoneName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvAuthStatus = tvAuthStatus;
    this.tvCloudPhoneName = tvCloudPhoneName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudPhoneGroupChildListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudPhoneGroupChildListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params for the root
    // while leaving it unattached. The attach step below then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cloud_phone_group_child_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudPhoneGroupChildListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_auth_status;
      TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      id = R.id.tv_cloud_phone_name;
      TextView tvCloudPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the getRoot return type; a root of a different
      // type throws ClassCastException.
      return new LayoutCloudPhoneGroupChildListItemBinding((LinearLayout) rootView, ivSelected,
          tvAuthStatus, tvCloudPhoneName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
