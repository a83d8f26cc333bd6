/*
 * Shows membership tiers fetched from the server, lets the user pick a tier and a usage duration,
 * prices that choice with the first coupon the server offers, and opens the pay-order screen with
 * the result. initData starts the goods request. Its success posts message 1 to the handler, which
 * selects the first tier, then fills that tier's aspect list and selects its first duration.
 * Choosing a duration starts a coupon query, and its reply (message 666 or 667) updates the price.
 * The selected tier, the selected duration, orderPrice and payOrderInfo are shared by the click
 * listeners, the handler callbacks and the pay button. Every onResume sends a coupon-release
 * request.
 */
package com.melsalor.cloudphone.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.alpay.PaymentHelper;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.CouponInfo;
import com.melsalor.cloudphone.bean.GoodsClassInfo;
import com.melsalor.cloudphone.bean.GoodsPayAspect;
import com.melsalor.cloudphone.bean.PayOrderInfo;
import com.melsalor.cloudphone.bean.PurchasePackageInfo;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.bean.UsageDuration;
import com.melsalor.cloudphone.bean.UsageDurationSelected;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.adapter.GoodsPayAspectListAdapter;
import com.melsalor.cloudphone.ui.adapter.GoodsUsageDurationListAdapter;
import com.melsalor.cloudphone.ui.adapter.GoodsVipTypeListAdapter;
import com.melsalor.cloudphone.ui.wgt.Grid_Item_View;
import com.melsalor.cloudphone.ui.wgt.HorizontalListView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each network request builds a JSON body with Gson and reports back through a ResDataListener.
 * Results that change lists, coupons or payment go through the handler field rather than touching
 * that state in the callback.
 */
public class GoodsPayActivity extends AppActivity {

    private List<GoodsPayAspect> goodsPayAspectList = new ArrayList<>(); // 套餐相关配置列表
    private Grid_Item_View gv_goods_pay_aspect;
    private Grid_Item_View hlv_usage_duration;
    private TextView tv_pay_btn;
    private TextView tv_user_phone;
    private TextView tv_goodsPrice;
    private TextView tv_goodsDesc;
    private GoodsPayAspectListAdapter goodsPayAspectListAdapter;
    private GoodsUsageDurationListAdapter usageDurationListAdapter;
    /**
     * Same list instance that usageDurationListAdapter was built with in initView; updates clear
     * and refill it in place, then push it to the adapter again with setmDatas.
     */
    private List<UsageDuration> usageDurationList = new ArrayList<>();
    /**
     * Tiers parsed from the goods response. Shared with goodsVipTypeListAdapter and refilled in
     * place; index 0 is auto-selected after each load.
     */
    private List<GoodsClassInfo> goodsClassInfoList = new ArrayList<>();
    private LinearLayout ll_bg_goods_pay;//背景色
    private TextView tv_price_discount; // 优惠
    private HorizontalListView hlv_goods_vip_type;
    private GoodsVipTypeListAdapter goodsVipTypeListAdapter;
    private TextView tv_user_vip_tag;
    private String userName = "";
    private ToolBar toolBar;
    private LinearLayout ll_goods_pay_aspect;
    private UsageDuration usageDuration; // 购买套餐
    /**
     * Currently selected tier, null until the first goods response is handled.
     * updateGoodsPayAspectListAdapter and updateUsageDurationListAdapter copy their lists from it,
     * so it must be set before they run.
     */
    private GoodsClassInfo goodsVipTypeInfo;
    private PayOrderInfo payOrderInfo;
    private TextView tv_goods_pay_agreement;
    private TextView tv_couponAmount;
    /**
     * Price after coupon, written only by updateGoodsPriceBtn and read by the pay button as both
     * order and pay price. It stays 0.0 until a duration has been priced.
     */
    private double orderPrice;
    private ImageView iv_back;
    /**
     * From the "vmCode" intent extra. A non-empty value makes the VIP button read as a renewal and
     * makes createOrderAndroid use orderType "renew" for durations without auto-pay. It is also
     * sent as instanceCode.
     */
    private String vmCode = "";
    private PurchasePackageInfo packageInfo;

    /**
     * Sets the status bar colour as a side effect before returning the layout id. The tier styling
     * later replaces that colour with the colour of the selected tier.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color._649ef4), 0);
        return R.layout.activity_goods_pay;
    }

    /**
     * Returns null because the screen uses its own ToolBar and back ImageView, both wired in
     * iniEvent, instead of a TitleBar.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = (ToolBar) findViewById(R.id.tool);
        gv_goods_pay_aspect = (Grid_Item_View) findViewById(R.id.gv_goods_pay_aspect);
        hlv_usage_duration = (Grid_Item_View) findViewById(R.id.hlv_usage_duration);
        tv_pay_btn = (TextView) findViewById(R.id.tv_pay_btn);
        tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
        tv_goodsPrice = (TextView) findViewById(R.id.tv_goodsPrice);
        ll_bg_goods_pay = (LinearLayout) findViewById(R.id.ll_bg_goods_pay);
        tv_price_discount = (TextView) findViewById(R.id.tv_price_discount);
        hlv_goods_vip_type = (HorizontalListView) findViewById(R.id.hlv_goods_vip_type);
        tv_user_vip_tag = (TextView) findViewById(R.id.tv_user_vip_tag);
        tv_goodsDesc = (TextView) findViewById(R.id.tv_goodsDesc);
        ll_goods_pay_aspect = (LinearLayout) findViewById(R.id.ll_goods_pay_aspect);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_goods_pay_agreement = (TextView) findViewById(R.id.tv_goods_pay_agreement);
        tv_couponAmount = (TextView) findViewById(R.id.tv_couponAmount);

        // Each adapter holds a reference to one of the list fields. Later code changes those lists
        // in place and calls notifyDataSetChanged, so these lists must not be replaced by new
        // instances.
        goodsPayAspectListAdapter = new GoodsPayAspectListAdapter(this, goodsPayAspectList, R.layout.layout_goods_pay_aspect_list_item);
        gv_goods_pay_aspect.setAdapter(goodsPayAspectListAdapter);

        usageDurationListAdapter = new GoodsUsageDurationListAdapter(this, usageDurationList, R.layout.layout_goods_usage_duration_list_item);
        hlv_usage_duration.setAdapter(usageDurationListAdapter);

        goodsVipTypeListAdapter = new GoodsVipTypeListAdapter(this, goodsClassInfoList, R.layout.layout_goods_pay_type_list_item);
        hlv_goods_vip_type.setAdapter(goodsVipTypeListAdapter);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping a duration makes it the only selected one, updates the price with the coupon
        // fields it currently holds, and then asks the server for a coupon. The reply updates the
        // price a second time.
        hlv_usage_duration.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes straight from the grid, so it indexes usageDurationList as it
                // was last given to the adapter.
                usageDuration = usageDurationList.get(position);
                for (UsageDuration goods : usageDurationList) {
                    goods.setSelected(false);
                }
                if (ValueUtils.isNotEmpty(usageDuration)) {
                    usageDuration.setSelected(true);
                }
                usageDurationListAdapter.setmDatas(usageDurationList);
                usageDurationListAdapter.notifyDataSetChanged();
                // This first price uses the coupon fields this duration already holds, which may
                // be left over from an earlier query. Message 666 or 667 replaces them when the
                // new query answers.
                updateGoodsPriceBtn();
                /**
                 * 天卡不查询优惠券
                 */
                if (!usageDuration.getGoodsName().equals("天卡")) {
                    queryCoupon(usageDuration.getGoodsId());
                }
            }
        });
        // Tapping a tier first resets every tier's colours to the defaults, then restyles the page
        // for the tapped tier. After that it rebuilds the aspect and duration lists, and the
        // duration rebuild selects the new tier's first duration and starts its coupon query.
        hlv_goods_vip_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goodsVipTypeInfo = goodsClassInfoList.get(position);
                for (GoodsClassInfo goods : goodsClassInfoList) {
                    goods.setSelectGoodsColor(R.color.white);
                    goods.setUnSelectGoodsColor(R.color._99FFFFFF);
                    goods.setSelect(false);
                }
                if (ValueUtils.isNotEmpty(goodsVipTypeInfo)) {
                    goodsVipTypeInfo.setSelect(true);
                    tv_goodsDesc.setText(goodsVipTypeInfo.getGoodsDesc());
                }
                // Must run after setSelect(true), because the styling loop picks the selected-item
                // colours by checking isSelect on each tier.
                updateGoodsPayPageBgStyle(goodsVipTypeInfo);
                goodsVipTypeListAdapter.setmDatas(goodsClassInfoList);
                goodsVipTypeListAdapter.notifyDataSetChanged();
                // Aspects first, then durations. Both read goodsVipTypeInfo, which was set above.
                updateGoodsPayAspectListAdapter();
                updateUsageDurationListAdapter();
            }
        });
        // For GVIP, SVIP and KING this button is disabled by updateGoodsPayPageBgStyle. Android
        // does not deliver clicks to disabled views, so only a VIP selection reaches this
        // listener.
        tv_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the order from the current tier and duration. Both are null until the
                // goods list has loaded and a first item is selected, so a tap before then does
                // nothing. Device and goods counts are fixed at 1, and order and pay price both
                // carry the coupon-adjusted orderPrice.
                if (ValueUtils.isEmpty(usageDuration) || ValueUtils.isEmpty(goodsVipTypeInfo)) {
                    return;
                }
                // The same payOrderInfo created in initData is reused on each tap, and every field
                // below is overwritten each time.
                payOrderInfo.setDeviceNum(1);
                payOrderInfo.setGoodsNum(1);
                payOrderInfo.setGoodsName(usageDuration.getGoodsName());
                payOrderInfo.setGoodsSinglePrice(usageDuration.getGoodsPrice());
                payOrderInfo.setAutoPay(usageDuration.getAutoPay());
                payOrderInfo.setDurationId(usageDuration.getDurationId());
                payOrderInfo.setGoodsId(usageDuration.getGoodsId());
                payOrderInfo.setOrderPrice(orderPrice);
                payOrderInfo.setPayPrice(orderPrice);
                payOrderInfo.setGoodsType(goodsVipTypeInfo.getGoodsType());
                payOrderInfo.setPayGoodsType(1);
                try {
                    // The order is passed to the pay-order screen. A Throwable from starting it is
                    // only logged, and the user stays on this page.
                    ActivityOperateManager.getInstance().startPayOrderActivity(GoodsPayActivity.this, payOrderInfo);
                } catch (Throwable t) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(t));
                }

            }
        });

    }

    /**
     * 根据不同的会员等级，更新界面背景色调
     */
    private void updateGoodsPayPageBgStyle(GoodsClassInfo goodsClassInfo) {
        // Styling depends only on the goodsType string: "VIP", "GVIP", "SVIP" or "KING". Any other
        // value leaves the status bar, texts, backgrounds and button as they were.
        String goodsType = goodsClassInfo.getGoodsType();
        if ("VIP".equals(goodsType)) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color._0095ff), 0);
            tv_pay_btn.setTextColor(getResources().getColor(R.color.white));
            tv_user_phone.setTextColor(getResources().getColor(R.color.white));
            tv_user_vip_tag.setTextColor(getResources().getColor(R.color.white));
            tv_goodsDesc.setTextColor(getResources().getColor(R.color._2b2b2b));
            ll_bg_goods_pay.setBackground(getDrawable(R.drawable.bg_goods_pay));
            // Only the VIP branch looks at vmCode. A non-empty vmCode shows the renew text and an
            // empty one shows the open text.
            if(ValueUtils.isStrNotEmpty(vmCode)){
                tv_pay_btn.setText(getString(R.string.confirm_payment_and_renew_str));
            }else{
                tv_pay_btn.setText(getString(R.string.confirm_payment_and_open_str));
            }
            // VIP is the only branch that enables the pay button. The other three show the
            // replenishment text and disable it, so after switching tiers this line is what turns
            // the button back on.
            tv_pay_btn.setEnabled(true);
            tv_pay_btn.setBackground(getDrawable(R.drawable.bg_user_login_btn));
            ll_goods_pay_aspect.setBackground(getDrawable(R.drawable.bg_goods_pay_aspec));
            // The selected tier gets a selected colour and an underline drawable; every other tier
            // gets only an unselected colour. A tier that was selected before keeps its old line
            // drawable, and the adapter is expected to show it only when the item is selected.
            for (GoodsClassInfo goods : goodsClassInfoList) {
                if (goods.isSelect()) {
                    goods.setSelectGoodsColor(R.color.white);
                    goods.setSelectGoodsLineBg(R.drawable.bg_goods_pay_type_select_line);
                } else {
                    goods.setUnSelectGoodsColor(R.color._99FFFFFF);
                }
            }
        } else if ("GVIP".equals(goodsType)) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color._ECC17B), 0);
            tv_pay_btn.setTextColor(getResources().getColor(R.color._974a0a));
            tv_user_phone.setTextColor(getResources().getColor(R.color._974a0a));
            tv_user_vip_tag.setTextColor(getResources().getColor(R.color._974a0a));
            tv_goodsDesc.setTextColor(getResources().getColor(R.color._974a0a));
            ll_bg_goods_pay.setBackground(getDrawable(R.drawable.bg_goods_pay_gvip));
            tv_pay_btn.setText(getString(R.string.replenishment_str));
            // Disabled here, so the pay listener never runs while a GVIP tier is selected.
            tv_pay_btn.setEnabled(false);
            tv_pay_btn.setBackground(getDrawable(R.drawable.bg_user_login_btn_gvip));
            ll_goods_pay_aspect.setBackground(getDrawable(R.drawable.bg_goods_pay_aspec_gvip));
            for (GoodsClassInfo goods : goodsClassInfoList) {
                if (goods.isSelect()) {
                    goods.setSelectGoodsColor(R.color._974a0a);
                    goods.setSelectGoodsLineBg(R.drawable.bg_goods_pay_type_select_line_gvip);
                } else {
                    goods.setUnSelectGoodsColor(R.color._99974a0a);
                }
            }
        } else if ("SVIP".equals(goodsType)) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color._1a1613), 0);
            tv_pay_btn.setTextColor(getResources().getColor(R.color._f8d9a9));
            tv_user_phone.setTextColor(getResources().getColor(R.color._f8d9a9));
            tv_user_vip_tag.setTextColor(getResources().getColor(R.color._f8d9a9));
            tv_goodsDesc.setTextColor(getResources().getColor(R.color._f8d9a9));
            ll_bg_goods_pay.setBackground(getDrawable(R.drawable.bg_goods_pay_svip));
            tv_pay_btn.setText(getString(R.string.replenishment_str));
            tv_pay_btn.setEnabled(false);
            tv_pay_btn.setBackground(getDrawable(R.drawable.bg_user_login_btn_svip));
            ll_goods_pay_aspect.setBackground(getDrawable(R.drawable.bg_goods_pay_aspec_svip));
            for (GoodsClassInfo goods : goodsClassInfoList) {
                if (goods.isSelect()) {
                    goods.setSelectGoodsColor(R.color._f8d9a9);
                    goods.setSelectGoodsLineBg(R.drawable.bg_goods_pay_type_select_line_svip);
                } else {
                    goods.setUnSelectGoodsColor(R.color._b9a37f);
                }
            }

        } else if ("KING".equals(goodsType)) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color._040138), 0);
            tv_pay_btn.setTextColor(getResources().getColor(R.color.white));
            tv_user_phone.setTextColor(getResources().getColor(R.color.white));
            tv_user_vip_tag.setTextColor(getResources().getColor(R.color._b9b4c8));
            tv_goodsDesc.setTextColor(getResources().getColor(R.color.white));
            ll_bg_goods_pay.setBackground(getDrawable(R.drawable.bg_goods_pay_king));
            tv_pay_btn.setText(getString(R.string.replenishment_str));
            tv_pay_btn.setEnabled(false);
            tv_pay_btn.setBackground(getDrawable(R.drawable.bg_user_login_btn_king));
            ll_goods_pay_aspect.setBackground(getDrawable(R.drawable.bg_goods_pay_aspec_king));
            for (GoodsClassInfo goods : goodsClassInfoList) {
                if (goods.isSelect()) {
                    goods.setSelectGoodsColor(R.color.white);
                    goods.setSelectGoodsLineBg(R.drawable.bg_goods_pay_type_select_line_king);
                } else {
                    goods.setUnSelectGoodsColor(R.color._b9b4c8);
                }
            }
        }
    }

    /**
     * payOrderInfo is created before the goods request so it already exists when the pay button
     * becomes usable. The request itself is asynchronous, and nothing is selected until its reply
     * reaches the handler.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Read from the intent but not used again in the shown code.
        packageInfo = (PurchasePackageInfo) intent.getSerializableExtra("packageInfo");
        vmCode = intent.getStringExtra("vmCode");

        CloudPhoneApplication.getApplication();
        // The user name is shown only when non-empty; otherwise the layout's default text stays.
        userName = CloudPhoneApplication.getUserName();
        if (ValueUtils.isStrNotEmpty(userName)) {
            tv_user_phone.setText(userName);
        }
        payOrderInfo = new PayOrderInfo();
        getGoodsAspectList();
        updateGoodsPayAgreement();
    }


    /**
     * 设置协议文字的颜色和点击跳转
     */
    private void updateGoodsPayAgreement() {
        // The offsets [7,20) and [21,31) are fixed character positions in the
        // goods_pay_agreement_str resource. If that text changes in any translation, the coloured
        // and clickable ranges move out of place, and offsets past its length make setSpan throw.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.goods_pay_agreement_str));
        ForegroundColorSpan colorSpanTextLeft = new ForegroundColorSpan(getResources().getColor(R.color._df666b));
        spannableStringBuilder.setSpan(colorSpanTextLeft, 7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpanTextRight = new ForegroundColorSpan(getResources().getColor(R.color._df666b));
        spannableStringBuilder.setSpan(colorSpanTextRight, 21, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range gets both a colour span and a clickable span that opens its agreement URL
        // with a matching title.
        spannableStringBuilder.setSpan(new OnPrivacyClick(Constants.AGREEMENT_VIP_URL, getString(R.string.pagreement_vip_title_str)), 7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new OnPrivacyClick(Constants.AUTO_PAY_AGREEMENT_URL, getString(R.string.auto_renewal_service_agreement_title_str)), 21, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what sends touches to the ClickableSpans. Without it the ranges
        // would be coloured but could not be tapped.
        tv_goods_pay_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_goods_pay_agreement.setText(spannableStringBuilder);
    }

    /**
     * 更新时长
     */
    private void updateUsageDurationListAdapter() {
        // With no tier selected, the existing list is kept and only reselected. With a tier, its
        // durations replace the list.
        if (ValueUtils.isNotEmpty(goodsVipTypeInfo)) {
            usageDurationList.clear();
            usageDurationList.addAll(goodsVipTypeInfo.getUsageDurationList());
        }
        if (ValueUtils.isListNotEmpty(usageDurationList)) {
            for (UsageDuration duration : usageDurationList) {
                duration.setSelected(false);
            }
            // Always selects the first duration, and on a tier change this drops the user's
            // earlier duration choice. If the list is empty, usageDuration keeps its previous
            // value.
            usageDuration = usageDurationList.get(0);
            usageDuration.setSelected(true);
            /**
             * 天卡不查询优惠券
             */
            if (!usageDuration.getGoodsName().equals("天卡")) {
                queryCoupon(usageDuration.getGoodsId());
            }
        }
        usageDurationListAdapter.setmDatas(usageDurationList);
        usageDurationListAdapter.notifyDataSetChanged();
        // Updates the price right away with the coupon fields already on the duration; the coupon
        // reply updates it again later.
        updateGoodsPriceBtn();
    }

    /**
     * 更新套餐价格
     */
    private void updateGoodsPriceBtn() {
        // Does nothing while no duration is selected, so the price texts and orderPrice keep their
        // last values.
        if (ValueUtils.isNotEmpty(usageDuration)) {
            Double goodsPrice = usageDuration.getGoodsPrice();
            Double goodsSalePrice = usageDuration.getGoodsSalePrice();
            Double couponAmount = usageDuration.getCouponAmount();
            // The coupon is only subtracted when its amount is above zero, for example 19.9 - 5.0
            // = 14.9, and the price never drops below 0. Otherwise the coupon label shows "暂无"
            // and the full goods price is used.
            if (couponAmount > 0.0) {
                // Going through BigDecimal built from String.valueOf keeps the decimal digits as
                // printed, so 19.9 - 5.0 gives exactly 14.9 rather than a binary rounding
                // leftover. Math.max then clamps at 0, so a 25.0 coupon on 19.9 yields 0.0.
                goodsPrice = Math.max(0, new BigDecimal(String.valueOf(goodsPrice))
                        .subtract(new BigDecimal(String.valueOf(couponAmount))).doubleValue());
                tv_couponAmount.setText(usageDuration.getCouponName());
            } else {
                tv_couponAmount.setText("暂无");
            }
            // Discount = sale price minus the shown price, and the shown price already has the
            // coupon taken off. With sale 30.0, price 19.9 and coupon 5.0, the shown price is 14.9
            // and the discount is 15.1. If either price is null, NaN or infinite, new BigDecimal
            // rejects the string, and the empty catch leaves the old discount text on screen.
            try {
                BigDecimal bg = new BigDecimal(String.valueOf(goodsSalePrice))
                        .subtract(new BigDecimal(String.valueOf(goodsPrice)));
                // ROUND_DOWN truncates toward zero at two decimals, so 15.159 shows as 15.15 and
                // -0.017 as -0.01.
                double discountPrice = bg.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tv_price_discount.setText(discountPrice + "");
            } catch (Throwable t) {

            }
            tv_goodsPrice.setText(goodsPrice + "");
            // The pay button reads this value, so it always matches the price last shown on
            // screen.
            orderPrice = goodsPrice;
        }
    }

    /**
     * 更新套餐对应属性列表
     */
    private void updateGoodsPayAspectListAdapter() {
        // The adapter gets the tier's goodsType too, presumably so it can pick tier-specific item
        // styling. With no tier, it is just refreshed with the current list.
        if (ValueUtils.isNotEmpty(goodsVipTypeInfo)) {
            goodsPayAspectList.clear();
            goodsPayAspectList.addAll(goodsVipTypeInfo.getAspectDTOList());
            goodsPayAspectListAdapter.setGoodsType(goodsVipTypeInfo.getGoodsType());
        }
        goodsPayAspectListAdapter.setmDatas(goodsPayAspectList);
        goodsPayAspectListAdapter.notifyDataSetChanged();
    }

    /**
     * 获取套餐对应属性、时长配置
     */
    private void getGoodsAspectList() {
        // The current time in milliseconds is passed as the last request argument. The same
        // pattern is used in all four request methods.
        Date date = new Date();
        final long curTimer = date.getTime();
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        // Gson turns the empty map into "{}", so the request carries an empty JSON object.
        String jStr = gson.toJson(params);
        LogTool.d("获取套餐对应配置列表 getGoodsAspectList " + jStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.getGoodsAspectList(), new ResDataListener() {

                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int type, long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    // fastjson expects the response to be a JSON array of GoodsClassInfo objects.
                    List<GoodsClassInfo> goodsLis = JSON.parseArray(response, GoodsClassInfo.class);
                    if (ValueUtils.isNotEmpty(goodsClassInfoList)) {
                        goodsClassInfoList.clear();
                        goodsClassInfoList.addAll(goodsLis);
                    }
                    // Message 1 is sent on every success, even when the list was not refilled. The
                    // handler then selects and styles the first tier.
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onFailure(Message msg, int type, long qrsCode) {
                    // Failure and error both show the same toast and post nothing to the handler,
                    // so the tier, duration and price stay unset and the pay button does nothing.
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast(getString(R.string.get_vip_package_failed_str));
                }

                @Override
                public void onError(String error, int type, long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    showErrorToast(getString(R.string.get_vip_package_failed_str));
                }
            }, requestBody, false, curTimer);
        } catch (Throwable t) {

        }
    }

    /**
     * 释放优惠卷
     */
    private void refuseCoupon() {
        // Called from onResume, so this request goes out on the first start and again every time
        // the user returns, for example after leaving the pay-order screen.
        Date date = new Date();
        final long curTimer = date.getTime();
        HashMap<String, Object> params = new HashMap<>();
        // The body carries only a couponCode field, and it is not taken from the current duration.
        params.put("couponCode", "");
        Gson gson = new Gson();
        String jStr = gson.toJson(params);
        LogTool.d("释放优惠券 refuseCoupon " + jStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.refuseCoupon(), new ResDataListener() {

                @Override
                public void onStart(long qrsCode) {
                    // Unlike the other requests, onStart here shows no dialog, but each outcome
                    // still calls hideDialog.
                    LogTool.d("refuseCoupon =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int type, long qrsCode) {
                    LogTool.d("refuseCoupon =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                }

                @Override
                public void onFailure(Message msg, int type, long qrsCode) {
                    LogTool.d("refuseCoupon =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String error, int type, long qrsCode) {
                    LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                }
            }, requestBody, false, curTimer);
        } catch (Throwable t) {

        }
    }

    /**
     * 创建订单（android）
     */
    private void createOrderAndroid() {
        // Builds a single-item order for the selected duration and pays with method "zfb". The
        // server's order response is then sent as message 2, which starts Alipay.
        Date date = new Date();
        final long curTimer = date.getTime();
        CloudPhoneApplication.getApplication();
        String userName = CloudPhoneApplication.getUserName();
        UsageDurationSelected usageDurationSelected = new UsageDurationSelected();
        usageDurationSelected.setGoodsNum(1);//目前写死购买数量为1
        String orderType = "";
        // orderType is chosen as follows: autoPay 1 gives "selfRenew"; otherwise a non-empty
        // vmCode gives "renew" and an empty one "order"; with no duration selected it is "order".
        // For example, autoPay 0 with vmCode set gives "renew".
        if (ValueUtils.isNotEmpty(usageDuration)) {
            if (1 == usageDuration.getAutoPay()) {
                orderType = "selfRenew";
            } else {
                if (!ValueUtils.isStrEmpty(vmCode)) {
                    orderType = "renew";
                }else{
                    orderType = "order";
                }
            }
            usageDurationSelected.setDurationId(usageDuration.getDurationId());
        } else {
            orderType = "order";
        }
        // The goodsId is taken from usageDuration even though the check is on the tier, so this
        // line needs a duration to be selected as well.
        if (ValueUtils.isNotEmpty(goodsVipTypeInfo)) {
            usageDurationSelected.setGoodsId(usageDuration.getGoodsId());
        }
        List<UsageDurationSelected> durationSelectedList = new ArrayList<>();
        durationSelectedList.add(usageDurationSelected);
        HashMap<String, Object> params = new HashMap<>();
        params.put("userPhone", userName);
        params.put("detailDTOList", durationSelectedList);
        params.put("channel", "");//下单渠道(纯传空)
        params.put("method", "zfb");//支付方式
        params.put("orderType", orderType); //订单类型 selfRenew 自动续费
        params.put("instanceCode", vmCode);
        // Sends the coupon code that updateCouponInfo last stored on the duration, which is an
        // empty string after a failed coupon query.
        params.put("couponCode", usageDuration.getCouponCode());// 优惠卷
        Gson gson = new Gson();
        String jStr = gson.toJson(params);
        LogTool.d("创建订单（android） createOrderAndroid " + jStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.createOrderAndroid(), new ResDataListener() {

                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("createOrderAndroid =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int type, long qrsCode) {
                    LogTool.d("createOrderAndroid =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = response;
                    // Message 2 carries the raw response string, which gotoPay hands to the Alipay
                    // helper as the order string.
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message msg, int type, long qrsCode) {
                    LogTool.d("createOrderAndroid =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast(getString(R.string.failed_create_order_str));
                }

                @Override
                public void onError(String error, int type, long qrsCode) {
                    LogTool.d("createOrderAndroid =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    showErrorToast(getString(R.string.failed_create_order_str));
                }
            }, requestBody, false, curTimer);
        } catch (Throwable t) {

        }
    }

    /**
     * 调起支付宝支付
     */
    private void gotoPay(String response) {
        // Only a successful payment does anything beyond logging. It posts an
        // UpdateCloudPhoneEvent(true) on LiveEventBus so that listeners can reload, then closes
        // this page. Cancel and error leave the user here.
        PaymentHelper paymentHelper = new PaymentHelper();
        paymentHelper.setAlPayListener(new PaymentHelper.AlPayListener() {
            @Override
            public void paySuccess() {
                LogTool.d("发送前后台运行状态消息 paySuccess");
                LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                finish();
            }

            @Override
            public void cancelPay() {
                LogTool.d("发送前后台运行状态消息 cancelPay");
            }

            @Override
            public void errorPay() {
                LogTool.d("发送前后台运行状态消息 errorPay");
            }
        });
        // The empty second argument and the server response are passed straight to
        // PaymentHelper.startAliPay.
        paymentHelper.startAliPay(this, "", response);
    }


    /**
     * Created with the no-argument constructor while the activity is being built, so it handles
     * messages on the looper of the thread that created the activity. Network callbacks send what
     * values 1, 2, 666 and 667 here so list, payment and coupon updates run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateGoodsList();
                    break;
                case 2:
                    String responseBody = (String) msg.obj;
                    gotoPay(responseBody);
                    break;
                // 666 carries the first CouponInfo from a non-empty coupon response.
                case 666: // 获取到优惠券
                    CouponInfo couponInfo = (CouponInfo) msg.obj;
                    updateCouponInfo(couponInfo);
                    break;
                // 667 is sent when the coupon query fails or errors, and clears the coupon fields
                // of the current duration.
                case 667: // 无券

                    updateCouponInfo(null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 更新用券信息
     */
    private void updateCouponInfo(CouponInfo couponInfo) {
        // Writes onto whichever duration is selected when the message is handled, then updates the
        // price. A null coupon resets the amount to 0.0, so the price goes back to the full goods
        // price and the label shows "暂无".
        if (ValueUtils.isNotEmpty(couponInfo)) {
            usageDuration.setCouponCode(couponInfo.getCouponCode());
            usageDuration.setCouponAmount(couponInfo.getCouponAmount());
            usageDuration.setCouponName(couponInfo.getCouponName());
        } else {
            usageDuration.setCouponAmount(0.0);
            usageDuration.setCouponCode("");
            usageDuration.setCouponName("");
        }
        updateGoodsPriceBtn();
    }

    /**
     * 更新套餐列表
     */
    private void updateGoodsList() {
        // The order matters: the tier must be selected first, because the aspect and duration
        // updates both read goodsVipTypeInfo.
        updateGoodsVipTypeListAdapter();
        updateGoodsPayAspectListAdapter();
        updateUsageDurationListAdapter();// 更新时长
    }

    /**
     * 更新套餐适配器
     */
    private void updateGoodsVipTypeListAdapter() {
        // Selects the first tier after every load. An empty response keeps whatever tier was
        // selected before, and it is restyled below.
        if (ValueUtils.isListNotEmpty(goodsClassInfoList)) {
            for (GoodsClassInfo goods : goodsClassInfoList) {
                goods.setSelect(false);
            }
            goodsVipTypeInfo = goodsClassInfoList.get(0);
            if (ValueUtils.isNotEmpty(goodsVipTypeInfo)) {
                goodsVipTypeInfo.setSelect(true);
                tv_goodsDesc.setText(goodsVipTypeInfo.getGoodsDesc());
            }
        }
        if (ValueUtils.isNotEmpty(goodsVipTypeInfo)) {
            updateGoodsPayPageBgStyle(goodsVipTypeInfo);
        }
        goodsVipTypeListAdapter.setmDatas(goodsClassInfoList);
        goodsVipTypeListAdapter.notifyDataSetChanged();
    }

    /**
     * 查询优惠券
     */
    private void queryCoupon(int goodsId) {
        Date date = new Date();
        final long curTimer = date.getTime();
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        Gson gson = new Gson();
        String jStr = gson.toJson(params);
        LogTool.d("获取优惠券 queryCoupon " + jStr);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jStr);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.queryCoupon(), new ResDataListener() {

                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("queryCoupon =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int type, long qrsCode) {
                    LogTool.d("queryCoupon =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    // Only the first coupon in the list is used. An empty list sends no message,
                    // so the duration keeps its current coupon fields and price.
                    List<CouponInfo> couponInfoList = JSON.parseArray(response, CouponInfo.class);
                    if (ValueUtils.isListNotEmpty(couponInfoList)) {
                        CouponInfo info = couponInfoList.get(0);
                        Message message = new Message();
                        message.obj = info;
                        message.what = 666;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(Message msg, int type, long qrsCode) {
                    LogTool.d("queryCoupon =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    handler.sendEmptyMessage(667);
                }

                @Override
                public void onError(String error, int type, long qrsCode) {
                    LogTool.d("getPayList =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    handler.sendEmptyMessage(667);
                }
            }, requestBody, false, curTimer);
        } catch (Throwable t) {

        }
    }

    /**
     * Clickable span for one agreement range. Tapping it opens the given URL in the in-app web
     * page, using the given title.
     */
    private class OnPrivacyClick extends ClickableSpan {

        String url;

        String title;

        public OnPrivacyClick(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(View widget) {
            try {
                // Any Throwable from starting the web page is logged, so a tap that fails leaves
                // the user on this page.
                ActivityOperateManager.getInstance().startWebUrlActivity(GoodsPayActivity.this, url, title);
            } catch (Throwable t) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(t));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Every clickable range is drawn in the same fixed link colour with no underline,
            // whatever colour was set on the builder.
            ds.setColor(getResources().getColor(R.color._3C95FF));
            ds.setUnderlineText(false);  //去掉下划线
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so each return to this page sends a
        // coupon-release request.
        refuseCoupon();// 释放优惠券
    }
}
