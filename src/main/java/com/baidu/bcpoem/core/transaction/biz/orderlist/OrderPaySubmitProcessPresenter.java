/*
 * Runs the repay of an existing order from the order-details screen. onCreate builds a PayHelper
 * for the order's pad code, and onResume then registers that helper's wxPayReceiver, so onCreate
 * must run first. onDestroy unregisters the receiver, and isPayReceiverRegistered keeps the two
 * calls paired. submitPay locks the repay button, tells PayHelper a request is starting, and hands
 * a RETRY PayRequestBean to OrderRepayGatewayTask. gateWayV2Failed and gateWayV2PriceError unlock
 * the button, while order-query results and PayHelperCallback calls are passed between the
 * activity and PayHelper.
 */
package com.baidu.bcpoem.core.transaction.biz.orderlist;

import app.sdk.core.common.feature.transaction.orderlist.OrderRepayGatewayTask;
import app.sdk.core.common.router.ActivityRouter;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.pay.PayHelper;
import com.baidu.bcpoem.core.transaction.activity.OrderDetailsActivity;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

/**
 * 提交订单及支付流程
 */
public class OrderPaySubmitProcessPresenter extends BaseActBizPresenter<OrderDetailsActivity, BaseActBizModel> implements PayHelper.PayHelperCallback {

    public static final int WX_PAY_LIMIT_MONEY_REMIND = 600000;

    public PayHelper payHelper;
    /** 接收器是否已经被注册，避免多次注册与多次解绑 */
    public boolean isPayReceiverRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mHostActivity.mOrderBean must already be set when onCreate runs, because its pad code is
        // read here.
        payHelper = new PayHelper(mHostActivity, mHostActivity.mOrderBean.getPadCode(),this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the flag limits it to one registration,
        // which the single unregister in onDestroy matches.
        if (!isPayReceiverRegistered) { //微信支付 接受器初始化 () 仅注册一次接收器
            IntentFilter filter = new IntentFilter();
            filter.addAction("rf_action_ex_pay_result");
            mHostActivity.registerReceiver(payHelper.wxPayReceiver, filter);
            isPayReceiverRegistered = true;
        }
    }

    /**
     * 请求订单状态
     * @param orderNo 订单号
     */
    @Override
    public void getOrderStatus(String orderNo) {
        // The loading indicator is shown but not stopped here.
        mHostActivity.showLoading("请稍候");
        mHostActivity.getOrderQuery(orderNo);
    }


    /**
     * 请求订单失败
     */
    public void onOrderDetailFail() {
        // payHelper is only assigned in onCreate, so the null check covers calls that arrive
        // before it.
        if (payHelper != null) {
            payHelper.onOrderDetailFail();
        }
    }


    /**
     * 请求订单成功
     * @param orderBean 订单确认信息
     * */
    public void onOrderDetailSuccess(OrderConfirm orderBean) {
        if (payHelper != null) {
            payHelper.onOrderDetailSuccess(orderBean);
        }
    }

    /**
     * 提交支付
     */
    public void submitPay() {
        // 默认值填充  包含支付状态汇报起始和支付请求 发起
       mHostActivity.showLoading("请稍候");
       // The button is made unclickable before the request starts, so a second tap cannot start
       // another request while this one is pending.
       mHostActivity.llRepay.setClickable(false);
       //设置为不可点击的背景色
       mHostActivity.llRepay.setBackgroundResource(R.drawable.basic_bg_fillet_gray_0);
       // PayHelper is told the request has started before the bean is checked, so the else branch
       // below must report onGatewayV2Fail to close that start.
       payHelper.onGateWayRequestStart();

        OrderBean mOrderBean = mHostActivity.mOrderBean;
        // With no order or an empty pay mode, no task is created; the lock and loading are undone
        // at once.
        if (mOrderBean != null && !TextUtils.isEmpty(mOrderBean.getPayMode())) {
            PayRequestBean bean = new PayRequestBean();
            // Only "BUY" and "RENEWAL" fill the goods fields, and only "RENEWAL" adds the pad
            // code; any other biz type still sends the bean with just the user, count, order type
            // and order id.
            if (TextUtils.equals(mHostActivity.mOrderBean.getOrderBizType(), "BUY")) {
                bean.setGoodsId(mHostActivity.mOrderBean.getGoodsId());
                bean.setGoodsName(mHostActivity.mOrderBean.getGoodsName());
                bean.setPayModeCode(mHostActivity.mOrderBean.getPayMode());
                bean.setBizType("BUY");
            }else if (TextUtils.equals(mHostActivity.mOrderBean.getOrderBizType(), "RENEWAL")) {
                bean.setPadCodes(mHostActivity.mOrderBean.getPadCode());
                bean.setGoodsId(mHostActivity.mOrderBean.getGoodsId());
                bean.setGoodsName(mHostActivity.mOrderBean.getGoodsName());
                bean.setPayModeCode(mHostActivity.mOrderBean.getPayMode());
                bean.setBizType("RENEWAL");
            }
            // The stored userId is read with 0L as the default and turned into a string, so an
            // unset id is sent as "0".
            bean.setUserId(String.valueOf((long) (Long) CCSPUtil.get(mHostActivity, "userId", 0L)));
            bean.setGoodsNum(mHostActivity.mOrderBean.getItemCount());
            // Unlike a first purchase, the request is marked RETRY and carries the existing order
            // id.
            bean.setOrderType("RETRY");
            bean.setOrderId(mHostActivity.mOrderBean.getOrderId());
            // The task object is not kept; it receives this presenter and the filled bean.
            new OrderRepayGatewayTask(this, bean);
        } else {
            mHostActivity.stopLoading();
            mHostActivity.llRepay.setClickable(true);
            //设置为立即支付的背景
            mHostActivity.llRepay.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
            payHelper.onGatewayV2Fail();
        }
    }
    /**
     * gateway接口异常
     */
    public void gateWayV2Failed(String msg) {
        // 判断activity是否还存活
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            // If the activity is no longer alive, nothing is done, not even the PayHelper failure
            // notice.
            return;
        }
        mHostActivity.stopLoading();
        if (mHostActivity.llRepay != null) {
            mHostActivity.llRepay.setClickable(true);
            //设置为立即支付的背景
            mHostActivity.llRepay.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
        }
        ToastHelper.show(msg);
        // PayHelper is notified only after the button has been restored.
        payHelper.onGatewayV2Fail();
    }

    //gateway接口返回价格错误
    public void gateWayV2PriceError() {
        // 判断activity是否还存活
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            return;
        }
        //设置为可以点击的背景色
        if (mHostActivity.llRepay != null) {
            mHostActivity.llRepay.setClickable(true);
            //设置为立即支付的背景
            mHostActivity.llRepay
                .setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
        }
        //弹窗
        NewCommonDialog commonDialog = new NewCommonDialog();
        // The dialog has no cancel button and no title, and its only button is "确认".
        commonDialog.isContentCenter(true);
        commonDialog.isNeedCancel(false);
        commonDialog.isNeedTitle(false);
        // Loading is stopped only when the dialog is dismissed, so it stays visible while the
        // dialog is open. This path does not call payHelper.onGatewayV2Fail.
        commonDialog.setonDismissListener(() -> mHostActivity.stopLoading());
        mHostActivity.openDialog(commonDialog, commonDialog
            .getArgumentsBundle("", mHostActivity.getResources().
                    getString(R.string.transaction_confirm_order_price_error_string), "确认", ""));
    }


    /**
     * 未登录时登录退出
     * */
    public void onLoginOut(String content) {
        ToastHelper.show(content);
        ActivityRouter.startLogin(mHostActivity);
        // The screen is closed after the login screen is started.
        mHostActivity.finish();
    }

    @Override
    public void onPayResult(String orderId, String outTradeCode, int orderType, String msg, OrderConfirm orderBean) {
        // All result values are passed to the pay-result screen unchanged.
        ActivityRouter.startPayResult(mHostActivity, orderId, outTradeCode, orderType, msg, orderBean);
    }


    /**
     * activity 销毁时 其他清理
     * */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if onResume registered it, so a destroy without a
        // resume skips the call.
        if (isPayReceiverRegistered) {
            mHostActivity.unregisterReceiver(payHelper.wxPayReceiver);
            isPayReceiverRegistered = false;
        }
    }


}
