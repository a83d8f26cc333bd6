/*
 * Shows POI search results in a list, each row joining province, city and district as its name and
 * detail address plus text as its address.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.PoiAddressModel;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class PoiKeywordSearchAdapter extends MyBaseAdapter<PoiAddressModel> {


    public PoiKeywordSearchAdapter(Activity context, List<PoiAddressModel> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder h, PoiAddressModel model) throws Throwable {
        h.setText(R.id.name, model.getProvince() + model.getCity() + model.getDistrict());
        h.setText(R.id.address, model.getDetailAddress() + model.getText());
    }
}
