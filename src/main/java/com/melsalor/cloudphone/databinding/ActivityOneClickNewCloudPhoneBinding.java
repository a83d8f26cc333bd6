/*
 * Holds typed references to the views of the activity_one_click_new_cloud_phone layout: one
 * EditText, the ToolBar and three TextViews, plus the LinearLayout root. The one-argument inflate
 * passes a null parent to the three-argument inflate, which always hands the new tree to bind.
 * bind finds each child in a fixed order and builds the instance only when all five are present.
 * Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityOneClickNewCloudPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvMyDevice;

  @NonNull
  public final TextView tvSelectCloudPhone;

  /**
   * Private, so every instance passes through bind's null checks first. The three TextView
   * parameters share a type, so passing them in the wrong order would still compile but would fill
   * the wrong fields.
   */
  private ActivityOneClickNewCloudPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etReason, @NonNull ToolBar tool, @NonNull TextView tvGo,
      @NonNull TextView tvMyDevice, @NonNull TextView tvSelectCloudPhone) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.tool = tool;
    this.tvGo = tvGo;
    this.tvMyDevice = tvMyDevice;
    this.tvSelectCloudPhone = tvSelectCloudPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClickNewCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickNewCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root rather than the
    // parent. The parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_one_click_new_cloud_phone, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickNewCloudPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order shown, and id is set before each one, so the error reports the
    // earliest missing view. For example, if both tv_go and tv_select_cloud_phone are absent, only
    // tv_go is named.
    missingId: {
      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_my_device;
      TextView tvMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevice == null) {
        break missingId;
      }

      id = R.id.tv_select_cloud_phone;
      TextView tvSelectCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCloudPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException here.
      return new ActivityOneClickNewCloudPhoneBinding((LinearLayout) rootView, etReason, tool, tvGo,
          tvMyDevice, tvSelectCloudPhone);
    }
    // getResourceName turns the failing id into its resource name, so the exception names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
