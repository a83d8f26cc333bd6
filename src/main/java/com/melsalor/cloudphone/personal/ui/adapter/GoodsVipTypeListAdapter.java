/*
 * Binds the goods-category tabs. Each GoodsClassInfo carries its own label, image URL, indicator
 * drawable resource id and selected and unselected color resource ids. Each tab's look therefore
 * comes from its item, not from the adapter. A tab's selection is shown by whether its indicator
 * is visible and by which of the item's two colors the label uses.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.GoodsClassInfo;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

/**
 * funtion:  购买云手机商品分类
 */
public class GoodsVipTypeListAdapter extends MyBaseAdapter<GoodsClassInfo> {
    public GoodsVipTypeListAdapter(Activity mContext, List mList, int layoutId) {
        super(mContext, mList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, GoodsClassInfo item) throws Throwable {
        TextView tv_goodsType = holder.getView(R.id.tv_goodsType);
        ImageView iv_goodsImg = holder.getView(R.id.iv_goodsImg);
        View v_select = holder.getView(R.id.v_select);
        View mConvertView = holder.getmConvertView();
        boolean isSelect = item.isSelect();
        int selectGoodsLineBg = item.getSelectGoodsLineBg();
        String goodsType = item.getGoodsType();
        String goodsImg = item.getGoodsImg();
        tv_goodsType.setText(goodsType);
        // selectGoodsLineBg is used directly as a drawable resource id, so each item must carry a
        // valid one. An invalid id fails inside getDrawable during binding.
        v_select.setBackground(mActivityContext.getDrawable(selectGoodsLineBg));

        // A non-empty URL is loaded as a circular image through the holder. An empty or missing
        // URL falls back to the bundled logo, so a recycled row never keeps another tab's picture.
        if (ValueUtils.isStrNotEmpty(goodsImg)){
            holder.setCircleImageURL(iv_goodsImg, goodsImg);
        }else {
            holder.setImageDrawable(R.id.iv_goodsImg, mActivityContext.getResources().getDrawable(R.mipmap.transaction_icon_android_logo));
        }

        // INVISIBLE rather than GONE keeps the indicator's space in both states, so the label does
        // not shift when the selection moves.
        if (isSelect) {
            v_select.setVisibility(View.VISIBLE);
            tv_goodsType.setTextColor(mActivityContext.getColor(item.getSelectGoodsColor()));
        } else {
            v_select.setVisibility(View.INVISIBLE);
            tv_goodsType.setTextColor(mActivityContext.getColor(item.getUnSelectGoodsColor()));
        }
    }
}
