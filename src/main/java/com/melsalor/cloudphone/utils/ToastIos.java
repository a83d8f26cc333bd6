/*
 * Lazily created singleton that shows short toasts on the main thread when called from any thread,
 * using the application context. A null or empty message is dropped before anything is posted.
 */
package com.melsalor.cloudphone.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.melsalor.cloudphone.app.CloudPhoneApplication;

/**
 * 提示工具：在主线程弹出短提示
 */
public class ToastIos {

    private static volatile ToastIos instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ToastIos() {
    }

    public static ToastIos getInstance() {
        // Double-checked locking on a volatile field: only the first callers take the lock, and at
        // most one instance is ever built.
        if (instance == null) {
            synchronized (ToastIos.class) {
                if (instance == null) {
                    instance = new ToastIos();
                }
            }
        }
        return instance;
    }

    public void show(String msg) {
        if (ValueUtils.isStrEmpty(msg)) {
            return;
        }
        // Posting to the main-looper handler lets background callbacks call show. The toast
        // appears later, when the main thread runs the posted task.
        mHandler.post(() -> Toast.makeText(CloudPhoneApplication.getApplication(), msg, Toast.LENGTH_SHORT).show());
    }
}
