/*
 * Binds one purchase-package card per list row, each holding two nested grids: recommended games
 * and pay aspects, each filled by a fresh adapter built from the row's own package lists on every
 * bind. The row index picks the card's accent: rows 0 to 2 get their own background, button and
 * title colors plus fixed per-day price text, row 3 gets only price text, and later rows get none
 * of these. Tapping a row hands its package and index to the listener registered through
 * setPurchasePackageListener.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.PurchasePackageInfo;
import com.melsalor.cloudphone.personal.ui.wgt.Grid_Item_View;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class IndexPurchasePackageListAdapter extends MyBaseAdapter<PurchasePackageInfo> {

    /**
     * Activity given to the constructor; passed to the pay-aspect adapter, while the games adapter
     * and the styling use the base class's mActivityContext.
     */
    private Activity mContext;
    /**
     * Callback for a tapped package card; receives the bound item and the row index read at bind
     * time.
     */
    public interface IndexPurchasePackageListener{
        void goPayGoods(PurchasePackageInfo packageInfo,int position);
    }

    /**
     * Stays null until setPurchasePackageListener is called; taps before that do nothing.
     */
    private IndexPurchasePackageListener purchasePackageListener;

    public void setPurchasePackageListener(IndexPurchasePackageListener purchasePackageListener) {
        this.purchasePackageListener = purchasePackageListener;
    }

    public IndexPurchasePackageListAdapter(Activity activityContext, List<PurchasePackageInfo> mDatas, int itemLayoutId) {
        super(activityContext, mDatas, itemLayoutId);
        this.mContext=activityContext;
    }

    @Override
    public void convert(ViewHolder viewHolder, PurchasePackageInfo packageInfo) throws Throwable {
        // Rebuilt on each bind so the grid always shows this package's suggestion list, not a
        // recycled row's.
        IndexGoodsRecommendedGamesAdapter indexGoodsRecommendedGamesAdapter=new IndexGoodsRecommendedGamesAdapter(mActivityContext,packageInfo.getSuggestDTOList(),R.layout.layout_index_goods_recommended_games_list_item);
        Grid_Item_View gv_recommended_games = (Grid_Item_View) viewHolder.getView(R.id.gv_recommended_games);
        LinearLayout ll_item_bg = (LinearLayout) viewHolder.getView(R.id.ll_item_bg);
        TextView tv_go_pay_btn=(TextView) viewHolder.getView(R.id.tv_go_pay_btn);
        TextView tv_goodsTitle=(TextView) viewHolder.getView(R.id.tv_goodsTitle);
        TextView tv_price=(TextView) viewHolder.getView(R.id.tv_price);
        Grid_Item_View gv_goods_pay_aspect = (Grid_Item_View) viewHolder.getView(R.id.gv_goods_pay_aspect);
        gv_recommended_games.setAdapter(indexGoodsRecommendedGamesAdapter);
        // Read once and captured by the click lambda below, so a tap reports the index this row
        // had when it was bound.
        int position=viewHolder.getmPosition();
        viewHolder.setText(R.id.tv_goodsName,packageInfo.getGoodsType()).
                setText(R.id.tv_goodsTitle,packageInfo.getGoodsTitle()).
                setText(R.id.tv_goodsDesc,packageInfo.getGoodsDesc());
        // Only indexes 0 to 3 are styled here, so the card order in the data decides which look
        // each package gets.
        if(position==0){
            ll_item_bg.setBackground(mActivityContext.getDrawable(R.mipmap.index_class_vip_bg));
            tv_go_pay_btn.setTextColor(mActivityContext.getColor(R.color._3a96fc));
            tv_goodsTitle.setTextColor(mActivityContext.getColor(R.color._3a96fc));
            tv_price.setText("≈1.1元/台/天");
        }else if(position==1){
            ll_item_bg.setBackground(mActivityContext.getDrawable(R.mipmap.index_class_gvip_bg));
            tv_go_pay_btn.setTextColor(mActivityContext.getColor(R.color._988ffd));
            tv_goodsTitle.setTextColor(mActivityContext.getColor(R.color._988ffd));
            tv_price.setText("≈1.8元/台/天");
        }else if(position==2){
            ll_item_bg.setBackground(mActivityContext.getDrawable(R.mipmap.index_class_kvip_bg));
            tv_go_pay_btn.setTextColor(mActivityContext.getColor(R.color._ffa01f));
            tv_goodsTitle.setTextColor(mActivityContext.getColor(R.color._ffa01f));
            tv_price.setText("≈2.1元/台/天");
        }else if(position==3){
            tv_price.setText("≈2.3元/台/天");
        }
        GoodsPayAspectListAdapter goodsPayAspectListAdapter=new GoodsPayAspectListAdapter(mContext,packageInfo.getAspectDTOList(),R.layout.layout_goods_pay_aspect_list_item);
        gv_goods_pay_aspect.setAdapter(goodsPayAspectListAdapter);
        // Listens on the whole row view; the lambda holds this bind's package and index, replacing
        // any listener from an earlier bind.
        viewHolder.getmConvertView().setOnClickListener(v->{
            if(ValueUtils.isNotEmpty(purchasePackageListener)){
                purchasePackageListener.goPayGoods(packageInfo,position);
            }
        });
    }
}
