/*
 * One no-argument callback; implementers put the follow-up action in fix.
 */
package com.melsalor.cloudphone.call;

/**
 * 默认机型一键新机弹窗确认后的回调
 */
public interface DialogDefNewDevCall {
    void fix();
}
