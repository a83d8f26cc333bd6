/*
 * Binds the newer usage-duration row, a LinearLayout root with one LinearLayout container and
 * three TextViews, to typed fields. inflate builds the row and bind resolves the four children
 * once, so callers then read and write them directly. Its four ids match the first four of the
 * other usage-duration binding, but it casts the root to LinearLayout instead of RelativeLayout,
 * so each binding works only with its own layout.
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

public final class LayoutGoodsUsageDurationListItemNewBinding implements ViewBinding {
  /**
   * LinearLayout here, unlike the RelativeLayout root of the other usage-duration row; bind
   * enforces this with a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGoodsUsageDuration;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPriceNum;

  @NonNull
  public final TextView tvGoodsSalePrice;

  private LayoutGoodsUsageDurationListItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGoodsUsageDuration, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsPriceNum, @NonNull TextView tvGoodsSalePrice) {
    this.rootView = rootView;
    this.llGoodsUsageDuration = llGoodsUsageDuration;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPriceNum = tvGoodsPriceNum;
    this.tvGoodsSalePrice = tvGoodsSalePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsUsageDurationListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with layout params from the layout file only; the caller must add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsUsageDurationListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; attach stays false here so the inflater
    // returns the row for bind.
    View root = inflater.inflate(R.layout.layout_goods_usage_duration_list_item_new, parent, false);
    // True with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsUsageDurationListItemNewBinding bind(@NonNull View rootView) {
    // Resolve each required child; break out with the id of the first one missing.
    int id;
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

      // Each found view is cast to its declared type at assignment, so a view with this id but
      // another class throws ClassCastException rather than being reported as missing.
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

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, such
      // as the RelativeLayout root of the other usage-duration row.
      return new LayoutGoodsUsageDurationListItemNewBinding((LinearLayout) rootView,
          llGoodsUsageDuration, tvGoodsName, tvGoodsPriceNum, tvGoodsSalePrice);
    }
    // Only reached via a break, with id set to the first absent child, which the message names in
    // full resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
