/*
 * Shows one article's HTML content in a WebView. The article arrives as a serializable
 * "articleDetails" intent extra. initData takes its content and, only when that text is non-empty,
 * calls updateContent. updateContent configures the WebView, registers the "native" JavaScript
 * bridge and the in-view link handler, then loads the content wrapped by getHtmlData. The custom
 * ToolBar's back arrow just finishes the activity.
 */
package com.melsalor.cloudphone.ui.activity.common;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.bean.Article;
import com.melsalor.cloudphone.ui.wgt.LanguagesWebView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

public class ArticleDetailsNewActivity extends AppActivity {

    private ToolBar toolBar;

    private LanguagesWebView webView;

    /**
     * Starts as an empty string, so the emptiness check in initData skips loading when no article
     * or no content was passed.
     */
    private String articleText = "";

    private Article articleDetails;

    @Override
    protected int getLayoutId() {
        // Side effect before the layout id is returned: the status bar is painted white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        return R.layout.activity_article_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        // Clears the toolbar's right-hand text so that side shows nothing.
        toolBar.setRightTxt("");
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> finish());
    }

    @Override
    protected void initData() {
        try {
            // Keyboard-hiding failures are ignored so they cannot stop the article from loading.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        // Light mode gives the status bar dark icons so they stay visible on the white background.
        StatusBarUtil.setLightMode(this);
        articleDetails = (Article) getIntent().getSerializableExtra("articleDetails");
        if (ValueUtils.isNotEmpty(articleDetails)) {
            articleText = articleDetails.getContent();
        }
        if (ValueUtils.isStrNotEmpty(articleText)) {
            updateContent(articleText);
        }
    }

    private void updateContent(String str) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled so scripts inside the article body can run. Zoom
        // is disabled, and NARROW_COLUMNS fits text to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true); //DOMStorage
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDefaultTextEncodingName("utf-8"); //设置字符编码
        webSettings.setAppCacheEnabled(true);//设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式

        // Exposes a Native instance to page scripts as window.native, so page code can call
        // native.getAppInfo().
        webView.addJavascriptInterface(new Native(), "native");
        webView.setWebViewClient(new WebViewClientDemo());

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The body is inserted as inline HTML rather than fetched, and the base URL lets relative
        // links and image paths in the article resolve against that host.
        webView.loadDataWithBaseURL("https://bbs.example", getHtmlData(str), "text/html; charset=UTF-8", null,null);
    }

    /**
     * Wraps a body fragment in a full document. The viewport meta uses the device width at scale
     * 1, and the style caps images at 90% width with auto height, so wide images shrink instead of
     * overflowing. For example, "<p>Hi</p>" becomes the head string, then "<p>Hi</p>", then
     * "</body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta http-equiv=\"X-UA-Compatible\" " +
                "content=\"IE=edge\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\"" +
                "><meta name=\"renderer\" content=\"webkit\">" +
                "<style>img{max-width: 90%; width:auto; height: auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * Alert, prompt and confirm handlers defer to the default WebChromeClient behaviour, and
     * progress and title updates are ignored.
     */
    private class WebViewChromeClientDemo extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }


        @Override
        public void onReceivedTitle(WebView webView, String s) {
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            return super.onJsConfirm(webView, s, s1, jsResult);
        }
    }

    private static class Native {
        @JavascriptInterface
        public String getAppInfo() {
            return "";
        }
    }

    private class WebViewClientDemo extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Every navigation is loaded into this same WebView. Returning true tells WebView the
            // app handled it, so tapped links stay inside this screen.
            webView.loadUrl(s);
            return true;
        }
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }


}
