/*
 * Shows a cloud phone type name in each row and colors it to mark whether that type is selected.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.CloudPhoneType;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class CloudPhoneTypeListAdapter extends MyBaseAdapter<CloudPhoneType> {
    public CloudPhoneTypeListAdapter(Activity activityContext, List mList, int itemLayoutId) {
        super(activityContext, mList, itemLayoutId);
    }
    @Override
    public void convert(ViewHolder holder, CloudPhoneType ben) throws Throwable {
        TextView tv_goodsType = holder.getView(R.id.tv_goodsType);
        ImageView iv_goodsImg = holder.getView(R.id.iv_goodsImg);
        View v_select = holder.getView(R.id.v_select);
        View m_convert_view = holder.getmConvertView();

        tv_goodsType.setText(ben.getGoodsType());
        // Selected rows use one color resource and all others another. Both branches set a color,
        // so the result depends only on this item's flag.
        if(ben.isSelect()){
            tv_goodsType.setTextColor(mActivityContext.getColor(R.color._FEC406));
        }else {
            tv_goodsType.setTextColor(mActivityContext.getColor(R.color._52B6B6));
        }


    }
}
