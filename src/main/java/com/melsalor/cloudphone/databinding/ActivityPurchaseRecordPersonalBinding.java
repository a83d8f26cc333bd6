/*
 * Holds typed references to the views of the activity_purchase_record_personal layout. The four
 * required children are a LinearLayout, a ListViewInScrollView, a NestedScrollView and the
 * ToolBar, all under a LinearLayout root. The inflate overloads build the tree and pass it to
 * bind, which finds each child in order and calls the private constructor only when all are
 * present. A missing child ends bind with a NullPointerException that names its resource. As a
 * result, every field of a built instance is non-null.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityPurchaseRecordPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final ListViewInScrollView lvPayLog;

  @NonNull
  public final NestedScrollView nsvList;

  @NonNull
  public final ToolBar tool;

  /**
   * Private, so bind's checks always run before an instance exists.
   */
  private ActivityPurchaseRecordPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotData, @NonNull ListViewInScrollView lvPayLog,
      @NonNull NestedScrollView nsvList, @NonNull ToolBar tool) {
    this.rootView = rootView;
    this.llNotData = llNotData;
    this.lvPayLog = lvPayLog;
    this.nsvList = nsvList;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseRecordPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseRecordPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that inflate returns the layout root itself. The parent only
    // lends layout params to that root.
    View root = inflater.inflate(R.layout.activity_purchase_record_personal, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseRecordPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it names the first child found missing.
    // For example, with only nsv_list absent, the loop exits with id set to R.id.nsv_list.
    missingId: {
      id = R.id.ll_not_data;
      LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
      if (llNotData == null) {
        break missingId;
      }

      id = R.id.lv_pay_log;
      ListViewInScrollView lvPayLog = ViewBindings.findChildViewById(rootView, id);
      if (lvPayLog == null) {
        break missingId;
      }

      id = R.id.nsv_list;
      NestedScrollView nsvList = ViewBindings.findChildViewById(rootView, id);
      if (nsvList == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, not
      // the missing-view error.
      return new ActivityPurchaseRecordPersonalBinding((LinearLayout) rootView, llNotData, lvPayLog,
          nsvList, tool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
