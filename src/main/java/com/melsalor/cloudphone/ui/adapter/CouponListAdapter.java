/*
 * Renders coupon rows. The used-state string decides whether a use button or a state label is
 * shown, and the coupon's amount, name, expiry text and code fill the rest. Tapping the use button
 * opens the goods payment screen through the activity manager.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.CouponInfo;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class CouponListAdapter extends MyBaseAdapter<CouponInfo> {

    public CouponListAdapter(Activity activityContext, List<CouponInfo> mList, int itemLayoutId) {
        super(activityContext, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, CouponInfo ben) throws Throwable {
        String usedState = ben.getUsedState();
        TextView tv_use_bt = holder.getView(R.id.tv_use_bt);
        TextView tv_usedState = holder.getView(R.id.tv_usedState);
        // The defaults are reset on every bind: button hidden and label shown. Only the unbound
        // case swaps them.
        tv_use_bt.setVisibility(View.GONE);
        tv_usedState.setVisibility(View.VISIBLE);
        // Only the four known states get a label text. Any other value, including null, leaves the
        // label empty.
        String sta = "";
        if ("unbound".equals(usedState)) {
            tv_use_bt.setVisibility(View.VISIBLE);
            tv_usedState.setVisibility(View.GONE);
            sta = "未绑定";
        } else if ("bound".equals(usedState)) {
            sta = "已绑定";
        } else if ("used".equals(usedState)) {
            sta = "已使用";
        } else if ("lose".equals(usedState)) {
            sta = "已失效";
        }

        tv_usedState.setText(sta);
        // The amount is appended to an empty string to become text; the other fields are set as
        // they are.
        holder
                .setText(R.id.tv_couponAmount, ben.getCouponAmount() + "")
                .setText(R.id.tv_coupon_name, ben.getCouponName())
                .setText(R.id.tv_expirationTimeStr, ben.getExpirationTimeStr())
                .setText(R.id.tv_coupon_code, ben.getCouponCode());

        // The listener is attached on every row, but the button is visible only for unbound
        // coupons. It starts the goods payment activity with two null arguments, and any throwable
        // is logged with its detail instead of propagating.
        tv_use_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ActivityOperateManager.getInstance().startGoodsPayActivity(mActivityContext, null, null);

                } catch (Throwable e) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                }
            }
        });


    }
}
