/*
 * Shows a discovery screen made of a top banner carousel, a vertical list of article categories
 * and a two-column grid of articles, all loaded from the server. initData and each pull-to-refresh
 * fire the same three GET requests: banner, categories and articles. Each listener writes its
 * result into a field list or a message object and sends a numbered message to the handler, which
 * builds adapters and sets view visibility. Tapping an article, or a banner whose link is not a
 * web address, first fetches that article's details and then opens the details screen through
 * message 3.
 */
package com.melsalor.cloudphone.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppFragment;
import com.melsalor.cloudphone.bean.Article;
import com.melsalor.cloudphone.bean.ArticleCategory;
import com.melsalor.cloudphone.bean.Banner;
import com.melsalor.cloudphone.bean.XBannerInfo;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.utils.ExceptionTool;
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

/**
 * Needs initView before initEvent and initData, because both use the views found there; the
 * handler also reads those view fields whenever a message arrives.
 */
public class StrategyFragment extends AppFragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private XBanner mXbanner;
    private TextView tv_title;
    private LinearLayout ll_category,ll_look;
    private RecyclerView recyclerView_category;
    private RecyclerView mRecyclerView;
    private CommonAdapter<ArticleCategory> categoryAdapter;
    private CommonAdapter<Article> mAdapter;
    /**
     * Holds the latest non-empty category response. The category adapter is built over this list
     * and its click handler reads it by position.
     */
    private List<ArticleCategory> articleCategoryList = new ArrayList<>();
    /**
     * Holds the latest non-empty article response. The grid adapter and its convert method index
     * into this list by position.
     */
    private List<Article> articleList = new ArrayList<>();

    public static StrategyFragment newInstance() {
        StrategyFragment fragment = new StrategyFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strategy;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mXbanner = findViewById(R.id.xbanner);
        tv_title = findViewById(R.id.tv_title);
        ll_category = findViewById(R.id.ll_category);
        recyclerView_category = findViewById(R.id.recyclerView_category);
        ll_look = findViewById(R.id.ll_look);
        mRecyclerView = findViewById(R.id.recyclerView);

        // Lets pull-to-refresh start only when the list's first attached child is not scrolled
        // above the top edge, so an upward drag scrolls the list instead of refreshing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断可见item在顶部
                View topView = recyclerView.getChildCount() == 0 ? null : recyclerView.getChildAt(0);
                // Stays 0 when the RecyclerView has no children, so an empty list keeps refresh
                // enabled.
                int topY = 0;
                if (topView != null) {
                    topY = topView.getTop();
                }
                if (topY >= 0) {
                    //在最顶端时，允许下拉刷新
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    //否则，禁止刷新
                    swipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void initEvent() {
        // Re-sends all three requests. The spinner is turned off by the first handler message that
        // arrives, or by a category request failure or error.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            //刷新数据--请求网络接口
            getBanner("discover-top","common");
            getArticleCategoryList();
            getArticleList();
        });
    }

    @Override
    protected void initData() {
        // Runs the same three requests as a refresh. They run independently, and their handler
        // messages can arrive in any order.
        getBanner("discover-top","common");
        getArticleCategoryList();
        getArticleList();
    }


    /**
     * 获取发现的 栏目
     */
    private void getArticleCategoryList() {
        // The current time in milliseconds is passed as the request id; two calls in the same
        // millisecond get the same id.
        long requestId = (new Date()).getTime();
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        // Gson writes an empty HashMap as "{}", so this body is an empty JSON object. The request
        // itself uses RequestType.GET.
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // Any Throwable thrown while building or sending the request is caught and dropped
            // here; such a request sends no handler message and is not logged.
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getArticleCategoryList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getArticleCategoryList" + " =======qrsCode" + "  " + qrsCode + "" + " onStart " + "");
                }

                @Override
                public void onSuccess(String response, int qrsCode, long taskid) {
                    LogUtils.e("getArticleCategoryList" + " =======qrsCode" + "  " + taskid + "" + " response " + response);
                    hideDialog();
                    // The old categories are replaced only when the response parses to a non-empty
                    // list. After an empty response, message 1 still redraws from the entries
                    // already held.
                    List<ArticleCategory> list = JSON.parseArray(response, ArticleCategory.class);
                    if (ValueUtils.isListNotEmpty(list)) {
                        articleCategoryList.clear();
                        articleCategoryList.addAll(list);
                    }
                    // Sent on every success, even when nothing changed, so the handler can turn
                    // off the spinner and hide or show the category section.
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onFailure(Message msg, int qrsCode, long taskid) {
                    LogUtils.e("getArticleCategoryList" + " =======qrsCode" + "  " + taskid + " " + "onFailure" + " " + msg.obj.toString());
                    // No handler message follows a failure, so the spinner is turned off directly
                    // here.
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(String response, int qrsCode, long taskid) {
                    LogUtils.e("getArticleCategoryList" + " =======qrsCode" + "  " + taskid + " " + "onError" + " " + response);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, body, false, requestId);
        } catch (Throwable e) {
        }
    }


    /**
     * 获取发现的 列表
     */
    private void getArticleList() {
        long requestId = (new Date()).getTime();
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getArticleList("Y"), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getArticleCategoryList" + " =======qrsCode" + "  " + qrsCode + "" + " onStart " + "");
                }

                @Override
                public void onSuccess(String response, int qrsCode, long taskid) {
                    LogUtils.e("getArticleCategoryList" + " =======qrsCode" + "  " + taskid + "" + " response " + response);
                    // As with categories, an empty or unparsable-to-empty response keeps the
                    // previous articles, and message 2 is still sent.
                    List<Article> list = JSON.parseArray(response, Article.class);
                    if (ValueUtils.isListNotEmpty(list)) {
                        articleList.clear();
                        articleList.addAll(list);
                    }
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onFailure(Message msg, int qrsCode, long taskid) {
                    LogUtils.e("getArticleCategoryList" + " =======qrsCode" + "  " + taskid + " " + "onFailure" + " " + msg.obj.toString());
                }

                @Override
                public void onError(String response, int qrsCode, long taskid) {
                    LogUtils.e("getArticleCategoryList" + " =======qrsCode" + "  " + taskid + " " + "onError" + " " + response);
                }
            }, body, false, requestId);
        } catch (Throwable e) {
        }
    }

    /**
     * 获取发现的 详情
     */
    private void getArticleDetail(Integer articleId) {
        long requestId = (new Date()).getTime();
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getArticleDetail(articleId), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getArticleDetail" + " =======qrsCode" + "  " + qrsCode + "" + " onStart " + "");
                    // The loading dialog opens when the detail request starts and is hidden on
                    // success, failure or error.
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int qrsCode, long taskid) {
                    LogUtils.e("getArticleDetail" + " =======qrsCode" + "  " + taskid + "" + " response " + response);
                    hideDialog();
                    Article article = JSON.parseObject(response, Article.class);
                    // The details screen opens only when the response parses to a non-empty
                    // article. Otherwise the dialog is closed and nothing else happens.
                    if (ValueUtils.isNotEmpty(article)) {
                        Message message = new Message();
                        message.obj = article;
                        message.what = 3;
                        // The parsed Article travels in message.obj, and case 3 casts it back.
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(Message msg, int qrsCode, long taskid) {
                    LogUtils.e("getArticleDetail" + " =======qrsCode" + "  " + taskid + " " + "onFailure" + " " + msg.obj.toString());
                    hideDialog();
                }

                @Override
                public void onError(String response, int qrsCode, long taskid) {
                    LogUtils.e("getArticleDetail" + " =======qrsCode" + "  " + taskid + " " + "onError" + " " + response);
                    hideDialog();
                }
            }, body, false, requestId);
        } catch (Throwable e) {
        }
    }

    private void getBanner(String position,String type) {
        long requestId = (new Date()).getTime();
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // position and type are passed unchanged to InsHttpApi.getBanner; both callers here
            // pass the same pair.
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getBanner(position,type), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("getArticleCategoryList" + " =======qrsCode" + "  " + qrsCode + "" + " onStart " + "");
                }

                @Override
                public void onSuccess(String response, int qrsCode, long taskid) {
                    LogUtils.e("getBanner" + " =======qrsCode" + "  " + taskid + "" + " response " + response);
                    hideDialog();
                    Message message = new Message();
                    message.what = 4;
                    // The raw response string is sent as-is. Parsing into Banner objects happens
                    // in case 4, on the handler's thread.
                    message.obj = response;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message msg, int qrsCode, long taskid) {
                    LogUtils.e("getBanner" + " =======qrsCode" + "  " + taskid + " " + "onFailure" + " " + msg.obj.toString());
                }

                @Override
                public void onError(String response, int qrsCode, long taskid) {
                    LogUtils.e("getBanner" + " =======qrsCode" + "  " + taskid + " " + "onError" + " " + response);
                }
            }, body, false, requestId);
        } catch (Throwable e) {
        }
    }

    /**
     * Handler(Callback) is bound to the looper of the thread that creates the fragment. All view
     * changes from network results go through here by message number: 1 categories, 2 articles, 3
     * open article details, 4 banner JSON.
     */
    private Handler handler = new Handler(msg -> {
        // Every message stops the refresh spinner, including message 3 from a detail request
        // started by a tap.
        swipeRefreshLayout.setRefreshing(false);
        switch (msg.what){
            case 1:
                // The section is shown only if the stored list has entries. Because an empty
                // response never clears the list, an earlier non-empty result stays visible.
                if(ValueUtils.isListNotEmpty(articleCategoryList)){
                    ll_category.setVisibility(View.VISIBLE);
                    // A new adapter and layout manager are created for each message 1, instead of
                    // updating an existing adapter.
                    categoryAdapter = new CommonAdapter<ArticleCategory>(getAttachActivity(), R.layout.item_article_category,
                            articleCategoryList) {
                        @Override
                        protected void convert(ViewHolder holder, final ArticleCategory articleCategory, final int i) {
                            ImageView imageView = (ImageView) holder.getView(R.id.iv_category);
                            TextView textView1 = (TextView) holder.getView(R.id.tv_name);
                            TextView textView2 = (TextView) holder.getView(R.id.tv_content);

                            GlideUtils.showImage(getAttachActivity(),imageView,articleCategory.getImagesUrl());
                            textView1.setText(articleCategory.getName());
                            textView2.setText(articleCategory.getRemark());

                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the shared field list at the bound position when
                                    // tapped, so it opens whatever category sits at that index at
                                    // that moment.
                                    ActivityOperateManager.getInstance().startArticleActivity(getActivity(),articleCategoryList.get(i));
                                }
                            });
                        }
                    };
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getAttachActivity());
                    recyclerView_category.setLayoutManager(linearLayoutManager);
                    recyclerView_category.setAdapter(categoryAdapter);
                }else {
                    ll_category.setVisibility(View.GONE);
                }
                break;
            case 2:
                // The grid is hidden only while no articles have been stored yet.
                if(ValueUtils.isListNotEmpty(articleList)){
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mAdapter = new CommonAdapter<Article>(getAttachActivity(), R.layout.item_strategy,
                            articleList) {
                        @Override
                        protected void convert(ViewHolder holder, final Article article, final int i) {
                            ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
                            TextView textView1 = (TextView) holder.getView(R.id.tv_title);
                            TextView textView2 = (TextView) holder.getView(R.id.tv_look_num);

                            GlideUtils.showImage(getAttachActivity(),imageView,article.getCoverImage());
                            // With keywords the title reads as title, the full-width bar, then
                            // keywords; for example title "A" with keywords "B" shows "A｜B".
                            if(ValueUtils.isStrNotEmpty(articleList.get(i).getKeywords())){
                                textView1.setText(articleList.get(i).getTitle()+"｜"+articleList.get(i).getKeywords());
                            }else {
                                textView1.setText(articleList.get(i).getTitle());
                            }

                            // Counts of 10000 and up are shown in units of 万 (ten thousand) by
                            // dividing by 10000 and printing the double. For example 15000 gives
                            // 1.5 and "1.5万", 12345 gives "1.2345万", and exactly 10000 gives
                            // "1.0万". Lower counts print as plain integers.
                            if((article.getHit()) >= 10000){
                                Double aDouble = Double.valueOf(article.getHit())/10000D;
                                textView2.setText(aDouble+"万");
                            }else {
                                textView2.setText(article.getHit()+"");
                            }

                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses the article id bound to this row, not a lookup in
                                    // articleList, and goes through the detail request before any
                                    // screen opens.
                                    getArticleDetail(article.getId());
                                }
                            });
                        }
                    };
                    // Lays the articles out in two columns.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.setAdapter(mAdapter);
                }else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Only getArticleDetail sends message 3, and it always puts an Article in obj.
                Article article = (Article) msg.obj;
                try {
                    // Any Throwable from opening the details screen is logged with its details
                    // instead of being thrown out of handleMessage.
                    ActivityOperateManager.getInstance().startArticleDetailsActivity(getActivity(),article);
                } catch (Throwable e) {
                    LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                }
                break;
            case 4:
                // The banner JSON is parsed here. An empty result leaves the title, placeholder
                // and carousel untouched.
                List<Banner> listBanner = JSON.parseArray((String) msg.obj, Banner.class);
                if(ValueUtils.isListNotEmpty(listBanner)){
                    // The header text comes from the first banner's remark only.
                    tv_title.setText(listBanner.get(0).getRemark());
                    mXbanner.setBannerPlaceholderImg(R.mipmap.x_module_common_ic_load_ing, ImageView.ScaleType.CENTER_CROP);
                    List<XBannerInfo> urls = new ArrayList<>();
                    for (Banner banner:listBanner){
                        // Each banner adds one XBannerInfo holding just its image URL, so urls and
                        // listBanner have the same length and order.
                        urls.add(new XBannerInfo(banner.getImgUrl()));
                    }
                    // A single banner is not auto-played; several are again.
                    if(urls.size() == 1){
                        mXbanner.setAutoPlayAble(false);
                    }else {
                        mXbanner.setAutoPlayAble(true);
                    }
                    // Each page's image view is filled from its XBannerInfo URL with a placeholder
                    // while loading.
                    mXbanner.loadImage((banner, model, view, position) -> {
                        XBannerInfo bannerInfo = (XBannerInfo) model;
                        ImageLoader.loadImageWithPlaceHolder(getAttachActivity(), (ImageView) view, bannerInfo.getXBannerUrl());
                    });
                    mXbanner.setBannerData(urls);
                    // Position indexes listBanner directly; this works because urls was filled
                    // from listBanner in the same order, one entry each. A link containing "http"
                    // opens as a web page. Any other non-empty link must be a numeric article id,
                    // because Integer.valueOf parses it; another link is only logged.
                    mXbanner.setOnItemClickListener((banner, model, view, position) -> {
                        if(ValueUtils.isStrNotEmpty(listBanner.get(position).getLinkUrl())){
                            if(listBanner.get(position).getLinkUrl().contains("http")){
                                ActivityOperateManager.getInstance().startWebUrlActivity(getAttachActivity(),listBanner.get(position).getLinkUrl(),listBanner.get(position).getImgTitle());
                            }else {
                                try {
                                    getArticleDetail(Integer.valueOf(listBanner.get(position).getLinkUrl()));
                                } catch (NumberFormatException e) {
                                    LogUtils.e("getBanner linkUrl " + listBanner.get(position).getLinkUrl());
                                }
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
        // Returning false marks the message as not handled by the callback, so
        // Handler.handleMessage also runs; a plain Handler's version does nothing.
        return false;
    });
}
