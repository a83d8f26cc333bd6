/*
 * Gives typed access to the views of the goods payment layout, so callers reach each view without
 * looking up its id again. An instance comes either from inflate, which inflates
 * R.layout.activity_goods_pay and hands the result to bind, or from calling bind on a view that is
 * already inflated. bind looks up eighteen child views by id and builds the binding through the
 * private constructor only when every one is found; otherwise it throws, naming the first id that
 * is missing. All fields are final, so the references do not change once the binding exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.wgt.Grid_Item_View;
import com.melsalor.cloudphone.personal.ui.wgt.HorizontalListView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityGoodsPayBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed only through getRoot; bind casts it to LinearLayout,
   * so the layout's root must be of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Grid_Item_View gvGoodsPayAspect;

  @NonNull
  public final HorizontalListView hlvGoodsVipType;

  /**
   * Typed as Grid_Item_View, the same class as gvGoodsPayAspect, so code using this field works
   * with that class whatever its name prefix suggests.
   */
  @NonNull
  public final Grid_Item_View hlvUsageDuration;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUserImg;

  @NonNull
  public final LinearLayout llBgGoodsPay;

  @NonNull
  public final LinearLayout llGoodsPayAspect;

  @NonNull
  public final LinearLayout llGoodsToolBar;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvGoodsPayAgreement;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvPayBtn;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvUserVipTag;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * the constructor only stores the references.
   */
  private ActivityGoodsPayBinding(@NonNull LinearLayout rootView,
      @NonNull Grid_Item_View gvGoodsPayAspect, @NonNull HorizontalListView hlvGoodsVipType,
      @NonNull Grid_Item_View hlvUsageDuration, @NonNull ImageView ivBack,
      @NonNull ImageView ivUserImg, @NonNull LinearLayout llBgGoodsPay,
      @NonNull LinearLayout llGoodsPayAspect, @NonNull LinearLayout llGoodsToolBar,
      @NonNull NestedScrollView nsv, @NonNull ToolBar tool, @NonNull TextView tvCouponAmount,
      @NonNull TextView tvGoodsDesc, @NonNull TextView tvGoodsPayAgreement,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvPayBtn,
      @NonNull TextView tvPriceDiscount, @NonNull TextView tvUserPhone,
      @NonNull TextView tvUserVipTag) {
    this.rootView = rootView;
    this.gvGoodsPayAspect = gvGoodsPayAspect;
    this.hlvGoodsVipType = hlvGoodsVipType;
    this.hlvUsageDuration = hlvUsageDuration;
    this.ivBack = ivBack;
    this.ivUserImg = ivUserImg;
    this.llBgGoodsPay = llBgGoodsPay;
    this.llGoodsPayAspect = llGoodsPayAspect;
    this.llGoodsToolBar = llGoodsToolBar;
    this.nsv = nsv;
    this.tool = tool;
    this.tvCouponAmount = tvCouponAmount;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsPayAgreement = tvGoodsPayAgreement;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvPayBtn = tvPayBtn;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvUserPhone = tvUserPhone;
    this.tvUserVipTag = tvUserVipTag;
  }

  /**
   * Returns the stored root, narrowed to LinearLayout through a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * the caller must add the returned root to a hierarchy for it to be shown.
   */
  @NonNull
  public static ActivityGoodsPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced below to add
   * the root.
   */
  @NonNull
  public static ActivityGoodsPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root instead of parent; a non-null parent still
    // supplies the root's layout params, and attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.activity_goods_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs for both attached and detached roots, so a layout lacking a required view fails here
    // with the exception from bind.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids; ViewBindings.findChildViewById searches
   * the children of rootView, so rootView itself is not matched by id.
   */
  @NonNull
  public static ActivityGoodsPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out past the return and lands on the throw, with id
    // still holding the view that was not found.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first in this
      // order is reported.
      id = R.id.gv_goods_pay_aspect;
      Grid_Item_View gvGoodsPayAspect = ViewBindings.findChildViewById(rootView, id);
      if (gvGoodsPayAspect == null) {
        break missingId;
      }

      id = R.id.hlv_goods_vip_type;
      HorizontalListView hlvGoodsVipType = ViewBindings.findChildViewById(rootView, id);
      if (hlvGoodsVipType == null) {
        break missingId;
      }

      id = R.id.hlv_usage_duration;
      Grid_Item_View hlvUsageDuration = ViewBindings.findChildViewById(rootView, id);
      if (hlvUsageDuration == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_img;
      ImageView ivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.ll_bg_goods_pay;
      LinearLayout llBgGoodsPay = ViewBindings.findChildViewById(rootView, id);
      if (llBgGoodsPay == null) {
        break missingId;
      }

      id = R.id.ll_goods_pay_aspect;
      LinearLayout llGoodsPayAspect = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsPayAspect == null) {
        break missingId;
      }

      id = R.id.ll_goods_tool_bar;
      LinearLayout llGoodsToolBar = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsToolBar == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_couponAmount;
      TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_goodsDesc;
      TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_pay_agreement;
      TextView tvGoodsPayAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPayAgreement == null) {
        break missingId;
      }

      id = R.id.tv_goodsPrice;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_btn;
      TextView tvPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBtn == null) {
        break missingId;
      }

      id = R.id.tv_price_discount;
      TextView tvPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_vip_tag;
      TextView tvUserVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVipTag == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityGoodsPayBinding((LinearLayout) rootView, gvGoodsPayAspect,
          hlvGoodsVipType, hlvUsageDuration, ivBack, ivUserImg, llBgGoodsPay, llGoodsPayAspect,
          llGoodsToolBar, nsv, tool, tvCouponAmount, tvGoodsDesc, tvGoodsPayAgreement, tvGoodsPrice,
          tvPayBtn, tvPriceDiscount, tvUserPhone, tvUserVipTag);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, if
    // only tv_pay_btn is absent, id holds R.id.tv_pay_btn and the message ends with that entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
