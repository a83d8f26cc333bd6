/*
 * Displays a web page passed in by the url and title intent extras inside a WebView, with a header
 * that shows the title and a back button that finishes the activity. initData configures the
 * WebView (JavaScript, DOM storage, media autoplay without a gesture) and registers a script
 * bridge under the name native. It then installs a WebViewClient and a WebChromeClient and loads
 * the URL. The chrome client moves fullscreen video into a black overlay on the window's decor
 * view and restores the normal layout when the page leaves fullscreen; customView,
 * fullscreenContainer and customViewCallback track that overlay. onDestroy detaches and destroys
 * the WebView.
 */
package com.melsalor.cloudphone.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.utils.LogUtils;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.net.URLDecoder;

public class WebUrlActivity extends AppActivity {
    private WebView webview;
    private String url;
    private ToolBar toolBar;
    private String title;
    private ImageView iv_back;
    private TextView tv_title;
    /**
     * Made visible only when the url extra equals one specific constant; tapping it only shows a
     * toast.
     */
    TextView tv_save_img;


    /**
     * Set together by showCustomView and cleared by hideCustomView; a non-null customView is what
     * marks fullscreen mode as active.
     */
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    View customView;
    /**
     * Used by both addView calls in showCustomView, so the video fills the holder and the holder
     * fills the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Bridge object exposed to page scripts as native; only methods annotated with
     * JavascriptInterface can be called from the page.
     */
    private static class Native{
        @JavascriptInterface
        public String getAppInfo() {
            // No entries are added, so page scripts always receive an empty JSON object, {}.
            JSONObject json = new JSONObject();
            return json.toJSONString();
        }

    }


    @Override
    protected int getLayoutId() {
        // Tints the status bar white as a side effect whenever the base class asks for the layout
        // id.
        StatusBarUtil.setColor(WebUrlActivity.this, getResources().getColor(R.color.white),0);
        return R.layout.activity_web_url;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These fields are dereferenced later in iniEvent and initData without null checks.
        webview = (WebView) findViewById(R.id.webview);
        toolBar = (ToolBar) findViewById(R.id.tool);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_save_img  = (TextView) findViewById(R.id.tv_save_img);
    }

    @Override
    protected void iniEvent() {
        tv_save_img.setOnClickListener(v -> {
            ToastIos.getInstance().show("截图保存");
        });
        iv_back.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        try {
            // A failure to hide the keyboard is only logged, so page setup continues.
            DeviceUtils.hideSoftKeyboard(WebUrlActivity.this, toolBar);
        } catch (Throwable e) {
            com.melsalor.cloudphone.utils.LogUtils.e("bt_Throwable_Error: "+ ExceptionTool.getExceptionDetail(e));
        }
        StatusBarUtil.setTranslucentForImageView(WebUrlActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(WebUrlActivity.this);

        // The extra may be percent-encoded; load decodes it, but the comparison below uses the raw
        // extra.
        this.url = getIntent().getStringExtra("url");
        if(ValueUtils.isStrNotEmpty(url)){
            if(url.equals(Constants.AUTO_PAY_SPEED_TEST_URL)) tv_save_img.setVisibility(View.VISIBLE);
        }
        this.title = getIntent().getStringExtra("title");
        // A missing or empty title leaves the header blank instead of showing null.
        tv_title.setText(ValueUtils.isStrNotEmpty(title) ? title : "");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setDomStorageEnabled(true);
        // Lets media start without a tap, which the autoplay script injected in onPageFinished
        // relies on.
        webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        webview.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // native为H5页面调用的对象名，H5页面通过该对象调用原生所定义的方法
        webview.addJavascriptInterface(new Native(), "native");
        // onPageFinished runs after each page load, so the autoplay script is injected into every
        // page navigated to, not only the first one.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成后自动播放第一个视频
                view.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].play(); })();");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                try {
                    // The SSL handler stays pending until the user chooses: the positive button
                    // proceeds with the load and the negative button cancels it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebUrlActivity.this);
                    builder.setMessage(R.string.webview_ssl_error_title);
                    builder.setPositiveButton(R.string.carry_on_text, (dialog, which) -> handler.proceed());

                    builder.setNegativeButton(R.string.cancel_text, (dialog, which) -> handler.cancel());
                    // Back is handled on key up only, so one press cancels the load once and
                    // closes the dialog; returning true suppresses default back handling, and
                    // other keys fall through.
                    builder.setOnKeyListener((dialog, keyCode, event) -> {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;

                        }
                        return false;
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (Throwable e) {
                    //截获异常不做处理
                }
            }
        });

        //设置WebChromeClient类
        setWebChromeClient();

        //加载web资源
        load();
    }

    @Override
    public void onDestroy() {
        // The null check plus clearing the field makes a second teardown do nothing.
        if (webview != null) {
            try {
                ((ViewGroup) getWindow().getDecorView()).removeAllViews();
                webview.stopLoading();
                webview.destroy();
                webview = null;
            } catch (Throwable e) {
                //截获异常不处理
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Decodes percent escapes before loading, for example a%20b becomes a b; if decoding throws,
     * as with a malformed escape like %zz, the raw extra is loaded instead. A null url loads
     * nothing.
     */
    private void load() {
        LogUtils.i("url"+url);
        if (url != null)
        {
            try {
                webview.loadUrl(URLDecoder.decode(url,"UTF-8"));
            } catch (Throwable e) {
                webview.loadUrl(url);
            }
        }
    }


    @Override
    public TitleBar getTitleBar() {
        // The header here is the ToolBar and views found in initView, so no TitleBar is provided.
        return null;
    }


    private void setWebChromeClient() {
        webview.setWebChromeClient(new WebChromeClient() {
            // Supplies an empty full-size frame as the view shown while a video buffers, so no
            // progress indicator appears.
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(WebUrlActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            //播放网络视频时全屏会被调用的方法
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            //视频播放退出全屏会被调用的
            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            //JS 的 alert 以 Toast 形式显示
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert is confirmed immediately so the page's alert call returns without
                // waiting; returning true keeps the WebView from showing its own dialog.
                Toast.makeText(WebUrlActivity.this, message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
            }
        });

    }

    /**
     * 视频播放全屏
     **/
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        //全屏后隐藏状态栏
        setStatusBarVisibility(false);
        //设置全屏后为横向视频
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The decor view is cast to FrameLayout so the holder can be layered over the whole
        // window, including the toolbar.
        FrameLayout decorView = (FrameLayout) this.getWindow().getDecorView();

        fullscreenContainer = new WebUrlActivity.FullscreenHolder(WebUrlActivity.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // Keeping the view and callback lets hideCustomView find the overlay and notify the page
        // later.
        customView = view;
        customViewCallback = callback;

    }

    /** video全屏容器 **/
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Consuming every touch that reaches the holder stops it from passing to the WebView and
         * toolbar underneath while a video is fullscreen.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    //隐藏视频全屏
    private void hideCustomView() {
        // Returns early when not in fullscreen, so a hide without a prior show does nothing.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        // Always returns to portrait, whatever orientation was in effect before fullscreen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout decorView = (FrameLayout) this.getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The page is notified only after the overlay is removed and the state cleared.
        customViewCallback.onCustomViewHidden();
    }


    /**
     * 全屏时隐藏状态
     *
     * @param show
     */
    private void setStatusBarVisibility(boolean show) {
        // setFlags changes only bits in the mask FLAG_FULLSCREEN: show true passes 0 and clears
        // the bit, show false passes the flag itself and sets it.
        int flag = show ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
