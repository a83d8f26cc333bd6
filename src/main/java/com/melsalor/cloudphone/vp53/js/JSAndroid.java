package com.melsalor.cloudphone.vp53.js;

import com.melsalor.cloudphone.vp53.WebViewActivity;

/**
 * 客服网页通过 window.Android 调用的 Java 对象。页面目前没有调用任何方法，
 * 这里只保存所属的 WebViewActivity。
 */
public class JSAndroid {

    private final WebViewActivity activity;

    public JSAndroid(WebViewActivity activity) {
        this.activity = activity;
    }
}
