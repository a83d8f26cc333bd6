/*
 * Renders purchase packages. Each row gets a nested grid of recommended games, its name, title and
 * description, and a style that cycles through three backgrounds and accent colours by position.
 * The pay button forwards that row's package to the listener set through
 * setPurchasePackageListener. The listener is optional, and taps are ignored while none is set.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.PurchasePackageInfo;
import com.melsalor.cloudphone.ui.wgt.Grid_Item_View;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class IndexPurchasePackageListAdapter extends MyBaseAdapter<PurchasePackageInfo> {

    /**
     * Stays null until setPurchasePackageListener is called.
     */
    private IndexPurchasePackageListener purchasePackageListener;

    public void setPurchasePackageListener(IndexPurchasePackageListener purchasePackageListener) {
        this.purchasePackageListener = purchasePackageListener;
    }

    public IndexPurchasePackageListAdapter(Activity activityContext, List<PurchasePackageInfo> dataList, int itemLayoutId) {
        super(activityContext, dataList, itemLayoutId);
    }
    @Override
    public void convert(ViewHolder helper, final PurchasePackageInfo ben) throws Throwable {
        // A fresh inner adapter is built on every bind, so a recycled row shows this package's
        // games and not those of the row it last held.
        IndexGoodsRecommendedGamesAdapter gamesAdapter = new IndexGoodsRecommendedGamesAdapter(mActivityContext,ben.getSuggestDTOList(),R.layout.layout_index_goods_recommended_games_list_item);

        Grid_Item_View gvRecommendedGames = helper.getView(R.id.gv_recommended_games);
        RelativeLayout rl_item_bg = helper.getView(R.id.rl_item_bg);
        TextView tv_go_pay_btn = helper.getView(R.id.tv_go_pay_btn);
        TextView tv_goodsTitle = helper.getView(R.id.tv_goodsTitle);
        gvRecommendedGames.setAdapter(gamesAdapter);

        // The modulo picks one of three styles. For example, positions 0, 3 and 6 get the VIP
        // look, 1 and 4 the GVIP look, and 2 and 5 the KVIP look. For a non-negative position the
        // result is 0 to 2, so exactly one branch runs.
        int mPosition = helper.getmPosition() % 3;
        helper.setText(R.id.tv_goodsName, ben.getGoodsName()).setText(R.id.tv_goodsTitle, ben.getGoodsTitle()).setText(R.id.tv_goodsDesc, ben.getGoodsDesc());


        // 设置Item样式
        if (mPosition == 0) {
            rl_item_bg.setBackground(mActivityContext.getDrawable(R.mipmap.index_class_vip_bg));
            tv_go_pay_btn.setTextColor(mActivityContext.getColor(R.color._3a96fc));
            tv_goodsTitle.setTextColor(mActivityContext.getColor(R.color._3a96fc));
        } else if (mPosition == 1) {
            rl_item_bg.setBackground(mActivityContext.getDrawable(R.mipmap.index_class_gvip_bg));
            tv_go_pay_btn.setTextColor(mActivityContext.getColor(R.color._988ffd));
            tv_goodsTitle.setTextColor(mActivityContext.getColor(R.color._988ffd));
        } else if (mPosition == 2) {
            rl_item_bg.setBackground(mActivityContext.getDrawable(R.mipmap.index_class_kvip_bg));
            tv_go_pay_btn.setTextColor(mActivityContext.getColor(R.color._ffa01f));
            tv_goodsTitle.setTextColor(mActivityContext.getColor(R.color._ffa01f));
        }

        // Each bind installs a new listener that captures this row's ben, replacing the one left
        // from the row's previous data.
        tv_go_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the row was bound still
                // receives the tap.
                if(ValueUtils.isNotEmpty(purchasePackageListener)){
                    purchasePackageListener.goPayGoods(ben);
                }
            }
        });
    }
    /**
     * Callback through which the adapter hands the chosen package back to its owner for payment.
     */
    public interface IndexPurchasePackageListener{
        void goPayGoods(PurchasePackageInfo goods);
    }
}
