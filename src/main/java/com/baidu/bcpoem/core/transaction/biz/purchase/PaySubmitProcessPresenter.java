/*
 * Submits a new purchase or a renewal from the purchase screen. PayHelper and its wxPayReceiver
 * follow the same lifecycle pairing as the order-details repay screen, with
 * isPayReceiverRegistered tracking the registration. submitPay first runs a chain of checks that
 * may stop early: a pay mode must exist, the WeChat price limit must hold, the button must not be
 * in "下一步" mode, a meal and pay mode must be chosen, and on iOS the agreement must be ticked. It
 * then locks the pay button, builds a BUY or RENEWAL bean for PurchaseGatewayTask and reports a
 * click statistic. Gateway failures unlock the button, and a price error refreshes the screen when
 * its dialog is dismissed.
 */
package com.baidu.bcpoem.core.transaction.biz.purchase;

import app.sdk.core.common.feature.transaction.purchase.PurchaseGatewayTask;
import app.sdk.core.common.router.ActivityRouter;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.basic.bean.PayRequestBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.pay.PayHelper;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.packagesdk.R;

/**
 * 提交订单及支付流程
 */
public class PaySubmitProcessPresenter extends BaseActBizPresenter<PurchaseActivity, BaseActBizModel> implements PayHelper.PayHelperCallback {

    public PayHelper payHelper;

    /**
     * Evaluates to 600000 and is compared directly with sCurrentOrderPrice for WeChat only. A
     * price of 600001 opens the limit dialog, while 600000 passes because the test is strictly
     * greater.
     */
    public static final int WX_PAY_LIMIT_MONEY_REMIND = 60 * 10 * 1000;
    /**
     * 接收器是否已经被注册，避免多次注册与多次解绑
     */
    public boolean isPayReceiverRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payHelper = new PayHelper(mHostActivity, mHostActivity.intentPadCode, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isPayReceiverRegistered) { //微信支付 接受器初始化 ( 仅注册一次接收器)
            IntentFilter filter = new IntentFilter();
            filter.addAction("rf_action_ex_pay_result");
            mHostActivity.registerReceiver(payHelper.wxPayReceiver, filter);
            isPayReceiverRegistered = true;
        }
    }

    /**
     * 请求订单状态
     *
     * @param orderNo 订单号
     */
    @Override
    public void getOrderStatus(String orderNo) {
        mHostActivity.showLoading("请稍候");
        mHostActivity.getOrderQuery(orderNo);
    }


    /**
     * 请求订单失败
     */
    public void onOrderDetailFail() {
        if (payHelper != null) {
            payHelper.onOrderDetailFail();
        }
    }


    /**
     * 请求订单成功
     *
     * @param orderBean 订单确认信息
     */
    public void onOrderDetailSuccess(OrderConfirm orderBean) {
        if (payHelper != null) {
            payHelper.onOrderDetailSuccess(orderBean);
        }
    }

    /**
     * 提交支付
     */
    public void submitPay() {
        //服务异常情况 判断
        if (mHostActivity.mPurchaseViewHelper.sCurrentPayMode == null) {
            // This check runs before any loading or button lock, so returning here leaves the UI
            // unchanged apart from the toast.
            ToastHelper.show("支付方式异常，请联系客服");
            return;
        }
        //微信支付金额限制 判断
        if ("WECHAT_PAY".equals(mHostActivity.mPurchaseViewHelper.sCurrentPayMode.getPayMode()) && mHostActivity.mPurchaseViewHelper.sCurrentOrderPrice > WX_PAY_LIMIT_MONEY_REMIND) {
            // 提示
            showPayLimitDialog(mHostActivity.getPayMode("ALIPAY"));
            // The request stops here; the user can only switch to Alipay through the dialog's OK
            // button and then tap again.
            return;
        }
        //如果是下一步流程，注销wx广播接收器，onResume 时会重新注册
        if (mHostActivity.tvPayButton.getText().toString().equals("下一步")) {
            if (mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal != null) {
                if (isPayReceiverRegistered) {
                    mHostActivity.unregisterReceiver(payHelper.wxPayReceiver);
                    isPayReceiverRegistered = false;
                }
            }
            return;
        }
        //是否选择了套餐或者支付方式
        if (mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal == null
                || mHostActivity.mPurchaseViewHelper.sCurrentPayMode == null) {
            // A missing meal or pay mode ends the method silently, with no toast.
            return;
        }
       //是否同意了协议约束
        if (TextUtils.equals("IOS", mHostActivity.intentPadType) && !mHostActivity.mCbCheckAgreement.isChecked()) {
            ToastHelper.show("请勾选iPhone云手机服务协议");
            return;
        }
        // 默认值填充  包含支付状态汇报起始和支付请求 发起
        mHostActivity.showLoading("请稍候");
        mHostActivity.tvPayButton.setClickable(false);
        //设置为不可点击的背景色
        mHostActivity.tvPayButton.setBackgroundResource(R.drawable.basic_bg_fillet_gray_0);
        // From here on, every path must either start the task or undo the lock and call
        // onGatewayV2Fail.
        payHelper.onGateWayRequestStart();
        // 调用gateway接口起
        PayMode mCurrentPayMode = mHostActivity.mPurchaseViewHelper.sCurrentPayMode;
        if (mCurrentPayMode != null && !TextUtils.isEmpty(mCurrentPayMode.getPayMode())) {
            PayRequestBean bean = new PayRequestBean();
            // If the screen is neither new nor renew pay, the bean gets no goods or pay mode
            // fields but is still sent.
            if (mHostActivity.isNewPay()) {
                bean.setGoodsId(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsId());
                bean.setGoodsName(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsName());
                bean.setPayModeCode(mHostActivity.mPurchaseViewHelper.sCurrentPayMode.getPayMode());
                bean.setBizType("BUY");
            } else if (mHostActivity.isRenewPay()) {
                bean.setPadCodes(mHostActivity.intentPadCode);
                bean.setGoodsId(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsId());
                bean.setGoodsName(mHostActivity.mPurchaseViewHelper.sCurrentSelectedSetMeal.getGoodsName());
                bean.setPayModeCode(mHostActivity.mPurchaseViewHelper.sCurrentPayMode.getPayMode());
                bean.setBizType("RENEWAL");
            }
            // An unset stored userId falls back to 0L and is sent as "0".
            bean.setUserId(String.valueOf((long) (Long) CCSPUtil.get(mHostActivity, "userId", 0L)));
            // No order type or order id is set here, unlike the repay bean.
            bean.setGoodsNum(String.valueOf(mHostActivity.mPurchaseViewHelper.getPurchaseGoodsNum()));
            new PurchaseGatewayTask(this, bean);
        } else {
            mHostActivity.stopLoading();
            mHostActivity.tvPayButton.setClickable(true);
            //设置为立即支付的背景
            mHostActivity.tvPayButton.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
            payHelper.onGatewayV2Fail();
        }
        // The statistic is reported after the branch above, so it is also recorded when the
        // request was not sent. The two checks are independent, and if both were true, two events
        // would be reported.
        if (mHostActivity.isNewPay()) {
            //点击支付按钮数据上报
            StatisticsHelper.statisticsStatInfo("click_purchase_pay_btn", new JSONObject().fluentPut("type", "purchase"));
        }
        if (mHostActivity.isRenewPay()) {
            StatisticsHelper.statisticsStatInfo("click_purchase_pay_btn", new JSONObject().fluentPut("type", "renewal"));
        }
    }

    /**
     * gateway接口异常
     */
    public void gateWayV2Failed(String msg) {
        // 判断activity是否还存活
        if (!LifeCycleChecker.isActivitySurvival(mHostActivity)) {
            // A dead activity gets no UI reset and no PayHelper failure notice.
            return;
        }
        mHostActivity.stopLoading();
        if (mHostActivity.tvPayButton != null) {
            mHostActivity.tvPayButton.setClickable(true);
            //设置为立即支付的背景
            mHostActivity.tvPayButton.setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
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
        if (mHostActivity.tvPayButton != null) {
            mHostActivity.tvPayButton.setClickable(true);
            //设置为立即支付的背景
            mHostActivity.tvPayButton
                    .setBackgroundResource(R.drawable.base_bg_fillet_gradual_red_0dp);
        }
        //弹窗
        NewCommonDialog commonDialog = new NewCommonDialog();
        commonDialog.isContentCenter(true);
        commonDialog.isNeedCancel(false);
        commonDialog.isNeedTitle(false);
        // On dismissal the page refresh starts when xRefreshView exists, and then loading stops,
        // so loading stays visible while the dialog is open. This path does not call
        // payHelper.onGatewayV2Fail.
        commonDialog.setonDismissListener(() -> {
            if (mHostActivity.xRefreshView != null) {
                mHostActivity.xRefreshView.startRefresh();
            }
            mHostActivity.stopLoading();
        });
        mHostActivity.openDialog(commonDialog, commonDialog
                .getArgumentsBundle("", mHostActivity.getResources().
                                getString(R.string.transaction_confirm_order_price_error_string)
                        , "确认", ""));
    }


    /**
     * 未登录时登录退出
     */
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
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only while registered, which covers the case where
        // submitPay already unregistered it in "下一步" mode.
        if (isPayReceiverRegistered) {
            mHostActivity.unregisterReceiver(payHelper.wxPayReceiver);
            isPayReceiverRegistered = false;
        }
    }


    /**
     * Used when the WeChat price limit is exceeded; aliPayMode is whatever getPayMode("ALIPAY")
     * returned. The dialog's cancel button has no listener attached here.
     */
    public final void showPayLimitDialog(PayMode aliPayMode) {
        NewCommonDialog payDialog = new NewCommonDialog();
        // OK selects aliPayMode as the pay way and reports its pay mode code as a click statistic;
        // it does not resubmit the payment.
        payDialog.setOkClickeListener(() -> {
            // 切换支付方式
            mHostActivity.mPurchaseViewHelper.onPayWaySelected(mHostActivity, aliPayMode);
            //点击支付方式
            StatisticsHelper.statisticsStatInfo("click_purchase_pay_mode", new JSONObject().fluentPut("payMode", aliPayMode.getPayMode()));
        });
        mHostActivity.openDialog(payDialog, payDialog.getArgumentsBundle("支付提示", mHostActivity.getResources().getString(R.string.transaction_ten_pay_limit_purchase_remind), "使用支付宝", "取消"));
    }

}
