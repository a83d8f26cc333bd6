/*
 * Binds the activity_file_up_load_record_personal layout to final fields for its LinearLayout
 * root, a no-data LinearLayout, a ListViewInScrollView, a NestedScrollView and a ToolBar. Callers
 * get a binding through inflate, which inflates the layout, or through bind, which works on an
 * existing root. Both paths end in the same ID checks, so every returned binding has all four
 * children set.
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

public final class ActivityFileUpLoadRecordPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final ListViewInScrollView lvFileUploadRecord;

  @NonNull
  public final NestedScrollView nsvList;

  @NonNull
  public final ToolBar tool;

  /**
   * Only bind creates instances, after each of the four views has been found.
   */
  private ActivityFileUpLoadRecordPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotData, @NonNull ListViewInScrollView lvFileUploadRecord,
      @NonNull NestedScrollView nsvList, @NonNull ToolBar tool) {
    this.rootView = rootView;
    this.llNotData = llNotData;
    this.lvFileUploadRecord = lvFileUploadRecord;
    this.nsvList = nsvList;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUpLoadRecordPersonalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container, so the inflater does not apply
    // the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUpLoadRecordPersonalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes the addView below throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_file_up_load_record_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileUpLoadRecordPersonalBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so a break leaves it naming the absent view. Lookups stop
    // at the first null, so later views are not searched.
    missingId: {
      id = R.id.ll_not_data;
      LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
      if (llNotData == null) {
        break missingId;
      }

      id = R.id.lv_file_upload_record;
      ListViewInScrollView lvFileUploadRecord = ViewBindings.findChildViewById(rootView, id);
      if (lvFileUploadRecord == null) {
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

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityFileUpLoadRecordPersonalBinding((LinearLayout) rootView, llNotData,
          lvFileUploadRecord, nsvList, tool);
    }
    // Only a break reaches here; getResourceName turns the stored ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
