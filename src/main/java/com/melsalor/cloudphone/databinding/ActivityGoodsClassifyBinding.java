/*
 * Gives typed access to the twenty-four views of the activity_goods_classify layout, whose root is
 * a LinearLayout. The inflate overloads build the tree and hand it to bind. bind finds each view
 * by id in a fixed order and either passes all of them to the private constructor or throws for
 * the first id it cannot find. Among the fields are five RecyclerViews, a ToolBar and a separate
 * RelativeLayout, each held by reference to the view in the inflated tree, so changes made through
 * a field act on that view.
 */
package com.melsalor.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityGoodsClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the five RecyclerViews comes from its own id, such as apply_recyclerView for this one;
   * the ids with underscores map to camel-case field names.
   */
  @NonNull
  public final RecyclerView applyRecyclerView;

  @NonNull
  public final RecyclerView classifyRecyclerView;

  @NonNull
  public final RecyclerView configRecyclerView;

  @NonNull
  public final RecyclerView customizationRecyclerView;

  @NonNull
  public final RecyclerView durationRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHotMachine;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final LinearLayout llAutoRenew;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llCustomization;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llNoConfig;

  @NonNull
  public final LinearLayout llPromptly;

  /**
   * tool and toolbar are separate views with separate ids, one a ToolBar and one a RelativeLayout,
   * and both must exist for bind to succeed.
   */
  @NonNull
  public final ToolBar tool;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvDiscounted;

  @NonNull
  public final TextView tvGoodsPayAgreement;

  /**
   * Named after the id tv_goodsPrice, whose mixed casing is kept in the lookup in bind, so the
   * field name and the id differ in form.
   */
  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvPromptlyBuy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as plain View, so the view with id view_bg may be of any class without bind failing on
   * its type.
   */
  @NonNull
  public final View viewBg;

  /**
   * Only bind calls this, so each of the twenty-four arguments has already been checked against
   * null.
   */
  private ActivityGoodsClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView applyRecyclerView, @NonNull RecyclerView classifyRecyclerView,
      @NonNull RecyclerView configRecyclerView, @NonNull RecyclerView customizationRecyclerView,
      @NonNull RecyclerView durationRecyclerView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHotMachine, @NonNull LinearLayout llApply,
      @NonNull LinearLayout llAutoRenew, @NonNull LinearLayout llConfig,
      @NonNull LinearLayout llCustom, @NonNull LinearLayout llCustomization,
      @NonNull LinearLayout llDuration, @NonNull LinearLayout llNoConfig,
      @NonNull LinearLayout llPromptly, @NonNull ToolBar tool, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvDiscounted, @NonNull TextView tvGoodsPayAgreement,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvPromptlyBuy, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion, @NonNull View viewBg) {
    this.rootView = rootView;
    this.applyRecyclerView = applyRecyclerView;
    this.classifyRecyclerView = classifyRecyclerView;
    this.configRecyclerView = configRecyclerView;
    this.customizationRecyclerView = customizationRecyclerView;
    this.durationRecyclerView = durationRecyclerView;
    this.ivBack = ivBack;
    this.ivHotMachine = ivHotMachine;
    this.llApply = llApply;
    this.llAutoRenew = llAutoRenew;
    this.llConfig = llConfig;
    this.llCustom = llCustom;
    this.llCustomization = llCustomization;
    this.llDuration = llDuration;
    this.llNoConfig = llNoConfig;
    this.llPromptly = llPromptly;
    this.tool = tool;
    this.toolbar = toolbar;
    this.tvDiscounted = tvDiscounted;
    this.tvGoodsPayAgreement = tvGoodsPayAgreement;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvPromptlyBuy = tvPromptlyBuy;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewBg = viewBg;
  }

  /**
   * Returns LinearLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static ActivityGoodsClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called without a
   * check.
   */
  @NonNull
  public static ActivityGoodsClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of parent; parent still supplies
    // layout params, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.activity_goods_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout inflated from this layout; its type is checked only after
   * every lookup has passed.
   */
  @NonNull
  public static ActivityGoodsClassifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Order only decides which id is reported: with both iv_back and view_bg absent, the message
    // names iv_back because it is looked up first.
    missingId: {
      id = R.id.apply_recyclerView;
      RecyclerView applyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (applyRecyclerView == null) {
        break missingId;
      }

      id = R.id.classify_recyclerView;
      RecyclerView classifyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (classifyRecyclerView == null) {
        break missingId;
      }

      id = R.id.config_recyclerView;
      RecyclerView configRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (configRecyclerView == null) {
        break missingId;
      }

      id = R.id.customization_recyclerView;
      RecyclerView customizationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customizationRecyclerView == null) {
        break missingId;
      }

      id = R.id.duration_recyclerView;
      RecyclerView durationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (durationRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_hot_machine;
      ImageView ivHotMachine = ViewBindings.findChildViewById(rootView, id);
      if (ivHotMachine == null) {
        break missingId;
      }

      id = R.id.ll_apply;
      LinearLayout llApply = ViewBindings.findChildViewById(rootView, id);
      if (llApply == null) {
        break missingId;
      }

      id = R.id.ll_auto_renew;
      LinearLayout llAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (llAutoRenew == null) {
        break missingId;
      }

      id = R.id.ll_config;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.ll_custom;
      LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.ll_customization;
      LinearLayout llCustomization = ViewBindings.findChildViewById(rootView, id);
      if (llCustomization == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_no_config;
      LinearLayout llNoConfig = ViewBindings.findChildViewById(rootView, id);
      if (llNoConfig == null) {
        break missingId;
      }

      id = R.id.ll_promptly;
      LinearLayout llPromptly = ViewBindings.findChildViewById(rootView, id);
      if (llPromptly == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_discounted;
      TextView tvDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscounted == null) {
        break missingId;
      }

      id = R.id.tv_goods_pay_agreement;
      TextView tvGoodsPayAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPayAgreement == null) {
        break missingId;
      }

      id = R.id.tv_goodsPrice;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_promptly_buy;
      TextView tvPromptlyBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptlyBuy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // findChildViewById is generic, so here its result is taken as a plain View with no
      // narrowing to a subclass.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once all twenty-four views are found; another root type
      // throws ClassCastException here.
      return new ActivityGoodsClassifyBinding((LinearLayout) rootView, applyRecyclerView,
          classifyRecyclerView, configRecyclerView, customizationRecyclerView, durationRecyclerView,
          ivBack, ivHotMachine, llApply, llAutoRenew, llConfig, llCustom, llCustomization,
          llDuration, llNoConfig, llPromptly, tool, toolbar, tvDiscounted, tvGoodsPayAgreement,
          tvGoodsPrice, tvPromptlyBuy, tvTitle, tvVersion, viewBg);
    }
    // getResourceName gives the id's full resource name, making the message readable instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partly filled binding; the first missing view ends the call with
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
