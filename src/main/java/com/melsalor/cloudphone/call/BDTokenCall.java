/*
 * Receives the cloud phone token on success, or a bare failure.
 */
package com.melsalor.cloudphone.call;

/**
 * 获取百度云手机令牌的结果回调
 */
public interface BDTokenCall {
    void succeedCall(String token);

    void fail();
}
