/*
 * Binds each package-price row: it sets the item's name and loads the item's image URL through
 * Glide with a center-crop transform into the rounded image view. It then tints the name by a tier
 * string. Callers set that tier through setGoodsType, and convert reads it each time a row is
 * bound. Rows bound before a tier change keep their old color until they are bound again.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.GoodsPayAspect;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.ui.wgt.RoundImage;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

/**
 * funtion: 套餐价格列表
 */
public class GoodsPayAspectListAdapter extends MyBaseAdapter<GoodsPayAspect> {
    //商品分类
    private String goodsType = "";
    public GoodsPayAspectListAdapter(Activity mContext, List<GoodsPayAspect> mList, int layoutId) {
        super(mContext, mList, layoutId);
    }

    public String getGoodsType() {
        return goodsType;
    }

    /**
     * The value is compared as an exact, case-sensitive string in convert. Any value other than
     * the four tiers listed there leaves the name color unchanged.
     */
    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    public void convert(ViewHolder holder, GoodsPayAspect item) throws Throwable {
        String goodsType = getGoodsType();
        RoundImage iv_logo = holder.getView(R.id.iv_logo);
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        // The request is scoped to mContext through Glide.with. The MultiTransformation holds a
        // single CenterCrop, so the image is scaled to fill the view and the overflow is trimmed.
        Glide.with(mContext).load(item.getUrl()).apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop()))).into(iv_logo);

        // Only the exact strings VIP, GVIP, SVIP and KING change the text color. Any other value,
        // such as the initial empty one, leaves the color as the layout or an earlier bind set it.
        if ("VIP".equals(goodsType)) {
            tv_name.setTextColor(mActivityContext.getResources().getColor(R.color._2b2b2b));
        } else if ("GVIP".equals(goodsType)) {
            tv_name.setTextColor(mActivityContext.getResources().getColor(R.color._974a0a));
        } else if ("SVIP".equals(goodsType)) {
            tv_name.setTextColor(mActivityContext.getResources().getColor(R.color._f8d9a9));
        } else if ("KING".equals(goodsType)) {
            tv_name.setTextColor(mActivityContext.getResources().getColor(R.color.white));
        }
    }
}
