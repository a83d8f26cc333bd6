/*
 * Shows the cloud-phone package purchase page: it loads the package classes from the server, lets
 * the user pick a class and a usage duration, applies the first coupon the server returns for that
 * duration, and hands the resulting order to the pay-order screen. initData starts the new-user
 * query and the class-list request. The class list reaches the UI through handler message 1, which
 * runs updateGoodsList to select the first class, then fill its aspects, then select its first
 * duration, in that order. Selecting a duration, by tap or by default, may trigger queryCoupon.
 * Its result comes back as message 666 or 667, is written onto the selected UsageDuration, and
 * then updateGoodsPriceBtn recomputes the shown prices and orderPrice. The pay button copies the
 * selected duration, class and orderPrice into the reused payOrderInfo, and the four known class
 * types restyle the page and the button label through updateGoodsPayPageBgStyle.
 */
package com.melsalor.cloudphone.personal.ui.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.GoodsClassInfo;
import com.melsalor.cloudphone.bean.GoodsPayAspect;
import com.melsalor.cloudphone.bean.UsageDuration;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.bean.CouponInfo;
import com.melsalor.cloudphone.personal.bean.PurchasePackageInfo;
import com.melsalor.cloudphone.personal.manager.ActivityOperatePersonalManager;
import com.melsalor.cloudphone.personal.ui.adapter.GoodsPayAspectListAdapter;
import com.melsalor.cloudphone.personal.ui.adapter.GoodsUsageDurationListAdapter;
import com.melsalor.cloudphone.personal.ui.adapter.GoodsVipTypeListAdapter;
import com.melsalor.cloudphone.personal.ui.adapter.PayOrderPersonalInfo;
import com.melsalor.cloudphone.personal.ui.wgt.Grid_Item_View;
import com.melsalor.cloudphone.personal.ui.wgt.HorizontalListView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 购买云机套餐页面
 */
public class GoodsPayActivity extends AppActivity {

    /**
     * Views are looked up in initView. The text of tv_pay_btn is also the state the pay click
     * checks. tv_couponAmount, tv_goodsPrice and tv_price_discount are rewritten on every
     * updateGoodsPriceBtn call.
     */
    private TextView tv_pay_btn, tv_user_phone, tv_goodsPrice, tv_price_discount, tv_user_vip_tag
            , tv_goodsDesc, tv_goods_pay_agreement, tv_couponAmount
            ;
    private ToolBar toolBar;

    /**
     * Each adapter is built in initView over one of the three list fields below and keeps
     * referring to that same list object.
     */
    private GoodsPayAspectListAdapter goodsPayAspectListAdapter;
    private GoodsUsageDurationListAdapter usageDurationListAdapter;
    private GoodsVipTypeListAdapter goodsVipTypeListAdapter;

    private Grid_Item_View gv_goods_pay_aspect, hlv_usage_duration;
    private HorizontalListView  hlv_goods_vip_type;
    /**
     * These lists are shared with the adapters and are only refilled in place with clear and
     * addAll, never reassigned, so notifyDataSetChanged shows the new rows.
     */
    private List<GoodsPayAspect> goodsPayAspectList = new ArrayList<>();
    private List<UsageDuration> usageDurationList = new ArrayList<>();
    private List<GoodsClassInfo> goodsClassInfoList = new ArrayList<>();
    private LinearLayout ll_bg_goods_pay, ll_goods_pay_aspect, ll_goods_tool_bar;

    private PurchasePackageInfo packageInfo;
    /**
     * Holds the last coupon delivered by handler message 666. updateCouponInfo copies its fields
     * onto the selected duration.
     */
    private CouponInfo couponInfo;
    private PayOrderPersonalInfo payOrderInfo;
    /**
     * These are the current duration and class selections. Both stay null until the class list has
     * loaded, and while they are null the pay click does nothing.
     */
    private UsageDuration usageDuration;
    private GoodsClassInfo goodsVipTypeInfo;
    /**
     * This is the price after the coupon, as computed by updateGoodsPriceBtn. The pay click sends
     * it as both the order price and the pay price, and it stays 0.0 until a duration has been
     * priced.
     */
    private double orderPrice;

    /**
     * vmCode comes from the launching intent. A non-empty value switches the VIP pay button label
     * from the open text to the renew text.
     */
    private String userName = "", vmCode = "";
    private ImageView iv_back;

    @Override
    protected int getLayoutId() {
        // Sets the initial status bar color. updateGoodsPayPageBgStyle replaces it with the theme
        // color once a class is selected.
        StatusBarUtil.setColor(this, getResources().getColor(R.color._649ef4), 0);
        return R.layout.activity_goods_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        gv_goods_pay_aspect = findViewById(R.id.gv_goods_pay_aspect);
        hlv_usage_duration = findViewById(R.id.hlv_usage_duration);
        tv_pay_btn = findViewById(R.id.tv_pay_btn);
        tv_user_phone = findViewById(R.id.tv_user_phone);
        tv_goodsPrice = findViewById(R.id.tv_goodsPrice);
        ll_bg_goods_pay = findViewById(R.id.ll_bg_goods_pay);
        tv_price_discount = findViewById(R.id.tv_price_discount);
        hlv_goods_vip_type = findViewById(R.id.hlv_goods_vip_type);
        tv_user_vip_tag = findViewById(R.id.tv_user_vip_tag);
        tv_goodsDesc = findViewById(R.id.tv_goodsDesc);
        ll_goods_pay_aspect = findViewById(R.id.ll_goods_pay_aspect);
        iv_back = findViewById(R.id.iv_back);
        tv_goods_pay_agreement = findViewById(R.id.tv_goods_pay_agreement);
        tv_couponAmount = findViewById(R.id.tv_couponAmount);
        ll_goods_tool_bar = findViewById(R.id.ll_goods_tool_bar);
        // Each adapter is given the same list object the activity later mutates, together with the
        // row layout used for its items.
        goodsPayAspectListAdapter = new GoodsPayAspectListAdapter(this, goodsPayAspectList, R.layout.layout_goods_pay_aspect_list_item);
        gv_goods_pay_aspect.setAdapter(goodsPayAspectListAdapter);
        usageDurationListAdapter = new GoodsUsageDurationListAdapter(this, usageDurationList, R.layout.layout_goods_usage_duration_list_item);
        hlv_usage_duration.setAdapter(usageDurationListAdapter);
        goodsVipTypeListAdapter = new GoodsVipTypeListAdapter(this, goodsClassInfoList, R.layout.layout_goods_pay_type_list_item);
        hlv_goods_vip_type.setAdapter(goodsVipTypeListAdapter);
    }

    @Override
    protected void iniEvent() {
        // The toolbar's left icon and iv_back both close the page.
        toolBar.setLeftIvClick(view -> finish());
        iv_back.setOnClickListener(v -> {
            finish();
        });
        // 套餐时长选择点击
        hlv_usage_duration.setOnItemClickListener((adapterView, view, position, l) -> {
            usageDuration = usageDurationList.get(position);
            for(UsageDuration item : usageDurationList) {
                item.setSelected(false);
            }
            if (ValueUtils.isNotEmpty(usageDuration)) {
                usageDuration.setSelected(true);
            }
            usageDurationListAdapter.setmDatas(usageDurationList);
            usageDurationListAdapter.notifyDataSetChanged();
            updateGoodsPriceBtn(); 
            // Durations named 天卡 or 5天卡 skip the coupon query and are priced only with the coupon
            // fields they already hold.
            if (!usageDuration.getGoodsName().equals("天卡") && !usageDuration.getGoodsName().equals("5天卡")) {
                queryCoupon(usageDuration.getGoodsId());
            }
        });
        // 套餐类型选择点击
        hlv_goods_vip_type.setOnItemClickListener((adapterView, view, position, l) -> {
            goodsVipTypeInfo = goodsClassInfoList.get(position);
            for(GoodsClassInfo item : goodsClassInfoList) {
                item.setSelectGoodsColor(R.color.white);
                item.setUnSelectGoodsColor(R.color._99FFFFFF);
                item.setSelect(false);
            }
            if (ValueUtils.isNotEmpty(goodsVipTypeInfo)) {
                goodsVipTypeInfo.setSelect(true);
                tv_goodsDesc.setText(goodsVipTypeInfo.getGoodsDesc());
            }
            updateGoodsPayPageBgStyle(goodsVipTypeInfo);
            goodsVipTypeListAdapter.setmDatas(goodsClassInfoList);
            goodsVipTypeListAdapter.notifyDataSetChanged();
            updateGoodsPayAspectListAdapter();
            updateUsageDurationListAdapter();
        });
        tv_pay_btn.setOnClickListener(v -> {
            // 点击确认支付按钮
            String btnContent = tv_pay_btn.getText().toString().trim();
            // Only the VIP branch of updateGoodsPayPageBgStyle sets a label other than
            // replenishment_str. GVIP, SVIP and KING all set replenishment_str, so the button
            // starts a payment only while a VIP class is selected, and never before the class
            // list has loaded and a duration is selected.
            if (ValueUtils.isNotEmpty(usageDuration) && ValueUtils.isNotEmpty(goodsVipTypeInfo)
                    && !btnContent.equals(getString(R.string.replenishment_str))) {
                // payOrderInfo is one object reused across clicks. Every field below is
                // overwritten on each click, with the device and goods counts fixed at 1.
                payOrderInfo.setDeviceNum(1);
                payOrderInfo.setGoodsNum(1);
                payOrderInfo.setGoodsName(usageDuration.getGoodsName());
                payOrderInfo.setGoodsSinglePrice(usageDuration.getGoodsPrice());
                payOrderInfo.setAutoPay(usageDuration.getAutoPay());
                payOrderInfo.setDurationId(usageDuration.getDurationId());
                payOrderInfo.setGoodsId(usageDuration.getGoodsId());
                // The order price and the pay price both take the post-coupon orderPrice. For
                // example, a price of 20 with a coupon of 5 sends 15.0 for each.
                payOrderInfo.setOrderPrice(orderPrice);
                payOrderInfo.setPayPrice(orderPrice);
                payOrderInfo.setGoodsType(goodsVipTypeInfo.getGoodsType());
                payOrderInfo.setPayGoodsType(1);
                // The coupon code is taken from the selected duration, so it matches the coupon
                // amount taken off in updateGoodsPriceBtn.
                Double selectedCouponAmount = usageDuration.getCouponAmount();
                // Only a positive amount attaches a code. Otherwise the code is set to null, so
                // the 0.0 amount written by message 667 never carries a code.
                if (ValueUtils.isNotEmpty(selectedCouponAmount) && selectedCouponAmount > 0) {
                    payOrderInfo.setCouponCode(usageDuration.getCouponCode());
                } else {
                    payOrderInfo.setCouponCode(null);
                }
                // A failure while starting the pay-order screen is logged, and the page stays
                // open.
                try { // 跳转支付订单界面
                    ActivityOperatePersonalManager.getInstance().startPayOrderActivity(this, payOrderInfo);
                } catch (Throwable e) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                }
            }
        });
    }

    /**
     * Applies the theme of the given class type to the status bar, toolbar, page background, text
     * colors, pay button and class list items. Only VIP, GVIP, SVIP and KING are handled, and any
     * other type leaves the current styling as it is. Selected items get the theme's selected
     * color and underline drawable, while the others get only the theme's unselected color, so
     * callers must set the selection flags first.
     */
    private void updateGoodsPayPageBgStyle(GoodsClassInfo goodsClassInfo) {
        String goodsType  = goodsClassInfo.getGoodsType();
        if ("VIP".equals(goodsType)) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color._0095ff), 0);
            ll_goods_tool_bar.setBackgroundColor(getResources().getColor(R.color._0095ff));
            tv_pay_btn.setTextColor(getResources().getColor(R.color.white));
            tv_user_phone.setTextColor(getResources().getColor(R.color.white));
            tv_user_vip_tag.setTextColor(getResources().getColor(R.color.white));
            tv_goodsDesc.setTextColor(getResources().getColor(R.color._2b2b2b));
            ll_bg_goods_pay.setBackground(getDrawable(R.drawable.bg_goods_pay));
            // In the VIP theme the label depends on vmCode: the renew text when a vmCode was
            // passed in, the open text otherwise.
            if (ValueUtils.isStrNotEmpty(vmCode)) {
                tv_pay_btn.setText(getString(R.string.confirm_payment_and_renew_str));
            } else {
                tv_pay_btn.setText(getString(R.string.confirm_payment_and_open_str));
            }
            tv_pay_btn.setBackground(getDrawable(R.drawable.bg_user_login_btn));
            ll_goods_pay_aspect.setBackground(getDrawable(R.drawable.bg_goods_pay_aspec));
            // Reads the isSelect flags set by the caller to decide which items get the selected
            // color and line drawable.
            for(GoodsClassInfo item : goodsClassInfoList) {
                if (item.isSelect()) {
                    item.setSelectGoodsColor(R.color.white);
                    item.setSelectGoodsLineBg(R.drawable.bg_goods_pay_type_select_line);
                } else {
                    item.setUnSelectGoodsColor(R.color._99FFFFFF);
                }
            }
        } else if ("GVIP".equals(goodsType)) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color._ECC17B), 0);
            ll_goods_tool_bar.setBackgroundColor(getResources().getColor(R.color._ECC17B));
            tv_pay_btn.setTextColor(getResources().getColor(R.color._974a0a));
            tv_user_phone.setTextColor(getResources().getColor(R.color._974a0a));
            tv_user_vip_tag.setTextColor(getResources().getColor(R.color._974a0a));
            tv_goodsDesc.setTextColor(getResources().getColor(R.color._974a0a));
            ll_bg_goods_pay.setBackground(getDrawable(R.drawable.bg_goods_pay_gvip));
            tv_pay_btn.setText(getString(R.string.replenishment_str));
            tv_pay_btn.setBackground(getDrawable(R.drawable.bg_user_login_btn_gvip));
            ll_goods_pay_aspect.setBackground(getDrawable(R.drawable.bg_goods_pay_aspec_gvip));
            for(GoodsClassInfo item : goodsClassInfoList) {
                if (item.isSelect()) {
                    item.setSelectGoodsColor(R.color._974a0a);
                    item.setSelectGoodsLineBg(R.drawable.bg_goods_pay_type_select_line_gvip);
                } else {
                    item.setUnSelectGoodsColor(R.color._99974a0a);
                }
            }
        } else if ("SVIP".equals(goodsType)) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color._1a1613), 0);
            ll_goods_tool_bar.setBackgroundColor(getResources().getColor(R.color._1a1613));
            tv_pay_btn.setTextColor(getResources().getColor(R.color._f8d9a9));
            tv_user_phone.setTextColor(getResources().getColor(R.color._f8d9a9));
            tv_user_vip_tag.setTextColor(getResources().getColor(R.color._f8d9a9));
            tv_goodsDesc.setTextColor(getResources().getColor(R.color._f8d9a9));
            ll_bg_goods_pay.setBackground(getDrawable(R.drawable.bg_goods_pay_svip));
            tv_pay_btn.setText(getString(R.string.replenishment_str));
            tv_pay_btn.setBackground(getDrawable(R.drawable.bg_user_login_btn_svip));
            ll_goods_pay_aspect.setBackground(getDrawable(R.drawable.bg_goods_pay_aspec_svip));
            for(GoodsClassInfo item : goodsClassInfoList) {
                if (item.isSelect()) {
                    item.setSelectGoodsColor(R.color._f8d9a9);
                    item.setSelectGoodsLineBg(R.drawable.bg_goods_pay_type_select_line_svip);
                } else {
                    item.setUnSelectGoodsColor(R.color._b9a37f);
                }
            }
        } else if ("KING".equals(goodsType)) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color._040138), 0);
            ll_goods_tool_bar.setBackgroundColor(getResources().getColor(R.color._040138));
            tv_pay_btn.setTextColor(getResources().getColor(R.color.white));
            tv_user_phone.setTextColor(getResources().getColor(R.color.white));
            tv_user_vip_tag.setTextColor(getResources().getColor(R.color._b9b4c8));
            tv_goodsDesc.setTextColor(getResources().getColor(R.color.white));
            ll_bg_goods_pay.setBackground(getDrawable(R.drawable.bg_goods_pay_king));
            tv_pay_btn.setText(getString(R.string.replenishment_str));
            tv_pay_btn.setBackground(getDrawable(R.drawable.bg_user_login_btn_king));
            ll_goods_pay_aspect.setBackground(getDrawable(R.drawable.bg_goods_pay_aspec_king));
            for(GoodsClassInfo item : goodsClassInfoList) {
                if (item.isSelect()) {
                    item.setSelectGoodsColor(R.color.white);
                    item.setSelectGoodsLineBg(R.drawable.bg_goods_pay_type_select_line_king);
                } else {
                    item.setUnSelectGoodsColor(R.color._b9b4c8);
                }
            }
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        packageInfo = (PurchasePackageInfo) intent.getSerializableExtra("packageInfo");
        vmCode = intent.getStringExtra("vmCode");
        userName = CloudPhoneApplication.getApplication().getUserName();
        if (ValueUtils.isStrNotEmpty(userName)) {
            tv_user_phone.setText(userName);
        }
        // Created here before any request is sent so the pay click has an object to fill. It is
        // never replaced afterwards.
        payOrderInfo = new PayOrderPersonalInfo();
        // Both requests start together. The duration filter in getGoodsAspectList reads
        // activityNewUser whenever the class list reply arrives, which may come before or after
        // the new-user reply updates that field.
        queryActivityUserNew();
        getGoodsAspectList(); // 获取产品套餐配置列表
        updateGoodsPayAgreement();
    }

    /**
     * 更新优惠协议信息
     */
    private void updateGoodsPayAgreement() {
        // Two fixed character ranges of the agreement string, 7 to 20 and 21 to 31, are colored
        // and made clickable. The ranges are positional, so editing the string resource means
        // moving these offsets, and a string shorter than 31 characters makes setSpan throw
        // IndexOutOfBoundsException.
        String agreementStrContent = getString(R.string.goods_pay_agreement_str);
        SpannableStringBuilder mSpannableStrBuilder = new SpannableStringBuilder(agreementStrContent);
        // 设置特定文字颜色
        mSpannableStrBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._df666b)), 7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStrBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._df666b)), 21, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置超链接响应
        mSpannableStrBuilder.setSpan(new OnPrivacyClick(Constants.AGREEMENT_VIP_URL, getString(R.string.pagreement_vip_title_str)),
                7, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStrBuilder.setSpan(new OnPrivacyClick(Constants.AUTO_PAY_AGREEMENT_URL, getString(R.string.auto_renewal_service_agreement_title_str)),
                21, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the TextView pass taps to the ClickableSpans. Without
        // it the ranges would only be colored.
        tv_goods_pay_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_goods_pay_agreement.setText(mSpannableStrBuilder);
    }

    /**
     * 刷新套餐时长 列表
     */
    private void updateUsageDurationListAdapter() {
        // Refills the durations from the selected class. When no class is selected, the old list
        // is kept.
        if (ValueUtils.isNotEmpty(goodsVipTypeInfo)) {
            usageDurationList.clear();
            usageDurationList.addAll(goodsVipTypeInfo.getUsageDurationList());
        }
        // Clears the flag on every duration and selects the first one of a non-empty list. On an
        // empty list the previous usageDuration stays selected. Either way, the adapter is
        // refreshed and updateGoodsPriceBtn runs afterwards.
        if (ValueUtils.isListNotEmpty(usageDurationList)) {
            for(UsageDuration item : usageDurationList) {
                item.setSelected(false);
            }
            usageDuration = usageDurationList.get(0);
            usageDuration.setSelected(true);
            if (!usageDuration.getGoodsName().equals("天卡") && !usageDuration.getGoodsName().equals("5天卡")){
                queryCoupon(usageDuration.getGoodsId());
            }
        }
        usageDurationListAdapter.setmDatas(usageDurationList);
        usageDurationListAdapter.notifyDataSetChanged();
        updateGoodsPriceBtn();
    }

    /**
     * 更新产品购买价格信息
     */
    private void updateGoodsPriceBtn() {
        // Does nothing until a duration is selected. Otherwise it shows the coupon name or 暂无, the
        // discount and the final price, and stores that final price in orderPrice for the pay
        // click.
        if (ValueUtils.isNotEmpty(usageDuration)) {
            Double goodsPrice = usageDuration.getGoodsPrice();
            Double goodsSalePrice = usageDuration.getGoodsSalePrice();
            Double couponAmount = usageDuration.getCouponAmount();
            // A null or non-positive coupon amount leaves the price unchanged and shows "暂无"
            // instead of a coupon name. A coupon never takes the price below 0.
            if (ValueUtils.isNotEmpty(couponAmount)) {
                if (couponAmount > 0) {
                    // Example: a price of 20 with a coupon of 25 gives max(0, -5) = 0.0. Going
                    // through BigDecimal on String.valueOf keeps 20 minus 5 at exactly 15.0.
                    goodsPrice = Math.max(0, new BigDecimal(String.valueOf(goodsPrice))
                            .subtract(new BigDecimal(String.valueOf(couponAmount))).doubleValue());
                    tv_couponAmount.setText(usageDuration.getCouponName());
                } else {
                    tv_couponAmount.setText("暂无");
                }
            } else {
                tv_couponAmount.setText("暂无");
            }
            try {
                // The discount is the sale price minus the price after coupon. For example, sale
                // 30, price 20 and coupon 5 give 15.0. Both prices go through String.valueOf, so
                // the subtraction is exact and ROUND_DOWN to 2 places cannot lose a cent.
                BigDecimal bigDecimalSale = new BigDecimal(String.valueOf(goodsSalePrice))
                        .subtract(new BigDecimal(String.valueOf(goodsPrice)));
                Double doubleSalePrice = bigDecimalSale.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                tv_price_discount.setText(doubleSalePrice + "");
            } catch (Throwable e) {}
            // The price is shown through Double.toString, so a price of 15 appears as 15.0.
            tv_goodsPrice.setText(goodsPrice + "");
            orderPrice = goodsPrice;
        }
    }

    /**
     * 刷新产品购买方面 列表
     */
    private void updateGoodsPayAspectListAdapter() {
        // Copies the selected class's aspect rows and passes its type to the adapter. Without a
        // selected class, the existing rows are only redrawn.
        if (ValueUtils.isNotEmpty(goodsVipTypeInfo)) {
            goodsPayAspectList.clear();
            goodsPayAspectList.addAll(goodsVipTypeInfo.getAspectDTOList());
            goodsPayAspectListAdapter.setGoodsType(goodsVipTypeInfo.getGoodsType());
        }
        goodsPayAspectListAdapter.setmDatas(goodsPayAspectList);
        goodsPayAspectListAdapter.notifyDataSetChanged();
    }

    /**
     * 获取套餐购买方面配置接口
     */
    private void getGoodsAspectList() {
        // The request id is the current time in milliseconds and is echoed back into each
        // callback's log line.
        long qrsCode = new Date().getTime();
        Map<String, Object> keyMap = new HashMap<>();
        Gson gson = new Gson();
        // Gson turns the empty map into the body {}.
        String keyMapStr = gson.toJson(keyMap);
        LogTool.d("获取套餐对应配置列表 getGoodsAspectList " + keyMapStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), keyMapStr);
        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.getGoodsAspectList()
                    , new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onStart ");
                            // The loading dialog shown here is hidden in each of the other three
                            // callbacks.
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String JsonResponse, int code, long qrsCode) {
                            LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " response " + JsonResponse);
                            hideDialog();
                            // fastjson parses the reply as an array of classes, which refills the
                            // shared class list.
                            List<GoodsClassInfo> tempList = JSON.parseArray(JsonResponse, GoodsClassInfo.class);
                            if (ValueUtils.isNotEmpty(goodsClassInfoList)) {
                                goodsClassInfoList.clear();
                                goodsClassInfoList.addAll(tempList);
                            }
                            // Only the first class has its durations filtered. While
                            // activityNewUser equals "0", durations whose activity is "2" are
                            // removed, and the other classes keep all of their durations.
                            if (ValueUtils.isNotEmpty(tempList)) {
                                GoodsClassInfo temp = goodsClassInfoList.get(0);
                                Iterator<UsageDuration> iterator = temp.getUsageDurationList().iterator();
                                while (iterator.hasNext()) {
                                    UsageDuration item = iterator.next();
                                    if (item.getActivity().equals("2")) {
                                        if (CloudPhoneApplication.getApplication().activityNewUser.equals("0")) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                            // The UI updates are handed to handler message 1, which runs
                            // updateGoodsList, instead of being done inside this callback.
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onFailure(Message msg, int code, long qrsCode) {
                            LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                            hideDialog();
                            // On a failed first load the lists stay empty and both selections stay
                            // null, so the pay button does nothing.
                            showErrorToast(getString(R.string.get_vip_package_failed_str));
                        }

                        @Override
                        public void onError(String msg, int code, long qrsCode) {
                            LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onError " + msg);
                            hideDialog();
                            showErrorToast(getString(R.string.get_vip_package_failed_str));
                        }
                    }, body, false, qrsCode);
        } catch (Throwable e) {

        }
    }

    /**
     * 释放优惠券
     */
    private void refuseCoupon() {
        // Posts the coupon-release request with couponCode set to an empty string, and the reply
        // is only logged. Unlike the other requests it shows no dialog in onStart, but it still
        // calls hideDialog in each outcome.
        long qrsCode = new Date().getTime();
        Map<String, Object> keyMap = new HashMap<>();
        keyMap.put("couponCode", "");
        Gson gson = new Gson();
        String keyMapStr = gson.toJson(keyMap);
        LogTool.d("释放优惠券 refuseCoupon " + keyMapStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), keyMapStr);
        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.refuseCoupon()
                    , new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("refuseCoupon =======qrsCode  " + qrsCode + " onStart ");
                        }

                        @Override
                        public void onSuccess(String JsonResponse, int code, long qrsCode) {
                            LogTool.d("refuseCoupon =======qrsCode  " + qrsCode + " response " + JsonResponse);
                            hideDialog();
                        }

                        @Override
                        public void onFailure(Message msg, int code, long qrsCode) {
                            LogTool.d("refuseCoupon =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                            hideDialog();
                        }

                        @Override
                        public void onError(String msg, int code, long qrsCode) {
                            LogTool.d("getGoodsAspectList =======qrsCode  " + qrsCode + " onError " + msg);
                            hideDialog();
                        }
                    }, body, false, qrsCode);
        } catch (Throwable e) {

        }
    }

    /**
     * The handler is built in a field initializer, so it runs on the thread that created the
     * activity. Message 1 applies a freshly loaded class list, 666 carries the first coupon found,
     * and 667 clears the coupon data after a failed coupon query. Returning false also lets the
     * plain Handler's own empty handleMessage run.
     */
    Handler handler = new Handler(msg -> {
        switch (msg.what) {
            // 套餐配置列表获取完成
            case 1:
                updateGoodsList();
                break;
            case 666:
                couponInfo = (CouponInfo) msg.obj;
                updateCouponInfo(couponInfo);
                break;
            case 667:
                updateCouponInfo(null);
                break;
        }
        return false;
    });

    /**
     * 更新优惠信息
     * @param couponTemp
     */
    private void updateCouponInfo(CouponInfo couponTemp) {
        // Writes onto whichever duration is selected when the message is handled, then reprices. A
        // null coupon sets the amount to 0.0 with an empty code and name, which
        // updateGoodsPriceBtn shows as 暂无.
        if (ValueUtils.isNotEmpty(couponTemp)) {
            usageDuration.setCouponCode(couponTemp.getCouponCode());
            usageDuration.setCouponAmount(couponTemp.getCouponAmount());
            usageDuration.setCouponName(couponTemp.getCouponName());
        } else {
            usageDuration.setCouponAmount(0.0);
            usageDuration.setCouponCode("");
            usageDuration.setCouponName("");
        }
        updateGoodsPriceBtn();
    }

    /**
     * 更新界面消息
     */
    private void updateGoodsList() {
        // The order matters. The class update picks goodsVipTypeInfo, and the aspect and duration
        // updates then read it.
        updateGoodsVipTypeListAdapter();
        updateGoodsPayAspectListAdapter();
        updateUsageDurationListAdapter();
    }

    /**
     * 更新套餐类型选择列表
     */
    private void updateGoodsVipTypeListAdapter() {
        // Selects the first class and shows its description. The selection flags are set before
        // the theme is applied, so the selected colors go to that first item.
        if (ValueUtils.isListNotEmpty(goodsClassInfoList)) {
            for(GoodsClassInfo item : goodsClassInfoList) {
                item.setSelect(false);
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
     * 获取受用优惠券
     */
    private void queryCoupon(int goodsId) {
        long qrsCode = new Date().getTime();
        Map<String, Object> keyMap = new HashMap<>();
        // The body is a JSON object holding only the goodsId of the selected duration.
        keyMap.put("goodsId", goodsId);
        Gson gson = new Gson();
        String keyMapStr = gson.toJson(keyMap);
        LogTool.d("获取优惠券 queryCoupon " + keyMapStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), keyMapStr);
        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.POST, InsHttpApi.queryCoupon()
                    , new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("queryCoupon =======qrsCode  " + qrsCode + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String JsonResponse, int code, long qrsCode) {
                            LogTool.d("queryCoupon =======qrsCode  " + qrsCode + " response " + JsonResponse);
                            hideDialog();
                            List<CouponInfo> tempList = JSON.parseArray(JsonResponse, CouponInfo.class);
                            // Only the first coupon in the reply is used. An empty reply sends no
                            // message, so the selected duration keeps the coupon fields it already
                            // had.
                            if (ValueUtils.isListNotEmpty(tempList)) {
                                CouponInfo temp = tempList.get(0);
                                Message msg = new Message();
                                msg.obj = temp;
                                msg.what = 666;
                                handler.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onFailure(Message msg, int code, long qrsCode) {
                            LogTool.d("queryCoupon =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                            hideDialog();
                            // Failure and error both send 667, which zeroes the coupon on the
                            // selected duration and reprices.
                            handler.sendEmptyMessage(667);
                        }

                        @Override
                        public void onError(String msg, int code, long qrsCode) {
                            LogTool.d("getPayList =======qrsCode  " + qrsCode + " onError " + msg);
                            hideDialog();
                            handler.sendEmptyMessage(667);
                        }
                    }, body, false, qrsCode);
        } catch (Throwable e) {

        }
    }

    /**
     * Runs each time the page comes back to the foreground, including its first start, so the
     * coupon-release request is sent each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refuseCoupon();
    }

    /**
     * 是否活动新用户
     */
    private void queryActivityUserNew() {
        // This is a GET request. Its reply text is stored as is in the application's
        // activityNewUser field, which getGoodsAspectList compares with "0". The reply is also
        // passed to SPTool together with Constants.APP_IS_ACTIVITY_NEW_USER.
        long qrsCode = new Date().getTime();
        Map<String, Object> keyMap = new HashMap<>();
        Gson gson = new Gson();
        String keyMapStr = gson.toJson(keyMap);
        LogTool.d("是否活动新用户 queryActivityUserNew " + keyMapStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), keyMapStr);
        try {
            NewOkHttpPersonal.getOkHttp(this).request(RequestType.GET, InsHttpApi.queryActivityUserNew()
                    , new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("queryActivityUserNew =======qrsCode  " + qrsCode + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String JsonResponse, int code, long qrsCode) {
                            LogTool.d("queryActivityUserNew =======qrsCode  " + qrsCode + " response " + JsonResponse);
                            hideDialog();
                            CloudPhoneApplication.getApplication().activityNewUser = JsonResponse;
                            SPTool.getInstance().set(JsonResponse, Constants.APP_IS_ACTIVITY_NEW_USER);
                        }

                        @Override
                        public void onFailure(Message msg, int code, long qrsCode) {
                            LogTool.d("queryActivityUserNew =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                            hideDialog();
                        }

                        @Override
                        public void onError(String msg, int code, long qrsCode) {
                            LogTool.d("queryActivityUserNew =======qrsCode  " + qrsCode + " onError " + msg);
                            hideDialog();
                            // Only the error path shows a toast. Failures are logged and leave
                            // activityNewUser unchanged.
                            showErrorToast(msg);
                        }
                    }, body, false, qrsCode);
        } catch (Throwable e) {

        }
    }

    /**
     * No TitleBar is provided. Navigation uses toolBar and iv_back, which are wired in iniEvent.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    /**
     * A clickable span that opens the given url in the web page screen with the given title.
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
            // A failure while opening the page is logged, and the tap is otherwise ignored.
            try {
                ActivityOperateManager.getInstance().startWebUrlActivity(GoodsPayActivity.this, url, title);
            } catch (Throwable e) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
            }

        }

        /**
         * Overrides ClickableSpan's default link drawing with a fixed color and turns off the
         * default underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color._3C95FF));
            ds.setUnderlineText(false);
        }
    }

}
