/*
 * Binds the activity_top layout to its LinearLayout root and four required children: an ImageView,
 * a RecyclerView, the ToolBar and a TextView. inflate produces the tree and calls bind. bind looks
 * up each child by id and either returns the binding or throws a NullPointerException naming the
 * first id not found.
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
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClodPhoneType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvName;

  private ActivityTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClodPhoneType,
      @NonNull RecyclerView recyclerView, @NonNull ToolBar tool, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClodPhoneType = ivClodPhoneType;
    this.recyclerView = recyclerView;
    this.tool = tool;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the root is returned unattached even if parent is given; parent
    // then serves only to build its layout params.
    View root = inflater.inflate(R.layout.activity_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The four lookups run in the order iv_clod_phone_type, recyclerView, tool, tv_name. A missing
    // tool with everything else present reports tool, and a missing iv_clod_phone_type is reported
    // before anything else is checked.
    missingId: {
      id = R.id.iv_clod_phone_type;
      ImageView ivClodPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (ivClodPhoneType == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityTopBinding((LinearLayout) rootView, ivClodPhoneType, recyclerView, tool,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
