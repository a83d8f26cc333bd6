/*
 * Power-off result: succeed, or fail carrying a message string.
 */
package com.melsalor.cloudphone.call;

/**
 * 云手机关机的结果回调
 */
public interface PowerOffCall {
    void succeed();

    void fail(String msg);
}
