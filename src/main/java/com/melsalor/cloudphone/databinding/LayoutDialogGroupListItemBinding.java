/*
 * Binds the layout_dialog_group_list_item layout, a LinearLayout root holding an ImageView, a
 * nested LinearLayout and a TextView, to final fields. inflate creates the view tree and passes
 * its root to bind. bind finds all three children before constructing the binding and throws with
 * the first missing id otherwise.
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

public final class LayoutDialogGroupListItemBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llSelectPhone;

  @NonNull
  public final TextView tvGroupName;

  private LayoutDialogGroupListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull LinearLayout llSelectPhone,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.llSelectPhone = llSelectPhone;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no LayoutParams from a container
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that root is the layout's own root view; when requested it is
    // added by hand below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogGroupListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Children are checked in the order iv_selected, ll_select_phone, tv_group_name; id keeps the
    // value of the first one absent.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ll_select_phone;
      LinearLayout llSelectPhone = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPhone == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new LayoutDialogGroupListItemBinding((LinearLayout) rootView, ivSelected,
          llSelectPhone, tvGroupName);
    }
    // For example, a missing ll_select_phone leaves id at R.id.ll_select_phone, and tv_group_name
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
