/*
 * Binds the usage-duration list row, whose root is a RelativeLayout, to one LinearLayout and five
 * TextViews. inflate creates the row and bind finds all six children once, throwing with the first
 * missing id, so the fields are never null afterward. The companion binding for the newer row
 * variant uses four of the same ids but expects a LinearLayout root, so roots from the two layouts
 * cannot be swapped between their bind methods.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutGoodsUsageDurationListItemBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind; getRoot returns it with that type so callers
   * can use RelativeLayout methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llGoodsUsageDuration;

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

  private LayoutGoodsUsageDurationListItemBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the same root that bind received, not a copy or wrapper.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsUsageDurationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the row's layout params come from the layout file alone and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsUsageDurationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the row itself; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_goods_usage_duration_list_item, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsUsageDurationListItemBinding bind(@NonNull View rootView) {
    // Resolve each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      // Looked up by id anywhere beneath the root, so this container need not be a direct child of
      // the RelativeLayout.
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

      // The lookup result is cast to TextView at assignment; a view with this id but another class
      // throws ClassCastException instead of taking the missing-view path.
      id = R.id.tv_tv_goodsPrice_num_d;
      TextView tvTvGoodsPriceNumD = ViewBindings.findChildViewById(rootView, id);
      if (tvTvGoodsPriceNumD == null) {
        break missingId;
      }

      // All six lookups passed; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new LayoutGoodsUsageDurationListItemBinding((RelativeLayout) rootView,
          llGoodsUsageDuration, tvGoodsName, tvGoodsPriceNum, tvGoodsSalePrice, tvGoodsUsrTimeTag,
          tvTvGoodsPriceNumD);
    }
    // id holds the lookup that broke out, for example tv_goodsSalePrice when the first three
    // children exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
