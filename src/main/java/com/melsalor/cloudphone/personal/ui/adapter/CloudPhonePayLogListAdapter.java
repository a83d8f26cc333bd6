/*
 * Fills one payment-log row with six fields, using ViewHolder.setText calls chained on the holder.
 * The row also has an optional activation-code block with a copy button, shown only when the log
 * carries a non-empty activity activation code.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.CloudPhonePayLog;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class CloudPhonePayLogListAdapter extends MyBaseAdapter<CloudPhonePayLog> {


    public CloudPhonePayLogListAdapter(Activity activityContext, List<CloudPhonePayLog> list, int redId) {
        super(activityContext, list, redId);
    }

    @Override
    public void convert(ViewHolder viewHolder, CloudPhonePayLog cloudPhonePayLog) throws Throwable {

        // Numeric fields are converted to text by appending an empty string; the other values are
        // passed straight to setText.
        viewHolder.setText(R.id.tv_payTime,cloudPhonePayLog.getPayTime())
                .setText(R.id.tv_paymentStatus,cloudPhonePayLog.getPaymentStatus())
                .setText(R.id.tv_goodsName,cloudPhonePayLog.getGoodsName())
                .setText(R.id.tv_goodsSalePrice,cloudPhonePayLog.getGoodsSalePrice()+"")
                .setText(R.id.tv_orderId,cloudPhonePayLog.getOrderId())
                .setText(R.id.tv_paymentAmount,cloudPhonePayLog.getPaymentAmount()+"");

        RelativeLayout rlActivityActivationCode = viewHolder.getView(R.id.rl_activity_activation_code);
        TextView tvActivityActivationCode = viewHolder.getView(R.id.tv_activity_activation_code);
        TextView tvCopy = viewHolder.getView(R.id.tv_copy);

        // Visibility is set in both branches, so each bound row ends in a definite state whatever
        // the row showed before.
        if (ValueUtils.isStrNotEmpty(cloudPhonePayLog.getActivityActivationCode())){
            rlActivityActivationCode.setVisibility(View.VISIBLE);
            tvActivityActivationCode.setText(cloudPhonePayLog.getActivityActivationCode());
        }else {
            rlActivityActivationCode.setVisibility(View.GONE);
        }

        // The second toast runs after the try/catch, and is skipped when copying
        // failed.
        tvCopy.setOnClickListener(view -> {

            // The code is read again from the captured log at click time, so the copy uses the
            // entry this row was bound to.
            try {
                AppTool.copy(mActivityContext,cloudPhonePayLog.getActivityActivationCode());
            }catch (Throwable e){
                // Any Throwable from the copy is reported with a toast and ends the handler.
                ToastIos.getInstance().show("复制失败 ");
                return;
            }

            ToastIos.getInstance().show("复制活动激活码 "+cloudPhonePayLog.getActivityActivationCode());

        });

    }
}
