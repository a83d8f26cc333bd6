/*
 * Binds the layout_home_byte_cloud_phone resource, whose only exposed view is its LinearLayout
 * root. bind performs no child lookups: it checks the root for null and stores that same view as
 * both rootView and llHomeByteCloudPhone.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melsalor.cloudphone.R;

public final class LayoutHomeByteCloudPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a nested child, so changes made through either field affect the
   * same view.
   */
  @NonNull
  public final LinearLayout llHomeByteCloudPhone;

  private LayoutHomeByteCloudPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHomeByteCloudPhone) {
    this.rootView = rootView;
    this.llHomeByteCloudPhone = llHomeByteCloudPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeByteCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeByteCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_byte_cloud_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeByteCloudPhoneBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null rootView would yield a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout.
    LinearLayout llHomeByteCloudPhone = (LinearLayout) rootView;

    return new LayoutHomeByteCloudPhoneBinding((LinearLayout) rootView, llHomeByteCloudPhone);
  }
}
