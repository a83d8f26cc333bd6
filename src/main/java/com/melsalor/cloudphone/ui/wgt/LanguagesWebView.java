/*
 * A WebView that refreshes the app's language setting each time one is built; both shorter
 * constructors delegate to the three-argument one, so every creation path runs the update.
 */
package com.melsalor.cloudphone.ui.wgt;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.hjq.language.MultiLanguages;

/**
 * 创建时会刷新应用语言设置的 WebView
 *
 */
public final class LanguagesWebView extends WebView {

    public LanguagesWebView(Context context) {
        this(context, null);
    }

    public LanguagesWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguagesWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Catching Throwable means a failed language update never stops the WebView from being
        // built.
        try {
            // 更新应用语言
            MultiLanguages.updateAppLanguage(context);
        } catch (Throwable ignored) {
            // 忽略更新语言时出现的异常
        }
    }
}
