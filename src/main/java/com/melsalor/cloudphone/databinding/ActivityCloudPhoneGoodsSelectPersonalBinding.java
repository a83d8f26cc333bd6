/*
 * Binds the views of the activity_cloud_phone_goods_select_personal layout to typed final fields.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required child by ID and either returns a binding or throws, naming the first view it could not
 * find. The binding keeps no state beyond these view references.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityCloudPhoneGoodsSelectPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotDevice;

  @NonNull
  public final ListView lvUsageDuration;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private ActivityCloudPhoneGoodsSelectPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotDevice, @NonNull ListView lvUsageDuration,
      @NonNull ToolBar tool, @NonNull TextView tvGo, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.llNotDevice = llNotDevice;
    this.lvUsageDuration = lvUsageDuration;
    this.tool = tool;
    this.tvGo = tvGo;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPhoneGoodsSelectPersonalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPhoneGoodsSelectPersonalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the inflated root, and the addView below does the
    // attaching. A true attachToParent with a null parent therefore fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_cloud_phone_goods_select_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPhoneGoodsSelectPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id at the first missing
    // view. If tv_go and tv_title were both absent, the message would name tv_go, because it is
    // checked first.
    missingId: {
      id = R.id.ll_not_device;
      LinearLayout llNotDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNotDevice == null) {
        break missingId;
      }

      id = R.id.lv_usage_duration;
      ListView lvUsageDuration = ViewBindings.findChildViewById(rootView, id);
      if (lvUsageDuration == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new ActivityCloudPhoneGoodsSelectPersonalBinding((LinearLayout) rootView, llNotDevice,
          lvUsageDuration, tool, tvGo, tvTitle, tvTotalPrice);
    }
    // Reached only by a break; the numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
