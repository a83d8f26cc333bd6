/*
 * Base screen that adds a shared, reference-counted wait dialog and delayed toasts to
 * BaseActivity, all posted to the main thread through postDelayed. The dialog is built once, on
 * first use, and is dismissed and released in onDestroy.
 */
package com.melsalor.cloudphone.app;

import com.hjq.bar.TitleBar;
import com.melsalor.cloudphone.base.BaseActivity;
import com.melsalor.cloudphone.base.BaseDialog;
import com.melsalor.cloudphone.ui.dialog.WaitDialog;
import com.melsalor.cloudphone.utils.ToastIos;

/**
 * 业务 Activity 基类
 */
public abstract class AppActivity extends BaseActivity {

    /** 加载对话框 */
    private BaseDialog mDialog;
    /** 对话框数量 */
    private int mDialogCount;

    /**
     * 标题栏，没有标题栏时返回 null
     */
    public abstract TitleBar getTitleBar();

    /**
     * 当前加载对话框是否在显示中
     */
    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * The wait dialog is reference counted: every showDialog is paired with one hideDialog. The
     * count rises at once, and the dialog appears 50 ms later only if the count is still above
     * zero. hideDialog lowers the count 500 ms later and dismisses the dialog when it reaches zero.
     */
    public void showDialog() {
        try {
            // Calls made while the screen is closing are dropped without being counted.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            mDialogCount++;
            postDelayed(() -> {
                try {
                    // Example: showDialog at 0 ms and hideDialog at 10 ms still show the dialog at
                    // 50 ms; it is dismissed at 510 ms, when the count drops to zero.
                    if (mDialogCount <= 0) {
                        return;
                    }
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (mDialog == null) {
                        // Built on first use and kept for later calls.
                        mDialog = new WaitDialog.Builder(AppActivity.this)
                                .setCancelable(false)
                                .create();
                    }
                    if (!mDialog.isShowing()) {
                        mDialog.show();
                    }
                } catch (Throwable ignored) {
                }
            }, 50);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            postDelayed(() -> {
                try {
                    // The guard keeps the count from going below zero when hideDialog is called
                    // more often than showDialog.
                    if (mDialogCount > 0) {
                        mDialogCount--;
                    }
                    if (mDialogCount == 0) {
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                } catch (Throwable ignored) {
                }
            }, 500);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Error text is shown after 1000 ms and success text after 300 ms; otherwise the two methods
     * behave the same.
     */
    public void showErrorToast(String msg) {
        postDelayed(() -> {
            try {
                ToastIos.getInstance().show(msg);
            } catch (Throwable th) {
            }
        }, 1000);
    }

    public void showSuccessToast(String msg) {
        postDelayed(() -> {
            try {
                ToastIos.getInstance().show(msg);
            } catch (Throwable th) {
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, which Android would otherwise
        // report as a leaked window. Pending show runnables stop at their isDestroyed check.
        if (isShowDialog()) {
            mDialog.dismiss();
        }
        mDialog = null;
        super.onDestroy();
    }
}
