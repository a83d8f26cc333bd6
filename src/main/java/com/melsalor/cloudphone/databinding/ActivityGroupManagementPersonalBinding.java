/*
 * Binds the views of the personal group management layout,
 * R.layout.activity_group_management_personal, to typed final fields. inflate creates the layout
 * and forwards it to bind. bind resolves seven required child views in a fixed order and either
 * returns a complete binding or throws NullPointerException naming the first id it could not find.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityGroupManagementPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llNotData;

  /**
   * Held as ListViewInScrollView, the class declared in the layout; the generic lookup in bind
   * casts to it, so a view of another class under lv_group throws ClassCastException there.
   */
  @NonNull
  public final ListViewInScrollView lvGroup;

  @NonNull
  public final NestedScrollView nsvList;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvSelectSize;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private ActivityGroupManagementPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChange, @NonNull LinearLayout llNotData,
      @NonNull ListViewInScrollView lvGroup, @NonNull NestedScrollView nsvList,
      @NonNull ToolBar tool, @NonNull TextView tvChange, @NonNull TextView tvSelectSize) {
    this.rootView = rootView;
    this.llChange = llChange;
    this.llNotData = llNotData;
    this.lvGroup = lvGroup;
    this.nsvList = nsvList;
    this.tool = tool;
    this.tvChange = tvChange;
    this.tvSelectSize = tvSelectSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagementPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityGroupManagementPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the return value; parent, if given, only provides its layout
    // params until it is added explicitly.
    View root = inflater.inflate(R.layout.activity_group_management_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManagementPersonalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup leaves this block early, skipping the constructor call and reaching the
    // throw with the failing id.
    missingId: {
      id = R.id.ll_change;
      LinearLayout llChange = ViewBindings.findChildViewById(rootView, id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.ll_not_data;
      LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
      if (llNotData == null) {
        break missingId;
      }

      id = R.id.lv_group;
      ListViewInScrollView lvGroup = ViewBindings.findChildViewById(rootView, id);
      if (lvGroup == null) {
        break missingId;
      }

      id = R.id.nsv_list;
      NestedScrollView nsvList = ViewBindings.findChildViewById(rootView, id);
      if (nsvList == null) {
        break missingId;
      }

      // R.id.tool is the same id constant the other bindings here look up; each search is limited
      // to its own rootView, so each binding finds the toolbar inside its own layout.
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

      // Casting rootView to LinearLayout fails with ClassCastException if the layout's root is of
      // another class.
      return new ActivityGroupManagementPersonalBinding((LinearLayout) rootView, llChange,
          llNotData, lvGroup, nsvList, tool, tvChange, tvSelectSize);
    }
    // Converts the stored id to its full resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
