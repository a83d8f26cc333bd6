/*
 * Links the views of the activity_update_or_find_pwd layout to typed fields. The inflate overloads
 * inflate that layout and hand the root to bind, and bind looks up eight children by id and
 * constructs the object only when all are present. Every instance therefore holds non-null
 * references, and a missing view makes bind throw instead, naming that view's resource id. The
 * LinearLayout root is reached through getRoot.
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

public final class ActivityUpdateOrFindPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvSedCode;

  @NonNull
  public final TextView tvSubmitBtn;

  /**
   * Private and called only from bind after its eight checks pass, so no instance exists with a
   * null view.
   */
  private ActivityUpdateOrFindPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etName, @NonNull EditText etPwd, @NonNull ImageView ivShowPwd,
      @NonNull ToolBar tool, @NonNull TextView tvGoLogin, @NonNull TextView tvSedCode,
      @NonNull TextView tvSubmitBtn) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etName = etName;
    this.etPwd = etPwd;
    this.ivShowPwd = ivShowPwd;
    this.tool = tool;
    this.tvGoLogin = tvGoLogin;
    this.tvSedCode = tvSedCode;
    this.tvSubmitBtn = tvSubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateOrFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateOrFindPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the caller asked, so the inflated root itself is returned and
    // the parent only lends layout parameters; attaching happens below.
    View root = inflater.inflate(R.layout.activity_update_or_find_pwd, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateOrFindPwdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order decides the reported id: if both et_code and et_pwd are missing, the message
      // names et_code.
      id = R.id.et_code;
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

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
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

      id = R.id.tv_sed_code;
      TextView tvSedCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSedCode == null) {
        break missingId;
      }

      id = R.id.tv_submit_btn;
      TextView tvSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it fails with
      // ClassCastException.
      return new ActivityUpdateOrFindPwdBinding((LinearLayout) rootView, etCode, etName, etPwd,
          ivShowPwd, tool, tvGoLogin, tvSedCode, tvSubmitBtn);
    }
    // Converts the id left by the failed step to its resource name; for example, the name ends in
    // id/tv_submit_btn when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
