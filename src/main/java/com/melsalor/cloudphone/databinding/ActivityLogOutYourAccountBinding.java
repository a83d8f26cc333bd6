/*
 * Binds the ToolBar and three TextViews of the activity_log_out_your_account layout to final
 * fields of an immutable object. A root view reaches bind either directly or through the inflate
 * overloads. bind looks up the four children one by one and constructs the binding only when none
 * is missing; otherwise it throws, naming the first absent ID.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityLogOutYourAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvLogOutYourAccount;

  @NonNull
  public final TextView tvLogOutYourAccountTag;

  /**
   * Looked up by its own ID, tv_lout_your_account, which is distinct from the
   * tv_log_out_your_account ID used for tvLogOutYourAccount.
   */
  @NonNull
  public final TextView tvLoutYourAccount;

  private ActivityLogOutYourAccountBinding(@NonNull LinearLayout rootView, @NonNull ToolBar tool,
      @NonNull TextView tvLogOutYourAccount, @NonNull TextView tvLogOutYourAccountTag,
      @NonNull TextView tvLoutYourAccount) {
    this.rootView = rootView;
    this.tool = tool;
    this.tvLogOutYourAccount = tvLogOutYourAccount;
    this.tvLogOutYourAccountTag = tvLogOutYourAccountTag;
    this.tvLoutYourAccount = tvLoutYourAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOutYourAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOutYourAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. When attachment is
    // requested it happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_log_out_your_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOutYourAccountBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_log_out_your_account;
      TextView tvLogOutYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOutYourAccount == null) {
        break missingId;
      }

      id = R.id.tv_log_out_your_account_tag;
      TextView tvLogOutYourAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOutYourAccountTag == null) {
        break missingId;
      }

      id = R.id.tv_lout_your_account;
      TextView tvLoutYourAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoutYourAccount == null) {
        break missingId;
      }

      // Narrowing to LinearLayout is the last step, so a root of another class throws
      // ClassCastException only after all lookups pass.
      return new ActivityLogOutYourAccountBinding((LinearLayout) rootView, tool,
          tvLogOutYourAccount, tvLogOutYourAccountTag, tvLoutYourAccount);
    }
    // Reached only by a break, with id set to the lookup that failed. A missing tool is reported
    // even if all three TextViews are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
