package com.melsalor.cloudphone.http;

import android.os.Message;

/**
 * 请求结果监听器
 * NewOkHttp turns the raw DisposeDataListener messages into these calls, on the main thread.
 */
public interface ResDataListener {
    // 开始请求
    void onStart(long reqId);
    // 请求成功 response 为 data（或 msg）
    void onSuccess(String response, int code, long reqId);
    // 请求失败（网络异常等）
    void onFailure(Message msg, int code, long reqId);
    // 服务端返回错误
    void onError(String errorMsg, int code, long reqId);
}
