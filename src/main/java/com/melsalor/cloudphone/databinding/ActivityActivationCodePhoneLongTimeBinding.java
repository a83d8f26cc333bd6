/*
 * Wraps a LinearLayout-rooted layout in typed final fields: an EditText, a LinearLayout, a toolbar
 * and three TextViews. Callers get an instance from either inflate overload, which inflates
 * R.layout.activity_activation_code_phone_long_time and delegates to bind, or from bind on an
 * already inflated tree. bind resolves the six children in declaration order and constructs the
 * binding only when every one exists, so a caller can use any field without a null check.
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

public final class ActivityActivationCodePhoneLongTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etActivationCode;

  @NonNull
  public final LinearLayout llSelectPhone;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvActivationCode;

  @NonNull
  public final TextView tvActivationCodePhoneLongTime;

  @NonNull
  public final TextView tvCloudPhnoe;

  private ActivityActivationCodePhoneLongTimeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etActivationCode, @NonNull LinearLayout llSelectPhone,
      @NonNull ToolBar tool, @NonNull TextView tvActivationCode,
      @NonNull TextView tvActivationCodePhoneLongTime, @NonNull TextView tvCloudPhnoe) {
    this.rootView = rootView;
    this.etActivationCode = etActivationCode;
    this.llSelectPhone = llSelectPhone;
    this.tool = tool;
    this.tvActivationCode = tvActivationCode;
    this.tvActivationCodePhoneLongTime = tvActivationCodePhoneLongTime;
    this.tvCloudPhnoe = tvCloudPhnoe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivationCodePhoneLongTimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned detached and without layout params
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivationCodePhoneLongTimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach false lets the inflater build the root's layout params
    // from parent when one is given, while the returned view remains the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_activation_code_phone_long_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivationCodePhoneLongTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and stop at the first failure, leaving id on that view. If
    // et_activation_code and ll_select_phone are both absent, only et_activation_code is named in
    // the exception.
    missingId: {
      id = R.id.et_activation_code;
      EditText etActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (etActivationCode == null) {
        break missingId;
      }

      id = R.id.ll_select_phone;
      LinearLayout llSelectPhone = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPhone == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_activation_code;
      TextView tvActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationCode == null) {
        break missingId;
      }

      id = R.id.tv_activation_code_phone_long_time;
      TextView tvActivationCodePhoneLongTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationCodePhoneLongTime == null) {
        break missingId;
      }

      id = R.id.tv_cloud_phnoe;
      TextView tvCloudPhnoe = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPhnoe == null) {
        break missingId;
      }

      // Three TextView arguments sit side by side and the constructor assigns purely by position,
      // so their order must match the parameter list.
      return new ActivityActivationCodePhoneLongTimeBinding((LinearLayout) rootView, etActivationCode,
          llSelectPhone, tool, tvActivationCode, tvActivationCodePhoneLongTime, tvCloudPhnoe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
