/*
 * Binds the auth-transfer-record layout: a root LinearLayout plus ll_not_data, recyclerView and
 * tool. inflate and bind follow the same sequence as the sibling bindings, and bind returns an
 * instance only when all three views are present.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityAuthTransferRecordBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBar tool;

  /**
   * Reached only from bind, so each argument is already known to be non-null.
   */
  private ActivityAuthTransferRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotData, @NonNull RecyclerView recyclerView,
      @NonNull ToolBar tool) {
    this.rootView = rootView;
    this.llNotData = llNotData;
    this.recyclerView = recyclerView;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout's own root; with true, inflate would
    // return parent instead.
    View root = inflater.inflate(R.layout.activity_auth_transfer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthTransferRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // ll_not_data is checked first, so a layout missing every view reports ll_not_data.
      id = R.id.ll_not_data;
      LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
      if (llNotData == null) {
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

      // Casting rootView assumes the layout's top element is a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new ActivityAuthTransferRecordBinding((LinearLayout) rootView, llNotData, recyclerView,
          tool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as NullPointerException with the resolved resource name appended, not as a
    // null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
