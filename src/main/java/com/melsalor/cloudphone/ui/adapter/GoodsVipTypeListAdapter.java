/*
 * Binds a VIP tier tab. It shows the tier name and an underline whose drawable comes from the
 * item. The icon is loaded as a circle from a URL when one is given, otherwise a bundled logo is
 * shown. Selection makes the underline visible and switches the name to the item's selected color.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.GoodsClassInfo;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class GoodsVipTypeListAdapter extends MyBaseAdapter<GoodsClassInfo> {
    public GoodsVipTypeListAdapter(Activity activityContext, List mList, int itemLayoutId) {
        super(activityContext, mList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, GoodsClassInfo ben) throws Throwable {
        TextView tv_goodsType = holder.getView(R.id.tv_goodsType);
        ImageView iv_goodsImg = holder.getView(R.id.iv_goodsImg);
        View v_select = holder.getView(R.id.v_select);
        View m_convert_view = holder.getmConvertView();
        boolean isSelect = ben.isSelect();
        // The item carries resource ids for the underline drawable and for both text colors, so
        // each tier supplies its own styling.
        int selectGoodsLineBg = ben.getSelectGoodsLineBg();
        String goodsType = ben.getGoodsType();
        String goodsImg = ben.getGoodsImg();
        tv_goodsType.setText(goodsType);
        // The underline drawable is applied whether or not the tab is selected; selection changes
        // only its visibility.
        v_select.setBackground(mActivityContext.getDrawable(selectGoodsLineBg));
        if(ValueUtils.isStrNotEmpty(goodsImg)){
            holder.setCircleImageURL(iv_goodsImg,goodsImg);
        }else {
            holder.setImageDrawable(R.id.iv_goodsImg,mActivityContext.getResources().getDrawable(R.mipmap.transaction_icon_android_logo));
        }
        if (isSelect) {
            v_select.setVisibility(View.VISIBLE);
            tv_goodsType.setTextColor(mActivityContext.getColor(ben.getSelectGoodsColor()));
        } else {
            // INVISIBLE keeps the underline's layout space, so the tab's size stays the same in
            // both states.
            v_select.setVisibility(View.INVISIBLE);
            tv_goodsType.setTextColor(mActivityContext.getColor(ben.getUnSelectGoodsColor()));
        }


    }
}
