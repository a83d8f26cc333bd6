/*
 * Binds the nine child views of the activity_kf_file_download layout, together with its
 * LinearLayout root, to final fields. An instance is created only in bind, which takes an existing
 * root directly or receives one after an inflate overload builds the layout. The binding holds no
 * other state, and the private constructor sets each field once.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class ActivityKfFileDownloadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the LinearLayout type rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The view with ID ll_state must be a LinearLayout. A view of another type makes bind throw
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvState;

  private ActivityKfFileDownloadBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llState, @NonNull Toolbar mToolbar,
      @NonNull ProgressBar progressBar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivIcon = ivIcon;
    this.llState = llState;
    this.mToolbar = mToolbar;
    this.progressBar = progressBar;
    this.toolbarTitle = toolbarTitle;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKfFileDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the resulting root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKfFileDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because the inflater would otherwise
    // return parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_kf_file_download, parent, false);
    // Requires a non-null parent when true; addView places the root as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKfFileDownloadBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.m_toolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast is deferred until every child is found, so a root of another class surfaces as
      // ClassCastException, not as a missing-ID error.
      return new ActivityKfFileDownloadBinding((LinearLayout) rootView, btn, ivIcon, llState,
          mToolbar, progressBar, toolbarTitle, tvFileName, tvFileSize, tvState);
    }
    // Only break statements reach here. If btn exists but iv_icon does not, id equals R.id.iv_icon
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
