/*
 * Binds each cloud phone record to a grid cell. It turns the stored time in seconds into a
 * day/hour/minute label. It shows either the device card with its screenshot or an add-device
 * image, depending on whether the record has a vmCode. It also picks a badge icon from the goods
 * type and forwards taps on the manage area to a listener. The listener lives in a field that can
 * be set at any time, and each click reads it only when it happens.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.utils.CornerTransform;
import com.melsalor.cloudphone.utils.DipPx;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class CloudPhoneGVAdapter extends MyBaseAdapter<InfoCloudPhoneInfo> {
    /**
     * Receiver for manage taps. It may be null, in which case taps are ignored.
     */
    private CloudPhoneGVAdapterLister cloudPhoneGVAdapterLister;

    public CloudPhoneGVAdapterLister getCloudPhoneGVAdapterLister() {
        return cloudPhoneGVAdapterLister;
    }

    public void setCloudPhoneGVAdapterLister(CloudPhoneGVAdapterLister cloudPhoneGVAdapterLister) {
        this.cloudPhoneGVAdapterLister = cloudPhoneGVAdapterLister;
    }

    public CloudPhoneGVAdapter(Activity activityContext, List<InfoCloudPhoneInfo> mList, int itemLayoutId) {
        super(activityContext, mList, itemLayoutId);

    }

    /**
     * Fills the row's views, looked up through the holder, from one record. The time label and the
     * image loading each run inside their own catch-all block, so a failure in one still lets the
     * device label, badge and click listener be set.
     */
    @Override
    public void convert(ViewHolder holder, InfoCloudPhoneInfo ben) throws Throwable {
        LinearLayout ll_cloud_phone = holder.getView(R.id.ll_cloud_phone);
        ImageView iv_cloud_phone_code = holder.getView(R.id.iv_logo);
        RelativeLayout rl_manage = holder.getView(R.id.rl_manage);
        ImageView iv_add_cloud_phone = holder.getView(R.id.iv_add_cloud_phone);
        ImageView iv_good_type = holder.getView(R.id.iv_good_type);
        TextView tv_device_type = holder.getView(R.id.tv_device_type);
        TextView tv_saveTime = holder.getView(R.id.tv_saveTime);

        String imagePath = ben.getImagePath();
        String vmCode = ben.getVmCode();
        // A null saveTime is treated as 0, so tv_saveTime is set to empty text for this row.
        Long saveTime = ben.getSaveTime();
        //初始化时间
        long sec_all = 0;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;

        // The breakdown cascades. Seconds roll into minutes only at 60 or more, minutes into hours
        // at 60 or more, and hours into days only when above 24. Example: 90061 seconds gives min
        // 1501 and sec 1, then hour 25 and min 1, then day 1 and hour 1. If anything in this block
        // throws, tv_saveTime is not set on this bind.
        try {
            if (saveTime != null && saveTime > 0) {
                sec_all=saveTime;
                sec = sec_all;
                if (sec_all >= 60) {
                    min = sec_all / 60;
                    sec = sec_all % 60;
                    if (min >= 60) {
                        hour = min / 60;
                        min = min % 60;
                        if (hour > 24) {
                            day = hour / 24;
                            hour = hour % 24;
                        }
                    }
                }
            }

            System.out.println("初始格式化后——>" + day + "天" + hour + "小时" + min + "分钟" + sec + "秒");

            // Seconds never appear in the label. When there are days, the label adds hours if
            // nonzero, otherwise minutes, even when minutes are 0. Without days, it adds hours and
            // minutes only when each is nonzero, so anything under 60 seconds leaves the text
            // empty. Example: day 1, hour 1 gives 1 plus the day string, then 1 plus the hours
            // string.
            String txt = "";

            if (day > 0){
                txt += day+mActivityContext.getString(R.string.day_str);

                if (hour > 0){
                    txt += hour+mActivityContext.getString(R.string.hours_str);
                }else {
                    txt += min+mActivityContext.getString(R.string.minutes_str);
                }
            }else {
                if(hour > 0){
                    txt += hour+mActivityContext.getString(R.string.hours_str);
                }
                if (min > 0){
                    txt += min+mActivityContext.getString(R.string.minutes_str);
                }
            }

            tv_saveTime.setText(txt);
        } catch (Throwable e) {
        }
        // The device label is the my-device string directly followed by the record's number.
        tv_device_type.setText(mActivityContext.getString(R.string.my_device_str)+ben.getNo());
        try {
            // A 10 dp corner radius, converted to pixels and applied to all four corners, is
            // shared by both image branches below.
            CornerTransform transform = new CornerTransform(mActivityContext, DipPx.dip2px(mActivityContext,10));
            transform.setNeedCorner(true, true, true, true);
            // A nonempty vmCode means an existing device. The card is shown and its image loads
            // from imagePath, falling back to the default background resource when the path is
            // empty. Otherwise only the add image is shown, always with the same bundled picture.
            if (ValueUtils.isStrNotEmpty(vmCode)) {
                ll_cloud_phone.setVisibility(View.VISIBLE);
                iv_add_cloud_phone.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_cloud_phone_bg)
                        .transform(transform);
                Glide.with(mActivityContext).asBitmap().
                        load(ValueUtils.isStrNotEmpty(imagePath) ? imagePath : R.mipmap.ic_cloud_phone_bg)
                        .apply(options)
                        .into(iv_cloud_phone_code);
            } else {
                iv_add_cloud_phone.setVisibility(View.VISIBLE);
                ll_cloud_phone.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.img_big_buy)
                        .transform(transform);
                Glide.with(mActivityContext).asBitmap().
                        load(R.mipmap.img_big_buy)
                        .apply(options)
                        .into(iv_add_cloud_phone);
            }
        } catch (Throwable e) {
        }
        // A goods type other than these four clears iv_good_type.
        if ("VIP".equals(ben.getGoodsType())) {
            iv_good_type.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_vip));
        } else if ("GVIP".equals(ben.getGoodsType())) {
            iv_good_type.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_qvip));
        } else if ("SVIP".equals(ben.getGoodsType())) {
            iv_good_type.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_svip));
        } else if ("KING".equals(ben.getGoodsType())) {
            iv_good_type.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_kvip));
        } else {
            iv_good_type.setImageDrawable(null);
        }

        // A new listener is assigned on every bind, so a tap always carries the record this row
        // was last bound to.
        rl_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after the row was bound still gets the
                // tap.
                if (ValueUtils.isNotEmpty(cloudPhoneGVAdapterLister)) {
                    cloudPhoneGVAdapterLister.manageCloudPhone(ben);
                }
            }
        });
    }

    /**
     * Implemented by the hosting screen to receive the record whose manage area was tapped.
     */
    public interface CloudPhoneGVAdapterLister {
        void manageCloudPhone(InfoCloudPhoneInfo bean);
    }
}
