/*
 * Binds the LinearLayout root of R.layout.activity_purchase_record to three child views, a
 * LinearLayout, a ListView and the app's ToolBar, held as final non-null fields. inflate hands the
 * root to bind, which resolves the children by id and throws a NullPointerException naming the
 * first one not found.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

/** A view binding implementation for {@code activity_purchase_record.xml}. */
public final class ActivityPurchaseRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final ListView lv;

  @NonNull
  public final ToolBar tool;

  private ActivityPurchaseRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotData, @NonNull ListView lv, @NonNull ToolBar tool) {
    this.rootView = rootView;
    this.llNotData = llNotData;
    this.lv = lv;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so the layout root is
    // returned, and it is attached below if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchase_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The order is ll_not_data, lv, tool; if lv and tool are both absent, the break happens at lv
    // and only lv is named in the message.
    missingId: {
      id = R.id.ll_not_data;
      LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
      if (llNotData == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; anything else throws ClassCastException.
      return new ActivityPurchaseRecordBinding((LinearLayout) rootView, llNotData, lv, tool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
