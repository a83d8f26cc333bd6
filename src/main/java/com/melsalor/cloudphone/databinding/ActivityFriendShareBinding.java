/*
 * Gives typed access to the thirteen child views of the activity_friend_share layout, whose root
 * is a LinearLayout. The inflate overloads build the view tree and hand it to bind. bind looks
 * each view up by id in a fixed order and either passes them all to the private constructor or
 * throws for the first id it cannot find. The binding only holds references to views in that tree
 * and creates none of its own.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityFriendShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareFriend;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llShareFriendAward;

  @NonNull
  public final LinearLayout llShareTime;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvInviteFriend;

  @NonNull
  public final TextView tvMeAward;

  @NonNull
  public final TextView tvShareFriend;

  @NonNull
  public final TextView tvShareFriendAward;

  @NonNull
  public final TextView tvShareFriendTime;

  @NonNull
  public final TextView tvShareRule;

  /**
   * Private so that only bind creates instances, which means every field has passed a null check
   * before it is stored.
   */
  private ActivityFriendShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShareFriend,
      @NonNull LinearLayout llMore, @NonNull LinearLayout llShareFriendAward,
      @NonNull LinearLayout llShareTime, @NonNull LinearLayout llTime,
      @NonNull RecyclerView recyclerView, @NonNull ToolBar tool, @NonNull TextView tvInviteFriend,
      @NonNull TextView tvMeAward, @NonNull TextView tvShareFriend,
      @NonNull TextView tvShareFriendAward, @NonNull TextView tvShareFriendTime,
      @NonNull TextView tvShareRule) {
    this.rootView = rootView;
    this.ivShareFriend = ivShareFriend;
    this.llMore = llMore;
    this.llShareFriendAward = llShareFriendAward;
    this.llShareTime = llShareTime;
    this.llTime = llTime;
    this.recyclerView = recyclerView;
    this.tool = tool;
    this.tvInviteFriend = tvInviteFriend;
    this.tvMeAward = tvMeAward;
    this.tvShareFriend = tvShareFriend;
    this.tvShareFriendAward = tvShareFriendAward;
    this.tvShareFriendTime = tvShareFriendTime;
    this.tvShareRule = tvShareRule;
  }

  /**
   * Declared to return LinearLayout instead of View, so callers get the root's own type without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes have no container to resolve
   * against and are not turned into layout params.
   */
  @NonNull
  public static ActivityFriendShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityFriendShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than parent, while still letting
    // parent supply layout params; attaching happens separately so bind always receives the root.
    View root = inflater.inflate(R.layout.activity_friend_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of a tree inflated from this layout and must be a LinearLayout; the
   * fields refer to views found among its descendants, not to copies.
   */
  @NonNull
  public static ActivityFriendShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Lookups stop at the first null, so if ll_more and tv_share_rule were both absent only
    // ll_more would be reported.
    missingId: {
      id = R.id.iv_share_friend;
      ImageView ivShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFriend == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_share_friend_award;
      LinearLayout llShareFriendAward = ViewBindings.findChildViewById(rootView, id);
      if (llShareFriendAward == null) {
        break missingId;
      }

      id = R.id.ll_share_time;
      LinearLayout llShareTime = ViewBindings.findChildViewById(rootView, id);
      if (llShareTime == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_invite_friend;
      TextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriend == null) {
        break missingId;
      }

      id = R.id.tv_me_award;
      TextView tvMeAward = ViewBindings.findChildViewById(rootView, id);
      if (tvMeAward == null) {
        break missingId;
      }

      id = R.id.tv_share_friend;
      TextView tvShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriend == null) {
        break missingId;
      }

      id = R.id.tv_share_friend_award;
      TextView tvShareFriendAward = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriendAward == null) {
        break missingId;
      }

      id = R.id.tv_share_friend_time;
      TextView tvShareFriendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriendTime == null) {
        break missingId;
      }

      id = R.id.tv_share_rule;
      TextView tvShareRule = ViewBindings.findChildViewById(rootView, id);
      if (tvShareRule == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all thirteen lookups succeed; a root of
      // another type throws ClassCastException here.
      return new ActivityFriendShareBinding((LinearLayout) rootView, ivShareFriend, llMore,
          llShareFriendAward, llShareTime, llTime, recyclerView, tool, tvInviteFriend, tvMeAward,
          tvShareFriend, tvShareFriendAward, tvShareFriendTime, tvShareRule);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
