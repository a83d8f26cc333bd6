/*
 * Fills each row of a group list with the group's name, with MyBaseAdapter supplying the row
 * holder passed to convert.
 */
package com.melsalor.cloudphone.personal.ui.dialog;

import android.app.Activity;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.CloudPhoneGroupInfo;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

/**
 * 分组选择列表
 */
public class SelectGroupListAdapter extends MyBaseAdapter<CloudPhoneGroupInfo> {

    public SelectGroupListAdapter(Activity activityContext, List<CloudPhoneGroupInfo> datas, int layoutId) {
        super(activityContext, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, CloudPhoneGroupInfo data) throws Throwable {
        // Only the name is bound; no other field of CloudPhoneGroupInfo appears in the row.
        helper.setText(R.id.tv_group_name, data.getGroupName());
    }
}
