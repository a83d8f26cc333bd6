/*
 * Holds typed references to the two children of a pay-aspect list row, a RoundImage logo and a
 * TextView name, under a LinearLayout root. inflate builds the row and passes it to bind, which
 * finds both children once and throws if either is absent, so every instance has both fields set.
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

public final class LayoutGoodsPayAspectListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to LinearLayout, so a layout with a different root type
   * cannot produce an instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImage ivLogo;

  @NonNull
  public final TextView tvName;

  private LayoutGoodsPayAspectListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImage ivLogo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsPayAspectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsPayAspectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done separately so bind
    // receives the row itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_goods_pay_aspect_list_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsPayAspectListItemBinding bind(@NonNull View rootView) {
    // Resolve each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_logo;
      RoundImage ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutGoodsPayAspectListItemBinding((LinearLayout) rootView, ivLogo, tvName);
    }
    // id is whichever lookup failed last, iv_logo or tv_name, turned into its resource name for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
