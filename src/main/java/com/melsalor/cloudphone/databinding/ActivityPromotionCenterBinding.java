/*
 * Wraps the LinearLayout-rooted view tree from R.layout.activity_promotion_center and exposes five
 * children as final, non-null fields. inflate delegates to bind, which looks the children up in a
 * fixed order and constructs the binding only if all five are found, otherwise throwing a
 * NullPointerException naming the first missing id.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

/** A view binding implementation for {@code activity_promotion_center.xml}. */
public final class ActivityPromotionCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivQrcode;

  /**
   * Typed as the app's ToolBar class; bind casts the lookup result to it, so a different view type
   * under R.id.tool throws ClassCastException there.
   */
  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvInviteLink;

  private ActivityPromotionCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPoster, @NonNull ImageView ivQrcode, @NonNull ToolBar tool,
      @NonNull TextView tvCopyLink, @NonNull TextView tvInviteLink) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.ivQrcode = ivQrcode;
    this.tool = tool;
    this.tvCopyLink = tvCopyLink;
    this.tvInviteLink = tvInviteLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent;
    // attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_promotion_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionCenterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Five lookups run in order iv_poster, iv_qrcode, tool, tv_copy_link, tv_invite_link; if only
    // tv_invite_link is missing, the first four succeed and the fifth breaks out with id set to
    // it.
    missingId: {
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_copy_link;
      TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_invite_link;
      TextView tvInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPromotionCenterBinding((LinearLayout) rootView, ivPoster, ivQrcode, tool,
          tvCopyLink, tvInviteLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
