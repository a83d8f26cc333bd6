/*
 * Defines the listener through which FileDownloadManager reports a download's percent progress and
 * its end: success with the saved path, or failure.
 */
package com.melsalor.cloudphone.vp53.file_download;

/**
 * 客服聊天文件下载的回调。回调在下载线程上执行，更新界面需切回主线程。
 */
public interface FileDownloadContract {

    interface OnDownloadListener {
        /**
         * progress 为 0 到 100 的百分比，fileSize 为服务器给出的文件总字节数（未知时为 -1）
         */
        void onDownloading(int progress, long fileSize);

        /**
         * path 为下载完成的文件路径
         */
        void onDownloadSuccess(String path);

        void onDownloadFailed();
    }
}
