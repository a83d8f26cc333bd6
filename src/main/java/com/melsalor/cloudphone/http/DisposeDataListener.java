/*
 * Callbacks for the stages of a request (start, success, failure and error), each passed the
 * request's reqId.
 */
package com.melsalor.cloudphone.http;

import android.os.Message;

/**
 * 请求响应监听器
 *
 */
public interface DisposeDataListener {
	// 请求响应成功
	void onSuccess(Message msg, long reqId);
	// 请求响应失败
	void onFailure(Message msg, long reqId);
	void onStart(long reqId);
	void onError(Message msg, long reqId);
}
