/*
 * Fills each list row for a VideoPictureQuality item with its name, and highlights the item whose
 * isSelect flag is true.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.VideoPictureQuality;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class SelectVideoQualityListAdapter extends MyBaseAdapter<VideoPictureQuality>{

    public SelectVideoQualityListAdapter(Activity context, List<VideoPictureQuality> myList, int itemLayoutID) {
        super(context, myList, itemLayoutID);
    }

    @Override
    public void convert(ViewHolder holder, VideoPictureQuality entity) throws Throwable {
        LinearLayout llName = (LinearLayout) holder.getView(R.id.ll_name);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(entity.getName());
        // Both branches set the text colour and the background, so the row's look depends only on
        // isSelect: a selected row gets blue text and the item background, any other row gets
        // white text and no background.
        if(entity.isSelect()){
            tvName.setTextColor(mActivityContext.getColor(R.color._3C95FF));
            llName.setBackground(mActivityContext.getDrawable(R.drawable.bg_select_video_quality_list_item));
        }else{
            tvName.setTextColor(mActivityContext.getColor(R.color.white));
            llName.setBackground(null);
        }
    }
}
