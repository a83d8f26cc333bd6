/*
 * Shows a discovery screen that combines a WebView, which loads a fixed page, with a tabbed list
 * of articles fetched over HTTP. At startup the channel groups come from an application-wide cache
 * or from a network request. The first group's children become the tabs, and the first child's
 * articles come from a cached map or from another request. Network callbacks never touch views
 * directly; they post message codes or runnables to the handler, which rebuilds the tabs,
 * refreshes the list or placeholder, or opens article details. For fullscreen video, the player
 * view goes into a black holder over the activity's decor view, and the status bar and orientation
 * are set back on exit.
 */
package com.melsalor.cloudphone.ui.fragment;

import android.app.Activity;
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
import android.widget.AdapterView;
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
import com.melsalor.cloudphone.bean.ArticleDetails;
import com.melsalor.cloudphone.bean.ArticleListItem;
import com.melsalor.cloudphone.bean.FondData;
import com.melsalor.cloudphone.bean.FondDataChildren;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.adapter.FondArticleListAdapter;
import com.melsalor.cloudphone.ui.wgt.ListViewInScrollView;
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

    private final String TAG = "FondFragment";
    private WebView webview;
    /**
     * Page address loaded once by initWeb through load, which URL-decodes it first.
     */
    private String url = Constants.FOND_PAGE_MSG_URL;
    private EasyIndicator mEasyIndicator2;
    /**
     * Channel groups; updateFondData reads only element 0, and that group's children become the
     * tabs.
     */
    private List<FondData> fondDataList = new ArrayList<>();
    private ImageView iv_banner;
    private ListViewInScrollView lv_article;
    private LinearLayout ll_not_data;

    /**
     * Backing list for the adapter, also indexed by list item clicks. It is cleared and refilled
     * only on the handler's thread, and each change is followed by updateFondArticleListAdapter.
     */
    private List<ArticleListItem> articleListItemList = new ArrayList<>();
    /**
     * Children of the first channel group in tab order, so a tab index picks the matching child.
     * It stays null until updateFondData runs.
     */
    private List<FondDataChildren> fondDataChildrenList;
    private FondArticleListAdapter fondArticleListAdapter;
    private FrameLayout fullscreenContainer;
    /**
     * Non-null only while a fullscreen video view is showing. showCustomView and hideCustomView
     * use it as their guard.
     */
    View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Last channel chosen by tab. updateNewData falls back to the first child when none has been
     * picked.
     */
    private FondDataChildren dataChildren;
    /**
     * Article id requested when the banner image is tapped.
     */
    private final int bigUserId = 256;

    public static FondFragment newInstance() {
        FondFragment fragment = new FondFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fond;
    }


    @Override
    protected void initView() {
        webview = findViewById(R.id.webview);
        mEasyIndicator2 = findViewById(R.id.easy_indicator2);
        iv_banner = findViewById(R.id.iv_banner);
        lv_article = findViewById(R.id.lv_article);
        ll_not_data = findViewById(R.id.ll_not_data);
        // The adapter is built over articleListItemList. updateFondArticleListAdapter later hands
        // it that list again through setmDatas before notifying.
        fondArticleListAdapter = new FondArticleListAdapter(getActivity(), articleListItemList, R.layout.layout_fond_article__list_item);
        lv_article.setAdapter(fondArticleListAdapter);

    }

    @Override
    protected void initEvent() {

        // The no-data placeholder doubles as a retry button: updateNewData fetches the tabs or the
        // current channel's articles again.
        ll_not_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNewData();
            }
        });

        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getArticleById(bigUserId);
            }
        });
        mEasyIndicator2.setOnTabClickListener(new EasyIndicator.OnTabClickListener() {
            @Override
            public void onTabClick(String tab, int index) {
                // Tab clicks are ignored until the children list is filled. The index is valid
                // because updateFondData built the titles from fondDataChildrenList in the same
                // order.
                if (ValueUtils.isListNotEmpty(fondDataChildrenList)) {
                    dataChildren = fondDataChildrenList.get(index);
                    getArticleListByChannelId(dataChildren.getId());
                }
            }
        });
        lv_article.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes articleListItemList directly, so that list must match what
                // the adapter is showing when the click arrives.
                ArticleListItem articleListItem = articleListItemList.get(position);
                getArticleById(articleListItem.getId());
            }
        });
    }

    @Override
    protected void initData() {
        // The WebView starts loading before the tab data is resolved, whether that data comes from
        // the cache or the network.
        initWeb();
        // A non-empty application-level list is copied in and handled through message 2, as if it
        // had just arrived. An empty one triggers the tab request instead.
        List<FondData> list = CloudPhoneApplication.getApplication().getFondDataList();
        if (ValueUtils.isListEmpty(list)) {
            getGoodsAspectList();
        } else {
            fondDataList.clear();
            fondDataList.addAll(list);
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Retry entry point. With no tabs yet it repeats the tab request; otherwise it reloads
     * articles for the selected channel, or for the first channel if none was picked.
     */
    public void updateNewData() {

        if (ValueUtils.isListEmpty(fondDataChildrenList)) {
            getGoodsAspectList();
        } else  {
            if(ValueUtils.isEmpty(dataChildren)){
                dataChildren = fondDataChildrenList.get(0);
            }
            getArticleListByChannelId(dataChildren.getId());
        }
    }


    private void initFondData(String[] titles) {
        // Tabs change only when ValueUtils.isNotEmpty accepts the titles. updateFondData passes
        // null when the first group has no children.
        if (ValueUtils.isNotEmpty(titles)) {
            mEasyIndicator2.setTabTitles(titles);
        }
    }

    /**
     * Message codes handled here: 1 steps the WebView back, 2 rebuilds the channel tabs, 3 (a
     * failed request) and 6 refresh the article list, 8 opens article details from msg.obj. The
     * network callbacks post to this handler so UI changes run on the looper of the thread that
     * constructed the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    webViewGoBack();
                    break;
                case 2:
                    updateFondData();
                    break;

                case 3:
                case 6:
                    // Case 3 reuses this refresh, so after a failed request the screen shows
                    // either the articles already held or the placeholder.
                    try {
                        updateFondArticleListAdapter();
                    } catch (Throwable e) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }
                    break;
                case 8:
                    ArticleDetails articleDetails = (ArticleDetails) msg.obj;
                    try {
                        ActivityOperateManager.getInstance().startArticleDetailsActivity(getActivity(),articleDetails);
                    } catch (Throwable e) {
                        LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }
            }
        }
    };

    private void initWeb() {
        // JavaScript must be enabled for the page to reach the Native bridge registered below.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(true);
        // Page scripts reach the Native object's JavascriptInterface methods under the name
        // native, for example native.getAppInfo().
        webview.addJavascriptInterface(new Native(), "native");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogTool.d("onPageStarted " + url);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts any load that hits a certificate error, so such pages are not
                // displayed.
                handler.cancel();
            }

        });
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Returning true consumes the back key, and the actual goBack is deferred through
                // message 1. With no history, returning false lets the back press pass on to the
                // host.
                if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) { // 表示按返回键 时的操作
                    handler.sendEmptyMessage(1);
                    return true;    // 已处理
                }
                return false;
            }

        });
        setWebChromeClient();
        // load clears the WebView cache before loading.
        load(url);
    }

    private void setWebChromeClient() {
        webview.setWebChromeClient(new WebChromeClient() {
            // 播放网络视频时全屏会被调用的方法
            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                showCustomView(view, callback);

            }

            // 视频播放退出全屏会被调用的
            @Override
            public void onHideCustomView() {
               hideCustomView();
            }

            @Override
            public View getVideoLoadingProgressView() {//视频加载时进程loading
                // An empty full-size frame is used as the loading view while video buffers.
                FrameLayout frameLayout = new FrameLayout(getAttachActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Alerts become toasts and are confirmed at once. Returning true tells the WebView
                // not to show its own dialog, so page script continues without waiting.
                Toast.makeText(getAttachActivity(), message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
            }
        });
    }

    /**
     * Only one fullscreen view is shown at a time. A second request is dismissed through its own
     * callback while the first view stays.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Hide the status bar and switch to landscape
        setStatusBarVisibility(false);
        ((Activity)getAttachActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Add the custom view to its container on top of the decor view.
        FrameLayout decorView = (FrameLayout) ((Activity) getAttachActivity()).getWindow().getDecorView();
        // The holder is added to the decor view, so it covers the whole window, including the
        // fragment's own layout.
        fullscreenContainer = new FullscreenHolder(getAttachActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // The view and callback are stored last so hideCustomView can undo exactly this state.
        customView = view;
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // Reverses showCustomView: it restores the status bar and portrait, removes the holder,
        // and clears the state before notifying the WebView. Calling it when nothing is shown does
        // nothing.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        ((Activity)getAttachActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout decorView = (FrameLayout) ((Activity) getAttachActivity()).getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // customViewCallback keeps its reference after this call; only the next showCustomView
        // replaces it.
        customViewCallback.onCustomViewHidden();

    }

    /**
     * 设置状态栏的显示与隐藏
     * @param visible       true为显示，false为隐藏
     */
    private void setStatusBarVisibility(boolean visible) {
        // setFlags only touches bits inside the mask FLAG_FULLSCREEN. Passing 0 clears fullscreen,
        // which shows the status bar; passing the flag sets fullscreen and hides it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getAttachActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    /**
     * Decoding turns escaped input such as "%2F" into "/" and "+" into a space before loading. If
     * decoding throws, the undecoded string is loaded instead. A null url loads nothing, although
     * the cache is still cleared.
     */
    private void load(String url) {
        clearCache();
        LogUtils.d("url" + url);
        if (url != null) {
            try {
                String url2 = URLDecoder.decode(url, "UTF-8");
                webview.loadUrl(url2);
            } catch (Throwable e) {
                webview.loadUrl(url);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Stopping before destroy ends any pending load. Setting the field to null makes
        // webViewGoBack and clearCache skip afterwards. Exceptions are swallowed so
        // super.onDestroy always runs.
        if (webview != null) {
            try {
                webview.stopLoading();
                webview.destroy();
                webview = null;
            } catch (Throwable e) {

            }
        }
        super.onDestroy();
    }

    /**
     * 后退
     */
    private void webViewGoBack() {
        if(webview != null) {
            webview.goBack();
        }
    }
    public void clearCache(){
        if(webview != null) {
            // Passing true also removes disk-cached files, not only the in-memory cache.
            webview.clearCache(true);
        }
    }

    /**
     * Declared static, so the bridge object holds no reference to the fragment.
     */
    private static class Native {

        @JavascriptInterface
        public String getAppInfo() {
            // Each call returns the serialized form of a new, empty JSON object.
            JSONObject jsonObject = new JSONObject();
            return jsonObject.toJSONString();
        }

    }

    /**
     * Shows the list when it has items and the placeholder otherwise, then re-binds and notifies
     * the adapter. It is called only on the handler's thread.
     */
    private void updateFondArticleListAdapter() throws Throwable {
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
     * Turns the first channel group's children into tabs. For children named A, B and C, titles
     * becomes {A, B, C} and channel A's articles are loaded. They come from the application's map
     * keyed by A's id when that entry is non-empty; otherwise they are requested.
     */
    private void updateFondData() {
        String[] titles = null;
        if (ValueUtils.isListNotEmpty(fondDataList)) {
            FondData fondData = fondDataList.get(0);
            fondDataChildrenList = fondData.getChildren();
            if (ValueUtils.isListNotEmpty(fondDataChildrenList)) {
                titles = new String[fondDataChildrenList.size()];
                for (int i = 0; i < fondDataChildrenList.size(); i++) {
                    titles[i] = fondDataChildrenList.get(i).getName();
                }

                Integer channelId = fondDataChildrenList.get(0).getId();
                List<ArticleListItem> list = CloudPhoneApplication.getApplication().getArticleListItemHashMap().get(channelId);

                if(ValueUtils.isListNotEmpty(list)){
                    articleListItemList.clear();
                    articleListItemList.addAll(list);
                    // Message 6 is queued rather than handled inline, so the list refresh runs
                    // after initFondData below has set the titles.
                    handler.sendEmptyMessage(6);
                }else {
                    getArticleListByChannelId(channelId);
                }



            }
        }

        initFondData(titles);
    }

    /**
     * 获取发现分类列表
     */
    private void getGoodsAspectList() {
        // Each request is tagged with the current time in milliseconds as its id.
        final long requestId = new Date().getTime();
        Map<String, String> params = new HashMap<String, String>();
        // An empty map serializes to an empty JSON object, which is sent as the body of a GET
        // request.
        String strEntity = new Gson().toJson(params);
        LogTool.d("获取发现分类列表 getFondTabList " + strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getFondTabList(), new ResDataListener() {
                @Override
                public void onStart(long qRsCode) {
                    LogTool.d("getFondTabList =======qrsCode  " + qRsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int statusCode, long qRsCode) {
                    LogTool.d("getFondTabList =======qrsCode  " + qRsCode + " response " + response);
                    hideDialog();
                    List<FondData> list = JSON.parseArray(response, FondData.class);
                    // An empty parse keeps the previous groups. Message 2 is still sent, so the
                    // tabs are rebuilt from whatever is held.
                    if (ValueUtils.isListNotEmpty(list)) {
                        fondDataList.clear();
                        fondDataList.addAll(list);
                    }
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onFailure(Message msg, int statusCode, long qRsCode) {
                    LogTool.d("getFondTabList =======qrsCode  " + qRsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    // Failure and error both send message 3, which only refreshes the list or
                    // placeholder. The tabs stay as they were, and the placeholder click retries.
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onError(String statusserrorCodeMsg, int statusCode, final long qRsCode) {
                    LogTool.d("getFondTabList =======qrsCode  " + qRsCode + " onError " + statusserrorCodeMsg);
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }
            }, body, false, requestId);
        } catch (Throwable e) {
        }
    }
    /**
     * 根据栏目id获取文章列表
     */
    private void getArticleListByChannelId(int channelId) {
        final long requestId = new Date().getTime();
        Map<String, String> params = new HashMap<String, String>();
        String strEntity = new Gson().toJson(params);
        LogTool.d("根据栏目id获取文章列表 getArticleListByChannelId " + strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        try {
            // The channel id goes into the URL built by InsHttpApi; the body is the same empty
            // JSON object.
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getArticleListByChannelId(channelId), new ResDataListener() {
                @Override
                public void onStart(long qRsCode) {
                    LogTool.d("getArticleListByChannelId =======qrsCode  " + qRsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int statusCode, long qRsCode) {
                    LogTool.d("getArticleListByChannelId =======qrsCode  " + qRsCode + " response " + response);
                    hideDialog();
                    // Cleared before refilling so an empty response ends with the placeholder, not
                    // stale articles. Parsing runs on the client's worker thread; the list and
                    // views change on the handler's thread.
                    List<ArticleListItem> list = JSON.parseArray(response, ArticleListItem.class);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            articleListItemList.clear();
                            if (ValueUtils.isListNotEmpty(list)) {
                                articleListItemList.addAll(list);
                            }
                            try {
                                updateFondArticleListAdapter();
                            } catch (Throwable e) {
                                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Message msg, int statusCode, long qRsCode) {
                    LogTool.d("getFondTabList =======qrsCode  " + qRsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    // As with the tab request, a failure re-runs the list refresh with whatever
                    // articles are already held.
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onError(String statusserrorCodeMsg, int statusCode, final long qRsCode) {
                    LogTool.d("getFondTabList =======qrsCode  " + qRsCode + " onError " + statusserrorCodeMsg);
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }
            }, body, false, requestId);
        } catch (Throwable e) {
        }
    }

    /**
     * Fetches one article and hands the parsed details to message 8, which opens the details
     * screen. Both list item clicks and the banner use it.
     */
    private void getArticleById(int articleId) {

        final long requestId = new Date().getTime();
        Map<String, String> params = new HashMap<String, String>();
        String strEntity = new Gson().toJson(params);
        LogTool.d("获取文章对象 getArticleById " + strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        try {
            NewOkHttp.getOkHttp(getActivity()).request(RequestType.GET, InsHttpApi.getArticleById(articleId), new ResDataListener() {
                @Override
                public void onStart(long qRsCode) {
                    LogTool.d("getArticleById =======qrsCode  " + qRsCode + " onStart ");
                }

                @Override
                public void onSuccess(String response, int statusCode, long qRsCode) {
                    LogTool.d("getArticleById =======qrsCode  " + qRsCode + " response " + response);
                    hideDialog();
                    ArticleDetails articleDetails = JSON.parseObject(response, ArticleDetails.class);
                    Message msg = new Message();
                    msg.obj = articleDetails;
                    msg.what = 8;
                    // The details object travels in msg.obj because the activity is started on the
                    // handler's thread, not inside this callback.
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message msg, int statusCode, long qRsCode) {
                    LogTool.d("getFondTabList =======qrsCode  " + qRsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    // A failed detail request only refreshes the article list; no screen opens.
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onError(String statusserrorCodeMsg, int statusCode, final long qRsCode) {
                    LogTool.d("getFondTabList =======qrsCode  " + qRsCode + " onError " + statusserrorCodeMsg);
                    hideDialog();
                    handler.sendEmptyMessage(3);
                }
            }, body, false, requestId);
        } catch (Throwable e) {
        }
    }

    /**
     * Shared match-parent params, used for the video view inside the holder and for the holder
     * inside the decor view.
     */
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Black backdrop that holds the fullscreen video view.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch keeps taps on the backdrop from reaching the views underneath.
            return true;
        }
    }
}
