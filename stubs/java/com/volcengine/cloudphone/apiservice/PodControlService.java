// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.PodControlService).
// The real service captures the remote screen and answers with the file's download address. No
// remote screen stands behind the stand-in, so a screenshot, or a recording once it is stopped, is
// answered on the main thread with success and the address of a plain generated picture on the
// backend stand-in (<cloudphone.host>/img/screenshot.png or /img/recording.png), which the app's
// own download then saves.
package com.volcengine.cloudphone.apiservice;

import android.os.Handler;
import android.os.Looper;

public class PodControlService {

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
                screenShotListener.onScreenShot(0, null, fileUrl("screenshot"), null);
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
                screenRecordListener.onScreenRecord(0, null, fileUrl("recording"), null);
            }
        });
    }

    public void setScreenRecordListener(ScreenRecordListener listener) {
        this.screenRecordListener = listener;
    }

    private static String fileUrl(String name) {
        return System.getProperty("cloudphone.host", "https://api.example") + "/img/" + name + ".png";
    }

    public interface ScreenShotListener {
        void onScreenShot(int code, String savePath, String downloadUrl, String errorMessage);
    }

    public interface ScreenRecordListener {
        void onScreenRecord(int code, String savePath, String downloadUrl, String errorMessage);
    }
}
