/*
 * Binds a pay-type list row, a LinearLayout holding a goods image, a type label and a selection
 * view, to typed fields. Callers inflate a row, or pass an existing one to bind, and then update
 * the three children through the fields without further lookups. bind checks all three ids in
 * order and stops at the first one not found.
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

public final class LayoutGoodsPayTypeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoodsImg;

  @NonNull
  public final TextView tvGoodsType;

  /**
   * Declared as plain View, so whatever view type the layout uses for v_select is accepted and
   * only View methods are available through this field.
   */
  @NonNull
  public final View vSelect;

  private LayoutGoodsPayTypeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoodsImg, @NonNull TextView tvGoodsType, @NonNull View vSelect) {
    this.rootView = rootView;
    this.ivGoodsImg = ivGoodsImg;
    this.tvGoodsType = tvGoodsType;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsPayTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent; the row is not attached and its layout params come only from the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsPayTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value as the new row; the parent, when given, only shapes its
    // layout params before the optional addView below.
    View root = inflater.inflate(R.layout.layout_goods_pay_type_list_item, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsPayTypeListItemBinding bind(@NonNull View rootView) {
    // Resolve each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_goodsImg;
      ImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.tv_goodsType;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.v_select;
      // The lookup's generic result is cast to the declared type at assignment, so a view with
      // this id but a different class would throw ClassCastException rather than return null; as a
      // plain View this one accepts any class.
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws if the layout's root is another type.
      return new LayoutGoodsPayTypeListItemBinding((LinearLayout) rootView, ivGoodsImg,
          tvGoodsType, vSelect);
    }
    // Only reached after a break, with id naming the missing child; the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
