/*
 * Binds cloud phone display-mode items into list rows, showing one of two icons per item depending
 * on its selection state.
 */
package com.melsalor.cloudphone.personal.ui.dialog;

import android.app.Activity;
import android.widget.ImageView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.CloudPhoneShowMode;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class SelectCloudPhoneShowModeListAdapter extends MyBaseAdapter<CloudPhoneShowMode> {

    public SelectCloudPhoneShowModeListAdapter(Activity activityContext, List<CloudPhoneShowMode> datas, int layoutId) {
        super(activityContext, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, CloudPhoneShowMode data) throws Throwable {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // Both branches set a drawable, so a recycled row never keeps the icon of the item it
        // showed before. Context.getDrawable(int) needs API level 21 or higher.
        if(data.isSelected()){
            iv_icon.setImageDrawable(mActivityContext.getDrawable(data.getSelectedIcImgId()));
        }else{
            iv_icon.setImageDrawable(mActivityContext.getDrawable(data.getIcImgId()));
        }

    }
}
