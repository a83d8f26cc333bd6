package com.melsalor.cloudphone.vp53.utils;

import android.util.Log;

/**
 * 客服页面和虚拟定位页面的日志，统一使用 TAG "KF53"
 */
public class LogUtil {

    private static final String TAG = "KF53";

    public static void i(String msg) {
        // Log refuses a null message, and callers pass e.getLocalizedMessage(), which may be null.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
