/*
 * Binds the new-cloud-phone home layout, whose root LinearLayout is itself one of its two exposed
 * views, to typed fields; inflate builds the view and passes it to bind, which needs one child
 * lookup and throws if that child is absent.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class LayoutHomeNewCloudPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind casts the root rather than searching for it, because child
   * lookups do not match the root itself.
   */
  @NonNull
  public final LinearLayout llHomeNewCloudPhone;

  @NonNull
  public final LinearLayout llNewCloudPhone;

  private LayoutHomeNewCloudPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHomeNewCloudPhone, @NonNull LinearLayout llNewCloudPhone) {
    this.rootView = rootView;
    this.llHomeNewCloudPhone = llHomeNewCloudPhone;
    this.llNewCloudPhone = llNewCloudPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNewCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNewCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not the parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_home_new_cloud_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNewCloudPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // A root of another type produces a ClassCastException here, not the missing-ID message.
      LinearLayout llHomeNewCloudPhone = (LinearLayout) rootView;

      id = R.id.ll_new_cloud_phone;
      LinearLayout llNewCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (llNewCloudPhone == null) {
        break missingId;
      }

      return new LayoutHomeNewCloudPhoneBinding((LinearLayout) rootView, llHomeNewCloudPhone,
          llNewCloudPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
