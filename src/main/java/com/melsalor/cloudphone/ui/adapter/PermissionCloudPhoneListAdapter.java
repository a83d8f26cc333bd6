/*
 * Shows each cloud phone's vmCode with a filled circle when it is selected and a hollow circle
 * when it is not.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class PermissionCloudPhoneListAdapter extends MyBaseAdapter<InfoCloudPhoneInfo> {


    public PermissionCloudPhoneListAdapter(Activity activityContext, List<InfoCloudPhoneInfo> dataList, int itemLayoutId) {
        super(activityContext, dataList, itemLayoutId);
    }


    @Override
    public void convert(ViewHolder helper, InfoCloudPhoneInfo ben) throws Throwable {

        helper.setText(R.id.tv_cloud_phnoe, ben.getVmCode());
        boolean isSelect = ben.isSelect();

        ImageView iv_selected = helper.getView(R.id.iv_selected);

        // Both branches set the icon, so a recycled row always matches the current item's flag.
        if (isSelect) {
            iv_selected.setImageDrawable(mActivityContext.getDrawable(R.drawable.ic_baseline_lens_24));
        } else {
            iv_selected.setImageDrawable(mActivityContext.getDrawable(R.drawable.ic_baseline_panorama_fish_eye_24));
        }
    }
}
