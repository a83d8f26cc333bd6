/*
 * Binds a user's cloud-phone device rows. Each row shows the remaining time, a shortened ID, a
 * device label with its number, a radio icon that follows the item's selection flag, and a type
 * badge chosen from the goods type.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class MyCloudPhoneDeviceAdapter extends MyBaseAdapter<InfoCloudPhoneInfo> {


    public MyCloudPhoneDeviceAdapter(Activity activityContext, List<InfoCloudPhoneInfo> dataList, int itemLayoutId) {
        super(activityContext, dataList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, InfoCloudPhoneInfo ben) throws Throwable {

        ImageView iv_select = helper.getView(R.id.iv_select);
        ImageView iv_type_logo = helper.getView(R.id.iv_type_logo);
        // The ID shows only the last seven characters of vmCode, so "ABC1234567" becomes
        // "ID：1234567". vmCode must be non-null and at least seven characters long.
        helper.setText(R.id.tv_residue_time, ben.getResidueTime())
                .setText(R.id.tv_vm_code, "ID："+ ben.getVmCode().substring(ben.getVmCode().length()-7, ben.getVmCode().length()))
                .setText(R.id.tv_name, mActivityContext.getString(R.string.my_device_str)+ben.getNo());

        // Both branches set an image, so a recycled row never keeps the radio state of its
        // previous item.
        if (ben.isSelect()) {
            iv_select.setImageDrawable(mActivityContext.getDrawable(R.mipmap.radio2_sel));
        } else {
            iv_select.setImageDrawable(mActivityContext.getDrawable(R.mipmap.radio_nor));
        }
        // A type other than these four, or null, clears the icon.
        String goods_type = ben.getGoodsType();
        // Putting the constant first lets a null type reach the else branch without throwing.
        if("VIP".equals(goods_type)){
            iv_type_logo.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_vip));
        }else if("GVIP".equals(goods_type)){
            iv_type_logo.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_qvip));
        }else if("SVIP".equals(goods_type)){
            iv_type_logo.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_svip));
        }else if("KING".equals(goods_type)){
            iv_type_logo.setImageDrawable(mActivityContext.getDrawable(R.mipmap.ld_ic_kvip));
        }else {
            iv_type_logo.setImageDrawable(null);
        }
    }
}
