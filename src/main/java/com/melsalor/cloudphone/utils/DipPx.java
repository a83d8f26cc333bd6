/*
 * Converts dp to whole pixels by screen density, rounding half up: 10dp at density 2.75 gives 28.
 */
package com.melsalor.cloudphone.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class DipPx {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
