/*
 * Binds a purchase-duration option. It shows the option's name, its price split into a whole part
 * and a fractional part, and its sale price after a yuan sign. The item's selected flag picks the
 * background and text colors, and the time tag is invisible in both states.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.UsageDuration;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class GoodsUsageDurationListAdapter extends MyBaseAdapter<UsageDuration> {
    public GoodsUsageDurationListAdapter(Activity activityContext, List<UsageDuration> mList, int itemLayoutId) {
        super(activityContext, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, UsageDuration ben) throws Throwable {
        TextView tv_goods_usr_time_tag = holder.getView(R.id.tv_goods_usr_time_tag);

        LinearLayout ll_goods_usage_duration = holder.getView(R.id.ll_goods_usage_duration);
        TextView tv_goodsName = holder.getView(R.id.tv_goodsName);
        TextView tv_goodsPrice_num = holder.getView(R.id.tv_goodsPrice_num);
        TextView tv_tv_goodsPrice_num_d = holder.getView(R.id.tv_tv_goodsPrice_num_d);

        TextView tv_goodsSalePrice = holder.getView(R.id.tv_goodsSalePrice);

        boolean isSelect = ben.isSelected();
        String goodsName = ben.getGoodsName();
        Double goodsPrice = ben.getGoodsPrice();
        Double goodsSalePrice = ben.getGoodsSalePrice();
        // The price text is split at the last dot of String.valueOf. Example: 12.5 becomes "12.5",
        // so the whole-part view shows "12" and the fraction view ".5". A price of zero or below
        // shows "0" and ".00" instead.
        if(goodsPrice>0){
            String str=String.valueOf(goodsPrice);
            tv_goodsPrice_num.setText(str.substring(0,str.lastIndexOf(".")));
            tv_tv_goodsPrice_num_d.setText(str.substring(str.lastIndexOf("."),str.length()));
        }else {
            tv_goodsPrice_num.setText("0");
            tv_tv_goodsPrice_num_d.setText(".00");
        }

        tv_goodsName.setText(goodsName);
        // The sale price follows the currency sign in its default Double text, so 9.9 shows as
        // ￥9.9.
        tv_goodsSalePrice.setText("￥"+goodsSalePrice);
        // In the selected state the row gets the selected background, the name and both price
        // parts share one color, and the sale price gets a lighter one.
        if (isSelect) {
            tv_goods_usr_time_tag.setVisibility(View.INVISIBLE);
            ll_goods_usage_duration.setBackground(mActivityContext.getDrawable(R.drawable.bg_goods_usage_duration_selected));
            tv_goodsName.setTextColor(mActivityContext.getColor(R.color._252525));
            tv_goodsName.setTextColor(mActivityContext.getColor(R.color._974a0a));
            tv_goodsPrice_num.setTextColor(mActivityContext.getColor(R.color._974a0a));
            tv_tv_goodsPrice_num_d.setTextColor(mActivityContext.getColor(R.color._974a0a));



            tv_goodsSalePrice.setTextColor(mActivityContext.getColor(R.color._a68f83));
        } else {
            // In the unselected state the name and both price parts use the same dark color, and
            // the sale price gets a grey.
            tv_goods_usr_time_tag.setVisibility(View.INVISIBLE);
            ll_goods_usage_duration.setBackground(mActivityContext.getDrawable(R.drawable.bg_goods_usage_duration_unselect));

            tv_goodsName.setTextColor(mActivityContext.getColor(R.color._252525));
            tv_goodsPrice_num.setTextColor(mActivityContext.getColor(R.color._252525));
            tv_tv_goodsPrice_num_d.setTextColor(mActivityContext.getColor(R.color._252525));



            tv_goodsSalePrice.setTextColor(mActivityContext.getColor(R.color._a6a7ac));
        }

    }
}
