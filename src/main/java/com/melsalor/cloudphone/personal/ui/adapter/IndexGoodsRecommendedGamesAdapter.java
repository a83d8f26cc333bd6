/*
 * Binds recommended-game rows: the game name goes through the holder's text setter, and the logo
 * URL is loaded by Glide into a rounded image view. A single center crop scales the image to fill
 * that view and trims the overflow.
 */
package com.melsalor.cloudphone.personal.ui.adapter;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.personal.bean.RecommendedGames;
import com.melsalor.cloudphone.ui.adapter.MyBaseAdapter;
import com.melsalor.cloudphone.ui.wgt.RoundImage;
import com.melsalor.cloudphone.utils.ViewHolder;

import java.util.List;

/**
 * funtion: 推荐游戏适配器
 */
public class IndexGoodsRecommendedGamesAdapter extends MyBaseAdapter<RecommendedGames> {
    public IndexGoodsRecommendedGamesAdapter(Activity mContext, List<RecommendedGames> mList, int layoutId) {
        super(mContext, mList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, RecommendedGames item) throws Throwable {
        RoundImage iv_game_logo = holder.getView(R.id.iv_game_logo);
        holder.setText(R.id.tv_game_name, item.getName());
        // The request is scoped to mContext through Glide.with, so loading follows that context's
        // lifecycle.
        Glide.with(mContext).load(item.getUrl()).apply(new RequestOptions().transform(new MultiTransformation(new CenterCrop()))).into(iv_game_logo);
    }
}
