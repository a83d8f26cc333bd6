/*
 * Routes WebView chrome events to the callback given at construction. File-chooser requests from
 * the three legacy openFileChooser overloads and from onShowFileChooser are all forwarded to that
 * callback. JavaScript alerts are cancelled and only their text is passed on. Progress changes and
 * confirm dialogs are just logged and then left to the default WebChromeClient handling.
 */
package com.melsalor.cloudphone.vp53.web_view;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melsalor.cloudphone.vp53.utils.LogUtil;

/**
 * 自定义WebChromeClient
 */
public class ReWebChromeClient extends WebChromeClient {
    /**
     * Set once in the constructor and dereferenced with no null check, so the client must be built
     * with a non-null callback.
     */
    private final WebChromeClientCallBack mWebChromeClientCallBack;

    /**
     * The host implements this: one method for the single-Uri legacy chooser, one for the
     * Uri-array chooser whose boolean becomes onShowFileChooser's return value, and one for alert
     * text.
     */
    public interface WebChromeClientCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        void onJsAlert(String message);
    }

    public ReWebChromeClient(WebChromeClientCallBack callBack) {
        mWebChromeClientCallBack = callBack;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        LogUtil.i("newProgress: " + newProgress);
        //进度监听
        super.onProgressChanged(view, newProgress);
    }

    //文件选择，交给回调处理
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        mWebChromeClientCallBack.openFileChooserCallBack(uploadFile, acceptType);
    }

    /**
     * The overload without an accept type forwards an empty string, so the callback never receives
     * a null type from this path.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        mWebChromeClientCallBack.openFileChooserCallBack(valueCallback, "");
    }

    /**
     * The capture argument is dropped; only the accept type reaches the callback.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        mWebChromeClientCallBack.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        LogUtil.i("onShowFileChooser");
        // Accept types are only logged here; the whole params object is still handed on, so the
        // host reads them itself.
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        LogUtil.i("size: "+acceptTypes.length);
        for(String type:acceptTypes){
            LogUtil.i("type: "+type);
        }
        // Under the WebChromeClient contract, returning true means filePathCallback will be
        // invoked later, so the host must answer it once when it returns true.
        return mWebChromeClientCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    //拦截alert弹窗
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        LogUtil.i("onJsAlert");

        // Cancelling the JsResult releases the page's waiting alert() call. Returning true stops
        // WebView's own dialog, so the message surfaces only through the callback.
        result.cancel();
        mWebChromeClientCallBack.onJsAlert(message);
        return true;
    }

    //拦截confirm对话框
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        LogUtil.i("onJsConfirm");
        // Confirm is only logged; the base class decides the outcome.
        return super.onJsConfirm(view, url, message, result);
    }


}
