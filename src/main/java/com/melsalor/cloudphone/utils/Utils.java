/*
 * Small helpers: a blank-string test that trims whitespace, a common set of WebView settings, and
 * a GCJ-02 to WGS-84 coordinate conversion that returns longitude first.
 */
package com.melsalor.cloudphone.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 通用工具
 */
public class Utils {

    /**
     * null、"" 或只有空白时为空
     */
    public static boolean strIsEmpty(String str) {
        // Unlike ValueUtils.isStrEmpty, whitespace-only text such as "  " counts as empty here.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 网页设置：开启 JS、DOM 存储和定位，页面自适应屏幕
     */
    public static void setExternalWebSetting(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * GCJ-02 转 WGS-84，返回 {经度, 纬度}；国外坐标原样返回
     */
    public static double[] gcj02ToWgs84(double lng, double lat) {
        // The converter takes latitude before longitude, the reverse of this method's arguments.
        // The array is rebuilt in longitude, latitude order.
        GPS gps = GPSConverterUtils.gcj_To_Gps84(lat, lng);
        return new double[]{gps.getLon(), gps.getLat()};
    }
}
