/*
 * Shows a banner carousel and a list of goods groups, loading both from the server on first data
 * load and again on every pull-to-refresh. Each network success callback posts the raw JSON string
 * to a Handler with code 1 (goods groups) or 2 (banners). The Handler parses it with fastjson and
 * binds it to the XBanner or the vertical RecyclerView. The goods adapter is created on the first
 * non-empty response. Later loads refill goodsList, the list it was built on, and notify it. A
 * scroll listener enables pull-to-refresh only while the list sits at its top.
 */
package com.melsalor.cloudphone.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppFragment;
import com.melsalor.cloudphone.bean.Banner;
import com.melsalor.cloudphone.bean.GoodsHome;
import com.melsalor.cloudphone.bean.XBannerInfo;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.activity.user.FriendShareActivity;
import com.melsalor.cloudphone.ui.wgt.SpacesItemDecoration;
import com.melsalor.cloudphone.utils.GlideUtils;
import com.melsalor.cloudphone.utils.ImageLoader;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.stx.xhb.androidx.XBanner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsFragment extends AppFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private XBanner mXbanner;
    private RecyclerView recyclerView;
    /**
     * Also serves as a created-once flag: it stays null until the first non-empty goods response
     * arrives.
     */
    private CommonAdapter<GoodsHome> mAdapter;
    /**
     * The same list object given to mAdapter, so clearing and refilling it changes what the
     * adapter shows without building a new adapter.
     */
    private List<GoodsHome> goodsList;


    public static GoodsFragment newInstance() {
        return new GoodsFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }



    @Override
    protected void initView() {
        // These three views must be assigned here, since initEvent and the handler use them
        // without null checks.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mXbanner=(XBanner)findViewById(R.id.xbanner);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // only allow pull-to-refresh while the list is scrolled to the top
                int i=rv.getChildCount()==0 ? 0 : rv.getChildAt(0).getTop();
                // With no attached children i is 0, so an empty list keeps refresh enabled; once
                // the first row is pushed above the top edge its top is negative and refresh is
                // disabled.
                swipeRefreshLayout.setEnabled(i >= 0);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    @Override
    protected void initEvent() {
        // A refresh reissues both requests. The spinner is stopped only by the goods request: on
        // success in the handler, or in its failure and error callbacks. The banner request never
        // stops it.
        swipeRefreshLayout.setOnRefreshListener(() ->
        {
            getBanner("goods-top", "Android");
            getGoodsGroupMsgList();
        });
    }

    @Override
    protected void initData() {
        // The responses can arrive in either order, since each is dispatched on its own message
        // code.
        getBanner("goods-top", "Android");
        getGoodsGroupMsgList();
    }

    /**
     * 首页商品分组列表
     */
    private void getGoodsGroupMsgList() {
        // Current time in milliseconds, passed to the request as qrsCode; the callbacks use the
        // qrsCode they receive only in log lines.
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        // An empty map serialises to an empty JSON object, which is passed as the body argument of
        // this GET request.
        String gsonStr = gson.toJson(params);
        LogUtils.e("首页商品分组列表 getGoodsGroupMsgList " + gsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        try {
            NewOkHttp.getOkHttp(getAttachActivity()).request(RequestType.GET, InsHttpApi.getGoodsGroupMsgList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getGoodsGroupMsgList =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String data, int responseCode, long qrsCode) {
                    LogUtils.e("getGoodsGroupMsgList =======qrsCode  " + qrsCode + " response " + data);
                    // Code 1 hands the raw JSON to the handler. Parsing and adapter updates then
                    // run on the handler's looper, whatever thread this callback arrives on.
                    Message m = new Message();
                    m.what = 1;
                    m.obj = data;
                    handler.sendMessage(m);
                }

                @Override
                public void onFailure(android.os.Message msg, int responseCode, long qrsCode) {
                    LogUtils.e("getGoodsGroupMsgList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    // No message reaches the handler on failure, so the spinner is stopped here.
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(String error, int responseCode, long qrsCode) {
                    LogUtils.e("getGoodsGroupMsgList =======qrsCode  " + qrsCode + " onError " + error);
                    swipeRefreshLayout.setRefreshing(false);
                    // Besides stopping the spinner, an error shows a toast with the error text
                    // appended.
                    showErrorToast("ERR:【10042】"+error);
                }
            }, body, false, qrsCode);
        } catch (Throwable throwable) {

        }
    }

    /**
     * Requests the banners for one position and platform pair, both placed in the URL by
     * InsHttpApi.getBanner. The body is built the same way as in the goods request.
     */
    private void getBanner(String position, String platform) {
        long qrsCode = new Date().getTime();
        Map<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String gsonStr = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getBanner(position, platform), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getArticleCategoryList =======qrsCode  " + qrsCode + " onStart ");
                }

                @Override
                public void onSuccess(String data, int responseCode, long qrsCode) {
                    LogUtils.e("getBanner =======qrsCode  " + qrsCode + " response " + data);
                    Message m = new Message();
                    // Code 2 routes the JSON to the banner branch of the handler.
                    m.what = 2;
                    m.obj = data;
                    handler.sendMessage(m);
                }

                @Override
                public void onFailure(android.os.Message msg, int responseCode, long qrsCode) {
                    // Banner failures and errors only log, so the carousel keeps whatever it
                    // showed before.
                    LogUtils.e("getBanner =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                }

                @Override
                public void onError(String error, int responseCode, long qrsCode) {
                    LogUtils.e("getBanner =======qrsCode  " + qrsCode + " onError " + error);
                }
            }, body, false, qrsCode);
        } catch (Throwable throwable) {

        }
    }

    /**
     * Built with a callback and no explicit looper, so it binds to the looper of the thread that
     * constructs the fragment. Returning false lets Handler's own handleMessage run afterwards,
     * and that method is not overridden here.
     */
    private Handler handler = new Handler(message -> {
        switch (message.what) {
            case 1:{
                // Stopped before parsing, so the spinner ends even when the response holds no
                // groups.
                swipeRefreshLayout.setRefreshing(false);
                List<GoodsHome> list = JSON.parseArray((String) message.obj, GoodsHome.class);
                // When no groups are parsed, the rows already on screen are left unchanged.
                if (ValueUtils.isListNotEmpty(list)) {
                    // The adapter is built only on the first non-empty response. Later responses
                    // replace the contents of the list it was built with and call
                    // notifyDataSetChanged.
                    if (ValueUtils.isEmpty(mAdapter)) {
                        goodsList = list;
                        // The adapter keeps a reference to list, which is why goodsList is set to
                        // that same object just above.
                        mAdapter = new CommonAdapter<GoodsHome>(getAttachActivity(), R.layout.layout_goods_item, list) {
                            @Override
                            protected void convert(ViewHolder holder, GoodsHome item, int position) {
                                TextView tv_goods_type = holder.getView(R.id.tv_goods_type);
                                TextView tv_goods_price = holder.getView(R.id.tv_goods_price);
                                TextView tv_good_info = holder.getView(R.id.tv_good_info);
                                TextView tv_experience = holder.getView(R.id.tv_experience);
                                RecyclerView recyclerView_config = holder.getView(R.id.recyclerView_config);
                                TextView tv_customization_version = holder.getView(R.id.tv_customization_version);
                                RecyclerView recyclerView_game = holder.getView(R.id.recyclerView_game);
                                TextView tv_more = holder.getView(R.id.tv_more);
                                tv_goods_type.setText(item.getGoodsGroupName());
                                tv_goods_price.setText("≈" + item.getShowPrice() + "元/台/天");
                                tv_good_info.setText(item.getGroupDesc());
                                // Groups without config entries show the showMsg text in place of
                                // the config grid. Both branches set both views' visibility
                                // because recycled rows may still carry the other state.
                                if (ValueUtils.isListEmpty(item.getGoodsConfigList())) {
                                    recyclerView_config.setVisibility(View.GONE);
                                    tv_customization_version.setVisibility(View.VISIBLE);
                                    tv_customization_version.setText(item.getShowMsg());
                                } else {
                                    recyclerView_config.setVisibility(View.VISIBLE);
                                    tv_customization_version.setVisibility(View.GONE);
                                    // Five config items per row; a fresh adapter is built on every
                                    // bind.
                                    GridLayoutManager manager = new GridLayoutManager(getAttachActivity(), 5);
                                    // This local adapter is separate from the fragment's mAdapter
                                    // field, which it hides inside this block.
                                    CommonAdapter<GoodsHome.GoodsConfigListBean> mAdapter = new CommonAdapter<GoodsHome.GoodsConfigListBean>(getAttachActivity(), R.layout.layout_goods_config_item, item.getGoodsConfigList()) {
                                        @Override
                                        protected void convert(ViewHolder holder, GoodsHome.GoodsConfigListBean item, int position) {
                                            ImageView iv_config = holder.getView(R.id.iv_config);
                                            TextView tv_name = holder.getView(R.id.tv_name);
                                            GlideUtils.showImage(getAttachActivity(), iv_config, item.getImgUrl());
                                            tv_name.setText(item.getName());
                                        }
                                    };
                                    recyclerView_config.setLayoutManager(manager);
                                    recyclerView_config.setAdapter(mAdapter);
                                }
                                if (ValueUtils.isListNotEmpty(item.getGoodsApplyList())) {
                                    GridLayoutManager manager = new GridLayoutManager(getAttachActivity(), 5);
                                    List<GoodsHome.GoodsApplyListBean> showList;
                                    // At most five app icons are shown. With 12 entries,
                                    // subList(0, 5) keeps indices 0 to 4 as a view backed by the
                                    // group's own list. With 3 entries, the whole list is copied.
                                    if (item.getGoodsApplyList().size() >= 5) {
                                        showList = item.getGoodsApplyList().subList(0, 5);
                                    } else {
                                        showList = new ArrayList<>(item.getGoodsApplyList());
                                    }
                                    CommonAdapter<GoodsHome.GoodsApplyListBean> mAdapter = new CommonAdapter<GoodsHome.GoodsApplyListBean>(getAttachActivity(), R.layout.layout_goods_game_item, showList) {
                                        @Override
                                        protected void convert(ViewHolder holder, GoodsHome.GoodsApplyListBean item, int position) {
                                            ImageView iv_config = holder.getView(R.id.iv_config);
                                            GlideUtils.showCirBgImageTwo(getAttachActivity(), iv_config, item.getImgPath());
                                        }
                                    };
                                    // Recycled rows keep their decorations, so adding one on every
                                    // bind would stack the spacing; the count check adds it once
                                    // per RecyclerView.
                                    if (recyclerView_game.getItemDecorationCount() == 0) {
                                        recyclerView_game.addItemDecoration(new SpacesItemDecoration(5));
                                    }
                                    recyclerView_game.setLayoutManager(manager);
                                    recyclerView_game.setAdapter(mAdapter);
                                } else {
                                    // Clears icons that a recycled row may still show from an
                                    // earlier group.
                                    recyclerView_game.setAdapter(null);
                                }
                                // The listener captures the item from this bind and replaces the
                                // earlier one, so a recycled row always acts on the group
                                // currently bound to it.
                                tv_experience.setOnClickListener(view ->
                                        ActivityOperateManager.getInstance().startGoodsClassifyActivity(getAttachActivity(), item.getId(), "")
                                );
                                // Passes the full apply list, not the five-item preview shown in
                                // the row.
                                tv_more.setOnClickListener(view ->
                                        ActivityOperateManager.getInstance().startTopActivity(getAttachActivity(), item.getGoodsApplyList(), item.getGroupImageFoot(), item.getGroupDesc(), item.getId())
                                );
                            }
                        };
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        // Clearing first keeps rows from the previous load from being duplicated.
                        goodsList.clear();
                        goodsList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
            break;
            case 2:
                // Each Banner becomes one XBannerInfo in the same order, so a click position
                // indexes bannerList directly.
                List<Banner> bannerList = JSON.parseArray((String) message.obj, Banner.class);
                if (ValueUtils.isListNotEmpty(bannerList)) {
                    mXbanner.setBannerPlaceholderImg(R.mipmap.x_module_common_ic_load_ing, ImageView.ScaleType.CENTER_CROP);
                    List<XBannerInfo> list = new ArrayList<>();
                    for (Banner item : bannerList) {
                        list.add(new XBannerInfo(item.getImgUrl()));
                    }
                    // A single banner does not auto-play. Multi-banner results turn auto-play back
                    // on.
                    if(list.size()==1){
                        mXbanner.setAutoPlayAble(false);
                    } else {
                        mXbanner.setAutoPlayAble(true);
                    }
                    // For each page, the loader reads the URL back from its model and loads it
                    // into that page's ImageView.
                    mXbanner.loadImage((banner, model, view, position) -> {
                        XBannerInfo info = (XBannerInfo) model;
                        ImageLoader.loadImageWithPlaceHolder(getAttachActivity(), (ImageView) view, info.getXBannerUrl());
                    });
                    mXbanner.setBannerData(list);
                    // The listener captures this response's bannerList, so positions refer to the
                    // latest banner set.
                    mXbanner.setOnItemClickListener((banner, model, view, position) -> {
                        // Links are routed in this order. A link containing "http" opens a web
                        // page. The exact text FriendShareActivity opens that screen. Anything
                        // else is parsed as an integer group id: "17" opens goods classification
                        // 17, while a non-numeric link such as "abc" is only logged.
                        if (ValueUtils.isStrNotEmpty(bannerList.get(position).getLinkUrl())) {
                            if (bannerList.get(position).getLinkUrl().contains("http")) {
                                ActivityOperateManager.getInstance().startWebUrlActivity(getAttachActivity(), bannerList.get(position).getLinkUrl(), "详情");
                            } else if (ValueUtils.isStrNotEmpty(bannerList.get(position).getLinkUrl())) {
                                if (bannerList.get(position).getLinkUrl().equals("FriendShareActivity")) {
                                    ActivityOperateManager.getInstance().startActivity(getAttachActivity(), FriendShareActivity.class);
                                } else {
                                    try {
                                        ActivityOperateManager.getInstance().startGoodsClassifyActivity(getAttachActivity(), Integer.parseInt(bannerList.get(position).getLinkUrl()), "");
                                    } catch (NumberFormatException e) {
                                        LogUtils.e("getBanner linkUrl " + bannerList.get(position).getLinkUrl());
                                    }
                                }
                            }
                        }
                    });
                }
                break;
        }
        return false;
    });

}
