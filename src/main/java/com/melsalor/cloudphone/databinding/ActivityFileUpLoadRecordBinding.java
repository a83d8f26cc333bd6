/*
 * Binds the three required views of the activity_file_up_load_record layout (ll_not_data,
 * recyclerView and tool) under a LinearLayout root. Either inflate method builds the tree and
 * hands its root to bind, which looks the views up in that order and returns the binding or throws
 * with the first missing id's name.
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

public final class ActivityFileUpLoadRecordBinding implements ViewBinding {
  /**
   * Exposed by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBar tool;

  /**
   * Only assigns fields; null checks are done in bind, the only caller.
   */
  private ActivityFileUpLoadRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotData, @NonNull RecyclerView recyclerView, @NonNull ToolBar tool) {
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
  public static ActivityFileUpLoadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUpLoadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only the root's layout params here; attaching is done below with addView,
    // so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_up_load_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ll_not_data, then recyclerView, then tool, and stops at the first one that is not
   * found.
   */
  @NonNull
  public static ActivityFileUpLoadRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, a break leaves it holding the id of the view that is
    // missing.
    missingId: {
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

      // This point is reached only when all three views exist; the cast requires a LinearLayout
      // root.
      return new ActivityFileUpLoadRecordBinding((LinearLayout) rootView, llNotData, recyclerView,
          tool);
    }
    // For example, "com.melsalor.cloudphone:id/ll_not_data" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
