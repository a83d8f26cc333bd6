/*
 * Shows the details of one order, fetched by the id in the intent extra "orderId". For an order
 * whose pay status is "0" it also runs a once-per-second countdown to that order's deadline.
 * Network replies from queryOrderDetail and cancelOrder are wrapped in Messages and handed to one
 * Handler, which parses the detail into orderRecord, fills the views and drives the countdown. The
 * cancel button, the countdown and the pay button all read orderRecord, so they act only after a
 * detail reply has been parsed. A successful cancel and the toolbar back button both post on the
 * Constants.CANCEL_ORDER bus key and close the screen.
 */
package com.melsalor.cloudphone.ui.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.OrderRecrdInfo;
import com.melsalor.cloudphone.bean.PayOrderInfo;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DateTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.GsonTools;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description : 未支付订单
 */

public class UnpaidOrderActivity extends AppActivity{
    private RelativeLayout rl_bg;
    private ToolBar toolBar;
    //状态
    private TextView tv_pay_status;
    private LinearLayout ll_time;
    private TextView tv_time;
    //订单详情
    private TextView tv_order_type;
    private TextView tv_pay_meal;
    private TextView tv_pay_num;
    private TextView tv_order_num;
    private TextView tv_order_time;
    private TextView tv_pay_price;
    private TextView tv_coupon_price;
    //操作
    private LinearLayout ll_operator;
    private TextView tv_cancel_order;
    private TextView tv_pay;
    /**
     * Null until the first detail reply is parsed in message 3. It is replaced on each such reply
     * and read by the cancel, pay and countdown paths.
     */
    private OrderRecrdInfo orderRecord;//订单数据

    /**
     * The deadline in whole seconds since the epoch, taken from the order's time field. It is set
     * only when the pay status is "0".
     */
    private long expireTime; //订单失效时间，时间戳
    /**
     * Also in whole seconds. It is refreshed on every tick, so the remaining time is the
     * difference between the two fields.
     */
    private long currentTime; //当前时间，时间戳

    /**
     * Created without an explicit Looper, so it runs on the thread that builds the activity. The
     * network listeners post here, so all view updates happen on that thread. what 1 is a
     * countdown tick, 2 a cancel success and 3 a detail reply. Returning false lets
     * Handler.handleMessage also see the message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1://时间倒计时
                    currentTime = System.currentTimeMillis() / 1000;
                    LogUtils.e("currentTime = " + currentTime);
                    LogUtils.e("expireTime = " + expireTime);
                    // At or past the deadline the order is cancelled and no further tick is
                    // queued, which ends the loop. Otherwise the next tick is queued one second
                    // later.
                    if (currentTime >= expireTime){//已结束
                        cancelOrder(orderRecord.getOrderId());
                    }else {
                        // Seconds are turned back into milliseconds for formatUTC. For example,
                        // expireTime 1000125 and currentTime 1000000 leave 125 seconds, so totalms
                        // is 125000.
                        long totalms = (expireTime - currentTime) * 1000;
                        tv_time.setText(DateTool.formatUTC(totalms,"mm分ss秒"));
                        handler.sendEmptyMessageDelayed(1,1000);
                    }
                    break;

                case 2://取消订单成功
                    // The raw reply body becomes the toast text. Listeners on the cancel key are
                    // then notified before the screen closes.
                    String cancelResponse = (String) msg.obj;
                    ToastIos.getInstance().show(cancelResponse);
                    LiveEventBus.get(Constants.CANCEL_ORDER).post("");
                    finish();
                    break;

                case 3: //订单详情
                    String unPaidResponse = (String) msg.obj;
                    // The parse result is checked with ValueUtils.isNotEmpty before use, so a
                    // reply that does not pass that check leaves every view as it was.
                    orderRecord = GsonTools.parseJsonWithGson(unPaidResponse,OrderRecrdInfo.class);
                    if(ValueUtils.isNotEmpty(orderRecord)){
                        //设置状态
                        if (orderRecord.getPayStatus().equals("0")){
                            // Only the unpaid status shows the countdown and the cancel and pay
                            // buttons. Statuses "1" to "4" hide both, and any other value leaves
                            // the status text and visibility untouched.
                            tv_pay_status.setText("未支付");
                            ll_time.setVisibility(View.VISIBLE);
                            ll_operator.setVisibility(View.VISIBLE);

                            currentTime = System.currentTimeMillis() / 1000;
                            // Parses the order's time field in the "yyyy-MM-dd HH:mm:ss" layout
                            // and drops the milliseconds. If that moment has already passed,
                            // totalms is negative for the first display, and the tick one second
                            // later cancels the order.
                            expireTime = DateTool.parseServerTime(orderRecord.getTime(),"yyyy-MM-dd HH:mm:ss").getTime() / 1000;
                            long totalms = (expireTime - currentTime) * 1000;
                            tv_time.setText(DateTool.formatUTC(totalms,"mm分ss秒"));
                            // Starts the tick loop that case 1 keeps going.
                            handler.sendEmptyMessageDelayed(1,1000);
                        }else if (orderRecord.getPayStatus().equals("1")){
                            tv_pay_status.setText("已支付未分配");
                            ll_time.setVisibility(View.GONE);
                            ll_operator.setVisibility(View.GONE);
                        }else if (orderRecord.getPayStatus().equals("2")){
                            tv_pay_status.setText("支付完成");
                            ll_time.setVisibility(View.GONE);
                            ll_operator.setVisibility(View.GONE);
                        }else if (orderRecord.getPayStatus().equals("3")){
                            tv_pay_status.setText("续费中");
                            ll_time.setVisibility(View.GONE);
                            ll_operator.setVisibility(View.GONE);
                        }else if (orderRecord.getPayStatus().equals("4")){
                            tv_pay_status.setText("已取消");
                            ll_time.setVisibility(View.GONE);
                            ll_operator.setVisibility(View.GONE);
                        }
                        //设置订单类型
                        if (orderRecord.getOrderType().equals("mobile")){
                            // The order type "mobile" is shown as a new purchase and "renew" as a
                            // renewal. Any other value leaves the field unchanged.
                            tv_order_type.setText("新购");
                        }else if (orderRecord.getOrderType().equals("renew")){
                            tv_order_type.setText("续费");
                        }
                        //套餐名称
                        if (orderRecord.getGoodsInfoVo() != null){
                            // The package text joins the goods type name and title with a dash. A
                            // missing goods object shows a single dash instead.
                            tv_pay_meal.setText(orderRecord.getGoodsInfoVo().getTypeName() + "-" + orderRecord.getGoodsInfoVo().getTitle());
                        }else {
                            tv_pay_meal.setText("-");
                        }
                        // Concatenating with an empty string turns the value into a String before
                        // it goes to setText.
                        tv_pay_num.setText("" + orderRecord.getOrderNum());
                        //订单编号
                        tv_order_num.setText("" + orderRecord.getOrderId());
                        //下单时间
                        tv_order_time.setText(orderRecord.getCreateTime());
                        //订单实付
                        tv_pay_price.setText("" + orderRecord.getOrderAmount());
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unpaid_order;
    }

    @Override
    public TitleBar getTitleBar() {
        // Returning null means no TitleBar is given to the base class. The screen's ToolBar bound
        // in initView is used instead.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binds every view that the handler and the listeners use. This must happen before
        // iniEvent attaches listeners to these views.
        rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
        toolBar = (ToolBar) findViewById(R.id.tool);
        tv_pay_status = (TextView) findViewById(R.id.tv_pay_status);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_order_type = (TextView) findViewById(R.id.tv_order_type);
        tv_pay_meal = (TextView) findViewById(R.id.tv_pay_meal);
        tv_pay_num = (TextView) findViewById(R.id.tv_pay_num);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
        ll_operator = (LinearLayout) findViewById(R.id.ll_operator);
        tv_cancel_order = findViewById(R.id.tv_cancel_order);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
    }

    @Override
    protected void iniEvent() {
        // Back on the toolbar posts the same cancel event as a successful cancel before closing,
        // so listeners are told even when no cancel request was made.
        toolBar.setLeftIvClick(v->{
            LiveEventBus.get(Constants.CANCEL_ORDER).post("");
            finish();
        });

        //取消订单
        tv_cancel_order.setOnClickListener(v->{
            // Nothing happens until a detail reply has set orderRecord. Only the dialog's right
            // button sends the cancel request. The close action, the left button, back and a touch
            // outside only dismiss the dialog.
            if (ValueUtils.isNotEmpty(orderRecord)){
                CommonMsgDialog2 dialog = new CommonMsgDialog2(this);
                dialog.setTitleText(getString(R.string.tips_title_str))
                        .setVisibilityForRight(true)
                        .setVisibilityForLift(true)
                        .setMsgText("是否确认取消该订单？")
                        .setRightBtnText(getString(R.string.ok_str))
                        .setLeftBtnText(getString(R.string.cancel_text))
                        .setCloseDialog(view -> {
                            dialog.dismiss();
                        })
                        .setRightBtnOnClickListener(view -> {
                            dialog.dismiss();
                            // The confirm dialog is dismissed first. The request's own progress
                            // dialog is then shown by its onStart.
                            cancelOrder(orderRecord.getOrderId());
                        })
                        .setLeftBtnOnClickListener(view -> {
                            dialog.dismiss();
                        });
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        //支付
        tv_pay.setOnClickListener(v->{
            if (ValueUtils.isNotEmpty(orderRecord)){
                PayOrderInfo payOrderInfo = new PayOrderInfo();
                // The pay goods type is 1 for "mobile" orders and 2 for every other type,
                // including "renew". The quantity is fixed at 1.
                if(orderRecord.getOrderType().equals("mobile")){//新购
                    payOrderInfo.setPayGoodsType(1);
                }else {
                    payOrderInfo.setPayGoodsType(2);
                }
                payOrderInfo.setNum(1);
                // Needs a non-null goods object, since each of these reads goes through
                // getGoodsInfoVo().
                payOrderInfo.setGoodsId(orderRecord.getGoodsInfoVo().getId());
                payOrderInfo.setDuration(orderRecord.getGoodsInfoVo().getTitle());
                payOrderInfo.setPrice(orderRecord.getGoodsInfoVo().getGoodsPrice());
                payOrderInfo.setProduct(orderRecord.getGoodsInfoVo().getTypeName());
                payOrderInfo.setVersion(orderRecord.getGoodsInfoVo().getTypeTitle());
                // Long.valueOf throws NumberFormatException if the order id is not a decimal
                // number.
                payOrderInfo.setOrderId(Long.valueOf(orderRecord.getOrderId()));
                // The filled PayOrderInfo is handed to the pay screen through
                // ActivityOperateManager.
                ActivityOperateManager.getInstance().startPayOrderActivity(this,payOrderInfo);
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // Any failure while hiding the keyboard is ignored, so the rest of the setup still
            // runs.
            DeviceUtils.hideSoftKeyboard(UnpaidOrderActivity.this, toolBar);
        } catch (Throwable e) {
        }
        // Makes the status bar translucent with alpha 0 and offsets the toolbar below it, then
        // switches the bar to light mode.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // The id comes from the "orderId" extra. This detail request is the only thing that fills
        // orderRecord.
        String orderId = getIntent().getStringExtra("orderId");
        queryOrderDetail(orderId);
    }

//================================================================== 网络请求 ========================================================================================

    /**
     * 取消订单接口
     */
    private void cancelOrder(String orderId){
        // A millisecond timestamp used as the request's qrsCode. The callbacks log the qrsCode
        // they receive.
        long qrsCode = new Date().getTime();
        Map<String, Object> postMap = new HashMap<>();
        // The body is an empty JSON object. The order id travels in the URL built by
        // InsHttpApi.cancelOrder.
        String json = new Gson().toJson(postMap);
        LogUtils.e("取消订单 cancelOrder " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Any throwable from building or sending the request is caught and dropped, so no toast
        // appears for it.
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.cancelOrder(orderId), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("cancelOrder =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int httpCode, long qrsCode) {
                    LogUtils.e("cancelOrder =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = response;
                    // The reply goes through the handler as message 2 instead of being handled
                    // here. This way the toast, the event and finish run on the handler's thread.
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message response, int httpCode, long qrsCode) {
                    LogUtils.e("cancelOrder =======qrsCode  " + qrsCode + " onFailure " + response.obj.toString());
                    // On failure only the progress dialog is hidden. The screen stays open, and if
                    // the countdown made this call, no further tick is queued.
                    hideDialog();
                }

                @Override
                public void onError(String error, int httpCode, long qrsCode) {
                    LogUtils.e("cancelOrder =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    // Errors show a toast tagged 10023, which tells them apart from detail errors
                    // tagged 10024.
                    showErrorToast("ERR:【10023】" + error);
                }
            }, requestBody,false,qrsCode);
        } catch (Throwable e) {
        }
    }

    /**
     * 查询订单详情
     */
    private void queryOrderDetail(String orderId){
        long qrsCode = new Date().getTime();
        Map<String, Object> postMap = new HashMap<>();
        String json = new Gson().toJson(postMap);
        LogUtils.e("订单详情 queryOrderDetail " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // Same request shape as cancelOrder, but the URL comes from
            // InsHttpApi.queryOrderDetail and a reply becomes message 3.
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.queryOrderDetail(orderId), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("queryOrderDetail =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int httpCode, long qrsCode) {
                    LogUtils.e("queryOrderDetail =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = response;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message response, int httpCode, long qrsCode) {
                    LogUtils.e("queryOrderDetail =======qrsCode  " + qrsCode + " onFailure " + response.obj.toString());
                    // A failed detail request leaves orderRecord null, so the cancel and pay
                    // buttons stay inert.
                    hideDialog();
                }

                @Override
                public void onError(String error, int httpCode, long qrsCode) {
                    LogUtils.e("queryOrderDetail =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    showErrorToast("ERR:【10024】" + error);
                }
            }, requestBody,false,qrsCode);
        } catch (Throwable e) {
        }
    }

}
