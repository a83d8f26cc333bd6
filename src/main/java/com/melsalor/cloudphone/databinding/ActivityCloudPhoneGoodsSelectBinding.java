/*
 * Wraps the views of the activity_cloud_phone_goods_select layout in one object that has a typed,
 * non-null field for each required view. Both inflate methods build the layout tree and pass its
 * root to bind. bind looks up each view by id in a fixed order, then either fills the object
 * through the private constructor or throws with the name of the first id it could not find. After
 * that the object only holds the references; it keeps no other state and makes no further lookups.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

/**
 * Instances come only from bind, so every field points to a view found under the same root; the
 * fields are final, so a binding stays tied to the one tree it was built from.
 */
public final class ActivityCloudPhoneGoodsSelectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as a RelativeLayout; bind fills it by casting the view it was
   * given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llNotDevice;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llRenew;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RecyclerView recyclerViewUsageDuration;

  @NonNull
  public final RelativeLayout rlNewCloudPhoneLongTime;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewCode;

  @NonNull
  public final View viewPay;

  /**
   * Only stores the views; all checks happen in bind, its only caller, so arguments must already
   * be non-null and must follow the field order, with view_code and view_pay arriving as viewCode_
   * and viewPay_.
   */
  private ActivityCloudPhoneGoodsSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llNotDevice,
      @NonNull LinearLayout llPay, @NonNull LinearLayout llRenew, @NonNull LinearLayout llTab,
      @NonNull RecyclerView recyclerViewUsageDuration,
      @NonNull RelativeLayout rlNewCloudPhoneLongTime, @NonNull ToolBar tool,
      @NonNull TextView tvCode, @NonNull TextView tvGo, @NonNull TextView tvPay,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalPrice, @NonNull View viewBg,
      @NonNull View viewCode_, @NonNull View viewPay_) {
    this.rootView = rootView;
    this.llCode = llCode;
    this.llNotDevice = llNotDevice;
    this.llPay = llPay;
    this.llRenew = llRenew;
    this.llTab = llTab;
    this.recyclerViewUsageDuration = recyclerViewUsageDuration;
    this.rlNewCloudPhoneLongTime = rlNewCloudPhoneLongTime;
    this.tool = tool;
    this.tvCode = tvCode;
    this.tvGo = tvGo;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.viewBg = viewBg;
    this.viewCode = viewCode_;
    this.viewPay = viewPay_;
  }

  /**
   * Returns the same root on every call, which is the view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from the XML get no
   * parent to resolve against.
   */
  @NonNull
  public static ActivityCloudPhoneGoodsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPhoneGoodsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only so the root gets layout params that suit it; attaching is always
    // false at this point and is done by addView below, so bind always runs on the same freshly
    // inflated tree.
    View root = inflater.inflate(R.layout.activity_cloud_phone_goods_select, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views one at a time in declaration order and stops at the first absent
   * one, so later ids are not looked up; if any single view is missing, the whole bind fails.
   */
  @NonNull
  public static ActivityCloudPhoneGoodsSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup and is left alone on break, so after this labelled block
    // it holds the id of the view that was not found.
    missingId: {
      id = R.id.ll_code;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; the result is typed to the local variable it is assigned to.
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_not_device;
      LinearLayout llNotDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNotDevice == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_renew;
      LinearLayout llRenew = ViewBindings.findChildViewById(rootView, id);
      if (llRenew == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.recyclerView_usage_duration;
      RecyclerView recyclerViewUsageDuration = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsageDuration == null) {
        break missingId;
      }

      id = R.id.rl_new_cloud_phone_long_time;
      RelativeLayout rlNewCloudPhoneLongTime = ViewBindings.findChildViewById(rootView, id);
      if (rlNewCloudPhoneLongTime == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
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

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_code;
      View viewCode_ = ViewBindings.findChildViewById(rootView, id);
      if (viewCode_ == null) {
        break missingId;
      }

      id = R.id.view_pay;
      View viewPay_ = ViewBindings.findChildViewById(rootView, id);
      if (viewPay_ == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires that the root passed in is a
      // RelativeLayout, and any other type fails here with a ClassCastException.
      return new ActivityCloudPhoneGoodsSelectBinding((RelativeLayout) rootView, llCode,
          llNotDevice, llPay, llRenew, llTab, recyclerViewUsageDuration, rlNewCloudPhoneLongTime,
          tool, tvCode, tvGo, tvPay, tvTitle, tvTotalPrice, viewBg, viewCode_, viewPay_);
    }
    // getResourceName gives "package:type/entry", e.g. "com.melsalor.cloudphone:id/ll_code" when
    // ll_code is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
