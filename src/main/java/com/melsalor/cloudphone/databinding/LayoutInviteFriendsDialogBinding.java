/*
 * Binds the layout_invite_friends_dialog layout to an ImageView, a LinearLayout and two TextViews
 * found by id beneath a LinearLayout root. inflate creates the tree and hands its root to bind,
 * which either returns a binding with all four views set or throws naming the first missing id.
 * getRoot returns the tree so it can be added to a container.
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

public final class LayoutInviteFriendsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llInviteFriendsBg;

  @NonNull
  public final TextView tvCopyInviteCode;

  @NonNull
  public final TextView tvSavePoster;

  /**
   * Private, so a binding exists only after bind has found all four views.
   */
  private LayoutInviteFriendsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQrcode, @NonNull LinearLayout llInviteFriendsBg,
      @NonNull TextView tvCopyInviteCode, @NonNull TextView tvSavePoster) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.llInviteFriendsBg = llInviteFriendsBg;
    this.tvCopyInviteCode = tvCopyInviteCode;
    this.tvSavePoster = tvSavePoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteFriendsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteFriendsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root itself; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_invite_friends_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteFriendsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is iv_qrcode, ll_invite_friends_bg, tv_copy_invite_code, tv_save_poster; if both
    // the image and the poster label are missing, only iv_qrcode is reported because the first
    // break ends the block.
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ll_invite_friends_bg;
      LinearLayout llInviteFriendsBg = ViewBindings.findChildViewById(rootView, id);
      if (llInviteFriendsBg == null) {
        break missingId;
      }

      id = R.id.tv_copy_invite_code;
      TextView tvCopyInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_save_poster;
      TextView tvSavePoster = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePoster == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new LayoutInviteFriendsDialogBinding((LinearLayout) rootView, ivQrcode,
          llInviteFriendsBg, tvCopyInviteCode, tvSavePoster);
    }
    // Converts the numeric id left in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
