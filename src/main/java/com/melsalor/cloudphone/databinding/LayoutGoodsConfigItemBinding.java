/*
 * Holds an item layout with a LinearLayout root, a config image and a name text view, both
 * required. inflate builds the tree and passes it to bind; bind looks up the image, then the name,
 * and throws on the first one missing, so a returned holder always carries both views.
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

public final class LayoutGoodsConfigItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConfig;

  @NonNull
  public final TextView tvName;

  private LayoutGoodsConfigItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivConfig,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivConfig = ivConfig;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and does not attach; the attach step
    // below runs only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_goods_config_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsConfigItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when tv_name is missing but iv_config is found, id
    // equals R.id.tv_name at the break and the message ends with that resource name.
    int id;
    missingId: {
      id = R.id.iv_config;
      ImageView ivConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivConfig == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException here if the inflated root is not a LinearLayout.
      return new LayoutGoodsConfigItemBinding((LinearLayout) rootView, ivConfig, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
