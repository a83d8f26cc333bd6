/*
 * Fills one device-transfer row with the update time, a success or failure label, the recipient's
 * phone, a duration, and the mobile id. getSaveTimeStr turns a count of seconds into a day, hour
 * and minute string.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.DevicesTransferRecord;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DevicesTransferRecordListAdapter extends MyBaseAdapter<DevicesTransferRecord> {
    public DevicesTransferRecordListAdapter(Activity activityContext, List<DevicesTransferRecord> list, int redId) {
        super(activityContext, list, redId);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void convert(ViewHolder viewHolder, DevicesTransferRecord devicesTransferRecord) throws Throwable {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

        SimpleDateFormat daf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // A ParseException is rethrown unchecked, so a record whose updateTime does not match the
        // pattern makes convert throw instead of showing a blank time.
        Date date = null;
        try {
            date = sdf.parse(devicesTransferRecord.getUpdateTime());
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        String sta = "转移失败";
        // Only status 1 counts as success; every other value shows the failure label.
        if (devicesTransferRecord.getStatus() == 1){
            sta = "转移成功";
        }

        viewHolder.setText(R.id.tv_payTime,daf.format(date))
                .setText(R.id.tv_paymentStatus,sta)
                .setText(R.id.tv_goodsName,devicesTransferRecord.getToUserPhone())
                .setText(R.id.tv_goodsSalePrice,getSaveTimeStr(devicesTransferRecord.getTime()))
                .setText(R.id.tv_orderId,"云手机编号："+devicesTransferRecord.getMobileId());

    }


    /**
     * Splits a count of seconds into whole days, hours and minutes and skips the zero parts. For
     * example, 90061 gives 1 day, 1 hour and 1 minute ("1天1小时1分钟"), and leftover seconds are
     * dropped.
     */
    private String getSaveTimeStr(Long saveTime){

        String valtStr = "";

        // A value of zero, a negative value, or a value under 60 seconds returns the empty string.
        if (saveTime > 0){
            // 计算总秒数中的天数
            Long days = saveTime / (24 * 3600);

            // 计算剩余秒数中的小时数
            Long hours = (saveTime % (24 * 3600)) / 3600;

            // 计算剩余秒数中的分钟数
            Long minutes = (saveTime % 3600) / 60;

            if (days > 0){
                valtStr += days+"天";
            }

            if (hours > 0){
                valtStr += hours+"小时";
            }

            if (minutes > 0){
                valtStr += minutes+"分钟";
            }
        }
        return valtStr;
    }
}
