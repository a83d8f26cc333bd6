// Stand-in for com.hjq.toast.ToastLogInterceptor (getActivity's ToastUtils library, jitpack-only).
// Logs each toast text in debug mode and lets it through.
package com.hjq.toast;

import android.util.Log;

import com.hjq.toast.config.IToastInterceptor;

public class ToastLogInterceptor implements IToastInterceptor {

    @Override
    public boolean intercept(CharSequence text) {
        if (ToastUtils.isDebugMode()) {
            Log.i("ToastUtils", String.valueOf(text));
        }
        return false;
    }
}
