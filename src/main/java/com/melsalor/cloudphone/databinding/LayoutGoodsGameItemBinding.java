/*
 * Holds a game item layout whose LinearLayout root contains one required config image view.
 * inflate builds the tree and passes it to bind; bind looks up that single ID and throws when it
 * is absent, so a returned holder always has the image.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutGoodsGameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConfig;

  private LayoutGoodsGameItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivConfig) {
    this.rootView = rootView;
    this.ivConfig = ivConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached; attaching happens below only
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_goods_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsGameItemBinding bind(@NonNull View rootView) {
    // With one lookup, a break can only mean iv_config is missing, and the message ends with its
    // resource name.
    int id;
    missingId: {
      id = R.id.iv_config;
      ImageView ivConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivConfig == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutGoodsGameItemBinding((LinearLayout) rootView, ivConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
