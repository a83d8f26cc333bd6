/*
 * Hosts one WebView that loads a page from a constant URL, exposes a JavaScript bridge, and
 * decides how links, downloads and long presses are handled. File inputs on the page reach the two
 * chooser callbacks, which store the pending upload callback in a field, show an option dialog,
 * and then check runtime permissions. The gallery, camera or file picker is launched either at
 * once or, after a grant, from onRequestPermissionsResult. onActivityResult passes the picked Uri
 * to whichever stored callback is set and clears it, while restoreUploadMsg sends null on the
 * cancel, denial and failure paths. Back presses move through WebView history before leaving.
 */
package com.melsalor.cloudphone.vp53;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.vp53.js.JSAndroid;
import com.melsalor.cloudphone.vp53.utils.FileUtil;
import com.melsalor.cloudphone.vp53.utils.ImageUtil;
import com.melsalor.cloudphone.vp53.utils.LogUtil;
import com.melsalor.cloudphone.vp53.utils.PermissionUtil;
import com.melsalor.cloudphone.vp53.web_view.ReWebChromeClient;
import com.jaeger.library.StatusBarUtil;

import java.io.File;

public class WebViewActivity extends AppCompatActivity implements ReWebChromeClient.WebChromeClientCallBack {

    /**
     * True until the first http-prefixed URL reaches shouldOverrideUrlLoading; that URL loads in
     * this WebView, and every later one opens in a new KFWebViewActivity.
     */
    private boolean firstOverrideUrl = true;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);

        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Compatibility mode lets a secure page load some insecure subresources, as the platform
        // decides, instead of blocking all mixed content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        // Each load goes to the network and ignores the HTTP cache, so the page is fetched fresh
        // every time the activity starts.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        // Page scripts reach the JSAndroid instance as the global object named "Android"; this
        // needs JavaScript enabled above.
        webView.addJavascriptInterface(new JSAndroid(this), "Android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("shouldOverrideUrlLoading: " + url);

                // The "http" prefix matches both http and https; any other scheme is handed to an
                // external app through ACTION_VIEW.
                if (url.startsWith("http")) {
                    // 首次加载在当前页面打开，之后的链接在新页面打开
                    if (firstOverrideUrl) {
                        firstOverrideUrl = false;
                        // Returning false lets this WebView load the URL itself, and only the
                        // first such URL is kept in place.
                        return false;
                    } else {
                        Intent openIntent = new Intent(WebViewActivity.this, KFWebViewActivity.class);
                        openIntent.putExtra("url", url);
                        startActivity(openIntent);
                    }
                    // Returning true stops this WebView from navigating, because the new activity
                    // loads the URL instead.
                    return true;
                } else {

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url));
                        // The browsable category with a null component and selector means
                        // resolution depends only on action, data and category, so only activities
                        // that accept browser links can receive the URI.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        WebViewActivity.this.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // startActivity throws when no app handles the scheme; returning false
                        // then leaves the URL to the WebView's default loading.
                        return false;
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.i("onPageStarted");
                // Runs on every page start, so the WebView is shown again even if another part of
                // the app hid it.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.i("onPageFinished");

                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.i("onReceivedError: " + error.getDescription());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(webView, handler, error);

                // The dialog holds the load until a button is pressed: Continue calls proceed and
                // Cancel calls cancel on the same handler.
                AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                builder.setMessage("SSL error, continue or not？");
                builder.setPositiveButton("Continue", (dialog, which) -> {
                    handler.proceed();
                });
                builder.setNegativeButton("Cancel", (dialog, which) -> {
                    handler.cancel();
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        webView.setWebChromeClient(new ReWebChromeClient(this));

        // Every download the page starts goes to KFFileDownloadActivity with its name, URL and
        // size; nothing is fetched here.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            LogUtil.i("url: " + url);
            LogUtil.i("userAgent: " + userAgent);
            LogUtil.i("contentDisposition: " + contentDisposition);
            LogUtil.i("mimeType: " + mimetype);
            LogUtil.i("contentLength: " + contentLength);

            Intent fileDownloadIntent = new Intent(WebViewActivity.this, KFFileDownloadActivity.class);
            // Only the literal prefix is removed: "attachment; filename=report.pdf" gives
            // "report.pdf", a quoted name keeps its quotes, and a header in another form passes
            // through unchanged.
            fileDownloadIntent.putExtra("file_name", contentDisposition.replace("attachment; filename=", ""));
            fileDownloadIntent.putExtra("file_url", url);
            fileDownloadIntent.putExtra("file_size", contentLength);
            startActivity(fileDownloadIntent);
        });

        // Returns true, which consumes the press, for phone, email, link and image-link hits; any
        // other type returns false so the WebView's default long-press handling runs.
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            int hitTestResultType = hitTestResult.getType();
            LogUtil.i("hitTestResultType: " + hitTestResultType);
            String hitTestResultExtra = hitTestResult.getExtra();
            LogUtil.i("hitTestResultExtra: " + hitTestResultExtra);

            if (hitTestResultType == WebView.HitTestResult.PHONE_TYPE) {// 电话
                selectAndCopyText();
                return true;
            } else if (hitTestResultType == WebView.HitTestResult.EMAIL_TYPE) {// 邮箱
                selectAndCopyText();
                return true;
            } else if (hitTestResultType == WebView.HitTestResult.SRC_ANCHOR_TYPE) {// 超链接
                selectAndCopyText();
                return true;
            }
            // Image links are consumed without the copy call, so a long press on them does
            // nothing.
            return hitTestResultType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;// 带有链接的图片类型
        });

        // The device=android query parameter is added only when absent: a base with no '?' gets
        // "?device=android", and one that already has a query such as "a=1" gets
        // "&device=android".
        if (Constants.VP_53_MANAGER_ARG.contains("device=android")) {
            webView.loadUrl(Constants.VP_53_MANAGER_ARG);
        } else if (Constants.VP_53_MANAGER_ARG.contains("?")) {
            webView.loadUrl(Constants.VP_53_MANAGER_ARG + "&device=android");
        } else {
            webView.loadUrl(Constants.VP_53_MANAGER_ARG + "?device=android");
        }
    }

    public void selectAndCopyText() {
    }

    /**
     * Picking an item dismisses the dialog rather than cancelling it, so the cancel listener does
     * not fire and the chosen request path must deliver or release the callback.
     */
    public void showImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 点击外部或返回键取消对话框的回调
        builder.setOnCancelListener(new DialogOnCancelListener());
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册", "拍照"}, (dialog, which) -> {
            if (which == 0) {
                requestPickImage();
            } else {
                requestTakePhoto();
            }
        });
        builder.show();
    }

    /**
     * Offered for multiple-file mode; the third item opens a picker for any file type.
     */
    public void showFileDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 点击外部或返回键取消对话框的回调
        builder.setOnCancelListener(new DialogOnCancelListener());
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册", "拍照", "文件"}, (dialog, which) -> {
            if (which == 0) {
                requestPickImage();
            } else if (which == 1) {
                requestTakePhoto();
            } else {
                requestPickFile();
            }
        });
        builder.show();
    }

    /**
     * Codes 1 to 3 come back through onActivityResult, while 257 to 259 come back through
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_PICK_FILE = 3;

    private static final int REQUEST_PERMISSIONS_ALBUM = 257;
    private static final int REQUEST_PERMISSIONS_CAMERA = 258;
    private static final int REQUEST_PERMISSIONS_FILE = 259;

    /**
     * Kept because getPickImageUri receives the launching intent together with the result data.
     */
    private Intent pickImageIntent;
    /**
     * Kept because the camera result may carry no data; onActivityResult reads this Uri for the
     * taken photo.
     */
    private Uri captureImageUri;

    /**
     * If the permission is missing, this only requests it, and the pending callback stays stored
     * until onRequestPermissionsResult launches the picker or releases it.
     */
    private void requestPickImage() {
        if (PermissionUtil.isPermissionValid(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            try {
                pickImageIntent = ImageUtil.choosePicture();
                startActivityForResult(pickImageIntent, REQUEST_CODE_PICK_IMAGE);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.getLocalizedMessage());
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                restoreUploadMsg();
            }
        } else {
            // The album request is resumed under REQUEST_PERMISSIONS_ALBUM in
            // onRequestPermissionsResult.
            PermissionUtil.requestPermissions(this, REQUEST_PERMISSIONS_ALBUM, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void requestTakePhoto() {
        if (PermissionUtil.isPermissionValid(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            try {
                String captureImagePath = FileUtil.getImageCachePath(this);
                File captureImageFile = new File(captureImagePath);
                // The cache directory must exist before a file Uri is built inside it; if it is
                // missing and mkdirs fails, the upload is released and nothing is launched.
                if (!captureImageFile.exists() && !captureImageFile.mkdirs()) {
                    Toast.makeText(this, "拍照失败，无法创建根目录", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                    return;
                }

                // The millisecond timestamp gives each shot a distinct file name in the same
                // directory.
                captureImageFile = new File(captureImagePath, System.currentTimeMillis() + ".jpg");
                LogUtil.i("captureImageFile path: " + captureImageFile.getAbsolutePath());

                if (Build.VERSION.SDK_INT >= 24) {
                    captureImageUri = FileProvider.getUriForFile(this, "com.melsalor.cloudphone.fileProvider", captureImageFile);
                } else {
                    captureImageUri = Uri.fromFile(captureImageFile);
                }

                ImageUtil.takePicture(this, captureImageUri, REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.getLocalizedMessage());
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                restoreUploadMsg();
            }
        } else {
            PermissionUtil.requestPermissions(this, REQUEST_PERMISSIONS_CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    private void requestPickFile() {
        if (PermissionUtil.isPermissionValid(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            try {
                Intent pickFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickFileIntent.setType("*/*");
                pickFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(pickFileIntent, REQUEST_CODE_PICK_FILE);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(e.getLocalizedMessage());
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                restoreUploadMsg();
            }
        } else {
            PermissionUtil.requestPermissions(this, REQUEST_PERMISSIONS_FILE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Array callback stored by openFileChooserCallBackAndroid5; each stored callback should
     * receive exactly one value and then be cleared.
     */
    private ValueCallback<Uri[]> mUploadMsgForAndroid5;
    /**
     * Single-Uri callback stored by openFileChooserCallBack; when both fields are set, the result
     * handlers prefer the array form.
     */
    private ValueCallback<Uri> mUploadMsg;

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        LogUtil.i("openFileChooserCallBack");
        mUploadMsg = uploadMsg;
        showImageDialog();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.i("openFileChooserCallBackAndroid5");
        mUploadMsgForAndroid5 = filePathCallback;
        // MODE_OPEN shows the gallery/camera dialog and MODE_OPEN_MULTIPLE adds a file option; any
        // other mode shows no dialog. Each result path delivers a one-element array even in
        // multiple mode.
        if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN) {
            showImageDialog();
        } else if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            showFileDialog();
        }
        // Returning true tells the WebView the app now owns filePathCallback and will invoke it.
        return true;
    }

    @Override
    public void onJsAlert(String message)  {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null value tells WebView the choice was cancelled, which frees the page's file input for
     * another attempt; setting the fields to null stops a second delivery. The two fields are
     * checked separately, so both are released if both are set.
     */
    private void restoreUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    /**
     * Fires on the back key or a tap outside the dialog, not when an item is picked.
     */
    private class DialogOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            restoreUploadMsg();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.i("onRequestPermissionsResult: " + requestCode);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case counts the request granted only if every result is PERMISSION_GRANTED; an
        // empty grantResults array leaves granted true, so the launch goes ahead.
        switch (requestCode) {
            case REQUEST_PERMISSIONS_ALBUM: {
                LogUtil.i("requestPermissions REQUEST_PERMISSIONS_ALBUM");
                boolean granted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    // With no pending callback there is nothing to deliver a result to, so the
                    // picker is not launched.
                    if (mUploadMsgForAndroid5 == null && mUploadMsg == null) {
                        LogUtil.i("requestPermissions null");
                        return;
                    }
                    try {
                        pickImageIntent = ImageUtil.choosePicture();
                        startActivityForResult(pickImageIntent, REQUEST_CODE_PICK_IMAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(e.getLocalizedMessage());
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                } else {
                    // Denial shows a settings hint and releases the callback, so the page is not
                    // left waiting.
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
            }
            case REQUEST_PERMISSIONS_CAMERA: {
                LogUtil.i("requestPermissions REQUEST_PERMISSIONS_CAMERA");
                boolean granted = true;
                for (int grantResult : grantResults) {
                    LogUtil.i("requestPermissions grantResults: " + grantResult);
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    if (mUploadMsgForAndroid5 == null && mUploadMsg == null) {
                        LogUtil.i("requestPermissions null");
                        return;
                    }
                    try {
                        // Repeats requestTakePhoto's directory check, timestamped file and Uri
                        // choice once the camera and storage permissions are granted.
                        String captureImagePath = FileUtil.getImageCachePath(this);
                        File captureImageFile = new File(captureImagePath);
                        if (!captureImageFile.exists() && !captureImageFile.mkdirs()) {
                            Toast.makeText(this, "拍照失败，无法创建根目录", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                            return;
                        }

                        captureImageFile = new File(captureImagePath, System.currentTimeMillis() + ".jpg");
                        LogUtil.i("captureImageFile path: " + captureImageFile.getAbsolutePath());

                        if (Build.VERSION.SDK_INT >= 24) {
                            captureImageUri = FileProvider.getUriForFile(this, "com.melsalor.cloudphone.fileProvider", captureImageFile);
                        } else {
                            captureImageUri = Uri.fromFile(captureImageFile);
                        }

                        ImageUtil.takePicture(this, captureImageUri, REQUEST_CODE_TAKE_PHOTO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(e.getLocalizedMessage());
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                } else {
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读写权限和相机权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
            }
            case REQUEST_PERMISSIONS_FILE: {
                LogUtil.i("requestPermissions REQUEST_PERMISSIONS_FILE");
                boolean granted = true;
                for (int grantResult : grantResults) {
                    LogUtil.i("requestPermissions grantResults: " + grantResult);
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    if (mUploadMsgForAndroid5 == null && mUploadMsg == null) {
                        LogUtil.i("requestPermissions null");
                        return;
                    }
                    // Same picker as requestPickFile, launched here because the read permission
                    // arrived asynchronously.
                    Intent pickFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    pickFileIntent.setType("*/*");
                    pickFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(pickFileIntent, REQUEST_CODE_PICK_FILE);
                } else {
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("onActivityResult: " + requestCode + "x" + resultCode);
        // A result other than OK, for example the user backing out of the picker or camera,
        // releases the stored callbacks before any request code is checked.
        if (resultCode != RESULT_OK) {
            restoreUploadMsg();
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE: {
                Uri uri;
                // Uses both the returned data and the saved launching intent; a null Uri shows a
                // toast and releases the callbacks.
                uri = ImageUtil.getPickImageUri(data, pickImageIntent);
                if (uri != null) {
                    if (mUploadMsgForAndroid5 != null) {
                        LogUtil.i("mUploadMsgForAndroid5.onReceiveValue");
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                        mUploadMsgForAndroid5 = null;
                    } else if (mUploadMsg != null) {
                        LogUtil.i("mUploadMsg.onReceiveValue");
                        mUploadMsg.onReceiveValue(uri);
                        mUploadMsg = null;
                    }
                } else {
                    Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
            }
            case REQUEST_CODE_TAKE_PHOTO: {
                // The array path always sends the saved captureImageUri. The single path uses
                // data's Uri when data is non-null, even if that Uri is null, and captureImageUri
                // only when data is null.
                if (mUploadMsgForAndroid5 != null) {
                    Uri[] uriParam = new Uri[]{captureImageUri};
                    LogUtil.i("mUploadMsgForAndroid5.onReceiveValue");
                    mUploadMsgForAndroid5.onReceiveValue(uriParam);
                    mUploadMsgForAndroid5 = null;
                } else if (mUploadMsg != null) {
                    LogUtil.i("mUploadMsg.onReceiveValue");
                    Uri dataUri = data == null ? captureImageUri : data.getData();
                    mUploadMsg.onReceiveValue(dataUri);
                    mUploadMsg = null;
                }
                break;
            }
            case REQUEST_CODE_PICK_FILE: {
                // A null intent and an intent with no Uri lead to the same failure toast and
                // release.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        LogUtil.i("Uri path: " + uri.getPath());
                        if (mUploadMsgForAndroid5 != null) { //5.0webView上传文件控件回调
                            LogUtil.i("mUploadMsgForAndroid5.onReceiveValue");
                            mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                            mUploadMsgForAndroid5 = null;
                        } else if (mUploadMsg != null) {
                            LogUtil.i("mUploadMsg.onReceiveValue");
                            mUploadMsg.onReceiveValue(uri);
                            mUploadMsg = null;
                        }
                    } else {
                        Toast.makeText(this, "获取文件失败", Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                } else {
                    Toast.makeText(this, "获取文件失败", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                }
                break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back steps through the WebView's page history first and closes the activity only when
        // there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
