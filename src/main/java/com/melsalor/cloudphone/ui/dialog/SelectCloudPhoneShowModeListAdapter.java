/*
 * Binds each display mode to a grid cell and shows its selected or normal icon according to its
 * isSelected flag.
 */
package com.melsalor.cloudphone.ui.dialog;

import android.app.Activity;
import android.widget.ImageView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.CloudPhoneShowMode;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class SelectCloudPhoneShowModeListAdapter extends MyBaseAdapter<CloudPhoneShowMode> {

    public SelectCloudPhoneShowModeListAdapter(Activity mActivityContext, List<CloudPhoneShowMode> mDataList, int mLayoutId) {
        super(mActivityContext, mDataList, mLayoutId);
    }


    @Override
    public void convert(ViewHolder holder, CloudPhoneShowMode data) throws Throwable {
        ImageView icon=(ImageView) holder.getView(R.id.iv_icon);
        // The icon follows the flag only when the cell is bound, so a changed selection shows
        // after the grid redraws its cells; both ids must be drawable resources.
        if(data.isSelected()){
            icon.setImageDrawable(mActivityContext.getDrawable(data.getSelectedIcImgId()));
        }else{
            icon.setImageDrawable(mActivityContext.getDrawable(data.getIcImgId()));
        }

    }
}
