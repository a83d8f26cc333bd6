/*
 * Binds the layout_cloud_phone_group_list_item layout, a LinearLayout root holding a RecyclerView,
 * two ImageViews and two TextViews, to final fields. The inflate overloads create the view tree
 * and pass the root to bind. bind looks up the five children by id in order and throws, naming the
 * first one that is absent. The binding only exposes the RecyclerView; giving it a layout manager
 * and an adapter is left to the caller, through childRecyclerView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutCloudPhoneGroupListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested list found by the id child_recyclerView. That id mixes underscore and camel case, and
   * bind looks it up exactly as written.
   */
  @NonNull
  public final RecyclerView childRecyclerView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final TextView tvCloudPhoneSize;

  @NonNull
  public final TextView tvGroupName;

  private LayoutCloudPhoneGroupListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childRecyclerView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivUpdate, @NonNull TextView tvCloudPhoneSize,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.childRecyclerView = childRecyclerView;
    this.ivDelete = ivDelete;
    this.ivUpdate = ivUpdate;
    this.tvCloudPhoneSize = tvCloudPhoneSize;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudPhoneGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudPhoneGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself is returned. Attaching happens below only
    // when requested, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_cloud_phone_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudPhoneGroupListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // As with every lookup here, a null result breaks out of the block with id set, and the code
      // after the block turns that id into the exception message.
      id = R.id.child_recyclerView;
      RecyclerView childRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.tv_cloud_phone_size;
      TextView tvCloudPhoneSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPhoneSize == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new LayoutCloudPhoneGroupListItemBinding((LinearLayout) rootView, childRecyclerView,
          ivDelete, ivUpdate, tvCloudPhoneSize, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
