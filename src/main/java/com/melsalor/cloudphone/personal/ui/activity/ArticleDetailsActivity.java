/*
 * Shows an article passed in the launching Intent as HTML inside a WebView and offers a share
 * action for its title and URL. initData copies the serialized ArticleDetails into fields. Only
 * when its text is non-empty does updateContent set up the WebView and load that text inside the
 * HTML shell built by getHtmlData. Links tapped in the page open in the same WebView through
 * WebViewClientDemo, and a Native object is exposed to page scripts as "native".
 */
package com.melsalor.cloudphone.personal.ui.activity;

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
import com.melsalor.cloudphone.personal.bean.ArticleDetails;
import com.melsalor.cloudphone.ui.wgt.LanguagesWebView;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

public class ArticleDetailsActivity extends AppActivity {

    private ToolBar toolBar;
    private LanguagesWebView webView;
    private String articleTitle = "";
    private String articleText = "";
    private Integer articleId = 0;
    private String articleDetailsUrl = "";
    private ArticleDetails articleDetails;

    @Override
    protected int getLayoutId() {
        // 状态栏颜色设置
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        // The status bar colour is set before the layout id is returned; initData later makes the
        // status bar translucent and light-mode over the toolbar.
        return R.layout.activity_article_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        toolBar = findViewById(R.id.tool);
        webView = findViewById(R.id.web_view);

    }

    @Override
    protected void iniEvent() {
        // 标题栏返回点击事件
        toolBar.setLeftIvClick(view -> {
            finish();
        });

        // Shares whatever title and URL initData copied from the article; if no article was
        // passed, the fields keep their initial values.
        toolBar.setRightTxtClick(view -> {
            // 分享
            DeviceUtils.showSystemShareOption(this, articleTitle, articleDetailsUrl);
        });

    }

    @Override
    protected void initData() {
        // 隐藏键盘
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable throwable) {
        }
        // 状态栏设置透明效果
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        // If the extra is missing or is judged empty by ValueUtils, every field keeps its initial
        // value.
        articleDetails = (ArticleDetails) getIntent().getSerializableExtra("articleDetails");
        if (ValueUtils.isNotEmpty(articleDetails)) {
            articleTitle = articleDetails.getTitle();
            articleText = articleDetails.getText();
            articleId = articleDetails.getId();
            articleDetailsUrl = articleDetails.getUrl();
        }
        if (ValueUtils.isStrNotEmpty(articleText)) {
            try {
                // updateContent declares Throwable, so a failure while setting up or loading the
                // WebView is logged with its details and does not reach the caller.
                updateContent(articleText);
            } catch (Throwable throwable) {
                LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
            }
        }
    }

    /**
     * 生成界面
     */
    private void updateContent(String content) throws Throwable {
        //WebSettings : 提供对WebView中的状态，使用和提供WebView的呈现相关的方法。
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);//缩放 设置为false不可，防止因手势造成缩放，隐藏缩放按钮，不显示缩放工具
        webSettings.setSupportZoom(false);
        //支持内容重新布局

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setAppCacheEnabled(true);//应用可以有缓存

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  // 根据cache-control决定是否从网络上取数据。

        // Page scripts can call native.getAppInfo(); this works only because JavaScript is enabled
        // above.
        webView.addJavascriptInterface(new Native(), "native");
        //覆写WebViewClient处理点击事件，使用上述WebView不调用系统浏览器
        webView.setWebViewClient(new WebViewClientDemo());
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // The article body is loaded inside the HTML shell; the base URL resolves relative links
        // and images in the body, and no history URL is given.
        webView.loadDataWithBaseURL("https://bbs.vendor.example", getHtmlData(content), "text/html; charset=UTF-8", null, null);

    }

    //html标签字符串
    private String getHtmlData(String bodyHTML) {
        // The viewport matches the device width, and images are capped at 90% of the page width
        // with auto height, so wide images keep their aspect ratio and do not overflow.
        String head = "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\"><meta name=\"renderer\" content=\"webkit\"><style>img{max-width: 90%; width:auto; height: auto;}</style>";
        return "<html><head>" + head + "</head><body>" + bodyHTML + "</body></html>";
    }

    // 重写WebViewClient处理点击事件，使用上述WebView不调用系统浏览器
    private class WebViewClientDemo extends WebViewClient {
        /**
         * Returning true after loading the URL here keeps navigation inside this WebView instead
         * of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //使用WebView加载显示url
            view.loadUrl(url);
            //返回true
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    //  覆写WebChromeClient用来辅助WebView处理Javascript的对话框，网站图标，网站标题，加载进度等
    private class WebViewChromeClientDemo extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //url 当前页面的url
            //message alert中的内容
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            //message prompt中的内容
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

    }

    /**
     * Being static, this class holds no reference to the activity; getAppInfo is the only method
     * annotated for JavaScript access.
     */
    private static class Native {

        @JavascriptInterface
        public String getAppInfo() {
            return "";
        }
    }

    /**
     * This screen uses its own ToolBar view, and this method returns null.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
