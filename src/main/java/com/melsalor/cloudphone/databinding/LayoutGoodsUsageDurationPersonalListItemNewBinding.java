/*
 * Binds the layout_goods_usage_duration_personal_list_item_new resource to typed fields: one inner
 * LinearLayout and five TextViews under a LinearLayout root. inflate builds the tree, optionally
 * attaches it and calls bind. bind looks up each required child by id in a fixed order and stops
 * at the first absent one, throwing a NullPointerException that names it; otherwise it creates the
 * binding through the private constructor.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutGoodsUsageDurationPersonalListItemNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id under the root, unlike rootView, which is stored straight from bind's
   * argument.
   */
  @NonNull
  public final LinearLayout llGoodsUsageDuration;

  /**
   * tv_goodsName and tv_goodsSalePrice are the same R.id values that the transfer record item
   * binding uses, because ids are shared across layouts; each binding searches only its own tree.
   */
  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPriceNum;

  @NonNull
  public final TextView tvGoodsSalePrice;

  @NonNull
  public final TextView tvGoodsUsrTimeTag;

  @NonNull
  public final TextView tvTvGoodsPriceNumD;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private LayoutGoodsUsageDurationPersonalListItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGoodsUsageDuration, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPriceNum, @NonNull TextView tvGoodsSalePrice,
      @NonNull TextView tvGoodsUsrTimeTag, @NonNull TextView tvTvGoodsPriceNumD) {
    this.rootView = rootView;
    this.llGoodsUsageDuration = llGoodsUsageDuration;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPriceNum = tvGoodsPriceNum;
    this.tvGoodsSalePrice = tvGoodsSalePrice;
    this.tvGoodsUsrTimeTag = tvGoodsUsrTimeTag;
    this.tvTvGoodsPriceNumD = tvTvGoodsPriceNumD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsUsageDurationPersonalListItemNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsUsageDurationPersonalListItemNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as this layout's root instead of parent; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.layout_goods_usage_duration_personal_list_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsUsageDurationPersonalListItemNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, reported below.
    int id;
    // If only tv_tv_goodsPrice_num_d is missing, all five earlier lookups succeed, id ends as
    // R.id.tv_tv_goodsPrice_num_d, and the thrown message names that entry.
    missingId: {
      id = R.id.ll_goods_usage_duration;
      LinearLayout llGoodsUsageDuration = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsUsageDuration == null) {
        break missingId;
      }

      id = R.id.tv_goodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goodsPrice_num;
      TextView tvGoodsPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceNum == null) {
        break missingId;
      }

      id = R.id.tv_goodsSalePrice;
      TextView tvGoodsSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_usr_time_tag;
      TextView tvGoodsUsrTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsUsrTimeTag == null) {
        break missingId;
      }

      id = R.id.tv_tv_goodsPrice_num_d;
      TextView tvTvGoodsPriceNumD = ViewBindings.findChildViewById(rootView, id);
      if (tvTvGoodsPriceNumD == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutGoodsUsageDurationPersonalListItemNewBinding((LinearLayout) rootView,
          llGoodsUsageDuration, tvGoodsName, tvGoodsPriceNum, tvGoodsSalePrice, tvGoodsUsrTimeTag,
          tvTvGoodsPriceNumD);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
