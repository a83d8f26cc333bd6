/*
 * Callback that reports an upload's total and its progress so far.
 */
package com.melsalor.cloudphone.http;

/**
 * 上传进度监听
 */
public interface UploadProgressListener {
    void onProgress(long total, long progress);
}
