/*
 * Binds the views of the invite friends layout, R.layout.activity_invite_friends, to nineteen
 * typed final fields plus the LinearLayout root. inflate inflates the layout, attaches it to a
 * parent only when asked, and passes it to bind. bind resolves each required view by id in a fixed
 * order, builds the binding through the private constructor once all are found, and otherwise
 * throws NullPointerException with the name of the first missing id. Two of the fields, myAward
 * and redemptionReward, are typed as plain View, so any view class carrying those ids is accepted.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etConversion;

  @NonNull
  public final LinearLayout llLvMyMyAward;

  @NonNull
  public final LinearLayout llLvMyMyAwardChild;

  @NonNull
  public final LinearLayout llMyAward;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final LinearLayout llRedemptionReward;

  @NonNull
  public final LinearLayout llRedemptionRewardContent;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ListViewInScrollView lvInviteFriends;

  /**
   * Plain View: no narrowing cast happens at lookup, so whatever class the layout uses for
   * my_award is accepted.
   */
  @NonNull
  public final View myAward;

  /**
   * Also plain View, like myAward, for the same reason.
   */
  @NonNull
  public final View redemptionReward;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvAlreadyTime;

  @NonNull
  public final TextView tvConversionBtn;

  @NonNull
  public final TextView tvInviteNow;

  @NonNull
  public final TextView tvMyAward;

  @NonNull
  public final TextView tvRedemptionReward;

  @NonNull
  public final TextView tvResidueTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private so only bind creates instances, after confirming every view is present; each argument
   * is stored as given.
   */
  private ActivityInviteFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etConversion, @NonNull LinearLayout llLvMyMyAward,
      @NonNull LinearLayout llLvMyMyAwardChild, @NonNull LinearLayout llMyAward,
      @NonNull LinearLayout llNotData, @NonNull LinearLayout llRedemptionReward,
      @NonNull LinearLayout llRedemptionRewardContent, @NonNull LinearLayout llTime,
      @NonNull ListViewInScrollView lvInviteFriends, @NonNull View myAward,
      @NonNull View redemptionReward, @NonNull ToolBar tool, @NonNull TextView tvAlreadyTime,
      @NonNull TextView tvConversionBtn, @NonNull TextView tvInviteNow,
      @NonNull TextView tvMyAward, @NonNull TextView tvRedemptionReward,
      @NonNull TextView tvResidueTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.etConversion = etConversion;
    this.llLvMyMyAward = llLvMyMyAward;
    this.llLvMyMyAwardChild = llLvMyMyAwardChild;
    this.llMyAward = llMyAward;
    this.llNotData = llNotData;
    this.llRedemptionReward = llRedemptionReward;
    this.llRedemptionRewardContent = llRedemptionRewardContent;
    this.llTime = llTime;
    this.lvInviteFriends = lvInviteFriends;
    this.myAward = myAward;
    this.redemptionReward = redemptionReward;
    this.tool = tool;
    this.tvAlreadyTime = tvAlreadyTime;
    this.tvConversionBtn = tvConversionBtn;
    this.tvInviteNow = tvInviteNow;
    this.tvMyAward = tvMyAward;
    this.tvRedemptionReward = tvRedemptionReward;
    this.tvResidueTime = tvResidueTime;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Returns the LinearLayout root through a covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no container layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than parent, while a non-null
    // parent still shapes its layout params; a true attachToParent then adds it explicitly and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view holding these ids; findChildViewById searches the children
   * of rootView, not rootView itself.
   */
  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this labeled block, so the constructor call is
    // skipped and control falls to the throw with id still set.
    missingId: {
      id = R.id.et_conversion;
      // The generic lookup casts to the declared field class, so a view of another class under
      // et_conversion throws ClassCastException here rather than being reported as missing.
      EditText etConversion = ViewBindings.findChildViewById(rootView, id);
      if (etConversion == null) {
        break missingId;
      }

      id = R.id.ll_lv_my_my_award;
      LinearLayout llLvMyMyAward = ViewBindings.findChildViewById(rootView, id);
      if (llLvMyMyAward == null) {
        break missingId;
      }

      id = R.id.ll_lv_my_my_award_child;
      LinearLayout llLvMyMyAwardChild = ViewBindings.findChildViewById(rootView, id);
      if (llLvMyMyAwardChild == null) {
        break missingId;
      }

      id = R.id.ll_my_award;
      LinearLayout llMyAward = ViewBindings.findChildViewById(rootView, id);
      if (llMyAward == null) {
        break missingId;
      }

      id = R.id.ll_not_data;
      LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
      if (llNotData == null) {
        break missingId;
      }

      id = R.id.ll_redemption_reward;
      LinearLayout llRedemptionReward = ViewBindings.findChildViewById(rootView, id);
      if (llRedemptionReward == null) {
        break missingId;
      }

      id = R.id.ll_redemption_reward_content;
      LinearLayout llRedemptionRewardContent = ViewBindings.findChildViewById(rootView, id);
      if (llRedemptionRewardContent == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.lv_invite_friends;
      ListViewInScrollView lvInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (lvInviteFriends == null) {
        break missingId;
      }

      // Because the target type is View, this lookup can fail only by returning null, never by a
      // class mismatch.
      id = R.id.my_award;
      View myAward = ViewBindings.findChildViewById(rootView, id);
      if (myAward == null) {
        break missingId;
      }

      id = R.id.redemption_reward;
      View redemptionReward = ViewBindings.findChildViewById(rootView, id);
      if (redemptionReward == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_already_time;
      TextView tvAlreadyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyTime == null) {
        break missingId;
      }

      id = R.id.tv_conversion_btn;
      TextView tvConversionBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionBtn == null) {
        break missingId;
      }

      id = R.id.tv_invite_now;
      TextView tvInviteNow = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNow == null) {
        break missingId;
      }

      id = R.id.tv_my_award;
      TextView tvMyAward = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAward == null) {
        break missingId;
      }

      id = R.id.tv_redemption_reward;
      TextView tvRedemptionReward = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionReward == null) {
        break missingId;
      }

      id = R.id.tv_residue_time;
      TextView tvResidueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResidueTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; casting rootView to LinearLayout throws
      // ClassCastException if the layout root is another class.
      return new ActivityInviteFriendsBinding((LinearLayout) rootView, etConversion,
          llLvMyMyAward, llLvMyMyAwardChild, llMyAward, llNotData, llRedemptionReward,
          llRedemptionRewardContent, llTime, lvInviteFriends, myAward, redemptionReward, tool,
          tvAlreadyTime, tvConversionBtn, tvInviteNow, tvMyAward, tvRedemptionReward, tvResidueTime,
          tvTotalTime);
    }
    // getResourceName gives the full package:type/entry name; for example, if ll_time and
    // tv_total_time are both absent, ll_time is checked first, so only its name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
