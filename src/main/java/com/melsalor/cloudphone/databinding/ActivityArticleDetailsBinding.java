/*
 * Holds typed references to the root LinearLayout and six required child views of the
 * article-details layout. Both inflate overloads end in bind, which can also take an already
 * inflated tree. bind looks up each id in a fixed order and builds the object only when all six
 * are found, so no public field of a returned instance is null.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.LanguagesWebView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityArticleDetailsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flData;

  @NonNull
  public final ImageView ivIcClose;

  @NonNull
  public final LinearLayout llLoadingData;

  @NonNull
  public final NestedScrollView nsvData;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final LanguagesWebView webView;

  /**
   * Private, so bind is the sole way to create an instance and its null checks cannot be bypassed.
   */
  private ActivityArticleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flData, @NonNull ImageView ivIcClose,
      @NonNull LinearLayout llLoadingData, @NonNull NestedScrollView nsvData,
      @NonNull ToolBar tool, @NonNull LanguagesWebView webView) {
    this.rootView = rootView;
    this.flData = flData;
    this.ivIcClose = ivIcClose;
    this.llLoadingData = llLoadingData;
    this.nsvData = nsvData;
    this.tool = tool;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build fitting layout params; attaching is
    // always false here and happens by hand below.
    View root = inflater.inflate(R.layout.activity_article_details, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so if both fl_data and web_view are absent the error names
      // fl_data.
      id = R.id.fl_data;
      FrameLayout flData = ViewBindings.findChildViewById(rootView, id);
      if (flData == null) {
        break missingId;
      }

      id = R.id.iv_ic_close;
      ImageView ivIcClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIcClose == null) {
        break missingId;
      }

      id = R.id.ll_loading_data;
      LinearLayout llLoadingData = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingData == null) {
        break missingId;
      }

      id = R.id.nsv_data;
      NestedScrollView nsvData = ViewBindings.findChildViewById(rootView, id);
      if (nsvData == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.web_view;
      LanguagesWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is another view type.
      return new ActivityArticleDetailsBinding((LinearLayout) rootView, flData, ivIcClose,
          llLoadingData, nsvData, tool, webView);
    }
    // Converts the numeric id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
