/*
 * Binds the eight named children of activity_cloud_phone_renew_personal, plus its LinearLayout
 * root, to final fields. inflate builds the tree from the layout, and bind resolves each child by
 * ID in a fixed order. bind stops at the first child that is absent and throws with that view's
 * resource name. A returned binding therefore holds non-null references in every field and has no
 * other state.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.wgt.HorizontalListView;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityCloudPhoneRenewPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalListView hlvGoodsVipType;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final LinearLayout llAllSelect;

  @NonNull
  public final LinearLayout llNotDevice;

  @NonNull
  public final ListViewInScrollView lvMyCloudPhone;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvGo;

  private ActivityCloudPhoneRenewPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalListView hlvGoodsVipType, @NonNull ImageView ivAllSelect,
      @NonNull LinearLayout llAllSelect, @NonNull LinearLayout llNotDevice,
      @NonNull ListViewInScrollView lvMyCloudPhone, @NonNull ToolBar tool,
      @NonNull TextView tvAllSelect, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.hlvGoodsVipType = hlvGoodsVipType;
    this.ivAllSelect = ivAllSelect;
    this.llAllSelect = llAllSelect;
    this.llNotDevice = llNotDevice;
    this.lvMyCloudPhone = lvMyCloudPhone;
    this.tool = tool;
    this.tvAllSelect = tvAllSelect;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPhoneRenewPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPhoneRenewPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the root is what the
    // inflater returns and what bind receives. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cloud_phone_renew_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPhoneRenewPersonalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup and read again only after a break, so it names the view that
    // failed. For example, a layout lacking ll_all_select but having hlv_goods_vip_type and
    // iv_all_select stops at the third lookup.
    missingId: {
      id = R.id.hlv_goods_vip_type;
      HorizontalListView hlvGoodsVipType = ViewBindings.findChildViewById(rootView, id);
      if (hlvGoodsVipType == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.ll_all_select;
      LinearLayout llAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAllSelect == null) {
        break missingId;
      }

      id = R.id.ll_not_device;
      LinearLayout llNotDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNotDevice == null) {
        break missingId;
      }

      id = R.id.lv_my_cloud_phone;
      // If the view with this ID is not a ListViewInScrollView, the assignment throws a
      // ClassCastException rather than reaching the missing-ID path.
      ListViewInScrollView lvMyCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (lvMyCloudPhone == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_all_select;
      TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast requires the layout's root
      // element to be a LinearLayout.
      return new ActivityCloudPhoneRenewPersonalBinding((LinearLayout) rootView, hlvGoodsVipType,
          ivAllSelect, llAllSelect, llNotDevice, lvMyCloudPhone, tool, tvAllSelect, tvGo);
    }
    // The resource name comes from the ID that the failed step left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
