/*
 * Holds the views of the activation-code record layout under a LinearLayout root: a search
 * EditText and icon, a LinearLayout, a RecyclerView, a SmartRefreshLayout and a toolbar. Instances
 * come only from bind, called directly or through the inflate overloads. bind finds the six
 * children in order and throws on the first one missing, so no partial binding exists.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityActivationCodeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llNotData;

  /**
   * Declared as RecyclerView; bind casts the found view to this type, so a different class under
   * lv_activation_code_record throws ClassCastException.
   */
  @NonNull
  public final RecyclerView lvActivationCodeRecord;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ToolBar tool;

  /**
   * Declared as EditText, so getText on it returns an Editable.
   */
  @NonNull
  public final EditText tvSearch;

  private ActivityActivationCodeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llNotData,
      @NonNull RecyclerView lvActivationCodeRecord,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ToolBar tool,
      @NonNull EditText tvSearch) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.llNotData = llNotData;
    this.lvActivationCodeRecord = lvActivationCodeRecord;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tool = tool;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivationCodeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivationCodeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_activation_code_record, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added only after inflation, so bind still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivationCodeRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById searches every descendant of rootView, not only its direct children, so
    // nesting depth in the layout does not change which views bind finds; the root itself is never
    // matched.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_not_data;
      LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
      if (llNotData == null) {
        break missingId;
      }

      id = R.id.lv_activation_code_record;
      RecyclerView lvActivationCodeRecord = ViewBindings.findChildViewById(rootView, id);
      if (lvActivationCodeRecord == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_search;
      EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ActivityActivationCodeRecordBinding((LinearLayout) rootView, ivSearch, llNotData,
          lvActivationCodeRecord, smartRefreshLayout, tool, tvSearch);
    }
    // A missing smartRefreshLayout, for example, reaches here with id set to
    // R.id.smartRefreshLayout after the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
