// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.PodControlService).
// No remote screen stands behind it, so a screenshot or a recording is answered, on the main
// thread, with a failure code and message; the other calls are accepted.
package com.volcengine.cloudphone.apiservice;

import android.os.Handler;
import android.os.Looper;

public class PodControlService {

    public static final int ERROR_NO_REMOTE_SCREEN = -1;

    private int autoRecycleTime;
    private boolean recording;
    private ScreenShotListener screenShotListener;
    private ScreenRecordListener screenRecordListener;

    public void setAutoRecycleTime(int seconds) {
        this.autoRecycleTime = seconds;
    }

    public void screenShot() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (screenShotListener != null) {
                screenShotListener.onScreenShot(ERROR_NO_REMOTE_SCREEN, null, null, "no remote screen to capture");
            }
        });
    }

    public void setScreenShotListener(ScreenShotListener listener) {
        this.screenShotListener = listener;
    }

    public void startRecording(int maxSeconds) {
        recording = true;
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (screenRecordListener != null) {
                screenRecordListener.onScreenRecord(ERROR_NO_REMOTE_SCREEN, null, null, "no remote screen to record");
            }
        });
    }

    public void setScreenRecordListener(ScreenRecordListener listener) {
        this.screenRecordListener = listener;
    }

    public interface ScreenShotListener {
        void onScreenShot(int code, String savePath, String downloadUrl, String errorMessage);
    }

    public interface ScreenRecordListener {
        void onScreenRecord(int code, String savePath, String downloadUrl, String errorMessage);
    }
}
