/*
 * Binds the WebView, toolbar and title text of the activity_kf_webview layout, whose root is a
 * RelativeLayout. bind resolves the three children in order and either returns the filled binding
 * or throws, naming the first absent ID. The inflate overloads only build the layout and delegate
 * to bind.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;

public final class ActivityKfWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView kfWebView;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityKfWebviewBinding(@NonNull RelativeLayout rootView, @NonNull WebView kfWebView,
      @NonNull Toolbar mToolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.kfWebView = kfWebView;
    this.mToolbar = mToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKfWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKfWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent. A true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_kf_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKfWebviewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.kf_webView;
      WebView kfWebView = ViewBindings.findChildViewById(rootView, id);
      if (kfWebView == null) {
        break missingId;
      }

      id = R.id.m_toolbar;
      Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; the cast runs only once all three lookups have
      // succeeded.
      return new ActivityKfWebviewBinding((RelativeLayout) rootView, kfWebView, mToolbar,
          toolbarTitle);
    }
    // id holds the ID whose lookup returned null. With kf_webView present and m_toolbar absent,
    // m_toolbar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
