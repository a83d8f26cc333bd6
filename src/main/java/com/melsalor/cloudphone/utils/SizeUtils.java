/*
 * Converts dp to pixels for the given context by passing the call on to DipPx.dip2px.
 */
package com.melsalor.cloudphone.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class SizeUtils {

    public static int dp2Px(Context context, float dpValue) {
        return DipPx.dip2px(context, dpValue);
    }
}
