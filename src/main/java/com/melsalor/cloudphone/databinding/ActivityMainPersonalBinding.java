/*
 * Binds the views of the personal main layout, R.layout.activity_main_personal, whose root is a
 * RelativeLayout. inflate creates the layout and hands it to bind. bind looks up four required
 * child views in order and returns a binding only when every one is present; otherwise it throws
 * with the first missing id's name.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.NoScrollViewPager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityMainPersonalBinding implements ViewBinding {
  /**
   * Root is held as RelativeLayout, so bind requires the layout's top view to be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvHomeNavigation;

  @NonNull
  public final ToolBar tool;

  /**
   * Plain View, so the v_ToolBar lookup applies no narrowing cast and accepts any view class.
   */
  @NonNull
  public final View vToolBar;

  @NonNull
  public final NoScrollViewPager vpHomePager;

  private ActivityMainPersonalBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvHomeNavigation, @NonNull ToolBar tool, @NonNull View vToolBar,
      @NonNull NoScrollViewPager vpHomePager) {
    this.rootView = rootView;
    this.rvHomeNavigation = rvHomeNavigation;
    this.tool = tool;
    this.vToolBar = vToolBar;
    this.vpHomePager = vpHomePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the return value; a non-null parent still supplies layout
    // params, and attachToParent true requires that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_main_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPersonalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the throw below, with id naming the view that was
    // not found.
    missingId: {
      id = R.id.rv_home_navigation;
      RecyclerView rvHomeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeNavigation == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.v_ToolBar;
      View vToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vToolBar == null) {
        break missingId;
      }

      id = R.id.vp_home_pager;
      NoScrollViewPager vpHomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHomePager == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if the layout root is another
      // class.
      return new ActivityMainPersonalBinding((RelativeLayout) rootView, rvHomeNavigation, tool,
          vToolBar, vpHomePager);
    }
    // Resolves the failing id to its full resource name for the exception message, so the broken
    // layout entry can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
