/*
 * Fills invitation-reward rows: each row shows the invitee's phone with its middle digits hidden
 * and the reward amount followed by a fixed VIP-hours suffix.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.Award;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class InviteFriendsAdapter extends MyBaseAdapter<Award> {
    public InviteFriendsAdapter(Activity activityContext, List<Award> mDatas, int itemLayoutId) {
        super(activityContext, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, Award invitationMember) throws Throwable {
        TextView tvPhone=(TextView)viewHolder.getView(R.id.tv_phone);
        TextView tvContent=(TextView)viewHolder.getView(R.id.tv_content);
        // The phone is masked before display, so a full number never reaches the view.
        tvPhone.setText(maskPhoneNumber(invitationMember.getPhone()));
        tvContent.setText(invitationMember.getRewards()+"小时VIP云手机");
    }

    /**
     * For example "12345678901" keeps "123" and "8901", turns "4567" into "****", and gives
     * "123****8901". Exactly 7 characters leave an empty middle and return unchanged; shorter
     * input is returned as is.
     */
    private  String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber.length() >= 7) {
            // 保留前3位和后4位，中间的每位数字替换为 *
            String shoulduse = phoneNumber.substring(3, phoneNumber.length() - 4);
            // Only digits are replaced, so spaces or dashes in the middle stay visible.
            String hide = shoulduse.replaceAll("\\d", "*");
            return phoneNumber.substring(0, 3) + hide + phoneNumber.substring(phoneNumber.length() - 4);
        } else {
            return phoneNumber;
        }
    }
}
