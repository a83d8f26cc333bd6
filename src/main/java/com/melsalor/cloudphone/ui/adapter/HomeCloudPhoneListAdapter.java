/*
 * Binds a home-screen cloud phone card. Tapping the card starts the video play screen for that
 * device, and the card's icon is loaded from the record's image path with a center crop. The click
 * listener captures the record passed to this bind.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.RoundImage;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class HomeCloudPhoneListAdapter extends MyBaseAdapter<InfoCloudPhoneInfo> {

    public HomeCloudPhoneListAdapter(Activity activityContext, List<InfoCloudPhoneInfo> mList, int itemLayoutId) {
        super(activityContext, mList, itemLayoutId);

    }

    @Override
    public void convert(ViewHolder holder, InfoCloudPhoneInfo ben) throws Throwable {
        LinearLayout ll_new_cloud_phone = holder.getView(R.id.ll_new_cloud_phone);
        // The icon view is a RoundImage, and the center-cropped bitmap below is loaded into it.
        RoundImage iv_cloud_phone_icon = holder.getView(R.id.iv_cloud_phone_icon);

        // Passes the bound item's server token, user id and vmCode. Any failure while starting is
        // logged.
        ll_new_cloud_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    ActivityOperateManager.getInstance().startVideoPlayActivity(
                            mActivityContext,
                            ben.getServerToken(),
                            ben.getUserId(),
                            ben.getVmCode()
                    );
                } catch (Throwable e) {
                    Log.e("HomeCloudPhoneListAdapter", "Failed to start video play", e);
                }
            }
        });

        // The image path is passed to Glide as is; the single CenterCrop is wrapped in a
        // MultiTransformation.
        Glide.with(mContext)
                .load(ben.getImagePath())
                .apply(new RequestOptions()
                        .transform(new MultiTransformation(new CenterCrop())))
                .into(iv_cloud_phone_icon);
    }

}
