/*
 * Fills the rows of a video picture quality list, showing each entry's name and highlighting any
 * entry whose select flag is set.
 */
package com.melsalor.cloudphone.baidu.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.baidu.bean.VideoPictureQuality;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

/**
 * 选择视频画质
 */
public class SelectVideoQualityListAdapter extends MyBaseAdapter<VideoPictureQuality> {

    public SelectVideoQualityListAdapter(Activity activity, List<VideoPictureQuality> list, int layoutResId) {
        super(activity, list, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, VideoPictureQuality entity) throws Throwable {
        LinearLayout ll_name = (LinearLayout) holder.getView(R.id.ll_name);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(entity.getName());
        // Both branches set text color and background, so a row's look follows only the entity's
        // flag; e.g. a row view that showed a selected entry and is then bound to an unselected
        // one gets white text and its highlight cleared.
        if (entity.isSelect()) {
            // Context.getColor needs API level 23 or later.
            tv_name.setTextColor(mActivityContext.getColor(R.color._3C95FF));
            ll_name.setBackground(mActivityContext.getDrawable(R.drawable.bg_select_video_quality_list_item));
        } else {
            tv_name.setTextColor(mActivityContext.getColor(R.color.white));
            ll_name.setBackground(null);
        }
    }
}
