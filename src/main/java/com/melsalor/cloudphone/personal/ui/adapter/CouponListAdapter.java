/*
 * Fills one coupon row with amount, name, expiry and code, plus a status label derived from
 * usedState. Only unbound coupons show a use button instead of the label. Tapping that button
 * returns to MainActivity's tab 2 and posts an empty-string event on the RED_BYTE channel.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.bean.CouponInfo;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class CouponListAdapter extends MyBaseAdapter<CouponInfo> {
    public CouponListAdapter(Activity activityContext, List<CouponInfo> list, int redId) {
        super(activityContext, list, redId);
    }

    @Override
    public void convert(ViewHolder viewHolder, CouponInfo couponInfo) throws Throwable {

        String usedState = couponInfo.getUsedState();

        TextView bt = viewHolder.getView(R.id.tv_use_bt);
        TextView usedStateTv = viewHolder.getView(R.id.tv_usedState);
        // Both views are reset to their defaults before the state check, so a row reused for an
        // unbound coupon does not keep its button.
        bt.setVisibility(View.GONE);
        usedStateTv.setVisibility(View.VISIBLE);

        String valueText = "";

        // The match is exact and case-sensitive; any state not listed leaves the label visible and
        // empty.
        if ("unbound".equals(usedState)){
            bt.setVisibility(View.VISIBLE);
            usedStateTv.setVisibility(View.GONE);
            valueText = "未绑定";
        }else if ("bound".equals(usedState)){
            valueText = "已绑定";
        }else if ("used".equals(usedState)){
            valueText = "已使用";
        }else if ("lose".equals(usedState)){
            valueText = "已失效";
        }

        usedStateTv.setText(valueText);

        // The coupon amount is turned into text by appending an empty string.
        viewHolder.setText(R.id.tv_couponAmount,couponInfo.getCouponAmount()+"")
                .setText(R.id.tv_coupon_name,couponInfo.getCouponName())
                .setText(R.id.tv_expirationTimeStr,couponInfo.getExpirationTimeStr())
                .setText(R.id.tv_coupon_code,couponInfo.getCouponCode());


        bt.setOnClickListener(view -> {
            // Any Throwable from clearing the activity stack or posting the events is logged with
            // its detail instead of propagating.
            try {
                ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
                LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
                LiveEventBus.get(Constants.RED_BYTE).post("");
            }catch (Throwable e){
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
            }
        });
    }
}
