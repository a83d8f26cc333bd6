/*
 * Binds each membership-duration option: it splits the price into an integer part and a fractional
 * part for two text views and shows the sale price with a yuan sign. It then shows either the
 * promotional title tag or the plain name, and styles the whole card by the item's own selection
 * flag. Selection state lives in each UsageDuration item rather than in the adapter. Marking an
 * option as chosen therefore means changing isSelected on the items and binding the rows again.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.UsageDuration;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

/**
 * funtion:  会员时长适配器
 */
public class GoodsUsageDurationListAdapter extends MyBaseAdapter<UsageDuration> {
    public GoodsUsageDurationListAdapter(Activity mContext, List<UsageDuration> mList, int layoutId) {
        super(mContext, mList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, UsageDuration item) throws Throwable {
        TextView tv_goods_usr_time_tag = holder.getView(R.id.tv_goods_usr_time_tag);
        LinearLayout ll_goods_usage_duration = holder.getView(R.id.ll_goods_usage_duration);
        TextView tv_goodsName = holder.getView(R.id.tv_goodsName);

        TextView tv_goodsPrice_num = holder.getView(R.id.tv_goodsPrice_num);
        TextView tv_tv_goodsPrice_num_d = holder.getView(R.id.tv_tv_goodsPrice_num_d);
        TextView tv_goodsSalePrice = holder.getView(R.id.tv_goodsSalePrice);

        boolean select = item.isSelected();
        String goodsName = item.getGoodsName();
        Double goodsPrice = item.getGoodsPrice();
        Double goodsSalePrice = item.getGoodsSalePrice();
        // The price text is split at its last dot, so the whole part and the decimals can be
        // styled separately. For example, 12.5 becomes "12" and ".5", and 30.0 becomes "30" and
        // ".0". A price of zero or below skips the split and shows "0" and ".00".
        if (goodsPrice > 0){
            String goodsPriceStr = String.valueOf(goodsPrice);
            String prefixStr = goodsPriceStr.substring(0, goodsPriceStr.lastIndexOf("."));
            String suffixStr = goodsPriceStr.substring(goodsPriceStr.lastIndexOf("."));
            tv_goodsPrice_num.setText(prefixStr);
            tv_tv_goodsPrice_num_d.setText(suffixStr);
        }else {
            tv_goodsPrice_num.setText("0");
            tv_tv_goodsPrice_num_d.setText(".00");
        }

        // The Double is concatenated as Java prints it, so 19.9 shows as "￥19.9" and 20.0 shows as
        // "￥20.0", with no fixed two decimals.
        tv_goodsSalePrice.setText("￥"+goodsSalePrice);

        String goodsTitle = item.getGoodsTitle();
        // With a non-empty title, the tag shows that title and the name view becomes INVISIBLE, so
        // it still holds its space in the layout. Without a title, the tag is GONE and the name is
        // shown.
        if (ValueUtils.isStrNotEmpty(goodsTitle)){
            tv_goods_usr_time_tag.setVisibility(View.VISIBLE);
            tv_goods_usr_time_tag.setText(item.getGoodsTitle());
            tv_goodsName.setText("活动商品");
            tv_goodsName.setVisibility(View.INVISIBLE);
        }else {
            tv_goods_usr_time_tag.setVisibility(View.GONE);
            tv_goodsName.setVisibility(View.VISIBLE);
        }
        // The name text is set after the branch, so both cases end with the item's goods name in
        // the view, visible or not.
        tv_goodsName.setText(goodsName);


        // Both branches set the background and all four text colors. A recycled row therefore
        // never carries styling over from the other state; keep the two branches matched when
        // adding views.
        if (select){
            ll_goods_usage_duration.setBackground(mActivityContext.getDrawable(R.drawable.bg_goods_usage_duration_selected));
            tv_goodsName.setTextColor(mActivityContext.getColor(R.color._252525));
            tv_goodsName.setTextColor(mActivityContext.getColor(R.color._974a0a));
            tv_goodsPrice_num.setTextColor(mActivityContext.getColor(R.color._974a0a));
            tv_tv_goodsPrice_num_d.setTextColor(mActivityContext.getColor(R.color._974a0a));
            tv_goodsSalePrice.setTextColor(mActivityContext.getColor(R.color._a68f83));
        }else {
            ll_goods_usage_duration.setBackground(mActivityContext.getDrawable(R.drawable.bg_goods_usage_duration_unselect));
            tv_goodsName.setTextColor(mActivityContext.getColor(R.color._252525));

            tv_goodsPrice_num.setTextColor(mActivityContext.getColor(R.color._252525));
            tv_tv_goodsPrice_num_d.setTextColor(mActivityContext.getColor(R.color._252525));
            tv_goodsSalePrice.setTextColor(mActivityContext.getColor(R.color._a6a7ac));
        }
    }
}
