// Stand-in for com.xuexiang.xui.utils.Utils (xuexiangjys' XUI framework, jitpack-only).
package com.xuexiang.xui.utils;

public final class Utils {

    private Utils() {
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
