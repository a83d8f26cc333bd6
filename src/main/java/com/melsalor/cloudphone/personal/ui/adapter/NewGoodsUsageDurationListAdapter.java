/*
 * Binds a purchase-duration option: the price split into whole and fractional parts, a per-day
 * price cut down to two decimals, a title built from the adapter-wide goods type, the day count
 * and goods name, and a selected or normal background. The goods type is one value shared by all
 * rows, so callers set it through setGoodsType before the list is drawn.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.UsageDuration;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class NewGoodsUsageDurationListAdapter  extends MyBaseAdapter<UsageDuration> {

    /**
     * Same prefix for every row; it is concatenated into each title at bind time.
     */
    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    private String goodsType;
    public NewGoodsUsageDurationListAdapter(Activity activityContext, List<UsageDuration> mDatas, int itemLayoutId) {
        super(activityContext, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, UsageDuration usageDuration) throws Throwable {
        viewHolder.getmConvertView();
        TextView tvUsageTimeTag=(TextView) viewHolder.getView(R.id.tv_goods_usr_time_tag);
        LinearLayout llUsageDuration=(LinearLayout) viewHolder.getView(R.id.ll_goods_usage_duration);
        TextView tv_goodsName=(TextView) viewHolder.getView(R.id.tv_goodsName);
        TextView tv_goodsPrice_num=(TextView) viewHolder.getView(R.id.tv_goodsPrice_num);
        TextView tv_goodsPrice_num_d=(TextView) viewHolder.getView(R.id.tv_tv_goodsPrice_num_d);
        TextView tv_goodsSalePrice=(TextView) viewHolder.getView(R.id.tv_goodsSalePrice);

        boolean select=usageDuration.isSelected();
        String goodsName=usageDuration.getGoodsName();
        Double goodsPrice=usageDuration.getGoodsPrice();
        usageDuration.getGoodsSalePrice();
        // String.valueOf on a double always has a '.', so the split works: 30.0 gives "30" and
        // ".0", with the dot kept in the second part. Zero or negative prices show "0" and ".00".
        if(goodsPrice>0){
            String s=String.valueOf(goodsPrice);
            String s1=s.substring(0,s.lastIndexOf("."));
            String s2=s.substring(s.lastIndexOf("."),s.length());
            tv_goodsPrice_num.setText(s1);
            tv_goodsPrice_num_d.setText(s2);
        }else {
            tv_goodsPrice_num.setText("0");
            tv_goodsPrice_num_d.setText(".00");
        }
        // Duration is in seconds: 2592000 / 86400 = 30 days; anything under one day rounds down to
        // 0.
        long day=usageDuration.getUsageDuration()/(24*60*60);
        // With day 0 this double division yields Infinity or NaN rather than throwing, and that
        // text makes the BigDecimal constructor throw into the catch below.
        double onePrice=goodsPrice/day;
        String onePriceParam=String.valueOf(onePrice);
        try {
            BigDecimal b = new BigDecimal(onePriceParam);
            // ROUND_DOWN truncates: 29.9 / 30 = 0.99666… shows as 0.99, never rounded up.
            double f1 = b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
            tv_goodsSalePrice.setText(f1+mActivityContext.getString(R.string.rmb_one_day_str));
        }catch (Throwable e) {
            // 单价无法计算时（如天数为0）不显示
        }
        tv_goodsName.setText(getGoodsType()+day+" "+mActivityContext.getString(R.string.day_str)+"("+goodsName+")");
        // The duration tag is hidden for every row.
        tvUsageTimeTag.setVisibility(View.GONE);
        if(select){
            llUsageDuration.setBackground(mActivityContext.getDrawable(R.mipmap.item_package_select));
        }else {
            llUsageDuration.setBackground(mActivityContext.getDrawable(R.mipmap.item_package_normal));
        }
    }
}
