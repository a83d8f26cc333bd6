/*
 * Opens links from the support chat in a separate WebView screen. The "url" extra is loaded once
 * in onCreate, the toolbar shows each page's title when it finishes loading, and back moves
 * through the WebView history before closing the screen. http(s) links load in place, other
 * schemes are handed to other apps, downloads open KFFileDownloadActivity, and a page with a
 * certificate error is not shown. The WebView is destroyed together with the activity.
 */
package com.melsalor.cloudphone.vp53;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.databinding.ActivityKfWebviewBinding;
import com.melsalor.cloudphone.vp53.utils.LogUtil;

/**
 * 客服页面中点开的链接，在这里用新页面打开。地址由 Intent 的 "url" 传入，标题栏显示网页标题。
 */
public class KFWebViewActivity extends AppCompatActivity {

    private ActivityKfWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        binding = ActivityKfWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar's own title is cleared before setSupportActionBar, so nothing shows until a
        // page title is written to toolbarTitle.
        binding.mToolbar.setTitle("");
        setSupportActionBar(binding.mToolbar);
        if (getSupportActionBar() != null) {
            // The up arrow reports android.R.id.home to onOptionsItemSelected, which closes the
            // screen at once, whatever the WebView history holds.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = binding.kfWebView;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Pages loaded here cannot read file: URLs from the device.
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("KF shouldOverrideUrlLoading: " + url);
                // Web links stay in this page; other schemes (tel:, mailto:, app links) go to the
                // app that handles them.
                if (url.startsWith("http")) {
                    // False lets the WebView load the link itself. startsWith("http") also matches
                    // https links.
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Component and selector are cleared so the system picks the handler only by
                    // action, data and the browsable category.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    // When no app handles the scheme, the error is logged and the link is still
                    // consumed, so the page stays where it is.
                    LogUtil.e("KF open url failed: " + e.getMessage());
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.i("KF onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is read once loading finishes. An empty title keeps the text already
                // shown, so a page without a title keeps the previous page's title.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    binding.toolbarTitle.setText(title);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载
                handler.cancel();
            }
        });

        // Files in the page are downloaded the same way as in the chat page.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent fileDownloadIntent = new Intent(KFWebViewActivity.this, KFFileDownloadActivity.class);
            // Only the exact prefix "attachment; filename=" is removed, so a quoted name keeps its
            // quotes and any other header form is passed through whole.
            fileDownloadIntent.putExtra("file_name", contentDisposition.replace("attachment; filename=", ""));
            fileDownloadIntent.putExtra("file_url", url);
            // contentLength is a long, so the receiving screen must read it with getLongExtra.
            fileDownloadIntent.putExtra("file_size", contentLength);
            startActivity(fileDownloadIntent);
        });

        String url = getIntent().getStringExtra("url");
        LogUtil.i("KF url: " + url);
        // With no "url" extra the screen stays blank and nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first. Only at its first page does it close the
        // screen.
        if (binding.kfWebView.canGoBack()) {
            binding.kfWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources. The binding still refers to the destroyed view, so no
        // later code may call it.
        binding.kfWebView.destroy();
        super.onDestroy();
    }
}
