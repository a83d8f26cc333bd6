/*
 * Power-on result: succeed, or fail without any detail.
 */
package com.melsalor.cloudphone.call;

/**
 * 云手机开机的结果回调
 */
public interface PowerOnCall {
    void succeed();

    void fail();
}
