/*
 * Runs an Alipay payment on a worker thread and reports the outcome to an optional listener.
 * startAliPay stores the activity and starts an AliPayThread, which calls payV2 on the order
 * string and posts the returned map to mHandler tagged with SDK_PAY_FLAG. mHandler reads
 * resultStatus, shows a toast, logs, and calls one AlPayListener method.
 */
package com.melsalor.cloudphone.alpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;

import java.util.Map;

public class PaymentHelper {

    /**
     * Written on the worker thread; handleMessage reads its own copy from msg.obj instead of this
     * field.
     */
    private Map<String, String> result;
    private Activity activity;


    private static final int SDK_PAY_FLAG = 1;

    /**
     * May be null; each handler branch checks it with ValueUtils.isNotEmpty before calling it.
     */
    private AlPayListener alPayListener;

    public void setAlPayListener(AlPayListener alPayListener) {
        this.alPayListener = alPayListener;
    }

    public interface AlPayListener {
        void paySuccess();

        void errorPay();

        void cancelPay();
    }

    public void startAliPay(Activity activity, Object o, String alipayData) {
        this.activity = activity;
        Thread payThread = new AliPayThread(alipayData);
        payThread.start();
    }


    private class AliPayThread extends Thread {
        private String orderInfo;

        private AliPayThread(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(activity);
            // payV2 blocks until the Alipay flow ends, which is why it runs on this thread rather
            // than the caller's.
            result = alipay.payV2(orderInfo, false);
            Log.i("payDebug", "result=" + result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            Log.d("payDebug", "result=" + result);
            mHandler.sendMessage(msg);

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultInfo = result.get("resultStatus");
                String resultStatus = resultInfo;
                if (TextUtils.equals(resultStatus, "9000")) {
                    LogUtils.e("支付成功");
                    ToastIos.getInstance().show("支付成功");
                    if (ValueUtils.isNotEmpty(alPayListener)) {
                        alPayListener.paySuccess();
                    }
                    // 判断resultStatus 为9000则代表支付成功
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 判断resultStatus 为“8000”则代表支付结果确认中
                    ToastIos.getInstance().show("支付结果确认中");
                    // The pending status is reported through paySuccess, the same callback as the
                    // success branch, so a listener cannot tell the two apart.
                    LogUtils.e("支付结果确认中");
                    if (ValueUtils.isNotEmpty(alPayListener)) {
                        alPayListener.paySuccess();
                    }
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    LogUtils.e("取消支付");
                    if (ValueUtils.isNotEmpty(alPayListener)) {
                        alPayListener.cancelPay();
                    }
                    ToastIos.getInstance().show("取消支付");
                } else {
                    // 其他值就可以判断为支付失败
                    ToastIos.getInstance().show("支付失败");
                    // Also reached when the map lacks resultStatus, since TextUtils.equals with
                    // null matches none of the literals above.
                    LogUtils.e("支付失败");
                    if (ValueUtils.isNotEmpty(alPayListener)) {
                        alPayListener.errorPay();
                    }
                }
            }
        }
    };

}
