/*
 * Wraps one inflated goods-item layout whose root is a LinearLayout holding two RecyclerViews and
 * six TextViews, so callers reach each child through a typed final field instead of repeated
 * lookups. Both inflate overloads end in bind, which looks up every child by id once and builds
 * the holder. The holder keeps those references for its lifetime and never looks them up again.
 * Callers either inflate fresh or hand an already inflated root to bind, and getRoot returns that
 * same root so it can be placed on screen or in a list.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutGoodsItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewConfig;

  @NonNull
  public final RecyclerView recyclerViewGame;

  @NonNull
  public final TextView tvCustomizationVersion;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvGoodInfo;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvMore;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that every
   * argument is non-null.
   */
  private LayoutGoodsItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewConfig, @NonNull RecyclerView recyclerViewGame,
      @NonNull TextView tvCustomizationVersion, @NonNull TextView tvExperience,
      @NonNull TextView tvGoodInfo, @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsType,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.recyclerViewConfig = recyclerViewConfig;
    this.recyclerViewGame = recyclerViewGame;
    this.tvCustomizationVersion = tvCustomizationVersion;
    this.tvExperience = tvExperience;
    this.tvGoodInfo = tvGoodInfo;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsType = tvGoodsType;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params come from the layout file
    // alone and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. The parent still supplies the root's
    // layout params, and with true the inflater would return the parent rather than the new root,
    // which bind needs.
    View root = inflater.inflate(R.layout.layout_goods_item, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsItemBinding bind(@NonNull View rootView) {
    // Resolve each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.recyclerView_config;
      RecyclerView recyclerViewConfig = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewConfig == null) {
        break missingId;
      }

      id = R.id.recyclerView_game;
      RecyclerView recyclerViewGame = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGame == null) {
        break missingId;
      }

      id = R.id.tv_customization_version;
      TextView tvCustomizationVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizationVersion == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_good_info;
      TextView tvGoodInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodInfo == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_type;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new LayoutGoodsItemBinding((LinearLayout) rootView, recyclerViewConfig,
          recyclerViewGame, tvCustomizationVersion, tvExperience, tvGoodInfo, tvGoodsPrice,
          tvGoodsType, tvMore);
    }
    // Reached only through a break, so id still holds the first missing child's id.
    // getResourceName turns it into its package:type/name form for the message; for example, a
    // layout lacking tv_more yields a name ending in id/tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
