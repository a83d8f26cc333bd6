/*
 * Binds goods-type choices into list rows. Each row shows the type's name, and the name's text
 * color reflects the item's isSelect flag.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.CloudPhoneType;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class CloudPhoneTypeListAdapter extends MyBaseAdapter<CloudPhoneType> {
    /**
     * The constructor takes a raw List and hands it to MyBaseAdapter unchanged.
     */
    public CloudPhoneTypeListAdapter(Activity activityContext, List list, int redId) {
        super(activityContext, list, redId);
    }

    @Override
    public void convert(ViewHolder viewHolder, CloudPhoneType cloudPhoneType) throws Throwable {

        TextView tvType = (TextView) viewHolder.getView(R.id.tv_goodsType);
        ImageView ivGoodsType = (ImageView) viewHolder.getView(R.id.iv_goodsImg);
        viewHolder.getView(R.id.v_select);
        viewHolder.getmConvertView();

        tvType.setText(cloudPhoneType.getGoodsType());

        // Selection is shown only through the text color, so the caller must update isSelect on
        // the items and rebind the rows to move the highlight.
        if (cloudPhoneType.isSelect()){
            tvType.setTextColor(mActivityContext.getColor(R.color._FEC406));
        }else {
            tvType.setTextColor(mActivityContext.getColor(R.color._52B6B6));
        }
    }
}
