/*
 * Binds the layout_pop_mode layout to typed fields: a LinearLayout root, four ImageViews and two
 * RelativeLayouts. Whether the tree is inflated here or elsewhere, bind is the single point that
 * resolves the six children by id and builds the instance. It throws on the first id not found, so
 * a returned binding has every field set.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutPopModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivModeOne;

  @NonNull
  public final ImageView ivModeSelect;

  @NonNull
  public final ImageView ivModeThree;

  @NonNull
  public final ImageView ivModeThreeSelect;

  @NonNull
  public final RelativeLayout rlModeOne;

  @NonNull
  public final RelativeLayout rlModeThree;

  /**
   * Private; its only caller is bind, after all six lookups succeed.
   */
  private LayoutPopModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivModeOne,
      @NonNull ImageView ivModeSelect, @NonNull ImageView ivModeThree,
      @NonNull ImageView ivModeThreeSelect, @NonNull RelativeLayout rlModeOne,
      @NonNull RelativeLayout rlModeThree) {
    this.rootView = rootView;
    this.ivModeOne = ivModeOne;
    this.ivModeSelect = ivModeSelect;
    this.ivModeThree = ivModeThree;
    this.ivModeThreeSelect = ivModeThreeSelect;
    this.rlModeOne = rlModeOne;
    this.rlModeThree = rlModeThree;
  }

  /**
   * Returns the root typed as the LinearLayout bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because true would make inflate return the parent instead of this
    // layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_pop_mode, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups follow field order, so the reported id is the first missing one; e.g. with
    // iv_mode_select and rl_mode_three both gone, iv_mode_select is named.
    missingId: {
      id = R.id.iv_mode_one;
      ImageView ivModeOne = ViewBindings.findChildViewById(rootView, id);
      if (ivModeOne == null) {
        break missingId;
      }

      id = R.id.iv_mode_select;
      ImageView ivModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivModeSelect == null) {
        break missingId;
      }

      id = R.id.iv_mode_three;
      ImageView ivModeThree = ViewBindings.findChildViewById(rootView, id);
      if (ivModeThree == null) {
        break missingId;
      }

      id = R.id.iv_mode_three_select;
      ImageView ivModeThreeSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivModeThreeSelect == null) {
        break missingId;
      }

      id = R.id.rl_mode_one;
      RelativeLayout rlModeOne = ViewBindings.findChildViewById(rootView, id);
      if (rlModeOne == null) {
        break missingId;
      }

      id = R.id.rl_mode_three;
      RelativeLayout rlModeThree = ViewBindings.findChildViewById(rootView, id);
      if (rlModeThree == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LayoutPopModeBinding((LinearLayout) rootView, ivModeOne, ivModeSelect,
          ivModeThree, ivModeThreeSelect, rlModeOne, rlModeThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
