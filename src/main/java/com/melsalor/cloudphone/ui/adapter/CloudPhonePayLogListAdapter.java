/*
 * Shows one payment log entry per row by copying its pay time, status, goods name, order id, sale
 * price and paid amount into text views.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.CloudPhonePayLog;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class CloudPhonePayLogListAdapter extends MyBaseAdapter<CloudPhonePayLog> {

    public CloudPhonePayLogListAdapter(Activity activityContext, List<CloudPhonePayLog> mList, int itemLayoutId) {
        super(activityContext, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, CloudPhonePayLog ben) throws Throwable {
        // The six setText calls are chained. The sale price and the paid amount are appended to an
        // empty string to turn them into text.
        holder
                .setText(R.id.tv_payTime, ben.getPayTime())
                .setText(R.id.tv_paymentStatus, ben.getPaymentStatus())
                .setText(R.id.tv_goodsName, ben.getGoodsName())
                .setText(R.id.tv_goodsSalePrice, ben.getGoodsSalePrice()+"")
                .setText(R.id.tv_orderId, ben.getOrderId())
                .setText(R.id.tv_paymentAmount, ben.getPaymentAmount()+"")
        ;
    }
}
