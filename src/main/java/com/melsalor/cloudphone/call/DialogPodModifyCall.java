/*
 * One no-argument callback, ok, run once the dialog is confirmed.
 */
package com.melsalor.cloudphone.call;

/**
 * 修改云手机分辨率弹窗确认后的回调
 */
public interface DialogPodModifyCall {
    void ok();
}
