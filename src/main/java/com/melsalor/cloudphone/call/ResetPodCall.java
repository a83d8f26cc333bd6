/*
 * Reset result with no payload: either succeed or fail.
 */
package com.melsalor.cloudphone.call;

/**
 * 重置云手机的结果回调
 */
public interface ResetPodCall {
    void succeed();

    void fail();
}
