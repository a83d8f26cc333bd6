package com.melsalor.cloudphone.call;

/**
 * 分辨率选择弹窗的回调，value 为选中的分辨率，例如 "720x1280"
 */
public interface DialogFblCall {
    void alertFbl(String value);
}
