/*
 * Holds typed references to the views of the activity_my_coupon layout. Both inflate overloads end
 * in bind, which finds the four required children below the root and passes them, with the root,
 * to the private constructor; getRoot then returns that root. Every instance therefore comes from
 * the same lookups. When a child is absent, bind throws a NullPointerException naming that child's
 * resource, so a built instance never holds a null field.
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

public final class ActivityMyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final ListViewInScrollView lvMyCoupon;

  @NonNull
  public final NestedScrollView nsvList;

  @NonNull
  public final ToolBar tool;

  /**
   * Private, so instances come only from bind, and only after every view has been found and
   * checked for null.
   */
  private ActivityMyCouponBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNotData,
      @NonNull ListViewInScrollView lvMyCoupon, @NonNull NestedScrollView nsvList,
      @NonNull ToolBar tool) {
    this.rootView = rootView;
    this.llNotData = llNotData;
    this.lvMyCoupon = lvMyCoupon;
    this.nsvList = nsvList;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root can take layout params from it. Inflating
    // with attach set to true would make inflate return the parent instead of the layout root that
    // bind needs, so any attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_my_coupon, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // child. For example, if only the tool view is absent, id is R.id.tool when the block exits,
    // and the message names that resource.
    missingId: {
      id = R.id.ll_not_data;
      LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
      if (llNotData == null) {
        break missingId;
      }

      id = R.id.lv_my_coupon;
      ListViewInScrollView lvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lvMyCoupon == null) {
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

      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new ActivityMyCouponBinding((LinearLayout) rootView, llNotData, lvMyCoupon, nsvList,
          tool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
