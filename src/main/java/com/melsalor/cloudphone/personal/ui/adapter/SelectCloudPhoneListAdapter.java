/*
 * Binds rows for choosing a cloud phone: each shows the VM code and a filled or hollow circle
 * taken from the item's select flag. It also stores an int setting, 0 by default, that callers
 * write and read through its accessors.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class SelectCloudPhoneListAdapter extends MyBaseAdapter<InfoCloudPhoneInfo> {

    public SelectCloudPhoneListAdapter(Activity activityContext, List<InfoCloudPhoneInfo> mDatas, int itemLayoutId) {
        super(activityContext, mDatas, itemLayoutId);
    }

    public int getSelectCloudPhoneTypeUpdateFile() {
        return selectCloudPhoneTypeUpdateFile;
    }

    public void setSelectCloudPhoneTypeUpdateFile(int selectCloudPhoneTypeUpdateFile) {
        this.selectCloudPhoneTypeUpdateFile = selectCloudPhoneTypeUpdateFile;
    }

    /**
     * Starts at 0; only changed through setSelectCloudPhoneTypeUpdateFile.
     */
    private int selectCloudPhoneTypeUpdateFile=0;


    @Override
    public void convert(ViewHolder viewHolder, InfoCloudPhoneInfo infoCloudPhoneInfo) throws Throwable {
        viewHolder.
                setText(R.id.tv_cloud_phnoe, infoCloudPhoneInfo.getVmCode());
        boolean isSelect=infoCloudPhoneInfo.isSelect();
        ImageView iv_selected=(ImageView) viewHolder.getView(R.id.iv_selected);
        // Both branches set a drawable, so a reused row always reflects this item's selection
        // rather than the previous one's.
        if(isSelect){
            iv_selected.setImageDrawable(mActivityContext.getDrawable(R.drawable.ic_baseline_lens_24));
        }else {
            iv_selected.setImageDrawable(mActivityContext.getDrawable(R.drawable.ic_baseline_panorama_fish_eye_24));
        }

    }

}
