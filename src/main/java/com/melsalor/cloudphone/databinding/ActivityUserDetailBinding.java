/*
 * Ties the activity_user_detail layout's views to typed fields. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves six children by id, among them a RecyclerView
 * and a SmartRefreshLayout, and returns an instance only when all six are found. A missing one
 * ends in a NullPointerException naming its resource id, so an instance never holds a null view.
 * getRoot returns the LinearLayout root.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityUserDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvNoMore;

  @NonNull
  public final TextView tvTotalInvite;

  private ActivityUserDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotData, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull ToolBar tool,
      @NonNull TextView tvNoMore, @NonNull TextView tvTotalInvite) {
    this.rootView = rootView;
    this.llNotData = llNotData;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tool = tool;
    this.tvNoMore = tvNoMore;
    this.tvTotalInvite = tvTotalInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is left to the addView
    // below so that the binding's root is the inflated view, not the parent.
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_not_data;
      LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
      if (llNotData == null) {
        break missingId;
      }

      // The ids recyclerView and smartRefreshLayout are camel case while the rest use underscores;
      // each reference must match the id exactly as the layout names it, so renaming one in the
      // layout means renaming it here too.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      id = R.id.tv_total_invite;
      TextView tvTotalInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvite == null) {
        break missingId;
      }

      // Runs only after all six checks pass; the cast demands a LinearLayout root.
      return new ActivityUserDetailBinding((LinearLayout) rootView, llNotData, recyclerView,
          smartRefreshLayout, tool, tvNoMore, tvTotalInvite);
    }
    // id still holds the last id tried, for example R.id.tv_total_invite if only that view is
    // missing, and getResourceName turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
