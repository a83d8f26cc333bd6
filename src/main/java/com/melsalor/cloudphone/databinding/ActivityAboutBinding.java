/*
 * Holds the views of the about layout in typed final fields: three LinearLayout rows, a toolbar
 * and a version TextView, all under a LinearLayout root. Both inflate overloads build the tree
 * from R.layout.activity_about and pass it to bind. bind resolves every child by ID before calling
 * the private constructor, so a returned instance never has a null field. If a child is absent,
 * bind throws instead of returning a partial binding.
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
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the view passed to bind, cast to LinearLayout, so
   * a layout whose top element is another class fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llUserAgreementLicense;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvVersionName;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDisclaimer,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llUserAgreementLicense,
      @NonNull ToolBar tool, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.llDisclaimer = llDisclaimer;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUserAgreementLicense = llUserAgreementLicense;
    this.tool = tool;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // element's XML layout params are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root stays the layout's own top view for bind;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the view not found. When several
    // are missing, the first in this order wins: if only tool is missing, the three rows pass and
    // R.id.tool is reported.
    missingId: {
      id = R.id.ll_disclaimer;
      LinearLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement_license;
      LinearLayout llUserAgreementLicense = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreementLicense == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, llDisclaimer, llPrivacyPolicy,
          llUserAgreementLicense, tool, tvVersionName);
    }
    // getResourceName gives a name of the form package:id/entry, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
