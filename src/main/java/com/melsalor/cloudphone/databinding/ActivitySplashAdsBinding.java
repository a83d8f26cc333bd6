/*
 * Holds typed references to the views of the activity_splash_ads layout: a FrameLayout and the
 * ToolBar under a LinearLayout root. inflate creates the tree and hands it to bind, which looks up
 * both children and builds the instance only if both are found. Otherwise it throws a
 * NullPointerException that names the missing id.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivitySplashAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout splashContainerHalfSize;

  @NonNull
  public final ToolBar tool;

  /**
   * Private, so instances come only from bind once both views are known to be non-null.
   */
  private ActivitySplashAdsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout splashContainerHalfSize, @NonNull ToolBar tool) {
    this.rootView = rootView;
    this.splashContainerHalfSize = splashContainerHalfSize;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching inside inflate would return the
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_splash_ads, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, the error names whichever of the two children was
    // checked first and found missing. For example, it names splash_container_half_size before
    // tool if both are absent.
    missingId: {
      id = R.id.splash_container_half_size;
      FrameLayout splashContainerHalfSize = ViewBindings.findChildViewById(rootView, id);
      if (splashContainerHalfSize == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivitySplashAdsBinding((LinearLayout) rootView, splashContainerHalfSize, tool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
