/*
 * Binds fifteen child views of the activity_login_user layout, together with its LinearLayout
 * root, to final fields. Construction happens only inside bind, which the inflate overloads call
 * after building the layout and which also accepts a root inflated elsewhere. bind resolves the
 * children in a fixed order and returns the binding only when each lookup succeeds. The first null
 * result stops the sequence and leads to an exception naming that view's ID. The object holds
 * nothing beyond these view references and never reassigns them.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityLoginUserBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivShowPwd;

  /**
   * ll_select must be a LinearLayout in the layout. Another view type makes the lookup's
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvGoRegister;

  @NonNull
  public final TextView tvLoginBt;

  @NonNull
  public final TextView tvOneClickLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdatePwd;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVerificationCodeLogin;

  /**
   * The constructor is private, so bind is the only way to get an instance. Each argument has
   * already passed a null check there.
   */
  private ActivityLoginUserBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull EditText etPwd, @NonNull ImageView ivLogo, @NonNull ImageView ivSelect,
      @NonNull ImageView ivShowPwd, @NonNull LinearLayout llSelect, @NonNull ToolBar tool,
      @NonNull TextView tvGoRegister, @NonNull TextView tvLoginBt, @NonNull TextView tvOneClickLogin,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTitle, @NonNull TextView tvUpdatePwd,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvVerificationCodeLogin) {
    this.rootView = rootView;
    this.etName = etName;
    this.etPwd = etPwd;
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.ivShowPwd = ivShowPwd;
    this.llSelect = llSelect;
    this.tool = tool;
    this.tvGoRegister = tvGoRegister;
    this.tvLoginBt = tvLoginBt;
    this.tvOneClickLogin = tvOneClickLogin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitle = tvTitle;
    this.tvUpdatePwd = tvUpdatePwd;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVerificationCodeLogin = tvVerificationCodeLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout_ attributes are not turned into layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind requires,
    // rather than parent. When parent is non-null it still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_login_user, parent, false);
    // Attaching needs a non-null parent; the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginUserBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      // Each step stores the ID in id before the lookup, so a null result leaves id naming exactly
      // the missing view.
      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_go_register;
      TextView tvGoRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRegister == null) {
        break missingId;
      }

      id = R.id.tv_login_bt;
      TextView tvLoginBt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBt == null) {
        break missingId;
      }

      id = R.id.tv_one_click_login;
      TextView tvOneClickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_pwd;
      TextView tvUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePwd == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_verification_code_login;
      TextView tvVerificationCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCodeLogin == null) {
        break missingId;
      }

      // This cast is reached only when all fifteen lookups succeed. A root of another class throws
      // ClassCastException here instead of the missing-ID exception.
      return new ActivityLoginUserBinding((LinearLayout) rootView, etName, etPwd, ivLogo, ivSelect,
          ivShowPwd, llSelect, tool, tvGoRegister, tvLoginBt, tvOneClickLogin, tvPrivacyPolicy,
          tvTitle, tvUpdatePwd, tvUserAgreement, tvVerificationCodeLogin);
    }
    // Resource names have the form package:type/name, so a missing et_name is reported as
    // com.melsalor.cloudphone:id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    // With et_name and et_pwd present but iv_logo absent, the break at that step leaves id as
    // R.id.iv_logo. The message then ends with com.melsalor.cloudphone:id/iv_logo, even if later
    // views are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
