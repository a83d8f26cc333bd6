/*
 * Binds the ads image layout, a LinearLayout holding a RoundImage plus title and description
 * texts, to typed fields. inflate creates the view and passes it to bind, which looks up the three
 * children in order and throws on the first absent one, naming its resource.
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

public final class LayoutIndexAdsImagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImage ivContent;

  @NonNull
  public final TextView tvImageDesc;

  @NonNull
  public final TextView tvImageTitle;

  private LayoutIndexAdsImagerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImage ivContent, @NonNull TextView tvImageDesc, @NonNull TextView tvImageTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.tvImageDesc = tvImageDesc;
    this.tvImageTitle = tvImageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexAdsImagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexAdsImagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; the view is attached
    // afterwards so bind gets the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.layout_index_ads_imager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexAdsImagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Typed as RoundImage, so a view with this ID of a different class fails the cast when the
      // generic result is assigned.
      id = R.id.iv_content;
      RoundImage ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_imageDesc;
      TextView tvImageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImageDesc == null) {
        break missingId;
      }

      id = R.id.tv_imageTitle;
      TextView tvImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTitle == null) {
        break missingId;
      }

      return new LayoutIndexAdsImagerBinding((LinearLayout) rootView, ivContent, tvImageDesc,
          tvImageTitle);
    }
    // Example: a layout with iv_content and tv_imageDesc but no tv_imageTitle leaves the block at
    // the third check, and the message names tv_imageTitle's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
