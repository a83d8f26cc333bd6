/*
 * Binds address search results: the title joins province, city and district, and the second line
 * joins the detail address with the result text, all without separators.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.PoiAddressModel;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class PoiKeywordSearchAdapter extends MyBaseAdapter<PoiAddressModel> {

    public PoiKeywordSearchAdapter(Activity activityContext, List<PoiAddressModel> mDatas, int itemLayoutId) {
        super(activityContext, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, PoiAddressModel poiAddressModel) throws Throwable {
        // Plain concatenation, so a null part shows as "null" in the text.
        viewHolder.setText(R.id.name,poiAddressModel.getProvince()+poiAddressModel.getCity()+poiAddressModel.getDistrict());
        viewHolder.setText(R.id.address,poiAddressModel.getDetailAddress()+poiAddressModel.getText());
    }
}
