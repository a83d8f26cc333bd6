/*
 * Shows an order passed in the intent as payOrderInfo and lets the user pay it by Alipay or WeChat
 * Pay. The chosen method is kept in payType, toggled by the two option rows, and the go button
 * turns it into a JSON order request to the matching server endpoint. For Alipay, the create-order
 * response goes through handler to gotoPay, which starts PaymentHelper and, on success, posts a
 * refresh event and shows the success dialog. For WeChat, the unified-order response is parsed
 * into a WeiXinSign and sent through the WeChat API by PayThread. payGoodsType, read from
 * payOrderInfo, picks the agreement wording.
 */
package com.melsalor.cloudphone.personal.ui.activity;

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

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.alpay.PaymentHelper;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.personal.MainPersonalActivity;
import com.melsalor.cloudphone.personal.bean.ShowIndexTabEvent;
import com.melsalor.cloudphone.personal.bean.UsageDurationSelected;
import com.melsalor.cloudphone.personal.ui.adapter.PayOrderPersonalInfo;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.wxapi.WeiXinSign;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单
 *
 */
public class PayOrderPersonalActivity extends AppActivity {

    private ToolBar toolBar;
    private LinearLayout ll_wechat,ll_alipay;
    private ImageView iv_wechat_selected,iv_ailpay_selected,iv_type_logo;
    /**
     * Current payment method key, "zfb" or "wechat". It starts as "zfb", so Alipay is used until
     * the WeChat row is tapped, and tv_go ignores any other value.
     */
    private String payType = "zfb";
    private TextView tv_goods_pay_agreement,pay_goods_type,tv_order_price,tv_total_price,tv_goods_num,tv_device_num,tv_go,tv_goods_name,getGoodsSinglePrice;
    private PayOrderPersonalInfo payOrderInfo;
    private int payGoodsType;//用户套餐类型：1-新升级用户，2-老续费用户
    /**
     * Assigned in weiChatPay before PayThread starts, and PayThread reads it from its own thread
     * to send the request.
     */
    private IWXAPI api;
    /**
     * Public and static, so the app id from the latest unified-order response can be read outside
     * this activity and is replaced on each WeChat payment.
     */
    public static String appId = "";
    /**
     * Bound to the looper of the thread that builds the activity, so gotoPay runs there rather
     * than inside the network callback. Only what == 2 is acted on, and returning false lets the
     * default handleMessage run as well.
     */
    Handler handler = new Handler(msg -> {
        if (msg.what == 2) {// 支付宝支付。
            String orderInfo = (String) msg.obj;
            gotoPay(orderInfo);
        }
        return false;
    });

    @Override
    protected int getLayoutId() {
        // Tints the status bar as a side effect before the layout id is returned.
        StatusBarUtil.setColor(this,getResources().getColor(R.color._F6F6F6),0);
        return R.layout.activity_pay_order_personal;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        tv_goods_pay_agreement = findViewById(R.id.tv_goods_pay_agreement);
        pay_goods_type = findViewById(R.id.pay_goods_type);
        tv_order_price = findViewById(R.id.tv_order_price);
        tv_total_price = findViewById(R.id.tv_total_price);
        iv_type_logo = findViewById(R.id.iv_type_logo);
        tv_goods_num = findViewById(R.id.tv_goods_num);
        tv_device_num = findViewById(R.id.tv_device_num);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        ll_wechat = findViewById(R.id.ll_wechat);
        iv_wechat_selected = findViewById(R.id.iv_wechat_selected);
        ll_alipay = findViewById(R.id.ll_alipay);
        iv_ailpay_selected = findViewById(R.id.iv_ailpay_selected);
        tv_go = findViewById(R.id.tv_go);
        getGoodsSinglePrice = findViewById(R.id.getGoodsSinglePrice);
    }

    @Override
    protected void iniEvent() {
        // The back arrow shows the payment-cancelled dialog (type 2) instead of leaving at once;
        // that dialog's button then finishes the activity.
        toolBar.setLeftIvClick(v -> showPayMsgDialog(payGoodsType,2));
        ll_wechat.setOnClickListener(v -> {
            // Each row swaps both check icons, so exactly one method looks selected and it matches
            // payType.
            iv_wechat_selected.setImageResource(R.mipmap.ld_charge_selected);
            iv_ailpay_selected.setImageResource(R.mipmap.ld_charge_select_default);
            payType = "wechat";
        });
        ll_alipay.setOnClickListener(v -> {
            iv_wechat_selected.setImageResource(R.mipmap.ld_charge_select_default);
            iv_ailpay_selected.setImageResource(R.mipmap.ld_charge_selected);
            payType = "zfb";
        });
        tv_go.setOnClickListener(v -> {
            if (payType.equals("zfb")){
                createOrderAndroid();
            }else if (payType.equals("wechat")){
                unifiedOrder();
            }
        });
    }

    @Override
    protected void initData() {
        try{
            // Hiding the keyboard is best effort: any Throwable is only logged, so the rest of the
            // setup still runs.
            DeviceUtils.hideSoftKeyboard(PayOrderPersonalActivity.this,toolBar);
        }catch (Throwable throwable){
            LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(throwable));
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        // May be null if the extra is missing. updateGoodsPayAgreement then skips the price fields
        // and leaves payGoodsType at 0.
        payOrderInfo = (PayOrderPersonalInfo) getIntent().getSerializableExtra("payOrderInfo");
        updateGoodsPayAgreement();

    }

    //微信生成统一下单接口
    private void unifiedOrder() {
        Date date = new Date();
        // This timestamp is passed as the last argument of the request call below.
        long currentTimeMillis = date.getTime();
        String userPhone = CloudPhoneApplication.getApplication().getUserName();
        UsageDurationSelected usageDurationSelected = new UsageDurationSelected();
        // Each order carries a single detail entry with a quantity of 1.
        usageDurationSelected.setGoodsNum(1);
        if(ValueUtils.isNotEmpty(payOrderInfo)){
            usageDurationSelected.setDurationId(payOrderInfo.getDurationId());
        }
        usageDurationSelected.setGoodsId(payOrderInfo.getGoodsId());
        List<UsageDurationSelected> usageDurationSelectedList = new ArrayList<>();
        usageDurationSelectedList.add(usageDurationSelected);
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone",userPhone);
        // Unlike createOrderAndroid, orderType is always "order" here, and paymentWay "app" is
        // added.
        map.put("method","wx");
        map.put("detailDTOList",usageDurationSelectedList);
        map.put("channel", "");
        map.put("orderType", "order");
        // vmCode is sent as instanceCode, and couponCode is passed on as given.
        map.put("instanceCode", payOrderInfo.getVmCode());
        map.put("couponCode", payOrderInfo.getCouponCode());
        map.put("paymentWay", "app");
        Gson gson = new Gson();
        // Gson serializes the whole map, including the nested detail list, into the JSON request
        // body.
        String json = gson.toJson(map);
        LogTool.d("创建订单（android） " + "unifiedOrder " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

            try{
                // onStart shows the loading dialog, and onSuccess, onFailure and onError each hide
                // it, so it closes on every outcome.
                NewOkHttpPersonal.getOkHttp(PayOrderPersonalActivity.this).request(RequestType.POST, InsHttpApi.unifiedOrder(), new ResDataListener() {
                    @Override
                    public void onStart(long qrsCode) {
                        LogTool.d("unifiedOrder " + "=======qrsCode  " + qrsCode + " onStart ");
                        showDialog();
                    }

                    @Override
                    public void onSuccess(String response, int code, long qrsCode) {
                        LogTool.d("unifiedOrder " + "=======qrsCode  " + qrsCode + " response " + response);
                        hideDialog();
                        try {
                            // The response must hold all seven keys; a missing one raises
                            // JSONException, which shows the create-order error toast.
                            JSONObject json = new JSONObject(response);
                            WeiXinSign weiXinSign = new WeiXinSign();
                            weiXinSign.set_package(json.getString("package"));
                            weiXinSign.setAppid(json.getString("appid"));
                            weiXinSign.setSign(json.getString("sign"));
                            weiXinSign.setPartnerID(json.getString("partnerid"));
                            weiXinSign.setNoncestr(json.getString("noncestr"));
                            weiXinSign.setPrepayID(json.getString("prepay_id"));
                            weiXinSign.setTimestamp(json.getString("timestamp"));
                            weiChatPay(weiXinSign);
                        } catch (JSONException e) {
                            LogTool.e("unifiedOrder JSONException: " + ExceptionTool.getExceptionDetail(e));
                            showErrorToast(getString(R.string.failed_create_order_str));
                        }
                    }

                    @Override
                    public void onFailure(android.os.Message msg, int code, long qrsCode) {
                        LogTool.d("unifiedOrder " + "=======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                        hideDialog();
                        showErrorToast(getString(R.string.failed_create_order_str));
                    }

                    @Override
                    public void onError(String error, int code, long qrsCode) {
                        LogTool.d("unifiedOrder " + "=======qrsCode  " + qrsCode + " onError " + error);
                        hideDialog();
                        showErrorToast(getString(R.string.failed_create_order_str));
                    }
                },body,false,currentTimeMillis);
            } catch(Throwable e){

            }


    }
    public void weiChatPay(WeiXinSign weiXinSign){
        // Stored in the static field first, so the API object is created and registered under the
        // id the server returned.
        appId = weiXinSign.getAppid();
        // 将该app注册到微信
        api = WXAPIFactory.createWXAPI(this, appId, false);
        // Registration has to happen before sendReq, which PayThread calls once this method starts
        // it.
        api.registerApp(appId);

        // The pay request is sent off the calling thread. setData must come before start because
        // run reads data.
        PayThread thread = new PayThread();
        thread.setData(weiXinSign);
        thread.start();
    }
    private void updateGoodsPayAgreement(){
        // The summary fields are filled only when payOrderInfo exists; the agreement text below is
        // set in either case.
        if(ValueUtils.isNotEmpty(payOrderInfo)){

            payGoodsType = payOrderInfo.getPayGoodsType();//用户套餐类型：1-新升级，2-老续费
            tv_goods_name.setText(payOrderInfo.getGoodsName());
            tv_order_price.setText(payOrderInfo.getOrderPrice()+"");
            tv_total_price.setText(payOrderInfo.getPayPrice()+"");
            getGoodsSinglePrice.setText(payOrderInfo.getGoodsSinglePrice()+"");
            // Example: a goods number of 3 is shown as "x3".
            tv_goods_num.setText("x" + payOrderInfo.getGoodsNum());
            tv_device_num.setText(payOrderInfo.getDeviceNum()+getString(R.string.tower_str));
        }
        SpannableStringBuilder ssb;
        // Type 1 (new or upgraded user) gets the second agreement string and the new-purchase
        // label. Any other value, including the default 0, gets the renewal wording.
        if(payGoodsType == 1){
            ssb = new SpannableStringBuilder(getString(R.string.goods_pay_agreement2_str));
            pay_goods_type.setText(getString(R.string.add_new_str));
        }else{
            ssb = new SpannableStringBuilder(getString(R.string.goods_pay_agreement3_str));
            pay_goods_type.setText(getString(R.string.add_free_str));
        }
        // Both spans cover characters 5 up to 18, end exclusive. Each agreement string must
        // therefore be at least 18 characters long, or setSpan throws.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._FDB900)), 5, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new OnPrivacyClick(Constants.AGREEMENT_VIP_URL,getString(R.string.pagreement_vip_title_str)), 5, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tv_goods_pay_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_goods_pay_agreement.setText(ssb);

        if (!ValueUtils.isNotEmpty(payOrderInfo)) {
            return;
        }
        // Picks the logo by goods type; an unmatched type leaves the image the layout already has.
        if ("VIP".equals(payOrderInfo.getGoodsType())) {
            iv_type_logo.setImageDrawable(getDrawable(R.mipmap.ld_ic_vip));
        } else if ("GVIP".equals(payOrderInfo.getGoodsType())) {
            iv_type_logo.setImageDrawable(getDrawable(R.mipmap.ld_ic_qvip));
        } else if ("SVIP".equals(payOrderInfo.getGoodsType())) {
            iv_type_logo.setImageDrawable(getDrawable(R.mipmap.ld_ic_svip));
        } else if ("KING".equals(payOrderInfo.getGoodsType())) {
            iv_type_logo.setImageDrawable(getDrawable(R.mipmap.ld_ic_kvip));
        }

    }

    /**
     * Clickable agreement link that opens url with title in the in-app web page. It is drawn in
     * the highlight color without an underline.
     */
    private class OnPrivacyClick extends ClickableSpan{
        String title;
        String url;

        public OnPrivacyClick(String url, String title){
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(View widget) {
            try{
                // A failure to open the page is caught and only logged.
                ActivityOperateManager.getInstance().startWebUrlActivity(PayOrderPersonalActivity.this,url,title);
            }catch (Throwable throwable){
                LogTool.e("bt_Throwable_Error: "+ExceptionTool.getExceptionDetail(throwable));
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color._FDB900));
            ds.setUnderlineText(false);
        }
    }

    /**
     * One-shot thread that copies the signed fields from data into a PayReq and sends it through
     * api.
     */
    class PayThread extends Thread{
        private WeiXinSign data;

        public WeiXinSign getData() {
            return data;
        }

        public void setData(WeiXinSign data) {
            this.data = data;
        }

        public void run(){
            super.run();
            PayReq req = new PayReq();
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerID();
            req.prepayId = data.getPrepayID();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.packageValue = data.get_package();
            req.sign = data.getSign();
            api.sendReq(req);
        }
    }

    private void createOrderAndroid() {
        Date date = new Date();
        long currentTimeMillis = date.getTime();
        String userPhone = CloudPhoneApplication.getApplication().getUserName();
        UsageDurationSelected usageDurationSelected = new UsageDurationSelected();
        usageDurationSelected.setGoodsNum(1);
        String orderType = "order";
        // orderType is chosen from payOrderInfo: autoPay 1 gives "selfRenew", otherwise a
        // payGoodsType other than 1 gives "renew", otherwise it stays "order". Example: autoPay 0
        // with payGoodsType 2 yields "renew".
        if(ValueUtils.isNotEmpty(payOrderInfo)){
            if (payOrderInfo.getAutoPay() == 1){
                orderType = "selfRenew";
            }else if (payOrderInfo.getPayGoodsType() != 1){
                orderType = "renew";
            }
            usageDurationSelected.setDurationId(payOrderInfo.getDurationId());
        }

        usageDurationSelected.setGoodsId(payOrderInfo.getGoodsId());
        List<UsageDurationSelected> usageDurationSelectedList = new ArrayList<>();
        usageDurationSelectedList.add(usageDurationSelected);
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", userPhone);
        map.put("detailDTOList", usageDurationSelectedList);
        map.put("channel", "");
        map.put("method", "zfb");
        map.put("orderType", orderType);
        map.put("instanceCode", payOrderInfo.getVmCode());
        map.put("couponCode", payOrderInfo.getCouponCode());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogTool.d("创建订单（android） " + "createOrderAndroid " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttpPersonal.getOkHttp(PayOrderPersonalActivity.this).request(RequestType.POST, InsHttpApi.createOrderAndroid(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("createOrderAndroid " + "=======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int code, long qrsCode) {
                    LogTool.d("createOrderAndroid " + "=======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    // The raw response body is used as the Alipay order string. what = 2 is the
                    // code the handler matches before calling gotoPay.
                    android.os.Message msg = new android.os.Message();
                    msg.what = 2;
                    msg.obj = response;
                    handler.sendMessage(msg);

                }

                @Override
                public void onFailure(android.os.Message msg, int code, long qrsCode) {
                    LogTool.d("createOrderAndroid " + "=======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast(getString(R.string.failed_create_order_str));
                }

                @Override
                public void onError(String error, int code, long qrsCode) {
                    LogTool.d("createOrderAndroid " + "=======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    showErrorToast(getString(R.string.failed_create_order_str));
                }
            },body,false,currentTimeMillis);
        } catch (Throwable e) {

        }
    }

    /**
     * Starts Alipay with the server's order string. Only success gives visible feedback here;
     * cancel and error are just logged.
     */
    private void gotoPay(String orderInfo) {
        PaymentHelper paymentHelper = new PaymentHelper();
        paymentHelper.setAlPayListener(new PaymentHelper.AlPayListener() {
            @Override
            public void paySuccess() {
                LogTool.d("发送前后台运行状态消息 paySuccess");
                // Asks listeners to refresh cloud phone data as soon as payment succeeds, before
                // the user taps the dialog.
                LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(true));
                showPayMsgDialog(payGoodsType,1);
                JSONObject json = new JSONObject();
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
        paymentHelper.startAliPay(PayOrderPersonalActivity.this, "", orderInfo);
    }
    /**
     * 支付结果提示：1-支付成功，2-取消支付
     * @param payGoodsType
     * @param payType
     */
    private void showPayMsgDialog(int payGoodsType,int payType){
        // Inside this method, payType is the int dialog kind and hides the String field of the
        // same name. Any value other than 1 or 2 keeps these generic tips strings.
        String titleStr = getString(R.string.tips_title_str);
        String msgStr = getString(R.string.tips_msg_new_function_now_line_str);
        String otherStr = getString(R.string.i_see_btn_str);
        if(payType == 1){
            titleStr = getString(R.string.pay_success_str);
            msgStr = getString(R.string.pay_success_msg_str);
            otherStr = getString(R.string.back_home_page_str);
        }
        if(payType == 2){
            titleStr = getString(R.string.payment_cancelled_str);
            msgStr = getString(R.string.payment_cancelled_msg_str);
            otherStr = getString(R.string.ok_str);
        }

        // Only the right button is shown. Closing or cancelling the dialog just dismisses it and
        // leaves the activity open.
        CommonMsgDialog2 commonMsgDialog = new CommonMsgDialog2(PayOrderPersonalActivity.this);
        commonMsgDialog.setTitleText(titleStr)
                .setVisibilityForRight(true)
                .setVisibilityForLift(false)
                .setMsgText(msgStr)
                .setRightBtnText(otherStr)
                .setCloseDialog(v -> {
                    commonMsgDialog.dismiss();
                })
                .setRightBtnOnClickListener(v -> {
                    commonMsgDialog.dismiss();
                    //支付成功：返回首页
                    if(payType == 1){
                        // Finishes this page and every activity except MainPersonalActivity,
                        // switches to tab 0, and posts the cloud phone refresh again.
                        finish();
                        ActivityManager.getInstance().finishAllExcept(MainPersonalActivity.class.getName());
                        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB_PERSONAL).post(new ShowIndexTabEvent(0));
                        //发送更新手机状态数据
                        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(true));
                    }
                    //取消支付
                    else if(payType == 2){
                        finish();
                    }

                });
        // Back press and outside taps dismiss the dialog without running the button's finish
        // logic.
        commonMsgDialog.setCancelable(true);
        commonMsgDialog.setCanceledOnTouchOutside(true);
        commonMsgDialog.show();
    }
}
