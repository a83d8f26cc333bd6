/*
 * Shows a purchase summary passed in as the "payOrderInfo" intent extra, then creates a server
 * order and hands the response to PaymentHelper. initData reads the extra, and
 * updateGoodsPayAgreement fills the views and sets the shared payGoodsType field. Tapping tv_go
 * posts a JSON order request; a successful response goes through the Handler to gotoPay. gotoPay
 * starts the payment and, on success, refreshes cloud phones and shows a dialog that returns to
 * MainActivity. The toolbar's back arrow shows the cancellation dialog instead of closing the
 * screen directly.
 */
package com.melsalor.cloudphone.ui.activity;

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
import android.widget.TextView;

import com.baidu.mobads.action.BaiduAction;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.alpay.PaymentHelper;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.PayOrderInfo;
import com.melsalor.cloudphone.bean.ShowIndexTabEvent;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.bean.UsageDurationSelected;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.base.ActivityManager;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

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
    private ToolBar toolBar;
    private TextView tv_goods_pay_agreement;
    private TextView pay_goods_type;
    private TextView tv_order_price;
    private TextView tv_total_price;
    private ImageView iv_type_logo;
    private TextView tv_goods_num;
    private TextView tv_device_num;
    private TextView tv_goods_name;
    private TextView tv_go;
    private TextView getGoodsSinglePrice;

    /**
     * Set once in initData from the intent extra and may be null; createOrderAndroid and the
     * payment-success callback read it again.
     */
    private PayOrderInfo payOrderInfo;
    /**
     * Copied from payOrderInfo in updateGoodsPayAgreement and stays 0 when there is no order info.
     * A value of 1 selects the "order" request type and the add_new text; any other value selects
     * "renew" and the add_free text.
     */
    private int payGoodsType;

    @Override
    protected int getLayoutId() {
        // Sets the status bar colour before the layout id is returned, so it is applied before
        // initView runs.
        StatusBarUtil.setColor(PayOrderActivity.this, getResources().getColor(R.color._F6F6F6), 0);
        return R.layout.activity_pay_order;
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
        tv_go = findViewById(R.id.tv_go);
        getGoodsSinglePrice = findViewById(R.id.getGoodsSinglePrice);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Style 2 is the cancellation dialog, so leaving by the back arrow asks for
                // confirmation; only its right button calls finish.
                showPayMsgDialog(payGoodsType, 2);
            }
        });


        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrderAndroid();
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // Wrapped so that a failure while hiding the keyboard is logged and does not stop the
            // rest of the screen setup.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        }catch (Throwable e){
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }

        // Lets the layout draw behind the status bar, with toolBar offset below it, and switches
        // the status bar icons to dark.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        payOrderInfo = (PayOrderInfo) getIntent().getSerializableExtra("payOrderInfo");

        // Must run after payOrderInfo is read, because it fills the views and sets payGoodsType
        // from that object.
        updateGoodsPayAgreement();
    }

    private void updateGoodsPayAgreement(){
        // Views keep their layout defaults when the extra is missing, but the agreement text below
        // is still built.
        if (ValueUtils.isNotEmpty(payOrderInfo)) {
            payGoodsType = payOrderInfo.getPayGoodsType();

            tv_goods_name.setText(payOrderInfo.getGoodsName());
            tv_order_price.setText(payOrderInfo.getOrderPrice() + "");
            tv_total_price.setText(payOrderInfo.getPayPrice() + "");
            getGoodsSinglePrice.setText(payOrderInfo.getGoodsSinglePrice()+"");
            tv_goods_num.setText("x"+payOrderInfo.getGoodsNum());
            // Shows the device count followed by the unit string, for example 2 becomes "2" plus
            // tower_str.
            tv_device_num.setText(payOrderInfo.getDeviceNum()+getString(R.string.tower_str));
        }

        SpannableStringBuilder builder;
        // Decides between two agreement texts with payGoodsType. When order info is missing,
        // payGoodsType is 0, so the else branch is used.
        if (payGoodsType == 1) {
            builder = new SpannableStringBuilder(getString(R.string.goods_pay_agreement2_str));
            pay_goods_type.setText(getString(R.string.add_new_str));
        } else {
            builder = new SpannableStringBuilder(getString(R.string.goods_pay_agreement3_str));
            pay_goods_type.setText(getString(R.string.add_free_str));
        }

        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color._FDB900));

        // The span covers characters 5 to 18 of both agreement strings, so each string must be at
        // least 18 characters long or setSpan throws.
        builder.setSpan(span2, 5, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Covers the same range as the colour span, which makes that part of the text a link to
        // the VIP agreement page.
        builder.setSpan(new OnPrivacyClick(Constants.AGREEMENT_VIP_URL, getString(R.string.pagreement_vip_title_str)), 5, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView are not passed to the ClickableSpan.
        tv_goods_pay_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_goods_pay_agreement.setText(builder);

        if (!ValueUtils.isNotEmpty(payOrderInfo)) {
            return;
        }
        // The logo is picked by exact, case-sensitive goods type. Any other type leaves the
        // layout's default image.
        if ("VIP".equals(payOrderInfo.getGoodsType())){
            iv_type_logo.setImageDrawable(getDrawable(R.mipmap.ld_ic_vip));
        }else if ("GVIP".equals(payOrderInfo.getGoodsType())){
            iv_type_logo.setImageDrawable(getDrawable(R.mipmap.ld_ic_qvip));
        }else if ("SVIP".equals(payOrderInfo.getGoodsType())){
            iv_type_logo.setImageDrawable(getDrawable(R.mipmap.ld_ic_svip));
        }else if ("KING".equals(payOrderInfo.getGoodsType())){
            iv_type_logo.setImageDrawable(getDrawable(R.mipmap.ld_ic_kvip));
        }
    }

    /**
     * 创建并获取 订单信息（android）
     */
    private void createOrderAndroid() {
        // Sent along with the request and also given to the listener callbacks as their time
        // argument, which only the log lines use.
        long createTime = new Date().getTime();
        String userName = CloudPhoneApplication.getUserName();

        // Order type rules: autoPay 1 gives "selfRenew", whatever the goods type. Otherwise
        // payGoodsType 1 gives "order", and any other value gives "renew". For example, autoPay 0
        // with payGoodsType 2 gives "renew".
        String orderType = "order";

        UsageDurationSelected usageDurationSelected = new UsageDurationSelected();
        // The request always has exactly one detail entry, with quantity fixed at 1.
        usageDurationSelected.setGoodsNum(1);
        if (ValueUtils.isNotEmpty(payOrderInfo)) {
            if (1 == payOrderInfo.getAutoPay()){
                orderType = "selfRenew";
            }else {
                if (payOrderInfo.getPayGoodsType() == 1){
                    orderType = "order";
                }else {
                    orderType = "renew";
                }
            }
            usageDurationSelected.setDurationId(payOrderInfo.getDurationId());
        }

        usageDurationSelected.setGoodsId(payOrderInfo.getGoodsId());


        List<UsageDurationSelected> detailDTOList = new ArrayList<>();
        detailDTOList.add(usageDurationSelected);

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("userPhone", userName);
        requestMap.put("detailDTOList", detailDTOList);
        requestMap.put("channel", "");
        requestMap.put("method", "zfb"); //支付宝
        requestMap.put("orderType", orderType);
        requestMap.put("instanceCode", payOrderInfo.getVmCode());
        requestMap.put("couponCode", payOrderInfo.getCouponCode()); //卡券码
        Gson gson = new Gson();
        // Gson turns the map into the JSON body; the detail list becomes an array of
        // UsageDurationSelected objects.
        String json = gson.toJson(requestMap);

        LogTool.d("创建订单（android） createOrderAndroid " + json);
        RequestBody body;
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.createOrderAndroid(), new ResDataListener() {
                @Override
                public void onStart(long time) {
                    LogTool.d("createOrderAndroid =======qrsCode  " + time + " onStart ");
                    // Shows the progress dialog. Every success, failure and error callback hides
                    // it again.
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int code, long time) {
                    LogTool.d("createOrderAndroid =======qrsCode  " + time + " response " + response);
                    hideDialog();
                    // The raw response is passed to the handler with what = 2, because only that
                    // code makes handleMessage call gotoPay.
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = response;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message msg, int code, long time) {
                    LogTool.d("createOrderAndroid =======qrsCode  " + time + " onFailure " + msg.obj.toString());
                    hideDialog();
                    // Failure and error both show the same create-order error toast, so the user
                    // sees no difference between them.
                    showErrorToast(getString(R.string.failed_create_order_str));
                }

                @Override
                public void onError(String msg, int code, long time) {
                    LogTool.d("createOrderAndroid =======qrsCode  " + time + " onError " + msg);
                    hideDialog();
                    showErrorToast(getString(R.string.failed_create_order_str));
                }
            }, body, false, createTime);
        } catch (Throwable e) {
        }
    }


    /**
     * The link span for the agreement text. It opens the given url and title in the in-app web
     * page activity.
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
                // A failure to open the page is logged and swallowed, so tapping the link cannot
                // crash the screen.
                ActivityOperateManager.getInstance().startWebUrlActivity(PayOrderActivity.this, url, title);
            }catch (Throwable e){
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the same colour as the ForegroundColorSpan and removes the underline that
            // ClickableSpan draws by default.
            ds.setColor(getResources().getColor(R.color._FDB900));
            ds.setUnderlineText(false);    //去掉下划线
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity; gotoPay therefore runs on that thread, whichever thread onSuccess came
     * from.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == 2) {
                String orderInfo = (String) msg.obj;
                gotoPay(orderInfo);
            }
        };
    };

    private void gotoPay(String orderInfo) {
        // A new PaymentHelper is made for each payment. The listener set here decides what happens
        // after the payment flow returns.
        PaymentHelper paymentHelper = new PaymentHelper();
        paymentHelper.setAlPayListener(new PaymentHelper.AlPayListener() {
            @Override
            public void paySuccess() {
                LogTool.d("发送前后台运行状态消息 paySuccess");
                // Tells listeners to reload cloud phones right away. The success dialog's button
                // posts the same event again.
                LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));

                // The success dialog appears before the Baidu event is logged. Cancel and error
                // only write a log line and leave the screen open.
                showPayMsgDialog(payGoodsType, 1);

                JSONObject eventValue = new JSONObject();
                try {
                    // Converts the pay price to hundredths as a double, so a pay price of 12 is
                    // logged as 1200.0.
                    eventValue.put("purchase_money", payOrderInfo.getPayPrice() * 100.0);
                } catch (JSONException e) {
                }
                BaiduAction.logAction("PURCHASE", eventValue);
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
        // The server response string is passed unchanged as the order info for the payment call.
        paymentHelper.startAliPay(PayOrderActivity.this, "", orderInfo);
    }

    /**
     *
     * @param payDialogStyle 1支付成功；2支付取消
     */
    private void showPayMsgDialog(int payGoodsType, int payDialogStyle) {
        // These defaults are used only when payDialogStyle is neither 1 nor 2.
        String dialogTitle = getString(R.string.tips_title_str);
        String dialogMsg = getString(R.string.tips_msg_new_function_now_line_str);
        String rightBtnTxt = getString(R.string.i_see_btn_str);

        if (payDialogStyle == 1) { // 支付成功
            dialogTitle = getString(R.string.pay_success_str);
            dialogMsg = getString(R.string.pay_success_msg_str);
            rightBtnTxt = getString(R.string.back_home_page_str);
        } else if (payDialogStyle == 2) { // 支付取消
            dialogTitle = getString(R.string.payment_cancelled_str);
            dialogMsg = getString(R.string.payment_cancelled_msg_str);
            rightBtnTxt = getString(R.string.ok_str);
        }

        CommonMsgDialog2 commonMsgDialog = new CommonMsgDialog2(this);
        // Only the right button is shown; the close control just dismisses the dialog and leaves
        // the activity open.
        commonMsgDialog.setTitleText(dialogTitle)
                .setVisibilityForRight(true)
                .setVisibilityForLift(false)
                .setMsgText(dialogMsg)
                .setRightBtnText(rightBtnTxt)
                .setCloseDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonMsgDialog.dismiss();
                    }
                })
                .setRightBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonMsgDialog.dismiss();
                        if (payDialogStyle == 1){ //支付成功
                            // After a successful payment this screen is closed, every activity
                            // except MainActivity is finished, the first tab is selected, and a
                            // cloud phone refresh is requested.
                            finish();
                            ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(new ShowIndexTabEvent(0));
                            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                        }else if (payDialogStyle == 2){ //支付取消

                            finish();
                        }
                    }
                });
        // Back or an outside tap dismisses the dialog like the close control does, without
        // finishing the activity.
        commonMsgDialog.setCancelable(true);
        commonMsgDialog.setCanceledOnTouchOutside(true);
        commonMsgDialog.show();
    }



    @Override
    public TitleBar getTitleBar() {
        // No TitleBar is supplied; this screen's navigation goes through the ToolBar wired in
        // iniEvent.
        return null;
    }
}
