/*
 * Reads the OS release, brand and model from Build and replaces a null field with an empty string,
 * so callers can put the values straight into request headers.
 */
package com.melsalor.cloudphone.utils;

import android.os.Build;

/**
 * 系统信息（请求头 osVersion / osDeviceBrand / osModel）
 */
public class SystemTool {

    /**
     * 系统版本号，如 "14"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    /**
     * 手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
