/*
 * Receives the device state from a detail query, or failure.
 */
package com.melsalor.cloudphone.call;

/**
 * 查询云手机详情的结果回调，state 为设备在线状态
 */
public interface DevAllInfoCall {
    void stateCall(int state);

    void fail();
}
