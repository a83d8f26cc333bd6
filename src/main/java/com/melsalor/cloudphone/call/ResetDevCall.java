/*
 * Two callbacks: oneKeyNewDev partway through, fix at the end.
 */
package com.melsalor.cloudphone.call;

/**
 * 一键新机倒计时弹窗的回调：oneKeyNewDev 在关机后请求新机，fix 在全部步骤完成后调用
 */
public interface ResetDevCall {
    void fix();

    void oneKeyNewDev();
}
