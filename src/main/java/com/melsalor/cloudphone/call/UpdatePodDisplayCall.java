/*
 * Resolution change result, succeed or fail, with no payload.
 */
package com.melsalor.cloudphone.call;

/**
 * 修改云手机分辨率的结果回调
 */
public interface UpdatePodDisplayCall {
    void succeed();

    void fail();
}
