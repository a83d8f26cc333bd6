/*
 * Hands the confirmed codes over as an array of strings.
 */
package com.melsalor.cloudphone.call;

/**
 * 批量添加激活码弹窗确认后的回调，每行一个激活码
 */
public interface DialogPLAddCall {
    void checkOk(String[] codes);
}
