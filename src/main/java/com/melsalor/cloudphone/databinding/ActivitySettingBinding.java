/*
 * Binds the activity_setting layout to typed fields: inflate builds the view tree from that layout
 * and passes its root to bind. bind looks up ten required children by id and hands them, with the
 * root cast to LinearLayout, to the private constructor. Every field is final and set once, so an
 * instance always holds views from one inflated tree. A layout missing any of the ten ids fails in
 * bind with a NullPointerException naming that id, rather than yielding a binding with null
 * fields.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRecommendGame;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llLogOutYourAccount;

  @NonNull
  public final LinearLayout llOudLogin;

  @NonNull
  public final LinearLayout llRecommendGame;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llShareH5App;

  @NonNull
  public final LinearLayout llUpdatePwd;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final AppCompatTextView tvAbout;

  /**
   * Private so instances come only from bind, which guarantees that no argument is null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRecommendGame, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llLogOutYourAccount, @NonNull LinearLayout llOudLogin,
      @NonNull LinearLayout llRecommendGame, @NonNull LinearLayout llShareApp,
      @NonNull LinearLayout llShareH5App, @NonNull LinearLayout llUpdatePwd,
      @NonNull ToolBar tool, @NonNull AppCompatTextView tvAbout) {
    this.rootView = rootView;
    this.ivRecommendGame = ivRecommendGame;
    this.llAbout = llAbout;
    this.llLogOutYourAccount = llLogOutYourAccount;
    this.llOudLogin = llOudLogin;
    this.llRecommendGame = llRecommendGame;
    this.llShareApp = llShareApp;
    this.llShareH5App = llShareH5App;
    this.llUpdatePwd = llUpdatePwd;
    this.tool = tool;
    this.tvAbout = tvAbout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout_ attributes are not
    // resolved against any container; the caller adds it wherever it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the returned view is
    // the layout's own root rather than parent, while parent still supplies layout params when
    // given. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so when several ids are missing the error names the earliest: if
    // both ll_about and tool are absent, the exception reports ll_about.
    missingId: {
      id = R.id.iv_recommend_game;
      AppCompatImageView ivRecommendGame = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendGame == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_log_out_your_account;
      LinearLayout llLogOutYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLogOutYourAccount == null) {
        break missingId;
      }

      id = R.id.ll_oud_login;
      LinearLayout llOudLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOudLogin == null) {
        break missingId;
      }

      id = R.id.ll_recommend_game;
      LinearLayout llRecommendGame = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendGame == null) {
        break missingId;
      }

      id = R.id.ll_share_app;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.ll_share_h5_app;
      LinearLayout llShareH5App = ViewBindings.findChildViewById(rootView, id);
      if (llShareH5App == null) {
        break missingId;
      }

      id = R.id.ll_update_pwd;
      LinearLayout llUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePwd == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_about;
      AppCompatTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivitySettingBinding((LinearLayout) rootView, ivRecommendGame, llAbout,
          llLogOutYourAccount, llOudLogin, llRecommendGame, llShareApp, llShareH5App, llUpdatePwd,
          tool, tvAbout);
    }
    // Reached only through a break, with id holding the last id tried; getResourceName turns it
    // into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
