/*
 * Binds the layout_index_goods_recommended_games layout: inflate builds the tree and bind finds
 * two Grid_Item_View and five TextView descendants by id before calling the private constructor.
 * The root LinearLayout is stored twice, as the private rootView and as the public llItemBg, so
 * code that changes llItemBg is changing the same object getRoot returns. bind either returns a
 * binding with every field set or throws naming the first missing id.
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
import com.melsalor.cloudphone.ui.wgt.Grid_Item_View;

public final class LayoutIndexGoodsRecommendedGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Grid_Item_View gvGoodsPayAspect;

  @NonNull
  public final Grid_Item_View gvRecommendedGames;

  @NonNull
  public final LinearLayout llItemBg;

  @NonNull
  public final TextView tvGoPayBtn;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvPrice;

  private LayoutIndexGoodsRecommendedGamesBinding(@NonNull LinearLayout rootView,
      @NonNull Grid_Item_View gvGoodsPayAspect, @NonNull Grid_Item_View gvRecommendedGames,
      @NonNull LinearLayout llItemBg, @NonNull TextView tvGoPayBtn, @NonNull TextView tvGoodsDesc,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsTitle, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.gvGoodsPayAspect = gvGoodsPayAspect;
    this.gvRecommendedGames = gvRecommendedGames;
    this.llItemBg = llItemBg;
    this.tvGoPayBtn = tvGoPayBtn;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexGoodsRecommendedGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexGoodsRecommendedGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind expects; a true
    // attachToParent then adds it to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_index_goods_recommended_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexGoodsRecommendedGamesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The seven id lookups run in field order and the first null ends the block, so only that one
    // id is reported.
    missingId: {
      id = R.id.gv_goods_pay_aspect;
      Grid_Item_View gvGoodsPayAspect = ViewBindings.findChildViewById(rootView, id);
      if (gvGoodsPayAspect == null) {
        break missingId;
      }

      id = R.id.gv_recommended_games;
      Grid_Item_View gvRecommendedGames = ViewBindings.findChildViewById(rootView, id);
      if (gvRecommendedGames == null) {
        break missingId;
      }

      // Not searched for: the root itself serves as llItemBg, so there is no null check, and id
      // keeps R.id.gv_recommended_games until the next assignment. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout llItemBg = (LinearLayout) rootView;

      id = R.id.tv_go_pay_btn;
      TextView tvGoPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPayBtn == null) {
        break missingId;
      }

      id = R.id.tv_goodsDesc;
      TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_goodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goodsTitle;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView is passed twice, once as the root and
      // once, already cast, as llItemBg.
      return new LayoutIndexGoodsRecommendedGamesBinding((LinearLayout) rootView, gvGoodsPayAspect,
          gvRecommendedGames, llItemBg, tvGoPayBtn, tvGoodsDesc, tvGoodsName, tvGoodsTitle,
          tvPrice);
    }
    // If, for example, tv_price alone is absent, all earlier lookups pass and the message ends in
    // id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
