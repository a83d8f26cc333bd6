/*
 * Binds the recommended-game list item, a LinearLayout holding a game logo RoundImage and a name
 * text, to typed fields. Instances come from inflate, which creates the layout and hands it to
 * bind, or from bind on an existing view; bind returns only when both children are found.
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
import com.melsalor.cloudphone.ui.wgt.RoundImage;

public final class LayoutIndexGoodsRecommendedGamesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImage ivGameLogo;

  @NonNull
  public final TextView tvGameName;

  private LayoutIndexGoodsRecommendedGamesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImage ivGameLogo, @NonNull TextView tvGameName) {
    this.rootView = rootView;
    this.ivGameLogo = ivGameLogo;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexGoodsRecommendedGamesListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexGoodsRecommendedGamesListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which bind needs; the
    // parent, if present, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_index_goods_recommended_games_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first miss: if iv_game_logo is absent, tv_game_name is never searched and
   * the exception names iv_game_logo.
   */
  @NonNull
  public static LayoutIndexGoodsRecommendedGamesListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_game_logo;
      RoundImage ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when the item's root has
      // another type.
      return new LayoutIndexGoodsRecommendedGamesListItemBinding((LinearLayout) rootView, ivGameLogo,
          tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
