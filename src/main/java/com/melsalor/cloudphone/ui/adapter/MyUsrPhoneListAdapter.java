/*
 * Loads each avatar choice's image path into iv_icon with Glide, and shows the check mark only on
 * the selected item.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.UsrPhoneItem;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

/**
 * 更换头像头像列表适配器
 */
public class MyUsrPhoneListAdapter extends MyBaseAdapter<UsrPhoneItem> {

    public MyUsrPhoneListAdapter(Activity activityContext, List<UsrPhoneItem> dataList, int itemLayoutId) {
        super(activityContext, dataList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, UsrPhoneItem ben) throws Throwable {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        ImageView iv_select_img_ok = helper.getView(R.id.iv_select_img_ok);
        Glide.with(mContext).load(ben.getImgPath()).into(iv_icon);

        // INVISIBLE keeps the check mark's space, so the cell layout does not shift when selection
        // changes. Because both branches set visibility, recycled cells are always reset.
        if(ben.isSelect()){
            iv_select_img_ok.setVisibility(View.VISIBLE);
        }else {
            iv_select_img_ok.setVisibility(View.INVISIBLE);
        }
    }
}
