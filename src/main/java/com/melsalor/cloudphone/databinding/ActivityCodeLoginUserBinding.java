/*
 * Collects the views of the activity_code_login_user layout, whose root is a LinearLayout, into
 * one object with a final field for each required view. The inflate overloads create the tree and
 * pass its root to bind. bind looks up the views in a fixed order and either returns a filled
 * binding or throws with the resource name of the first view it could not find. The object stores
 * nothing but these references.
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

/**
 * The private constructor is reached only from bind, so a binding exists only when every required
 * view was present.
 */
public final class ActivityCodeLoginUserBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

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
  public final LinearLayout llSelect;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvGoPwdLogin;

  @NonNull
  public final TextView tvGoRegister;

  @NonNull
  public final TextView tvLoginBt;

  @NonNull
  public final TextView tvOneClickLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSedCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdatePwd;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Plain assignment with no checks; the argument order must match what bind passes, field for
   * field.
   */
  private ActivityCodeLoginUserBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etName, @NonNull EditText etPwd, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSelect, @NonNull ImageView ivShowPwd, @NonNull LinearLayout llSelect,
      @NonNull ToolBar tool, @NonNull TextView tvGoPwdLogin, @NonNull TextView tvGoRegister,
      @NonNull TextView tvLoginBt, @NonNull TextView tvOneClickLogin,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvSedCode, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdatePwd, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etName = etName;
    this.etPwd = etPwd;
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.ivShowPwd = ivShowPwd;
    this.llSelect = llSelect;
    this.tool = tool;
    this.tvGoPwdLogin = tvGoPwdLogin;
    this.tvGoRegister = tvGoRegister;
    this.tvLoginBt = tvLoginBt;
    this.tvOneClickLogin = tvOneClickLogin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSedCode = tvSedCode;
    this.tvTitle = tvTitle;
    this.tvUpdatePwd = tvUpdatePwd;
    this.tvUserAgreement = tvUserAgreement;
  }

  /**
   * Gives back the same root on each call, so it can be compared by identity with the view that
   * was bound.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityCodeLoginUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeLoginUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params; attaching is left to addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_code_login_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, starting at et_code and ending at tv_user_agreement; the
   * first missing view ends the search and no later id is checked.
   */
  @NonNull
  public static ActivityCodeLoginUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated just before each lookup and not after, so when a break leaves this block, id
    // names exactly the view that was absent.
    missingId: {
      id = R.id.et_code;
      // findChildViewById searches below rootView and returns null when no view there has the id;
      // the generic return type is taken from this variable, so a view of another class at this id
      // fails with a ClassCastException.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      id = R.id.tv_go_pwd_login;
      TextView tvGoPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPwdLogin == null) {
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

      // Reached only after all the lookups return non-null; the cast needs a LinearLayout root.
      return new ActivityCodeLoginUserBinding((LinearLayout) rootView, etCode, etName, etPwd,
          ivLogo, ivSelect, ivShowPwd, llSelect, tool, tvGoPwdLogin, tvGoRegister, tvLoginBt,
          tvOneClickLogin, tvPrivacyPolicy, tvSedCode, tvTitle, tvUpdatePwd, tvUserAgreement);
    }
    // Produces a message such as "Missing required view with ID:
    // com.melsalor.cloudphone:id/et_code".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
