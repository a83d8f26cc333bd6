/*
 * Binds the article-list layout: it keeps the root LinearLayout and five required descendants,
 * among them a RecyclerView and a SwipeRefreshLayout. inflate builds the view tree from
 * R.layout.activity_article_list and passes it to bind. bind resolves each id in a fixed order and
 * either returns a fully populated instance or throws, naming the first id it could not find.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityArticleListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final RecyclerView lvArticle;

  @NonNull
  public final NestedScrollView nsvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ToolBar tool;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private ActivityArticleListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotData, @NonNull RecyclerView lvArticle,
      @NonNull NestedScrollView nsvList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolBar tool) {
    this.rootView = rootView;
    this.llNotData = llNotData;
    this.lvArticle = lvArticle;
    this.nsvList = nsvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tool = tool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_article_list, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps bind working on the layout's own root instead of
      // on the parent, which inflate would return if it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_not_data;
      LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
      if (llNotData == null) {
        break missingId;
      }

      id = R.id.lv_article;
      RecyclerView lvArticle = ViewBindings.findChildViewById(rootView, id);
      if (lvArticle == null) {
        break missingId;
      }

      id = R.id.nsv_list;
      NestedScrollView nsvList = ViewBindings.findChildViewById(rootView, id);
      if (nsvList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // Resolved by the camel-case id swipeRefreshLayout, unlike the snake-case ids around it; the
      // name must match the layout exactly.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityArticleListBinding((LinearLayout) rootView, llNotData, lvArticle, nsvList,
          swipeRefreshLayout, tool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking ll_not_data, for example, yields a message ending in id/ll_not_data, and
    // nothing is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
