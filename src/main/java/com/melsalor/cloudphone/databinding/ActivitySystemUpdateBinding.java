/*
 * Binds the activity_system_update layout to seven typed child fields plus its LinearLayout root.
 * inflate creates the tree without attaching it, optionally adds it to a parent, then calls bind.
 * bind resolves each required id in turn and either builds the binding or throws a
 * NullPointerException that names the first id it could not find. Instances come only from bind,
 * so every public field is non-null once a binding exists.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivitySystemUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSystemUpdate;

  /**
   * Bound from the id recyclerView, the one id here written in camel case rather than with
   * underscores, so a layout edit must keep that exact spelling.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersionDesc;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionTime;

  private ActivitySystemUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSystemUpdate, @NonNull RecyclerView recyclerView,
      @NonNull ToolBar tool, @NonNull TextView tvUpdate, @NonNull TextView tvVersionDesc,
      @NonNull TextView tvVersionName, @NonNull TextView tvVersionTime) {
    this.rootView = rootView;
    this.llSystemUpdate = llSystemUpdate;
    this.recyclerView = recyclerView;
    this.tool = tool;
    this.tvUpdate = tvUpdate;
    this.tvVersionDesc = tvVersionDesc;
    this.tvVersionName = tvVersionName;
    this.tvVersionTime = tvVersionTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes are resolved against it; attaching is
    // left to the check below, so the result is always this layout's root.
    View root = inflater.inflate(R.layout.activity_system_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemUpdateBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // If the layout holds tv_version_name but not tv_version_desc, the lookup stops at
    // tv_version_desc and that is the id reported, since the later lookups never run.
    missingId: {
      id = R.id.ll_system_update;
      LinearLayout llSystemUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llSystemUpdate == null) {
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

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version_desc;
      TextView tvVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_version_time;
      TextView tvVersionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTime == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, because several arguments
      // share the TextView type and a swap would still compile.
      return new ActivitySystemUpdateBinding((LinearLayout) rootView, llSystemUpdate, recyclerView,
          tool, tvUpdate, tvVersionDesc, tvVersionName, tvVersionTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
