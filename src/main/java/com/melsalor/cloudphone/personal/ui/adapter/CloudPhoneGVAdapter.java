/*
 * Binds cloud-phone entries into grid cells. Each cell shows a remaining-time text, a nickname, a
 * cover image, and a badge chosen by goodsType. The vmCode value decides which of three views is
 * visible: the normal phone card, a special entry image, or an "add" image. A tap on the manage
 * area is handed to the listener set by the caller. A tap on the special entry clears the activity
 * stack down to MainActivity and posts tab and refresh events through LiveEventBus.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.CornerTransform;
import com.melsalor.cloudphone.utils.DipPx;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.utils.ViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

public class CloudPhoneGVAdapter extends MyBaseAdapter<InfoCloudPhoneInfo> {

    /**
     * This may be null; the manage click checks it before calling, so taps before it is set do
     * nothing.
     */
    private CloudPhoneGVAdapterLister cloudPhoneGVAdapterLister;

    /**
     * Receives the whole InfoCloudPhoneInfo of the cell whose manage area was tapped.
     */
    public interface  CloudPhoneGVAdapterLister{
        void manageCloudPhone(InfoCloudPhoneInfo infoCloudPhoneInfo);
    }

    public CloudPhoneGVAdapterLister getCloudPhoneGVAdapterLister() {
        return cloudPhoneGVAdapterLister;
    }

    public void setCloudPhoneGVAdapterLister(CloudPhoneGVAdapterLister cloudPhoneGVAdapterLister) {
        this.cloudPhoneGVAdapterLister = cloudPhoneGVAdapterLister;
    }

    public CloudPhoneGVAdapter(Activity activityContext, List<InfoCloudPhoneInfo> list, int redId) {
        super(activityContext, list, redId);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void convert(ViewHolder viewHolder, InfoCloudPhoneInfo infoCloudPhoneInfo) throws Throwable {
        LinearLayout llCloudPhone = viewHolder.getView(R.id.ll_cloud_phone);
        ImageView logo = viewHolder.getView(R.id.iv_logo);
        RelativeLayout rlManage = viewHolder.getView(R.id.rl_manage);
        ImageView addCloudPhoneIv = viewHolder.getView(R.id.iv_add_cloud_phone);
        ImageView iv_byte_cloud_phone = viewHolder.getView(R.id.iv_byte_cloud_phone);
        ImageView iv_good_type = viewHolder.getView(R.id.iv_good_type);

        TextView tvDeviceType = viewHolder.getView(R.id.tv_device_type);
        TextView tvSaveTime = viewHolder.getView(R.id.tv_saveTime);
        String imagePath = infoCloudPhoneInfo.getImagePath();

        String vmCode = infoCloudPhoneInfo.getVmCode();

        // saveTime is a boxed Long. A null value is treated as 0, so tvSaveTime is set to empty
        // text.
        Long saveTime = infoCloudPhoneInfo.getSaveTime();

        // saveTime is in seconds. Units cascade only when the level below overflows. For example,
        // 90061 gives 1501 minutes and 1 second, then 25 hours and 1 minute, then 1 day and 1
        // hour.
        try {
            long days = 0;
            long hours = 0;
            long minutes = 0;
            long seconds = 0;

            // 将秒数拆分为天、小时、分钟和秒
            if (saveTime != null && saveTime > 0){
                seconds = saveTime;
                if (saveTime >= 60) {
                    minutes = saveTime / 60;
                    seconds = saveTime % 60;
                    if (minutes >= 60) {
                        hours = minutes / 60;
                        minutes = minutes % 60;
                        // Hours fold into days only above 24, so exactly 86400 seconds stays as 24
                        // hours and 0 days.
                        if (hours > 24) {
                            days = hours / 24;
                            hours = hours % 24;
                        }
                    }
                }
            }
            // Seconds are computed and logged here but are never part of the displayed text.
            System.out.println("初始格式化后——>" + days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒");
            // 初始化一个空字符串来保存最终的时间字符串
            StringBuilder timeBuilder = new StringBuilder();
            // With days present, at most one more unit is shown: hours if nonzero, otherwise
            // minutes, even 0. So 90061 shows days and hours but drops the 1 minute.
            if (days > 0) {
                timeBuilder.append(days).append(mActivityContext.getString(R.string.day_str));
                if(hours > 0){
                    timeBuilder.append(hours).append(mActivityContext.getString(R.string.hours_str));
                }else {
                    timeBuilder.append(minutes).append(mActivityContext.getString(R.string.minutes_str));
                }
            } else {
                // 如果天数不大于0，那么开始构建小时
                if (hours > 0) {
                    timeBuilder.append(hours).append(mActivityContext.getString(R.string.hours_str));
                }
                if (minutes > 0) {
                    timeBuilder.append(minutes).append(mActivityContext.getString(R.string.minutes_str));
                }
            }

            // 将构建好的时间字符串设置到视图中
            tvSaveTime.setText(timeBuilder.toString());

        }catch (Throwable e){

        }

        tvDeviceType.setText(infoCloudPhoneInfo.getNickName());

        try {
            CornerTransform cornerTransform = new CornerTransform(mActivityContext, DipPx.dip2px(mActivityContext,10));
            cornerTransform.setNeedCorner(true, true, true, true);

            // Each branch sets the visibility of all three views, so exactly one of them is
            // visible in the cell.
            if (ValueUtils.isStrNotEmpty(vmCode)){

                // A vmCode equal to this fixed string shows only the special entry image, which
                // has the click handler that leaves this screen.
                if (vmCode.equals("12345678")){
                    llCloudPhone.setVisibility(View.GONE);
                    addCloudPhoneIv.setVisibility(View.GONE);
                    iv_byte_cloud_phone.setVisibility(View.VISIBLE);
                }else {
                    llCloudPhone.setVisibility(View.VISIBLE);
                    addCloudPhoneIv.setVisibility(View.GONE);
                    iv_byte_cloud_phone.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.ic_cloud_phone_bg)
                            .transform(cornerTransform);

                    // Falls back to the placeholder resource when imagePath is empty. The 10dp
                    // corner transform rounds all four corners.
                    Glide.with(mActivityContext)
                            .asBitmap()
                            .load(ValueUtils.isStrNotEmpty(imagePath) ? imagePath : R.mipmap.ic_cloud_phone_bg)
                            .apply(options)
                            .into(logo);
                }

            }else {
                // An empty vmCode marks an empty slot, which shows the purchase image in the add
                // view.
                addCloudPhoneIv.setVisibility(View.VISIBLE);
                llCloudPhone.setVisibility(View.GONE);
                iv_byte_cloud_phone.setVisibility(View.GONE);

                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.img_big_buy)
                        .transform(cornerTransform);

                Glide.with(mActivityContext)
                        .asBitmap()
                        .load(R.mipmap.img_big_buy)
                        .apply(options)
                        .into(addCloudPhoneIv);
            }
        }catch (Throwable e){

        }

        // Matching is case-sensitive. An unlisted goodsType clears iv_good_type.
        if ("VIP".equals(infoCloudPhoneInfo.getGoodsType())){
            iv_good_type.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_vip));
        }else if ("GVIP".equals(infoCloudPhoneInfo.getGoodsType())){
            iv_good_type.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_qvip));
        }else if ("SVIP".equals(infoCloudPhoneInfo.getGoodsType())){
            iv_good_type.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_svip));
        }else if ("KING".equals(infoCloudPhoneInfo.getGoodsType())){
            iv_good_type.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_kvip));
        }else {
            iv_good_type.setImageDrawable(null);
        }

        // The listener is read when the tap happens, not when the cell is bound, so setting it
        // later still takes effect.
        rlManage.setOnClickListener(view -> {
            if (ValueUtils.isNotEmpty(cloudPhoneGVAdapterLister)){
                cloudPhoneGVAdapterLister.manageCloudPhone(infoCloudPhoneInfo);
            }
        });

        // The activity stack is cleared first, then tab index 2 and a refresh event are posted,
        // and finally the host activity is finished.
        iv_byte_cloud_phone.setOnClickListener(view -> {
            ActivityManager.getInstance().finishAllExcept(MainActivity.class.getName());
            LiveEventBus.get(Constants.SP_APP_DATA_EVENT_SHOW_TAB).post(2);
            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
            mActivityContext.finish();
        });
    }
}
