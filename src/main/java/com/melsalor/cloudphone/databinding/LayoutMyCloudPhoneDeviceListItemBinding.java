/*
 * Binds the layout_my_cloud_phone_device_list_item layout to typed fields: a LinearLayout root,
 * two ImageViews and four TextViews. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the six children by id in a fixed order and throws on the first one absent;
 * the private constructor then stores them, so every public field of a returned instance is
 * non-null.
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

public final class LayoutMyCloudPhoneDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivTypeLogo;

  @NonNull
  public final TextView tvAndroidName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResidueTime;

  @NonNull
  public final TextView tvVmCode;

  /**
   * Takes the views in bind's lookup order; each final field is set once here.
   */
  private LayoutMyCloudPhoneDeviceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull ImageView ivTypeLogo, @NonNull TextView tvAndroidName,
      @NonNull TextView tvName, @NonNull TextView tvResidueTime, @NonNull TextView tvVmCode) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivTypeLogo = ivTypeLogo;
    this.tvAndroidName = tvAndroidName;
    this.tvName = tvName;
    this.tvResidueTime = tvResidueTime;
    this.tvVmCode = tvVmCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCloudPhoneDeviceListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCloudPhoneDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while leaving attachToRoot false lets the inflater build layout params for
    // it yet still return the layout's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_my_cloud_phone_device_list_item, parent, false);
    if (attachToParent) {
      // addView is called only when asked, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCloudPhoneDeviceListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Six lookups, six possible breaks; e.g. if iv_type_logo and tv_vm_code are both missing,
    // iv_type_logo is checked second and is the one reported.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_type_logo;
      ImageView ivTypeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeLogo == null) {
        break missingId;
      }

      id = R.id.tv_android_name;
      TextView tvAndroidName = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_residue_time;
      TextView tvResidueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResidueTime == null) {
        break missingId;
      }

      id = R.id.tv_vm_code;
      TextView tvVmCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVmCode == null) {
        break missingId;
      }

      // A root of another type than LinearLayout fails this cast with ClassCastException.
      return new LayoutMyCloudPhoneDeviceListItemBinding((LinearLayout) rootView, ivSelect,
          ivTypeLogo, tvAndroidName, tvName, tvResidueTime, tvVmCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
