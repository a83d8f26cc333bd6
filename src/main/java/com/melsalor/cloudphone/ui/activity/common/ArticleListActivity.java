/*
 * Lists the articles of one category and opens a chosen article in the detail screen. The category
 * comes from the "articleCategory" intent extra. initData and each pull-to-refresh call
 * getArticleList, whose success callback refills the shared articleList and posts message 1 to the
 * handler, which then builds the list or shows the empty view. Tapping a row calls
 * getArticleDetail, which fetches the full article and posts it as message 2 so the handler starts
 * the detail activity. The list request stops the refresh spinner when it ends, and the detail
 * request shows a dialog until it ends.
 */
package com.melsalor.cloudphone.ui.activity.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.Article;
import com.melsalor.cloudphone.bean.ArticleCategory;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.GlideUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ArticleListActivity extends AppActivity {

    private ToolBar toolBar;

    private RecyclerView lv_article;

    /**
     * Read once in initView. When the extra is missing, both the first load and refreshes skip the
     * request.
     */
    private ArticleCategory articleCategory;

    private LinearLayout ll_not_data;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared between the network callback that fills it and the adapter that displays it. It is
     * cleared and refilled in place, never reassigned, so the adapter always holds this same list
     * object.
     */
    private List<Article> articleList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        return R.layout.activity_article_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        lv_article = findViewById(R.id.lv_article);
        ll_not_data = findViewById(R.id.ll_not_data);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        articleCategory = (ArticleCategory) getIntent().getSerializableExtra("articleCategory");
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> finish());

        // A pull-down re-requests the same category, and each response callback turns the spinner
        // off again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (articleCategory != null) {
                getArticleList(articleCategory.getId());
            }

        });

    }

    @Override
    protected void initData() {
        try {
            // Hiding the keyboard is best-effort, and any failure is ignored.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
        }
        // The toolbar is laid out under a translucent status bar, which is then colored white with
        // dark icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);
        if (articleCategory != null) {
            getArticleList(articleCategory.getId());
            // The toolbar title is the category name.
            toolBar.setMidTxt(articleCategory.getName());
        }

    }


    /**
     * Replaced by a new adapter on every list result that has items.
     */
    private CommonAdapter<Article> fondTakeLookAtListItemAdapter;
    /**
     * Created without a Looper, so it is bound to the thread constructing the activity, the main
     * thread, and view updates posted here run there. Message 1 means the list is ready, and
     * message 2 carries a fetched Article in obj. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // Chooses between the list and the empty view. A failed or empty response
                    // leaves articleList unchanged, so after a refresh that returns nothing the
                    // previous items are still shown.
                    if (ValueUtils.isListNotEmpty(articleList)) {
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        ll_not_data.setVisibility(View.GONE);
                        // A new layout manager and adapter are installed each time rather than
                        // notifying the existing adapter.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ArticleListActivity.this);
                        lv_article.setLayoutManager(linearLayoutManager);
                        fondTakeLookAtListItemAdapter = new CommonAdapter<Article>(ArticleListActivity.this, R.layout.layout_take_look_at_lv_item, articleList) {
                            @Override
                            protected void convert(ViewHolder viewHolder, Article item, int position) {
                                ImageView iv_icon = viewHolder.getView(R.id.iv_icon);
                                TextView tv_info = viewHolder.getView(R.id.tv_info);
                                TextView tv_time = viewHolder.getView(R.id.tv_time);
                                GlideUtils.showImage(mContext, iv_icon, item.getCoverImage());
                                // Keywords are appended after a full-width bar only when present.
                                // For example, title "Reset" with keywords "device" shows
                                // "Reset｜device", and with empty keywords just "Reset".
                                if (ValueUtils.isStrNotEmpty(item.getKeywords())) {
                                    tv_info.setText(item.getTitle() + "｜" + item.getKeywords());
                                } else {
                                    tv_info.setText(item.getTitle());
                                }
                                tv_time.setText(item.getCreateTime());
                                // The listener captures this row's item, so each tap fetches that
                                // specific article by id before navigating.
                                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getArticleDetail(item.getId());
                                    }
                                });
                            }
                        };
                        lv_article.setAdapter(fondTakeLookAtListItemAdapter);
                    } else {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        ll_not_data.setVisibility(View.VISIBLE);
                    }

                    break;
                case 2:
                    // Only getArticleDetail sends what 2, and it always puts an Article in obj.
                    Article articleDetails = (Article) message.obj;
                    // Navigation errors are logged rather than thrown, so a failed start leaves
                    // the user on the list.
                    try {
                        ActivityOperateManager.getInstance().startArticleDetailsActivity(getActivity(), articleDetails);
                    } catch (Throwable e) {
                        LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 知识库列表
     */
    private void getArticleList(Integer categoryId) {
        // Millisecond timestamp passed as the request's last argument.
        long time = new Date().getTime();
        Map<String, Object> map = new HashMap<>();
        // An empty map serializes to "{}", so this GET carries an empty JSON object as its body.
        // The category id travels in the URL built by InsHttpApi.
        String gson = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET,
                    InsHttpApi.getArticleList(categoryId), new ResDataListener() {
                        @Override
                        public void onStart(long l) {
                            LogUtils.e("getArticleCategoryList" + " =======qrsCode  " + l + " onStart ");
                        }

                        @Override
                        public void onSuccess(String s, int i, long l) {
                            swipeRefreshLayout.setRefreshing(false);
                            LogUtils.e("getArticleCategoryList" + " =======qrsCode  " + l + " response " + s);
                            // The response is parsed as a JSON array of Article. The list is
                            // replaced only when the parsed result has items; an empty or null
                            // result keeps the old items, but message 1 is still sent so the view
                            // is re-evaluated.
                            List<Article> list = JSON.parseArray(s, Article.class);
                            if (ValueUtils.isListNotEmpty(list)) {
                                articleList.clear();
                                articleList.addAll(list);
                            }
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onFailure(Message message, int i, long l) {
                            // Failure and error paths only stop the spinner and log. No message is
                            // sent, so the screen keeps whatever it showed before.
                            swipeRefreshLayout.setRefreshing(false);
                            LogUtils.e("getArticleCategoryList" + " =======qrsCode  " + l + " onFailure " + message.obj.toString());
                        }

                        @Override
                        public void onError(String s, int i, long l) {
                            swipeRefreshLayout.setRefreshing(false);
                            LogUtils.e("getArticleCategoryList" + " =======qrsCode  " + l + " onError " + s);
                        }
                    }, body, false, time);
        } catch (Throwable throwable) {

        }
    }

    /**
     * 知识库详情
     */
    private void getArticleDetail(Integer articleId) {
        long time = new Date().getTime();
        Map<String, Object> map = new HashMap<>();
        String gson = new Gson().toJson(map);
        // Same empty JSON body as the list request, with the article id carried in the URL.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET,
                    InsHttpApi.getArticleDetail(articleId), new ResDataListener() {
                        @Override
                        public void onStart(long l) {
                            LogUtils.e("getArticleDetail" + " =======qrsCode  " + l + " onStart ");
                            // The dialog shown here is hidden again in each of the three
                            // completion callbacks.
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String s, int i, long l) {
                            LogUtils.e("getArticleDetail" + " =======qrsCode  " + l + " response " + s);
                            hideDialog();
                            // Parsed as a single Article. If parsing yields nothing, no message is
                            // sent and no navigation happens.
                            Article articleDetails = JSON.parseObject(s, Article.class);
                            if (ValueUtils.isNotEmpty(articleDetails)) {
                                Message message = new Message();
                                message.obj = articleDetails;
                                message.what = 2;
                                handler.sendMessage(message);
                            }
                        }

                        @Override
                        public void onFailure(Message message, int i, long l) {
                            LogUtils.e("getArticleDetail" + " =======qrsCode  " + l + " onFailure " + message.obj.toString());
                            hideDialog();
                        }

                        @Override
                        public void onError(String s, int i, long l) {
                            LogUtils.e("getArticleDetail" + " =======qrsCode  " + l + " onError " + s);
                            hideDialog();
                        }
                    }, body, false, time);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
