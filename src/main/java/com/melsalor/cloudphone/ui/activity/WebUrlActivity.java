/*
 * Shows a web page in a WebView, taking the address and header title from the launching Intent's
 * "url" and "title" extras. initData turns on JavaScript, adds a bridge object, an SSL-error
 * prompt and a chrome client for alerts and fullscreen video, then calls load. iniEvent and
 * initData use the views that initView looks up, so those lookups must come first. showCustomView
 * and hideCustomView share customView, fullscreenContainer and customViewCallback, which are set
 * and cleared together.
 */
package com.melsalor.cloudphone.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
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
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.net.URLDecoder;

public class WebUrlActivity extends AppActivity {

    private ToolBar toolBar;
    /**
     * Hidden unless the loaded address is the speed-test URL; tapping it shows a fixed toast
     * message.
     */
    TextView tv_save_img;
    private TextView tv_title;
    private ImageView iv_back;
    /**
     * 网址
     */
    private String url;
    private String title;
    private WebView webview;

    /**
     * Non-null only while a page's fullscreen view is on screen; showCustomView and hideCustomView
     * use it as the flag for that state.
     */
    View customView;

    private void load() {
        LogUtils.i("url" + url);
        if (url != null) {
            try {
                webview.loadUrl(URLDecoder.decode(url, "UTF-8"));
            } catch (Throwable T) {
                webview.loadUrl(url);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        return R.layout.activity_web_url;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webview = (WebView) findViewById(R.id.webview);
        toolBar = (ToolBar) findViewById(R.id.tool);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_save_img = (TextView) findViewById(R.id.tv_save_img);
    }

    @Override
    protected void iniEvent() {
        tv_save_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ToastIos.getInstance().show("截图保存");
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable bt) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));

        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        //状态栏字体颜色变深，多用于浅色背景
        StatusBarUtil.setLightMode(this);
        url = getIntent().getStringExtra("url");

        // The emptiness check runs first, so equals is never called on a missing extra.
        if(ValueUtils.isStrNotEmpty( url) && url.equals(Constants.AUTO_PAY_SPEED_TEST_URL)){
            tv_save_img.setVisibility(View.VISIBLE);
        }

        title = getIntent().getStringExtra("title");
        tv_title.setText(ValueUtils.isStrNotEmpty( title)?title: "");
        webview.getSettings().setJavaScriptEnabled(true);//支持js
        webview.getSettings().setDefaultTextEncodingName("UTF-8");//UTF-8 设置文本编码
        //设置此属性，可任意比例缩放
        webview.getSettings().setUseWideViewPort(true);
        // With the wide viewport, overview mode zooms out so the page's layout width fits the
        // screen.
        webview.getSettings().setLoadWithOverviewMode(true);
        // Page scripts can reach the Native instance under the name "native", for example
        // native.getAppInfo().
        webview.addJavascriptInterface(new Native(), "native");

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                try {
                    final SslErrorHandler hd = handler;
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebUrlActivity.this);
                    builder.setMessage(R.string.webview_ssl_error_title);
                    builder.setPositiveButton(R.string.carry_on_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hd.proceed();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hd.cancel();
                        }
                    });
                    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Only the release of the back key is handled: it cancels the load and
                            // closes the dialog, and returning true consumes the event. Other keys
                            // return false and pass through.
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                hd.cancel();
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    builder.create().show();
                } catch (Throwable bt) {

                }

            }
        });
        setWebChromeClient();

        // Loading comes last, so the page starts with the bridge and both clients already in
        // place.
        load();// 加载页面
    }

    //核心js组件
    //注解为亦为重点这是必写的

    private static class Native {

        @JavascriptInterface
        public String getAppInfo() {
            JSONObject localObject = new JSONObject();

            return localObject.toJSONString();
        }
    }

    @Override
    public void onDestroy() {
        if (webview != null) {
            // Clearing the decor view detaches the WebView before stopLoading and destroy. Any
            // exception is swallowed so super.onDestroy still runs, and the null field marks the
            // WebView as gone.
            try {
                ((ViewGroup) getWindow().getDecorView()).removeAllViews();
                webview.stopLoading();
                webview.destroy();
                webview = null;
            } catch (Throwable e) {

            }
        }

        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

    }


    private void setWebChromeClient() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(WebUrlActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Toast.makeText(WebUrlActivity.this, message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return true;
            }
        });
    }

    // 视频播放全屏
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Only one fullscreen view may exist; a second request is ended at once through its own
     * callback. Otherwise the status bar is hidden and the screen forced to landscape. The page's
     * view is wrapped in a black FullscreenHolder laid over the decor view, and the view and
     * callback are stored for hideCustomView.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        setStatusBarVisibility(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        customViewCallback = callback;
    }

    /**
     * Black backdrop for fullscreen video; onTouchEvent returns true so touches reaching it are
     * consumed and do not fall through to the page beneath.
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

    /**
     * Does nothing when no fullscreen view is showing. Otherwise it restores the status bar,
     * forces portrait, removes the holder and clears state, and then reports through the stored
     * callback that the view is gone.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the FLAG_FULLSCREEN mask, so a value of 0 clears
        // fullscreen and shows the status bar, while FLAG_FULLSCREEN hides it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
