/*
 * Wraps the view tree from R.layout.activity_register, whose root must be a LinearLayout, and
 * exposes sixteen child views as final, non-null fields: four EditTexts, three ImageViews, two
 * LinearLayouts, the app's ToolBar and six TextViews. Both inflate overloads pass the root to
 * bind, which looks the children up by id in a fixed order and calls the private constructor only
 * after all sixteen are found. If any is absent the walk stops at it and a NullPointerException
 * carries that id's resource name, so no partly filled binding is ever returned.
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

/** A view binding implementation for {@code activity_register.xml}. */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The object bind received, cast to LinearLayout; getRoot returns this same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's type must match the view under its id, because the lookup result in bind is cast
   * to the declared type and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etInvitationCode;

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

  @NonNull
  public final LinearLayout llInvitationCode;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRegisterBtn;

  @NonNull
  public final TextView tvSedCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private so that bind, which has already null-checked every argument, is the only way to obtain
   * an instance.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etInvitationCode, @NonNull EditText etName, @NonNull EditText etPwd,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSelect, @NonNull ImageView ivShowPwd,
      @NonNull LinearLayout llInvitationCode, @NonNull LinearLayout llSelect, @NonNull ToolBar tool,
      @NonNull TextView tvGoLogin, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRegisterBtn, @NonNull TextView tvSedCode, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etInvitationCode = etInvitationCode;
    this.etName = etName;
    this.etPwd = etPwd;
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.ivShowPwd = ivShowPwd;
    this.llInvitationCode = llInvitationCode;
    this.llSelect = llSelect;
    this.tool = tool;
    this.tvGoLogin = tvGoLogin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegisterBtn = tvRegisterBtn;
    this.tvSedCode = tvSedCode;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the root then has no layout params from a
   * parent until someone adds it.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root instead of the parent; the parent,
    // when given, is used only for layout params.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true flag with a null parent fails here on addView, so the flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attaching has already happened when bind runs, so a missing child throws after the root
    // is in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Sixteen lookups follow field order, et_code first and tv_user_agreement last; with et_pwd
    // absent, the fourth lookup breaks out, the remaining twelve are never attempted, and the
    // message names et_pwd.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_invitation_code;
      EditText etInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (etInvitationCode == null) {
        break missingId;
      }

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

      id = R.id.ll_invitation_code;
      LinearLayout llInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (llInvitationCode == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register_btn;
      TextView tvRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterBtn == null) {
        break missingId;
      }

      id = R.id.tv_sed_code;
      TextView tvSedCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSedCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, etCode, etInvitationCode, etName,
          etPwd, ivLogo, ivSelect, ivShowPwd, llInvitationCode, llSelect, tool, tvGoLogin,
          tvPrivacyPolicy, tvRegisterBtn, tvSedCode, tvTitle, tvUserAgreement);
    }
    // getResourceName gives the package-qualified name for the stored id, which is then appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
