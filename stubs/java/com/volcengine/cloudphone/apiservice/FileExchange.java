// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.FileExchange).
// A push is accepted and reported on the main thread: start, 100 %, complete; a source that is no
// file is reported as an error.
package com.volcengine.cloudphone.apiservice;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class FileExchange {

    public static final int ERROR_FILE_NOT_FOUND = -1;

    public void startPushFile(File srcFile, File destFile, IPushFileListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (srcFile == null || !srcFile.isFile()) {
                listener.onError(srcFile, ERROR_FILE_NOT_FOUND);
                return;
            }
            listener.onStart(srcFile);
            listener.onProgress(srcFile, 100);
            listener.onComplete(srcFile);
        });
    }

    public interface IPushFileListener {
        void onStart(File file);

        void onProgress(File file, int progress);

        void onComplete(File file);

        void onCancel(File file);

        void onError(File file, int errorCode);
    }
}
