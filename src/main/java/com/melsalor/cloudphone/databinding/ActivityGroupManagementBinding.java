/*
 * Gives typed access to five views of the activity_group_management layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree and pass it to bind. bind finds each view
 * by id in order and throws for the first one missing, so a binding exists only with all five
 * fields set.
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

public final class ActivityGroupManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvSelectSize;

  private ActivityGroupManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView groupRecyclerView, @NonNull LinearLayout llChange,
      @NonNull ToolBar tool, @NonNull TextView tvChange, @NonNull TextView tvSelectSize) {
    this.rootView = rootView;
    this.groupRecyclerView = groupRecyclerView;
    this.llChange = llChange;
    this.tool = tool;
    this.tvChange = tvChange;
    this.tvSelectSize = tvSelectSize;
  }

  /**
   * Returns RelativeLayout, the root type this layout must have, rather than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityGroupManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards keeps the returned view the root itself,
    // so bind can cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_group_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManagementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // If both ll_change and tv_select_size were missing, only ll_change would be reported, as it
    // is looked up first.
    missingId: {
      id = R.id.group_recyclerView;
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_change;
      LinearLayout llChange = ViewBindings.findChildViewById(rootView, id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_select_size;
      TextView tvSelectSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSize == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all five lookups succeed; another root type
      // throws ClassCastException.
      return new ActivityGroupManagementBinding((RelativeLayout) rootView, groupRecyclerView,
          llChange, tool, tvChange, tvSelectSize);
    }
    // The numeric id is turned into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
