/*
 * Binds a device row for the user's cloud phones: remaining time, an "ID：" plus VM code, a
 * localized name prefix plus the device number, and fixed Android-version text. It also shows a
 * radio image that follows the item's select flag and a tier logo chosen from the goods name.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class MyCloudPhoneDeviceAdapter extends MyBaseAdapter<InfoCloudPhoneInfo> {
    public MyCloudPhoneDeviceAdapter(Activity activityContext, List<InfoCloudPhoneInfo> mDatas, int itemLayoutId) {
        super(activityContext, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, InfoCloudPhoneInfo item) throws Throwable {
        ImageView iv_select=(ImageView) viewHolder.getView(R.id.iv_select);
        ImageView iv_type_logo=(ImageView) viewHolder.getView(R.id.iv_type_logo);
        // The name is the my_device_str string directly followed by getNo() with no separator.
        viewHolder.setText(R.id.tv_residue_time,item.getResidueTime()).
                setText(R.id.tv_vm_code,"ID："+item.getVmCode()).
                setText(R.id.tv_name,mActivityContext.getString(R.string.my_device_str)+item.getNo()).setText(R.id.tv_android_name,"安卓10.0系统");
        // Both branches set an image, so a recycled row never keeps the previous item's radio
        // state.
        if(item.isSelect()){
            iv_select.setImageDrawable(mActivityContext.getDrawable(R.mipmap.radio2_sel));
        }else {
            iv_select.setImageDrawable(mActivityContext.getDrawable(R.mipmap.radio_nor));
        }
        // Only the exact names VIP, GVIP, SVIP and KING pick a logo; any other name, or null,
        // clears the image.
        if("VIP".equals(item.getGoodsName())){
            iv_type_logo.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_vip));
        }else if("GVIP".equals(item.getGoodsName())){
            iv_type_logo.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_qvip));
        }else if("SVIP".equals(item.getGoodsName())){
            iv_type_logo.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_svip));
        }else if("KING".equals(item.getGoodsName())) {
            iv_type_logo.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_kvip));
        }else {
            // Clearing explicitly stops a recycled view from showing another device's logo.
            iv_type_logo.setImageDrawable(null);
        }
    }
}
