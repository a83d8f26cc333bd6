/*
 * Binds the batch-file-upload layout, the widest of these bindings, with fourteen required views
 * below the root LinearLayout: one RecyclerView, five LinearLayouts, a ToolBar, five TextViews and
 * two plain Views. Callers either go through inflate, which turns
 * R.layout.activity_batch_file_up_load into a view tree and hands it to bind, or call bind on a
 * tree they already hold. bind walks the ids in declaration order and either returns an instance
 * whose fields are all set or throws at the first id it cannot find.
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

public final class ActivityBatchFileUpLoadBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RecyclerView; the lookup in bind casts to this type, so the view with id gv_local_app
   * must be one.
   */
  @NonNull
  public final RecyclerView gvLocalApp;

  @NonNull
  public final LinearLayout llApplication;

  @NonNull
  public final LinearLayout llCloudPhone;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llLocalStorage;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvApplication;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvSelectList;

  @NonNull
  public final TextView tvSelectSize;

  /**
   * Plain View, so bind accepts any view class for view_application and view_file.
   */
  @NonNull
  public final View viewApplication;

  @NonNull
  public final View viewFile;

  /**
   * Fifteen parameters, many sharing LinearLayout or TextView, so the order here and in the call
   * from bind must stay aligned; a swap still compiles.
   */
  private ActivityBatchFileUpLoadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gvLocalApp, @NonNull LinearLayout llApplication,
      @NonNull LinearLayout llCloudPhone, @NonNull LinearLayout llFile,
      @NonNull LinearLayout llLocalStorage, @NonNull LinearLayout llTab, @NonNull ToolBar tool,
      @NonNull TextView tvApplication, @NonNull TextView tvFile, @NonNull TextView tvSee,
      @NonNull TextView tvSelectList, @NonNull TextView tvSelectSize,
      @NonNull View viewApplication, @NonNull View viewFile) {
    this.rootView = rootView;
    this.gvLocalApp = gvLocalApp;
    this.llApplication = llApplication;
    this.llCloudPhone = llCloudPhone;
    this.llFile = llFile;
    this.llLocalStorage = llLocalStorage;
    this.llTab = llTab;
    this.tool = tool;
    this.tvApplication = tvApplication;
    this.tvFile = tvFile;
    this.tvSee = tvSee;
    this.tvSelectList = tvSelectList;
    this.tvSelectSize = tvSelectSize;
    this.viewApplication = viewApplication;
    this.viewFile = viewFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchFileUpLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchFileUpLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater, so root is
    // always the layout's own top view.
    View root = inflater.inflate(R.layout.activity_batch_file_up_load, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchFileUpLoadBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // All fourteen lookups must succeed; the first null jumps past the return to the error path,
      // leaving later ids unchecked.
      id = R.id.gv_local_app;
      RecyclerView gvLocalApp = ViewBindings.findChildViewById(rootView, id);
      if (gvLocalApp == null) {
        break missingId;
      }

      id = R.id.ll_application;
      LinearLayout llApplication = ViewBindings.findChildViewById(rootView, id);
      if (llApplication == null) {
        break missingId;
      }

      id = R.id.ll_cloud_phone;
      LinearLayout llCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (llCloudPhone == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_local_storage;
      LinearLayout llLocalStorage = ViewBindings.findChildViewById(rootView, id);
      if (llLocalStorage == null) {
        break missingId;
      }

      // Only the order here decides which id is reported: with ll_tab and tv_see both absent, the
      // message names ll_tab.
      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_application;
      TextView tvApplication = ViewBindings.findChildViewById(rootView, id);
      if (tvApplication == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_see;
      TextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_select_list;
      TextView tvSelectList = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectList == null) {
        break missingId;
      }

      id = R.id.tv_select_size;
      TextView tvSelectSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSize == null) {
        break missingId;
      }

      id = R.id.view_application;
      View viewApplication = ViewBindings.findChildViewById(rootView, id);
      if (viewApplication == null) {
        break missingId;
      }

      id = R.id.view_file;
      View viewFile = ViewBindings.findChildViewById(rootView, id);
      if (viewFile == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so ClassCastException results if the layout's
      // top element is not a LinearLayout.
      return new ActivityBatchFileUpLoadBinding((LinearLayout) rootView, gvLocalApp, llApplication,
          llCloudPhone, llFile, llLocalStorage, llTab, tool, tvApplication, tvFile, tvSee,
          tvSelectList, tvSelectSize, viewApplication, viewFile);
    }
    // id holds the last id assigned before the break, e.g. R.id.view_file when only that view is
    // missing, giving a name ending in id/view_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
