/*
 * Renders the duration options for one goods type. Each row shows the price split into whole and
 * fractional text, a per-day price, a label built from the caller-set goodsType plus the day count
 * and name, and a background for the selected state. setGoodsType should be called before binding,
 * because string concatenation of a null type produces "null" at the start of the label.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.UsageDuration;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class NewGoodsUsageDurationListAdapter extends MyBaseAdapter<UsageDuration> {

    private String goodsType;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public NewGoodsUsageDurationListAdapter(Activity activityContext, List<UsageDuration> dataList, int itemLayoutId) {
        super(activityContext, dataList, itemLayoutId);
    }


    @Override
    public void convert(ViewHolder helper, final UsageDuration ben) throws Throwable {

        helper.getmConvertView();

        TextView tv_goods_usr_time_tag = helper.getView(R.id.tv_goods_usr_time_tag);
        LinearLayout ll_goods_usage_duration = helper.getView(R.id.ll_goods_usage_duration);
        TextView tv_goodsName = helper.getView(R.id.tv_goodsName);
        TextView tv_goodsPrice_num = helper.getView(R.id.tv_goodsPrice_num);
        TextView tv_tv_goodsPrice_num_d = helper.getView(R.id.tv_tv_goodsPrice_num_d);
        TextView tv_goodsSalePrice = helper.getView(R.id.tv_goodsSalePrice);

        boolean select = ben.isSelected();
        String goodsName = ben.getGoodsName();
        Double goodsPrice = ben.getGoodsPrice();
        ben.getGoodsSalePrice();

        // The price is split at the last dot of Double.toString. For example, 19.9 becomes "19"
        // and ".9", and 20.0 becomes "20" and ".0". A zero or negative price always shows "0" and
        // ".00".
        if(goodsPrice>0){
            String gp = String.valueOf(goodsPrice);
            tv_goodsPrice_num.setText(gp.substring(0,gp.lastIndexOf(".")));
            tv_tv_goodsPrice_num_d.setText(gp.substring(gp.lastIndexOf("."),gp.length()));
        }else {
            tv_goodsPrice_num.setText("0");
            tv_tv_goodsPrice_num_d.setText(".00");
        }
        // Converts seconds to whole days, dropping any remainder. For example, 2592000 becomes 30,
        // and 100000 becomes 1.
        long day = ben.getUsageDuration()/86400;
        double rmb_one_day = goodsPrice/day;
        try {
            // Building the BigDecimal from the decimal string avoids binary fraction artifacts.
            // When day is 0 the division gives Infinity or NaN, BigDecimal rejects that text, and
            // the empty catch leaves tv_goodsSalePrice showing its previous content.
            BigDecimal decimal = new BigDecimal(String.valueOf(rmb_one_day));
            tv_goodsSalePrice.setText(decimal.setScale(2,BigDecimal.ROUND_DOWN).doubleValue()+mActivityContext.getString(R.string.rmb_one_day_str));
        } catch (Throwable e) {

        }
        tv_goodsName.setText(getGoodsType()+day+" "+mActivityContext.getString(R.string.day_str)+"("+goodsName+")");

        // Both branches hide the tag; only the background differs with selection.
        if (select) {
            tv_goods_usr_time_tag.setVisibility(View.GONE);
            ll_goods_usage_duration.setBackground(mActivityContext.getDrawable(R.mipmap.item_package_select));
        } else {
            tv_goods_usr_time_tag.setVisibility(View.GONE);
            ll_goods_usage_duration.setBackground(mActivityContext.getDrawable(R.mipmap.item_package_normal));
        }

    }
}
