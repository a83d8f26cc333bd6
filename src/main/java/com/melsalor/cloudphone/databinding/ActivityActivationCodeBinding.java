/*
 * Gives typed access to a layout with two RelativeLayout children and a toolbar under a
 * LinearLayout root. The inflate overloads create the tree from R.layout.activity_activation_code
 * and pass it to bind. bind looks up the three children in sequence and either returns a binding
 * with every field set or throws a NullPointerException naming the first missing ID.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityActivationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlNewCloudPhone;

  @NonNull
  public final RelativeLayout rlNewCloudPhoneLongTime;

  @NonNull
  public final ToolBar tool;

  private ActivityActivationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlNewCloudPhone, @NonNull RelativeLayout rlNewCloudPhoneLongTime,
      @NonNull ToolBar tool) {
    this.rootView = rootView;
    this.rlNewCloudPhone = rlNewCloudPhone;
    this.rlNewCloudPhoneLongTime = rlNewCloudPhoneLongTime;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivationCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If rootView is not a ViewGroup every lookup returns null, so rl_new_cloud_phone is then the
    // ID reported.
    missingId: {
      id = R.id.rl_new_cloud_phone;
      RelativeLayout rlNewCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlNewCloudPhone == null) {
        break missingId;
      }

      id = R.id.rl_new_cloud_phone_long_time;
      RelativeLayout rlNewCloudPhoneLongTime = ViewBindings.findChildViewById(rootView, id);
      if (rlNewCloudPhoneLongTime == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // Arguments are matched by position. The two RelativeLayouts share a type, so swapping them
      // would still compile but bind each field to the other view.
      return new ActivityActivationCodeBinding((LinearLayout) rootView, rlNewCloudPhone,
          rlNewCloudPhoneLongTime, tool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
