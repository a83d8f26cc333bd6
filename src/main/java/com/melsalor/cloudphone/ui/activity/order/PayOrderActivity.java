/*
 * Shows an order passed in the intent as a PayOrderInfo, lets the user pick WeChat or Alipay and a
 * coupon, then starts payment. Paying either creates a new order (createMobileOrder, with the
 * agreement endpoint when isXuFei() is true) or resumes one that already has an orderId
 * (payOrderContinue). A WeChat response becomes a PayReq sent from a PayThread. An Alipay response
 * goes through handler, which runs PaymentHelper, calls PayTask for a signed agreement, or opens
 * the signing page and sets isStartTimer so onResume shows a hint. The fields payType, coupon,
 * payOrderInfo and payGoodsType are set by initView, initData and the listeners before any request
 * reads them.
 */
package com.melsalor.cloudphone.ui.activity.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.alpay.PaymentHelper;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.bean.Coupon;
import com.melsalor.cloudphone.bean.PayOrderInfo;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.DialogUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.GlideUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.wxapi.WeiXinSign;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderActivity extends AppActivity {

    /**
     * Written by weiChatPay with the appid from the server's prepay response. Because it is public
     * static, it keeps the last value after this activity is gone and can be read from other
     * classes.
     */
    public static String appId = "";
    private ToolBar toolBar;
    private View view_bg;
    private TextView tv_goods_pay_agreement;
    private TextView tv_product;
    private ImageView iv_type_logo;
    private TextView tv_device_num;
    private TextView tv_goods_name;
    private TextView tv_goodsPrice;
    /**
     * Holds "wx" or "zfb". The click listeners and the channel checks in initView and initData set
     * it, and the request builders and their success callbacks read it.
     */
    private String payType = "wx";//wx zfb
    private LinearLayout ll_wechat;
    private ImageView iv_wechat_selected;
    private LinearLayout ll_alipay;
    private ImageView iv_ailpay_selected;
    private TextView tv_pay;
    private TextView getGoodsSinglePrice;
    private LinearLayout ll_coupon;
    private TextView tv_coupon_num;
    /**
     * Set in initData from the "payOrderInfo" intent extra. The click handlers, the coupon
     * observer and each request builder dereference it.
     */
    private PayOrderInfo payOrderInfo;

    /**
     * Starts at 1 and is replaced by payOrderInfo.getPayGoodsType() in updateGoodsPayAgreement. A
     * value of 1 selects orderType "order" and the first pair of agreement texts; any other value
     * selects "renew" and the second pair.
     */
    private int payGoodsType = 1;
    /**
     * Created in weiChatPay and read by PayThread.run, so it must be assigned before the thread
     * starts.
     */
    private IWXAPI api;//微信支付相关
    /**
     * Handler case 1 fills it with the coupons whose usedState is "0". Only its size is shown.
     * Entries are appended and never cleared.
     */
    private List<Coupon> couponList = new ArrayList<>();
    /**
     * Null until a coupon arrives through SELECT_COUPON. Once set, createMobileOrder adds its
     * couponCode to the request body.
     */
    private Coupon coupon;
    /**
     * Set to true by handler case 3 right after the Alipay signing page is opened. onResume shows
     * the sign hint once and then clears it.
     */
    private boolean isStartTimer = false;

    private TextView tv_goods_pay_agreement_detail;
    private TextView tv_pay_agreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Every view is looked up before the channel check and initLiveEventBus below, because
        // both touch these fields.
        toolBar = findViewById(R.id.tool);
        view_bg = findViewById(R.id.view_bg);
        tv_goods_pay_agreement = findViewById(R.id.tv_goods_pay_agreement);
        tv_product = findViewById(R.id.tv_product);
        iv_type_logo = findViewById(R.id.iv_type_logo);
        tv_device_num = findViewById(R.id.tv_device_num);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_goodsPrice = findViewById(R.id.tv_goodsPrice);

        ll_wechat = findViewById(R.id.ll_wechat);
        iv_wechat_selected = findViewById(R.id.iv_wechat_selected);
        ll_alipay = findViewById(R.id.ll_alipay);
        iv_ailpay_selected = findViewById(R.id.iv_ailpay_selected);

        tv_pay = findViewById(R.id.tv_pay);
        getGoodsSinglePrice = findViewById(R.id.getGoodsSinglePrice);
        ll_coupon = findViewById(R.id.ll_coupon);
        tv_coupon_num = findViewById(R.id.tv_coupon_num);

        tv_goods_pay_agreement_detail = findViewById(R.id.tv_goods_pay_agreement_detail);
        tv_pay_agreement = findViewById(R.id.tv_pay_agreement);
        // The "jianshe" channel hides WeChat and forces "zfb". initData sets ll_wechat visibility
        // and payType again from isXuFei and the channel, so keep both places in step when changing
        // channel rules.
        if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
            tv_goods_pay_agreement_detail.setText(R.string.alp_pay_flag_2);
            tv_pay_agreement.setText(R.string.goods_pay_agreement4_str);
            ll_wechat.setVisibility(View.GONE);
            iv_wechat_selected.setImageResource(R.mipmap.ic_home_un_select);
            iv_ailpay_selected.setImageResource(R.mipmap.ic_home_select);
            payType = "zfb";
        }
        initLiveEventBus();
    }

    /**
     * observe ties the lambda to this activity's lifecycle, so SELECT_COUPON posts reach it only
     * while the activity is alive. payOrderInfo must already be set when a post arrives.
     */
    private void initLiveEventBus() {
        //获取 优惠券数据
        LiveEventBus
                .get(Constants.SELECT_COUPON, Coupon.class)
                .observe(this, coupon1 -> {
                    // Storing the coupon in the field is what makes createMobileOrder send its
                    // couponCode. A later selection replaces the earlier one.
                    coupon = coupon1;
                    // The shown price does not go below zero. For example, price 30.0 with a 5.0
                    // coupon shows "25.0", and a 40.0 coupon shows "0.0". The amount sent to the
                    // server is not this value; only couponCode is sent.
                    double discountedPrice = Math.max(0, BigDecimal.valueOf(payOrderInfo.getPrice()).subtract(BigDecimal.valueOf(coupon.getCouponAmount())).doubleValue());
                    // Concatenating with "" uses Java's default double formatting, so 25 prints as
                    // "25.0", not "25.00".
                    tv_goodsPrice.setText("" + discountedPrice);
                    tv_coupon_num.setText(coupon.getCouponName());
                });

    }

    @Override
    protected void iniEvent() {
        // The back arrow does not finish the activity directly. It opens the "payment cancelled"
        // dialog (resultType 2), and that dialog's button calls finish().
        toolBar.setLeftIvClick(view -> {
            showPayMsgDialog(payGoodsType, 2);
        });
        ll_wechat.setOnClickListener(view -> {
            //微信支付
            iv_wechat_selected.setImageResource(R.mipmap.ic_home_select);
            iv_ailpay_selected.setImageResource(R.mipmap.ic_home_un_select);
            payType = "wx";
        });
        ll_alipay.setOnClickListener(view -> {
            //支付宝支付
            iv_wechat_selected.setImageResource(R.mipmap.ic_home_un_select);
            iv_ailpay_selected.setImageResource(R.mipmap.ic_home_select);
            payType = "zfb";
        });
        //立即支付
        tv_pay.setOnClickListener(view -> {
            //判断是否登录
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                // An orderId in the extra means the order already exists, so only the payment
                // method is sent, through payOrderContinue. Without one a new order is created,
                // and isXuFei() chooses the endpoint.
                if (ValueUtils.isNotEmpty(payOrderInfo.getOrderId())) {
                    payOrderContinue();
                } else {
                    createMobileOrder(payOrderInfo.isXuFei());
                }
            } else {
                // Without a user token, no request is sent and the one-click login screen opens
                // instead.
                ActivityOperateManager.getInstance().startOneClickLoginUserActivity(this);
            }
        });
        ll_coupon.setOnClickListener(view -> {
            // Passes "1" and the goodsId to the coupon screen. The chosen coupon comes back
            // through the SELECT_COUPON event observed in initLiveEventBus.
            ActivityOperateManager.getInstance().startCouponActivity(this, "1", String.valueOf(payOrderInfo.getGoodsId()));
        });

    }

    @Override
    protected void initData() {
        // An exception while hiding the keyboard is only logged, so the rest of the setup still
        // runs.
        try {
            DeviceUtils.hideSoftKeyboard(PayOrderActivity.this, toolBar);
        } catch (Throwable throwable) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
        // An alpha of 0 makes the status bar fully transparent, with toolBar offset below it.
        // Light mode switches the status bar icons to dark.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        //订单信息
        payOrderInfo = (PayOrderInfo) getIntent().getSerializableExtra("payOrderInfo");
        if (ValueUtils.isNotEmpty(payOrderInfo)) {
            //已有订单时不再选择优惠券
            if (ValueUtils.isNotEmpty(payOrderInfo.getOrderId())) {
                // payOrderContinue sends no couponCode, so the coupon row is hidden for any order
                // that already has an id.
                ll_coupon.setVisibility(View.GONE);
            } else {
                ll_coupon.setVisibility(View.VISIBLE);
            }
        }
        // performClick runs the row's listener even when the row is GONE, so payType and both
        // check icons are set the same way as a tap. This relies on iniEvent having set the
        // listeners already. For a new order on the "jianshe" channel, the Alipay-only setup from
        // initView is kept.
        if (payOrderInfo.isXuFei()) {
            ll_wechat.setVisibility(View.GONE);
            ll_alipay.performClick();
        } else if (!CloudPhoneApplication.getUserChannel().equals("jianshe")) {
            ll_wechat.setVisibility(View.VISIBLE);
            ll_wechat.performClick();
        }
        // Runs after payType is settled. It sets payGoodsType, which the back-arrow dialog and
        // createMobileOrder read later.
        updateGoodsPayAgreement();
        // Coupons are fetched only for a logged-in user. Otherwise tv_coupon_num keeps the text
        // from the layout.
        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
            //查询用户可用的优惠券列表
            queryCouponList();
        }
    }


    /**
     * 更新 商品和 支付协议
     */
    private void updateGoodsPayAgreement() {
        // The order's fields are drawn only when payOrderInfo is present. The agreement text below
        // is built either way, and falls back to payGoodsType's default of 1 when payOrderInfo is
        // absent.
        if (ValueUtils.isNotEmpty(payOrderInfo)) {
            payGoodsType = payOrderInfo.getPayGoodsType();

            //背景图片
            Glide.with(this)
                    .load(payOrderInfo.getBackageImage())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // A CustomTarget is used because the image becomes view_bg's
                            // background rather than the content of an ImageView. onLoadCleared
                            // leaves that background in place.
                            view_bg.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
            //产品logo
            GlideUtils.showImage(
                    this,
                    iv_type_logo,
                    payOrderInfo.getVersionImage());
            //商品名称
            if (ValueUtils.isStrNotEmpty(payOrderInfo.getVersion())) {
                // For example, duration "30" with version "Pro" gives "30-Pro". With an empty
                // version, only the duration is shown.
                tv_goods_name.setText(payOrderInfo.getDuration()
                        + "-" + payOrderInfo.getVersion());
            } else {
                tv_goods_name.setText(payOrderInfo.getDuration());
            }
            //商品普通文案
            if (ValueUtils.isStrNotEmpty(payOrderInfo.getProduct())) {
                tv_product.setVisibility(View.VISIBLE);
                tv_product.setText(payOrderInfo.getProduct());
            } else {
                tv_product.setVisibility(View.GONE);
            }
            //商品单价
            getGoodsSinglePrice.setText(payOrderInfo.getPrice() + "");
            // The device count is the number followed by the tower_str text.
            tv_device_num.setText(payOrderInfo.getNum() + getString(R.string.tower_str));
            // Starts at the list price. The SELECT_COUPON observer later overwrites it with the
            // discounted value, while getGoodsSinglePrice keeps the list price.
            tv_goodsPrice.setText(payOrderInfo.getPrice() + "");
        }
        //商品支付服务协议
        SpannableStringBuilder spannableStringBuilder;
        // There are four texts. payGoodsType 1 uses agreement4 on "jianshe" and agreement2
        // elsewhere; any other type uses agreement5 or agreement3 respectively.
        if (payGoodsType == 1) {
            if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                spannableStringBuilder = new SpannableStringBuilder(getString(R.string.goods_pay_agreement4_str));
            } else {
                spannableStringBuilder = new SpannableStringBuilder(getString(R.string.goods_pay_agreement2_str));
            }
        } else {
            if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                spannableStringBuilder = new SpannableStringBuilder(getString(R.string.goods_pay_agreement5_str));
            } else {
                spannableStringBuilder = new SpannableStringBuilder(getString(R.string.goods_pay_agreement3_str));
            }
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                getColor(R.color._189cff));
        // Characters 5 up to 18 (end exclusive) are colored and made clickable in every variant.
        // Each of the four agreement strings therefore needs at least 18 characters, or setSpan
        // throws IndexOutOfBoundsException.
        spannableStringBuilder.setSpan(foregroundColorSpan, 5, 18,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the link target depends on the channel: "jianshe" opens AGREEMENT_VIP_URL_GC and
        // other channels open AGREEMENT_VIP_URL. Both use the title pagreement_vip_title_str.
        if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
            spannableStringBuilder.setSpan(
                    new OnPrivacyClick(Constants.AGREEMENT_VIP_URL_GC, getString(R.string.pagreement_vip_title_str)),
                    5, 18,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        } else {
            spannableStringBuilder.setSpan(
                    new OnPrivacyClick(Constants.AGREEMENT_VIP_URL, getString(R.string.pagreement_vip_title_str)),
                    5, 18,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        tv_goods_pay_agreement.setMovementMethod(LinkMovementMethod.getInstance());//使协议超链接 可以点击的
        tv_goods_pay_agreement.setText(spannableStringBuilder); //文字点击样式
    }


    //创建订单，续费时使用签约下单接口
    private void createMobileOrder(boolean xuFei) {
        String payInterfayceApi = xuFei ? InsHttpApi.createOrderAgreement() : InsHttpApi.createMobileOrder();
        // The current time in milliseconds is the request id passed as the last argument to
        // request(). Each request method in this class builds its id the same way.
        long msg_id = (new Date()).getTime();
        Map<Object, Object> map = new HashMap<>();
        map.put("method", payType);//wx zfb
        map.put("payType", "app");
        map.put("appType", "1");
        // Always 1 here, whatever count payOrderInfo.getNum() shows on screen.
        map.put("num", 1);//购买台数
        //商品类型
        if (xuFei) {
            // For xuFei the body gets goodsType "2", channel "batong" and orderType "mobile", and
            // never a podId.
            map.put("goodsType", "2");
            map.put("channel", "batong");
            map.put("orderType", "mobile");
        } else {
            // For example, a non-xuFei order with payGoodsType 2 paid by Alipay sends method
            // "zfb", payType "app", appType "1", num 1, channel "", orderType "renew", podId and
            // goodsId, plus couponCode if a coupon was picked.
            map.put("channel", "");
            if (payGoodsType == 1) {
                map.put("orderType", "order");
            } else {
                map.put("orderType", "renew");
                map.put("podId", payOrderInfo.getPodId());
            }
        }
        //  商品id
        map.put("goodsId", payOrderInfo.getGoodsId());
        //是否存在优惠券
        if (ValueUtils.isNotEmpty(coupon)) {
            map.put("couponCode", coupon.getCouponCode());
        }

        Gson gson = new Gson();
        // Gson writes the HashMap as a flat JSON object. Key order follows the map's iteration
        // order, not the order of the put calls.
        String jsonParams = gson.toJson(map);
        //日志json
        LogUtils.e("创建订单（android） createMobileOrder " + jsonParams);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            // showDialog in onStart and hideDialog in every terminal callback keep a loading
            // dialog up for the length of the request.
            NewOkHttp.getOkHttp(this)
                    .request(RequestType.POST, payInterfayceApi, new ResDataListener() {
                        @Override
                        public void onStart(long id) {
                            //日志
                            LogUtils.e("createMobileOrder =======qrsCode  " + id + " onStart ");
                            //显示加载更多的dialog
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int code, long id) {
                            //日志
                            LogUtils.e("createMobileOrder =======qrsCode  " + id + " response " + response);
                            hideDialog();
                            // payType is read when the response arrives. If the user switches
                            // method while the request runs, the current selection decides which
                            // branch parses the response.
                            if (payType.equals("wx")) {
                                // This check runs only after the order has been created. If WeChat
                                // is not installed, a toast is posted with runOnUiThread and no
                                // payment starts.
                                if (!AppTool.isWeixinAvilible(PayOrderActivity.this)) {
                                    runOnUiThread(() -> {
                                        ToastIos.getInstance().show("检测到您未安装微信客户端，请先安装微信客户端在支付！");
                                    });
                                } else {
                                    try {
                                        JSONObject rejson = new JSONObject(response);
                                        WeiXinSign weiXinSign = new WeiXinSign();
                                        weiXinSign.set_package(rejson.getString("package"));
                                        weiXinSign.setAppid(rejson.getString("appid"));
                                        weiXinSign.setSign(rejson.getString("sign"));
                                        weiXinSign.setPartnerID(rejson.getString("partnerid"));
                                        weiXinSign.setNoncestr(rejson.getString("noncestr"));
                                        weiXinSign.setPrepayID(rejson.getString("prepay_id"));
                                        weiXinSign.setTimestamp(rejson.getString("timestamp"));
                                        // Here the order id is read from the response as a long.
                                        // payOrderContinue takes it from payOrderInfo instead.
                                        weiXinSign.setOrderId(rejson.getLong("orderId"));
                                        //去支付
                                        weiChatPay(weiXinSign);
                                    } catch (JSONException e) {
                                        // A response missing any of these keys, or with a
                                        // non-numeric orderId, shows the create-order failure
                                        // toast.
                                        showErrorToast(getString(R.string.failed_create_order_str));
                                    }
                                }
                            } else if (payType.equals("zfb")) {
                                //支付宝支付
                                if (xuFei) {
                                    Message message = new Message();
                                    message.what = 3;
                                    message.obj = response;
                                    handler.sendMessage(message);
                                } else {
                                    Message message = new Message();
                                    message.what = 2;
                                    message.obj = response;
                                    handler.sendMessage(message);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Message msg, int code, long id) {
                            //日志
                            LogUtils.e("createMobileOrder =======qrsCode  " + id + " onFailure " + msg.obj.toString());
                            hideDialog();
                            // Failure and error both hide the loading dialog and show the same
                            // create-order toast.
                            showErrorToast(getString(R.string.failed_create_order_str));
                        }

                        @Override
                        public void onError(String orgStr, int threshhold, long id) {
                            //日志
                            LogUtils.e("createMobileOrder =======qrsCode  " + id + " onError " + orgStr);
                            hideDialog();
                            showErrorToast(getString(R.string.failed_create_order_str));
                        }
                    }, requestBody, false, msg_id);
        } catch (Throwable throwable) {

        }
    }

    //创建订单-继续
    private void payOrderContinue() {
        // Resumes payment of an existing order. The body holds only method, payType "app" and
        // orderId, with no coupon or goods fields.
        String payInterfayceApi = InsHttpApi.payOrderContinue();
        long msg_id = (new Date()).getTime();
        Map<Object, Object> map = new HashMap<>();
        map.put("method", payType);//wx zfb
        map.put("payType", "app");
        map.put("orderId", payOrderInfo.getOrderId());
        Gson gson = new Gson();
        String jsonParams = gson.toJson(map);
        //日志json
        LogUtils.e("创建订单（android） payOrderContinue " + jsonParams);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {

            NewOkHttp.getOkHttp(this)
                    .request(RequestType.POST, payInterfayceApi, new ResDataListener() {
                        @Override
                        public void onStart(long id) {
                            //日志
                            LogUtils.e("payOrderContinue =======qrsCode  " + id + " onStart ");
                            //显示加载更多的dialog
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int code, long id) {
                            //日志
                            LogUtils.e("payOrderContinue =======qrsCode  " + id + " response " + response);
                            hideDialog();
                            if (payType.equals("zfb")) {
                                Message message = new Message();
                                // Routes the same way as createMobileOrder: case 3 when the order
                                // isXuFei, case 2 otherwise.
                                message.what = payOrderInfo.isXuFei() ? 3 : 2;
                                message.obj = response;
                                handler.sendMessage(message);
                                return;
                            }
                            // For "wx" the response is parsed as a WeChat prepay payload. The
                            // order id is taken from payOrderInfo because the response is not
                            // read for one.
                            try {
                                JSONObject rejson = new JSONObject(response);
                                WeiXinSign weiXinSign = new WeiXinSign();
                                weiXinSign.set_package(rejson.getString("package"));
                                weiXinSign.setAppid(rejson.getString("appid"));
                                weiXinSign.setSign(rejson.getString("sign"));
                                weiXinSign.setPartnerID(rejson.getString("partnerid"));
                                weiXinSign.setNoncestr(rejson.getString("noncestr"));
                                weiXinSign.setPrepayID(rejson.getString("prepay_id"));
                                weiXinSign.setTimestamp(rejson.getString("timestamp"));
                                weiXinSign.setOrderId(payOrderInfo.getOrderId());
                                //去支付
                                weiChatPay(weiXinSign);
                            } catch (JSONException e) {
                                // A malformed WeChat payload, onFailure and onError all end with
                                // the same "继续支付失败" toast.
                                showErrorToast("继续支付失败");
                            }
                        }

                        @Override
                        public void onFailure(Message msg, int code, long id) {
                            //日志
                            LogUtils.e("payOrderContinue =======qrsCode  " + id + " onFailure " + msg.obj.toString());
                            hideDialog();
                            showErrorToast("继续支付失败");
                        }

                        @Override
                        public void onError(String orgStr, int threshhold, long id) {
                            //日志
                            LogUtils.e("payOrderContinue =======qrsCode  " + id + " onError " + orgStr);
                            hideDialog();
                            showErrorToast("继续支付失败");
                        }
                    }, requestBody, false, msg_id);
        } catch (Throwable throwable) {
        }
    }

    //微信支付
    public void weiChatPay(WeiXinSign weiXinSign) {
        // The appid comes from the server's response and is kept in the static appId.
        appId = weiXinSign.getAppid();
        // 将该app注册到微信
        api = WXAPIFactory.createWXAPI(PayOrderActivity.this, appId, false);
        api.registerApp(appId);//此处为从自己服务器拿到的appid
        // sendReq is made from a new PayThread. setData must be called before start, because run
        // reads data without a null check.
        PayThread thread = new PayThread();
        thread.setData(weiXinSign);
        thread.start();
    }

    //从支付宝签约页面返回后，弹窗提示签约支付结果
    @Override
    protected void onResume() {
        super.onResume();
        // True only after handler case 3 opened the signing page, so coming back from that page
        // shows the hint dialog once. Any other resume does nothing here.
        if (isStartTimer) {
            isStartTimer = false;
            DialogUtils.dialogSignPayHint(this);
        }
    }

    /**
     * Copies the server's signed fields into a PayReq and sends it through the outer api field.
     * Each weiChatPay call starts a fresh thread.
     */
    class PayThread extends Thread {

        private WeiXinSign data;

        public WeiXinSign getData() {
            return data;
        }

        public void setData(WeiXinSign data) {
            this.data = data;
        }

        @Override
        public void run() {
            super.run();
            PayReq req = new PayReq();
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerID();
            req.prepayId = data.getPrepayID();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.packageValue = data.get_package();
            req.sign = data.getSign();
            // The order id travels in extData as a decimal string, so 12345 becomes "12345".
            req.extData = String.valueOf(data.getOrderId());
            api.sendReq(req);
        }
    }

    //支付宝支付
    private void gotoPay(String form) {
        // On success it posts UpdateCloudPhoneEvent(true) and shows the success dialog. Cancel and
        // error are only logged, which leaves the user on this screen.
        PaymentHelper paymentHelper = new PaymentHelper();
        paymentHelper.setAlPayListener(new PaymentHelper.AlPayListener() {
            @Override
            public void paySuccess() {
                //日志
                LogUtils.e("发送前后台运行状态消息 paySuccess");
                //发送全局消息，通知 页面，支付成功
                LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                showPayMsgDialog(payGoodsType, 1);
            }

            @Override
            public void cancelPay() {
                //日志
                LogUtils.e("发送前后台运行状态消息 cancelPay");
            }

            @Override
            public void errorPay() {
                //日志
                LogUtils.e("发送前后台运行状态消息 errorPay");
            }

        });
        // form is the "form" value from the create or continue response, passed in by handler case
        // 2.
        paymentHelper.startAliPay(PayOrderActivity.this, "", form);
    }

    //弹窗提示支付结果
    private void showPayMsgDialog(int payGoodsType, int resultType) {

        // These defaults apply to any resultType other than 1 or 2. Type 1 shows the success texts
        // with a back-home button; type 2 shows the cancelled texts with an OK button.
        String mshTitle = getString(R.string.tips_title_str);
        String mshObjectStr = getString(R.string.tips_msg_new_function_now_line_str);
        String mshRightBtnTextStr = getString(R.string.i_see_btn_str);

        if (resultType == 1) {
            mshTitle = getString(R.string.pay_success_str);
            mshObjectStr = getString(R.string.pay_success_msg_str);
            mshRightBtnTextStr = getString(R.string.back_home_page_str);
        } else if (resultType == 2) {
            mshTitle = getString(R.string.payment_cancelled_str);
            mshObjectStr = getString(R.string.payment_cancelled_msg_str);
            mshRightBtnTextStr = getString(R.string.ok_str);
        }

        CommonMsgDialog2 commonMsgDialog1 = new CommonMsgDialog2(this);
        //信息提示
        commonMsgDialog1
                .setTitleText(mshTitle)//设置标题
                .setVisibilityForRight(true)
                .setVisibilityForLift(false)
                .setMsgText(mshObjectStr)
                .setRightBtnText(mshRightBtnTextStr)
                .setCloseDialog(view -> {
                    // The close icon only dismisses the dialog. Finishing the activity and posting
                    // events happen only through the right button.
                    commonMsgDialog1.dismiss();
                })
                .setRightBtnOnClickListener(v -> {
                    commonMsgDialog1.dismiss();
                    Float.parseFloat(String.valueOf(payOrderInfo.getPrice()));
                    if (resultType == 1) {
                        finish();
                        // On success this activity and every other one except MainActivity are
                        // finished. Tab 2 is then requested and UpdateCloudPhoneEvent(true) is
                        // posted, which is a second post when the dialog was reached from gotoPay.
                        ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                        // 2我的 跳转
                        LiveEventBus
                                .get(Constants.SP_APP_DATA_EVENT_SHOW_TAB)
                                .post(2);
                        //发送云机购买全局消息，
                        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                    } else if (resultType == 2) {
                        finish();
                    }
                });
        // Tapping outside or pressing back cancels the dialog like the close icon, without
        // finishing the activity.
        commonMsgDialog1.setCancelable(true);
        commonMsgDialog1.setCanceledOnTouchOutside(true);
        commonMsgDialog1.show();

    }

    /**
     * 确认订单
     */
    private void confirmOrder(String targetOrderId) {
        // Sends the order id as a GET to confirmOrder with a JSON body. Every callback only logs,
        // so the outcome changes nothing on screen.
        long msg_id = (new Date()).getTime();
        Map<Object, Object> map = new HashMap<>();
        map.put("orderId", targetOrderId);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(map);
        //日志json
        LogUtils.e("创建订单（android） confirmOrder " + jsonParams);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttp.getOkHttp(this)
                    .request(RequestType.GET, InsHttpApi.confirmOrder(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            //日志
                            LogUtils.e("confirmOrder =======qrsCode  " + qrsCode + " onStart ");
                        }

                        @Override
                        public void onSuccess(String response, int code, long qrsCode) {
                            //日志
                            LogUtils.e("confirmOrder =======qrsCode  " + qrsCode + " response " + response);
                        }

                        @Override
                        public void onFailure(Message msg, int code, long qrsCode) {
                            //日志
                            LogUtils.e("confirmOrder =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                        }

                        @Override
                        public void onError(String orgStr, int threshhold, long qrsCode) {
                            //日志
                            LogUtils.e("confirmOrder =======qrsCode  " + qrsCode + " onError " + orgStr);
                        }
                    }, requestBody, false, msg_id);

        } catch (Throwable throwable) {

        }
    }


    /**
     * 查询是否签约，已签约则发起支付宝支付
     */
    public void isSignByGoods() {
        // Asks the server whether the goods in payOrderInfo have been signed. The body is an empty
        // JSON object and the goodsId goes into the URL.
        long msg_id = (new Date()).getTime();
        Map<Object, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String jsonParams = gson.toJson(map);
        //日志json
        LogUtils.e("是否签约（android） isSignByGoods " + jsonParams);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttp.getOkHttp(this)
                    .request(RequestType.GET, InsHttpApi.isSignByGoods(payOrderInfo.getGoodsId() + ""), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            //日志
                            LogUtils.e("isSignByGoods =======qrsCode  " + qrsCode + " onStart ");
                            //显示加载更多的dialog
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int code, long qrsCode) {
                            //日志
                            LogUtils.e("isSignByGoods =======qrsCode  " + qrsCode + " response " + response);
                            hideDialog();
                            // Closes DialogUtils' static sign hint dialog, if it is still showing,
                            // before the answer is acted on.
                            if (DialogUtils.dialogSignPayHint != null && DialogUtils.dialogSignPayHint.isShowing()) {
                                DialogUtils.dialogSignPayHint.dismiss();
                            }
                            try {
                                JSONObject json = new JSONObject(response);
                                // "Y" pays with the returned form. Any other value only shows a
                                // toast asking the user to sign again.
                                String state = json.get("isSign") != null ? String.valueOf(json.get("isSign")) : "N";//（Y：签约成功 其他：签约失败）
                                if (state.equals("Y")) {
                                    //去支付更新结果，弹窗提示
                                    String o = String.valueOf(json.get("form"));
                                    // 必须异步调用
                                    Thread payThread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 构造PayTask 对象
                                            PayTask alipay = new PayTask(PayOrderActivity.this);
                                            // 调用支付接口，获取支付结果
                                            Map<String, String> result = alipay.payV2(o, false);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String resultStatus = result.get("resultStatus");
                                                    // Statuses "9000", "8000" and "6001" each get their
                                                    // own toast and log line. Any other status,
                                                    // including a missing one, shows "支付失败", since
                                                    // TextUtils.equals accepts null.
                                                    if (TextUtils.equals(resultStatus, "9000")) {
                                                        //支付成功
                                                        LogUtils.e("支付成功");
                                                        ToastIos.getInstance().show("支付成功");
                                                    } else if (TextUtils.equals(resultStatus, "8000")) {
                                                        //支付结果确认中
                                                        ToastIos.getInstance().show("支付结果确认中");
                                                        LogUtils.e("支付结果确认中");
                                                    } else if (TextUtils.equals(resultStatus, "6001")) {
                                                        //取消支付
                                                        LogUtils.e("取消支付");
                                                        ToastIos.getInstance().show("取消支付");
                                                    } else {
                                                        ToastIos.getInstance().show("支付失败");
                                                        LogUtils.e("支付失败");
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    payThread.start();
                                } else {
                                    ToastIos.getInstance().show("未签约，请重新操作进行签约支付");
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or that lacks isSign or form, is
                                // rethrown as an unchecked exception from onSuccess.
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onFailure(Message msg, int code, long qrsCode) {
                            //日志
                            LogUtils.e("isSignByGoods =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                            hideDialog();
                            if (DialogUtils.dialogSignPayHint != null && DialogUtils.dialogSignPayHint.isShowing()) {
                                DialogUtils.dialogSignPayHint.dismiss();
                            }
                            // On failure the hint is dismissed, a retry toast is shown, and the
                            // dismiss is posted again through runOnUiThread.
                            showErrorToast("获取签约状态失败，请重试");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (DialogUtils.dialogSignPayHint != null && DialogUtils.dialogSignPayHint.isShowing()) {
                                        DialogUtils.dialogSignPayHint.dismiss();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(String orgStr, int threshhold, long qrsCode) {
                            //日志
                            LogUtils.e("isSignByGoods =======qrsCode  " + qrsCode + " onError " + orgStr);
                            hideDialog();
                            if (DialogUtils.dialogSignPayHint != null && DialogUtils.dialogSignPayHint.isShowing()) {
                                DialogUtils.dialogSignPayHint.dismiss();
                            }
                            showErrorToast("【Error:3005】获取签约状态异常，请重试");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (DialogUtils.dialogSignPayHint != null && DialogUtils.dialogSignPayHint.isShowing()) {
                                        DialogUtils.dialogSignPayHint.dismiss();
                                    }
                                }
                            });
                        }
                    }, requestBody, false, msg_id);
        } catch (Throwable throwable) {
            // If starting the request throws, the hint is closed in the same way and an Error:3006
            // toast is shown, parallel to onError's 3005.
            if (DialogUtils.dialogSignPayHint != null && DialogUtils.dialogSignPayHint.isShowing()) {
                DialogUtils.dialogSignPayHint.dismiss();
            }
            showErrorToast("【Error:3006】获取签约状态异常，请重试");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (DialogUtils.dialogSignPayHint != null && DialogUtils.dialogSignPayHint.isShowing()) {
                        DialogUtils.dialogSignPayHint.dismiss();
                    }
                }
            });
        }
    }


    /**
     * 查询优惠券列表
     */
    private void queryCouponList() {
        // Fetches coupons for the goodsId with a GET carrying an empty JSON body. The response
        // goes to handler case 1. Failures are only logged, so tv_coupon_num keeps its current
        // text.
        long msg_id = (new Date()).getTime();
        Map<Object, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String jsonParams = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
        try {
            NewOkHttp.getOkHttp(getActivity())
                    .request(RequestType.GET, InsHttpApi.queryCouponList(String.valueOf(payOrderInfo.getGoodsId())), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            //日志
                            LogUtils.e("queryUserCoupon =======qrsCode  " + qrsCode + " onStart ");
                        }

                        @Override
                        public void onSuccess(String response, int code, long qrsCode) {
                            //日志
                            LogUtils.e("queryUserCoupon =======qrsCode  " + qrsCode + " response " + response);
                            Message message = new Message();
                            message.obj = response;
                            message.what = 1;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onFailure(Message msg, int code, long qrsCode) {
                            //日志
                            LogUtils.e("queryUserCoupon =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                        }

                        @Override
                        public void onError(String orgStr, int threshhold, long qrsCode) {
                            //日志
                            LogUtils.e("queryUserCoupon =======qrsCode  " + qrsCode + " onError " + orgStr);
                        }
                    }, requestBody, false, msg_id);
        } catch (Throwable throwable) {

        }
    }

    /**
     * 1 优惠券列表，2 支付宝支付，3 支付宝签约支付
     */
    Handler handler = new Handler(msg -> {
        // The Handler is built in a field initializer without a Looper, so it uses the looper of
        // the thread constructing the activity, which is the main thread. Network callbacks post
        // here so that view updates and payment launches run on that thread.
        switch (msg.what) {
            case 1://查询可用的优惠券列表
                //处理响应结果，usedState 为 "0" 的优惠券可用
                List<Coupon> couponList1 = JSON.parseArray(msg.obj.toString(), Coupon.class);
                // For example, three coupons with usedState "0", "1" and "0" add two entries and
                // show "2张可用". With none usable it shows "暂无". Because couponList is never
                // cleared, a repeated query would add to the count.
                for (Coupon bean : couponList1) {
                    if (bean.getUsedState().equals("0")) {
                        couponList.add(bean);
                    }
                }
                if (ValueUtils.isListNotEmpty(couponList)) {
                    tv_coupon_num.setText(couponList.size() + "张可用");
                } else {
                    tv_coupon_num.setText("暂无");
                }
                break;
            case 2:
                // Hands the response's "form" value to gotoPay. A parse error only prints a stack
                // trace and shows nothing.
                String response = (String) msg.obj;
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    gotoPay(String.valueOf(json.get("form")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                //处理支付宝支付签约
                String result = (String) msg.obj;
                // The agreement flow needs Alipay installed. Otherwise a toast is shown and the
                // callback returns early.
                if (!DeviceUtils.isPackageExist(this, "com.eg.android.AlipayGphone")) {
                    ToastIos.getInstance().show("请先安装支付宝");
                    return false;
                }
                JSONObject json11;
                try {
                    json11 = new JSONObject(result);
                    String o = String.valueOf(json11.get("form"));
                    // A response without isSign or form throws JSONException here, which is only
                    // printed.
                    String state = json11.get("isSign") != null ? String.valueOf(json11.get("isSign")) : "N";//（Y：签约成功 其他：签约失败）
                    if (state.equals("Y")) {
                        // 必须异步调用
                        Thread payThread1 = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(PayOrderActivity.this);
                                // 调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(o, false);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String resultStatus = result.get("resultStatus");
                                        if (TextUtils.equals(resultStatus, "9000")) {
                                            //支付成功
                                            LogUtils.e("支付成功");
                                            ToastIos.getInstance().show("支付成功");
                                        } else if (TextUtils.equals(resultStatus, "8000")) {
                                            //支付结果确认中
                                            ToastIos.getInstance().show("支付结果确认中");
                                            LogUtils.e("支付结果确认中");
                                        } else if (TextUtils.equals(resultStatus, "6001")) {
                                            //取消支付
                                            LogUtils.e("取消支付");
                                            ToastIos.getInstance().show("取消支付");
                                        } else {
                                            ToastIos.getInstance().show("支付失败");
                                            LogUtils.e("支付失败");
                                        }
                                    }
                                });
                            }
                        });
                        payThread1.start();
                    } else {
                        // 开启支付宝签约页面
                        Intent actionView = new Intent(Intent.ACTION_VIEW);
                        actionView.setData(Uri.parse(o));
                        startActivity(actionView);
                        isStartTimer = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning false lets Handler.handleMessage run as well, which does nothing for a plain
        // Handler.
        return false;
    });

    //协议链接点击
    private class OnPrivacyClick extends ClickableSpan {
        String url;
        String title;

        public OnPrivacyClick(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(@NonNull View widget) {
            try {
                ActivityOperateManager.getInstance().startWebUrlActivity(PayOrderActivity.this,
                        url, title);
            } catch (Throwable throwable) {
                LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color._FDB900));
            ds.setUnderlineText(false);
        }
    }

}
