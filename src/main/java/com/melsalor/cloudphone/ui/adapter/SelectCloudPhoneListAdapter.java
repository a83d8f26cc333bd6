/*
 * Shows each cloud phone's vmCode and a filled or hollow selection circle, and also filters rows
 * by visibility. When the mode value is 1, every row is visible. Otherwise, only rows whose goods
 * type equals Constants.SP_GOODS_TYPE_NEW_ADD are shown, and the rest are set to GONE. The caller
 * switches the mode through setSelectCloudPhoneTypeUpdateFile.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class SelectCloudPhoneListAdapter extends MyBaseAdapter<InfoCloudPhoneInfo> {

    /**
     * Defaults to 0, which means the filtered mode until the caller sets 1.
     */
    private int selectCloudPhoneTypeUpdateFile = 0;

    public SelectCloudPhoneListAdapter(Activity activityContext, List<InfoCloudPhoneInfo> dataList, int itemLayoutId) {
        super(activityContext, dataList, itemLayoutId);
    }

    public int getSelectCloudPhoneTypeUpdateFile() {
        return selectCloudPhoneTypeUpdateFile;
    }

    public void setSelectCloudPhoneTypeUpdateFile(int selectCloudPhoneTypeUpdateFile) {
        this.selectCloudPhoneTypeUpdateFile = selectCloudPhoneTypeUpdateFile;
    }

    @Override
    public void convert(ViewHolder helper, InfoCloudPhoneInfo ben) throws Throwable {

        View mConvertView = helper.getmConvertView();
        String goodsType = ben.getGoodsType();

        helper.setText(R.id.tv_cloud_phnoe, ben.getVmCode());

        boolean isSelect = ben.isSelect();

        ImageView iv_selected = helper.getView(R.id.iv_selected);

        if (isSelect) {
            iv_selected.setImageDrawable(mActivityContext.getDrawable(R.drawable.ic_baseline_lens_24));
        } else {
            iv_selected.setImageDrawable(mActivityContext.getDrawable(R.drawable.ic_baseline_panorama_fish_eye_24));
        }

        // Mode 1 shows every row. Mode 0 with a matching type shows the row, and mode 0 with any
        // other type hides it. Mode 1 is checked first, so goodsType is never compared in that
        // mode. Every branch sets visibility, so recycled views never keep a stale state.
        if (getSelectCloudPhoneTypeUpdateFile() == 1) {
            mConvertView.setVisibility(View.VISIBLE);
        } else if(goodsType.equals(Constants.SP_GOODS_TYPE_NEW_ADD)) {
            mConvertView.setVisibility(View.VISIBLE);
        }else {
            mConvertView.setVisibility(View.GONE);
        }
    }
}
