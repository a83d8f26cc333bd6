/*
 * Binds the agent layout to typed fields under a LinearLayout root: five LinearLayout rows, a
 * toolbar, six TextViews and a LanguagesWebView. The inflate overloads inflate
 * R.layout.activity_agent and hand the tree to bind. bind resolves all thirteen children by ID in
 * declaration order before calling the private constructor. Because the constructor runs only
 * after every lookup succeeds, each public field is non-null in any instance; otherwise the first
 * absent ID ends bind with a NullPointerException naming it.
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
import com.melsalor.cloudphone.ui.wgt.LanguagesWebView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;

public final class ActivityAgentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIncomeWithdraw;

  @NonNull
  public final LinearLayout llInfoAuth;

  @NonNull
  public final LinearLayout llPayDetail;

  @NonNull
  public final LinearLayout llPromotionCenter;

  @NonNull
  public final LinearLayout llUserDetail;

  @NonNull
  public final ToolBar tool;

  @NonNull
  public final TextView tvAddRegister;

  @NonNull
  public final TextView tvApplyAgency;

  @NonNull
  public final TextView tvDayIncome;

  @NonNull
  public final TextView tvDayOrder;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView tvTotalPersonal;

  /**
   * Declared with the LanguagesWebView type, so bind's cast fails with ClassCastException if the
   * view under web_view is not a LanguagesWebView.
   */
  @NonNull
  public final LanguagesWebView webView;

  /**
   * Takes thirteen children plus the root and assigns them by position. Six TextView parameters
   * are adjacent, so a reordered call would compile yet swap fields such as tvDayIncome and
   * tvDayOrder.
   */
  private ActivityAgentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIncomeWithdraw, @NonNull LinearLayout llInfoAuth,
      @NonNull LinearLayout llPayDetail, @NonNull LinearLayout llPromotionCenter,
      @NonNull LinearLayout llUserDetail, @NonNull ToolBar tool, @NonNull TextView tvAddRegister,
      @NonNull TextView tvApplyAgency, @NonNull TextView tvDayIncome, @NonNull TextView tvDayOrder,
      @NonNull TextView tvTotalIncome, @NonNull TextView tvTotalPersonal,
      @NonNull LanguagesWebView webView) {
    this.rootView = rootView;
    this.llIncomeWithdraw = llIncomeWithdraw;
    this.llInfoAuth = llInfoAuth;
    this.llPayDetail = llPayDetail;
    this.llPromotionCenter = llPromotionCenter;
    this.llUserDetail = llUserDetail;
    this.tool = tool;
    this.tvAddRegister = tvAddRegister;
    this.tvApplyAgency = tvApplyAgency;
    this.tvDayIncome = tvDayIncome;
    this.tvDayOrder = tvDayOrder;
    this.tvTotalIncome = tvTotalIncome;
    this.tvTotalPersonal = tvTotalPersonal;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root rather than parent.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup and breaks on null, so leaving the block early always
    // leaves id on the first missing view. The thirteen checks run in field order, so a layout
    // lacking both tv_day_income and web_view reports tv_day_income.
    missingId: {
      id = R.id.ll_income_withdraw;
      LinearLayout llIncomeWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (llIncomeWithdraw == null) {
        break missingId;
      }

      id = R.id.ll_info_auth;
      LinearLayout llInfoAuth = ViewBindings.findChildViewById(rootView, id);
      if (llInfoAuth == null) {
        break missingId;
      }

      id = R.id.ll_pay_detail;
      LinearLayout llPayDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPayDetail == null) {
        break missingId;
      }

      id = R.id.ll_promotion_center;
      LinearLayout llPromotionCenter = ViewBindings.findChildViewById(rootView, id);
      if (llPromotionCenter == null) {
        break missingId;
      }

      id = R.id.ll_user_detail;
      LinearLayout llUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (llUserDetail == null) {
        break missingId;
      }

      id = R.id.tool;
      ToolBar tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.tv_add_register;
      TextView tvAddRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRegister == null) {
        break missingId;
      }

      id = R.id.tv_apply_agency;
      TextView tvApplyAgency = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyAgency == null) {
        break missingId;
      }

      id = R.id.tv_day_income;
      TextView tvDayIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvDayIncome == null) {
        break missingId;
      }

      id = R.id.tv_day_order;
      TextView tvDayOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOrder == null) {
        break missingId;
      }

      id = R.id.tv_total_income;
      TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tv_total_personal;
      TextView tvTotalPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPersonal == null) {
        break missingId;
      }

      // Checked last, so a missing web_view is reported only when the twelve earlier views were
      // all found.
      id = R.id.web_view;
      LanguagesWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityAgentBinding((LinearLayout) rootView, llIncomeWithdraw, llInfoAuth,
          llPayDetail, llPromotionCenter, llUserDetail, tool, tvAddRegister, tvApplyAgency,
          tvDayIncome, tvDayOrder, tvTotalIncome, tvTotalPersonal, webView);
    }
    // Turns the numeric id into its name, such as package:id/web_view, for the message.
    // getResourceName throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
