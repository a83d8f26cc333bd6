/*
 * Binds each RecommendedGames item to a grid cell: its name goes into tv_game_name, and its logo
 * URL is loaded by Glide, center-cropped, into a RoundImage. IndexPurchasePackageListAdapter uses
 * this class as the inner grid for every package row.
 */
package com.melsalor.cloudphone.ui.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.bean.RecommendedGames;
import com.melsalor.cloudphone.ui.wgt.RoundImage;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

public class IndexGoodsRecommendedGamesAdapter extends MyBaseAdapter<RecommendedGames> {

    public IndexGoodsRecommendedGamesAdapter(Activity activityContext, List<RecommendedGames> dataList, int itemLayoutId) {
        super(activityContext, dataList, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, RecommendedGames ben) throws Throwable {
        RoundImage iv_game_logo = helper.getView(R.id.iv_game_logo);

        helper.setText(R.id.tv_game_name, ben.getName());
        // CenterCrop makes the logo fill the view, cropping whatever overflows, so logos of
        // different sizes look uniform.
        Glide.with(mContext).load(ben.getUrl()).apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop()))).into(iv_game_logo);
    }
}
