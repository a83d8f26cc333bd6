/*
 * Runs a discovery screen made of a WebView that loads a fixed page URL and a tab bar of channels
 * whose article lists come from the server. initData reuses the application's cached FondData list
 * if it has one and requests it otherwise. Either way, handler message 2 turns the first
 * FondData's children into tab titles and loads the first channel's articles, from the
 * application's per-channel cache or from the network. Tab taps, list taps and the banner start
 * further GET requests whose callbacks report back through the handler, which refreshes the shared
 * article list or opens article details. Full-screen web video is moved into a black overlay on
 * the activity's decor view and turned back to portrait when it ends.
 */
package com.melsalor.cloudphone.personal.ui.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.utils.LogUtils;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppFragment;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.personal.bean.ArticleDetails;
import com.melsalor.cloudphone.personal.bean.ArticleListItem;
import com.melsalor.cloudphone.personal.bean.FondData;
import com.melsalor.cloudphone.personal.bean.FondDataChildren;
import com.melsalor.cloudphone.personal.manager.ActivityOperatePersonalManager;
import com.melsalor.cloudphone.personal.ui.adapter.FondArticleListAdapter;
import com.melsalor.cloudphone.personal.ui.wgt.ListViewInScrollView;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FondFragment extends AppFragment {
    private final String TAG = FondFragment.class.getSimpleName();
    /**
     * Holds the full-screen video overlay while it is attached to the decor view and is null
     * otherwise.
     */
    private FrameLayout fullscreenContainer;

    private WebView webview;
    /**
     * Loaded once by initWeb, URL-decoded first.
     */
    private  String url = Constants.FOND_PAGE_MSG_URL;

    private EasyIndicator mEasyIndicator2;
    /**
     * Filled by initData or by the tab-list request and read by updateFondData, which uses only
     * its first element.
     */
    private List<FondData> fondDataList = new ArrayList<>();
    /**
     * Stays null until updateFondData sees a non-empty fondDataList. Tab positions index into it
     * because the titles are built in the same order.
     */
    private List<FondDataChildren> fondDataChildrenList;
    /**
     * The adapter gets this same instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ArticleListItem> articleListItemList = new ArrayList<>();

    private ImageView iv_banner;
    private LinearLayout ll_not_data;
    private ListViewInScrollView lv_article;
    /**
     * Article id requested when the banner is tapped.
     */
    private final int bigUserId = 256;

    private FondArticleListAdapter fondArticleListAdapter;

    /**
     * The channel whose articles were last requested from a tab tap. updateNewData falls back to
     * the first channel while it is null.
     */
    private FondDataChildren dataChildren;

    /**
     * Network callbacks post here so UI work runs on the handler's thread. 1 steps web history
     * back, 2 rebuilds tabs from fondDataList, 3 (a failed request) and 6 refresh the article
     * list, showing the empty view when it has no items, and 8 opens details for the
     * ArticleDetails in obj. Any other code falls through with no action.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 1:// 后退
                webViewGoBack();
                break;
            case 2:
                updateFondData();
                break;
            case 3:
            case 6:// 更新 lv_article
                try {
                    updateFondArticleListAdapter();
                } catch (Throwable throwable) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
                break;
            case 8:
                ArticleDetails articleDetails = (ArticleDetails) msg.obj;
                try {
                    ActivityOperatePersonalManager.getInstance().startArticleDetailsActivity(getActivity(), articleDetails);
                }catch (Throwable throwable){
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
                break;
        }
        return false;
    });

    public static FondFragment newInstance() {
        return new FondFragment();
    }

    @Override
    protected void initView() {
        // initEvent and initData dereference these fields, so this binding has to happen before
        // either of them runs.
        webview = findViewById(R.id.webview);
        mEasyIndicator2 = findViewById(R.id.easy_indicator2);
        iv_banner = findViewById(R.id.iv_banner);
        lv_article = findViewById(R.id.lv_article);
        ll_not_data = findViewById(R.id.ll_not_data);

        // Starts with the still-empty shared list; later loads change the list and then notify the
        // adapter.
        fondArticleListAdapter = new FondArticleListAdapter(getActivity(), articleListItemList, R.layout.layout_fond_article__list_item);
        lv_article.setAdapter(fondArticleListAdapter);
    }

    @Override
    protected void initEvent() {
        // The empty view doubles as a retry button: tapping it reloads tabs or the current
        // channel.
        ll_not_data.setOnClickListener(v -> {
            updateNewData();
        });

        iv_banner.setOnClickListener(v -> {
            getArticleById(bigUserId);
        });

        // Taps before any tab data has loaded are ignored because the child list is still null or
        // empty.
        mEasyIndicator2.setOnTabClickListener((title, position) -> {
            if (ValueUtils.isListNotEmpty(fondDataChildrenList)) {
                dataChildren = fondDataChildrenList.get(position);
                getArticleListByChannelId(dataChildren.getId());
            }
        });

        lv_article.setOnItemClickListener((parent, view, position, id) -> {
            // The article's server id, not the row position, is what gets requested.
            getArticleById(articleListItemList.get(position).getId());
        });
    }

    @Override
    protected void initData() {
        // The web page loads independently of the tab data.
        initWeb();

        // This local shadows the field. Its items are copied into the fragment's own list, so a
        // later clear() of the field never empties the application's cached list.
        List<FondData> fondDataList = CloudPhoneApplication.getApplication().getFondDataList();
        if (ValueUtils.isListEmpty(fondDataList)) {
            getGoodsAspectList();
        } else {
            this.fondDataList.clear();
            this.fondDataList.addAll(fondDataList);
            // Goes through the handler just as the network path does, so tab building always runs
            // in the handler's message code.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Before any channels are known (for example after the first tab request failed), it requests
     * the tab list again. Otherwise it reloads the selected channel, or the first one if none was
     * tapped.
     */
    public void updateNewData() {
        if (ValueUtils.isListEmpty(fondDataChildrenList)) {
            getGoodsAspectList();
        } else {
            if (ValueUtils.isEmpty(dataChildren)) {
                dataChildren = fondDataChildrenList.get(0);
            }
            getArticleListByChannelId(dataChildren.getId());
        }
    }

    /**
     * A null or empty array leaves the current tab titles as they are.
     */
    private void initFondData(String[] newData) {
        if (ValueUtils.isNotEmpty(newData)) {
            mEasyIndicator2.setTabTitles(newData);
        }
    }

    private void initWeb() {
        // JavaScript is needed both by the page and by the "native" bridge added below.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");

        // A wide viewport together with overview mode scales the page to fit the screen width.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(true);
        // Page scripts reach Native as window.native; only its @JavascriptInterface methods can be
        // called.
        webview.addJavascriptInterface(new Native(), "native");
        webview.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                         super.onPageStarted(view, url, favicon);
                                         LogTool.d("onPageStarted " + url);
                                     }

                                     @Override
                                     public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                         // On any certificate error the load is cancelled, so the
                                         // page is not shown.
                                         handler.cancel();
                                     }
                                 }

        );

        // The back key steps back in web history through handler message 1 and consumes the event.
        // On the first page it returns false so the key reaches the activity.
        webview.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
                handler.sendEmptyMessage(1);
                return true;
            }
            return false;
        });

        // The chrome client is installed before the first load so video and alert callbacks are in
        // place for it.
        setWebChromeClient();
        // 加载需要显示的网页
        load(url);
    }

    private void setWebChromeClient() {
        // 解决视频全屏的问题
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {//视频加载时进程loading
                // A blank full-size FrameLayout (-1 means MATCH_PARENT) is shown while a video
                // loads.
                FrameLayout frameLayout = new FrameLayout(getAttachActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        -1, -1));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {//视频播放的时候执行
                showCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {//视频关闭的时候执行
                hideCustomView();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts appear as a Toast and are confirmed at once so the script continues;
                // returning true stops WebView from showing its own dialog.
                Toast.makeText(getAttachActivity(), message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
            }
        });
    }

    /**
     * Being non-null marks that full-screen video is showing; showCustomView and hideCustomView
     * both test it.
     */
    View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Hides the status bar, forces landscape, wraps the video view in a FullscreenHolder and adds
     * it over the whole decor view. It keeps the view and callback so hideCustomView can undo
     * these steps.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // A second full-screen request while one is showing is refused by telling WebView its
            // view is already hidden.
            callback.onCustomViewHidden();
            return;
        }
        setStatusBarVisibility(false);

        getAttachActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The overlay goes on the decor view, so it covers the entire window and not just this
        // fragment.
        FrameLayout decor = (FrameLayout) getAttachActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(getAttachActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        customViewCallback = callback;
    }

    /**
     * Undoes showCustomView step by step, setting portrait rather than the earlier orientation,
     * clearing both references before notifying WebView. Calling it with no video showing does
     * nothing.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);

        getAttachActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        FrameLayout decor = (FrameLayout) getAttachActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();;
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so only that bit changes: 0 clears it and shows the status
        // bar, while FLAG_FULLSCREEN sets it and hides the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getAttachActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Used both for the video view inside the holder and for the holder inside the decor view.
     */
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Static, so the object handed to the page holds no reference to the fragment. getAppInfo
     * returns an empty JSON object.
     */
    private static class Native {
        @JavascriptInterface
        public String getAppInfo() {
            JSONObject jsonObject = new JSONObject();
            return jsonObject.toJSONString();
        }
    }

    /**
     * Clears the cache so the page is fetched fresh. If decoding throws, for example on a
     * malformed percent escape, the raw URL is loaded instead. A null URL loads nothing.
     */
    private void load(String url) {
        clearCache();
        LogUtils.d("url" + url);
        if (url != null) {
            try {
                //url解码
                webview.loadUrl(URLDecoder.decode(url, "UTF-8"));
            } catch (Throwable throwable) {
                webview.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops and destroys the WebView before the fragment goes away. The field is nulled so
        // later back-navigation or cache clearing from queued messages skips it.
        if (webview != null) {
            try {
                webview.stopLoading();
                webview.destroy();
                webview = null;
            } catch (Throwable ignored) {
            }
        }
        super.onDestroy();
    }

    /**
     * 左键操作
     */
    private void webViewGoBack() {
        if (null != webview) {
            webview.goBack();
        }
    }

    public void clearCache() {
        if (null != webview) {
            webview.clearCache(true);
        }
    }

    /**
     * 更新文章列表，无数据时显示空视图
     */
    private void updateFondArticleListAdapter() {
        // Decides between the list and the empty view before notifying the adapter; setmDatas
        // receives the same shared list instance.
        if (ValueUtils.isListNotEmpty(articleListItemList)) {
            lv_article.setVisibility(View.VISIBLE);
            ll_not_data.setVisibility(View.GONE);
        } else {
            lv_article.setVisibility(View.GONE);
            ll_not_data.setVisibility(View.VISIBLE);
        }
        fondArticleListAdapter.setmDatas(articleListItemList);
        fondArticleListAdapter.notifyDataSetChanged();
    }

    /**
     * Example: one FondData whose children are {id 5, "X"} and {id 7, "Y"} gives titles ["X","Y"]
     * and looks up channel 5 in the cache. On a hit it copies the articles and posts message 6; on
     * a miss it requests channel 5. With no FondData, mTabEntities stays null and the tabs are
     * left untouched.
     */
    private void updateFondData() {
        String[] mTabEntities = null;
        if (ValueUtils.isListNotEmpty(fondDataList)) {
            fondDataChildrenList = fondDataList.get(0).getChildren();
            if (ValueUtils.isListNotEmpty(fondDataChildrenList)) {
                mTabEntities = new String[fondDataChildrenList.size()];
                for (int i = 0; i < fondDataChildrenList.size(); i++) {
                    mTabEntities[i] = fondDataChildrenList.get(i).getName();
                }
                // 根据栏目id获取栏目列表数据
                Integer channelId = fondDataChildrenList.get(0).getId();
                // Cache of articles keyed by channel id, kept by the application; this class only
                // reads it.
                List<ArticleListItem> list = CloudPhoneApplication.getApplication().getArticleListItemHashMap().get(channelId);
                if (ValueUtils.isListNotEmpty(list)) {
                    articleListItemList.clear();
                    articleListItemList.addAll(list);
                    handler.sendEmptyMessage(6);
                } else {
                    getArticleListByChannelId(channelId);
                }
            }
        }
        initFondData(mTabEntities);
    }

    /**
     * Requests the tab categories with a GET whose JSON body is an empty map. The current epoch
     * millis is passed as qrsCode, and the callbacks here only log the qrsCode they receive.
     */
    private void getGoodsAspectList() {
        long qrsCode = new Date().getTime();

        Map<String, String> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        LogTool.d("获取发现分类列表 getFondTabList " + jsonString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttpPersonal.getOkHttp(getActivity())
                    .request(RequestType.GET, InsHttpApi.getFondTabList(),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("getFondTabList =======qrsCode  " + qrsCode + " onStart ");
                                }

                                @Override
                                public void onSuccess(String response, int tag, long qrsCode) {
                                    LogTool.d("getFondTabList =======qrsCode  " + qrsCode + " response " + response);
                                    hideDialog();
                                    // An empty or unparsable-to-empty result keeps the previous
                                    // list, and message 2 still rebuilds tabs from whatever is
                                    // held.
                                    List<FondData> fondDataList = JSON.parseArray(response, FondData.class);
                                    if (ValueUtils.isListNotEmpty(fondDataList)) {
                                        FondFragment.this.fondDataList.clear();
                                        FondFragment.this.fondDataList.addAll(fondDataList);
                                    }
                                    handler.sendEmptyMessage(2);
                                }

                                @Override
                                public void onFailure(Message message, int tag, long qrsCode) {
                                    LogTool.d("getFondTabList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                    hideDialog();
                                    // Failures post message 3, which redraws the current article
                                    // list; when that list is empty, the empty view appears and
                                    // offers a retry tap.
                                    handler.sendEmptyMessage(3);
                                }

                                @Override
                                public void onError(String error, int tag, long qrsCode) {
                                    LogTool.d("getFondTabList =======qrsCode  " + qrsCode + " onError " + error);
                                    hideDialog();
                                    handler.sendEmptyMessage(3);
                                }
                            }, requestBody, false, qrsCode);
        } catch (Throwable throwable) {
        }
    }

    /**
     * 根据栏目id获取栏目列表数据
     */
    private void getArticleListByChannelId(int id) {
        // The channel id is carried in the URL; the body is the same empty JSON map as the other
        // requests.
        long qrsCode = new Date().getTime();

        Map<String, String> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        LogTool.d("根据栏目id获取文章列表 getArticleListByChannelId " + jsonString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttpPersonal.getOkHttp(getActivity())
                    .request(RequestType.GET, InsHttpApi.getArticleListByChannelId(id),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("getArticleListByChannelId =======qrsCode  " + qrsCode + " onStart ");
                                }

                                @Override
                                public void onSuccess(String response, int tag, long qrsCode) {
                                    LogTool.d("getArticleListByChannelId =======qrsCode  " + qrsCode + " response " + response);
                                    hideDialog();
                                    // The list is cleared before refilling, so an empty response
                                    // leaves no old articles and shows the empty view. Parsing runs
                                    // on the client's worker thread; the list and views change on
                                    // the handler's thread.
                                    List<ArticleListItem> articleList = JSON.parseArray(response, ArticleListItem.class);
                                    handler.post(() -> {
                                        articleListItemList.clear();
                                        if (ValueUtils.isListNotEmpty(articleList)) {
                                            articleListItemList.addAll(articleList);
                                        }
                                        try {
                                            updateFondArticleListAdapter();
                                        } catch (Throwable throwable) {
                                            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Message message, int tag, long qrsCode) {
                                    // Failure leaves the shown articles unchanged; message 3 only
                                    // redraws them, or the retry view when the list is empty.
                                    LogTool.d("getFondTabList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                    hideDialog();
                                    handler.sendEmptyMessage(3);
                                }

                                @Override
                                public void onError(String error, int tag, long qrsCode) {
                                    LogTool.d("getFondTabList =======qrsCode  " + qrsCode + " onError " + error);
                                    hideDialog();
                                    handler.sendEmptyMessage(3);
                                }
                            }, requestBody, false, qrsCode);
        } catch (Throwable throwable) {
        }
    }

    /**
     * 获取文章对象
     */
    private void getArticleById(int id) {
        // A parsed result is delivered as handler message 8 carrying the ArticleDetails, while
        // failures send message 3, which only redraws the article list.
        long qrsCode = new Date().getTime();

        Map<String, String> params = new HashMap<>();
        String jsonString = new Gson().toJson(params);
        LogTool.d("获取文章对象 getArticleById " + jsonString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        try {
            NewOkHttpPersonal.getOkHttp(getActivity())
                    .request(RequestType.GET, InsHttpApi.getArticleById(id),
                            new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("getArticleById =======qrsCode  " + qrsCode + " onStart ");
                                }

                                @Override
                                public void onSuccess(String response, int tag, long qrsCode) {
                                    LogTool.d("getArticleById =======qrsCode  " + qrsCode + " response " + response);
                                    hideDialog();
                                    // Whatever parseObject returns is passed on, and the handler
                                    // catches any throwable raised while opening the details
                                    // screen.
                                    ArticleDetails articleDetails = JSON.parseObject(response, ArticleDetails.class);
                                    Message message = new Message();
                                    message.obj = articleDetails;
                                    message.what = 8;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onFailure(Message message, int tag, long qrsCode) {
                                    LogTool.d("getFondTabList =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                    hideDialog();
                                    handler.sendEmptyMessage(3);
                                }

                                @Override
                                public void onError(String error, int tag, long qrsCode) {
                                    LogTool.d("getFondTabList =======qrsCode  " + qrsCode + " onError " + error);
                                    hideDialog();
                                    handler.sendEmptyMessage(3);
                                }
                            }, requestBody, false, qrsCode);
        } catch (Throwable throwable) {
        }
    }

    @Override
    protected int getLayoutId() {
        // Must contain every id looked up in initView.
        return R.layout.fragment_fond;
    }

    /**
     * Black full-screen holder for web video. Returning true from onTouchEvent consumes any touch
     * the video view does not handle, so it never reaches the views underneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

}
