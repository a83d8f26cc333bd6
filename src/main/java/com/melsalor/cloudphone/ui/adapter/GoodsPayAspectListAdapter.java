/*
 * Lists the features of a goods package. Each row shows a name and an icon loaded from its URL,
 * and the name's text color follows a package tier held by the adapter. The tier is one field
 * shared by all rows and set through setGoodsType. A change affects only rows bound after it; rows
 * already bound keep their color until they are bound again.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.GoodsPayAspect;
import com.melsalor.cloudphone.ui.wgt.RoundImage;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class GoodsPayAspectListAdapter extends MyBaseAdapter<GoodsPayAspect> {
    /**
     * The tier applied to every row. It is empty by default, which matches none of the four tiers.
     */
    private String goodsType="";

    public GoodsPayAspectListAdapter(Activity activityContext, List<GoodsPayAspect> mList, int itemLayoutId) {
        super(activityContext, mList, itemLayoutId);
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    @Override
    public void convert(ViewHolder holder, GoodsPayAspect ben) throws Throwable {
        // A local copy read once per bind; it shadows the field of the same name.
        String goodsType = this.getGoodsType();
        RoundImage iv_logo = holder.getView(R.id.iv_logo);
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(ben.getName());
        // The icon is center-cropped into the round image view.
        Glide.with(mContext)
                .load(ben.getUrl())
                .apply(new RequestOptions()
                        .transform(new MultiTransformation(new CenterCrop())))
                .into(iv_logo);
        // Four tiers map to fixed color resources. Any other value sets no color, so the name
        // keeps whatever color the view already had.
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
