/*
 * Binds device rows inside one group. Each row shows the device nickname, the remaining time
 * formatted from seconds into days, hours and minutes, and a filled or hollow circle that follows
 * the item's select flag. Taps on that circle are passed, with the row position, to the move
 * listener. The parent group adapter sets that listener on every bind.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.CloudPhoneGroupInfo;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

/**
 * funtion: 分组管理
 */
public class GroupManagementChildAdapter extends MyBaseAdapter<CloudPhoneGroupInfo.GoodsDTOListBean> {
    public GroupManagementChildAdapter(Activity mContext, List<CloudPhoneGroupInfo.GoodsDTOListBean> mList, int layoutId) {
        super(mContext, mList, layoutId);
    }

    public OnClickMoveListener getOnClickMoveListener() {
        return onClickMoveListener;
    }

    public void setOnClickMoveListener(OnClickMoveListener onClickMoveListener) {
        this.onClickMoveListener = onClickMoveListener;
    }

    @Override
    public void convert(ViewHolder holder, CloudPhoneGroupInfo.GoodsDTOListBean item) throws Throwable {
        TextView tv_cloud_phone_name = holder.getView(R.id.tv_cloud_phone_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        ImageView iv_selected = holder.getView(R.id.iv_selected);

        tv_cloud_phone_name.setText(item.getNickName());
        // The saved time is converted to a Long and treated as seconds by getSaveTimeStr.
        String saveTimeStr = getSaveTimeStr(Long.valueOf(item.getSaveTime()));
        tv_time.setText("剩余："+saveTimeStr);

        // The filled circle marks a selected device and the hollow one an unselected device. Both
        // branches set a drawable, so reused rows are always reset.
        if (item.isSelect()){
            iv_selected.setImageDrawable(mActivityContext.getDrawable(R.drawable.ic_baseline_lens_24));
        }else {
            iv_selected.setImageDrawable(mActivityContext.getDrawable(R.drawable.ic_baseline_panorama_fish_eye_24));
        }

        // The listener is called without a null check. It must be set before a tap, as the parent
        // adapter does right after creating this adapter.
        iv_selected.setOnClickListener(view -> {
            onClickMoveListener.onClickListener(holder.getmPosition());
        });
    }

    /**
     * Splits a count of seconds into whole days, hours and minutes, drops leftover seconds, and
     * omits zero parts. For example, 90061 becomes 1天1小时1分钟 and 3600 becomes 1小时. Values under 60
     * or at most zero give an empty string, so the row reads only 剩余：.
     */
    private String getSaveTimeStr(Long saveTime){
        String saveTimeStr = "";
        if (saveTime >0){
            Long day = 60 * 60 * 24L;
            Long hour = 60 * 60L;
            Long minute = 60L;

            long dateNum = saveTime / day;
            long hourNum = (saveTime % day) / hour;
            long minuteNum = (saveTime % hour) / minute;

            if (dateNum>0) saveTimeStr += dateNum+"天";
            if (hourNum>0) saveTimeStr += hourNum+"小时";
            if (minuteNum>0) saveTimeStr += minuteNum+"分钟";
        }
        LogTool.d("getSaveTimeStr_: "+saveTimeStr);
        return saveTimeStr;
    }

    /**
     * Receives the child row's position within its group when the selection icon is tapped.
     */
    public interface OnClickMoveListener{
        /**
         * 点击移动事件
         */
        void onClickListener(int position);
    }

    private OnClickMoveListener onClickMoveListener;
}
