// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.StreamProfileManager).
// A switch is accepted and reported as done on the main thread.
package com.volcengine.cloudphone.apiservice;

import android.os.Handler;
import android.os.Looper;

public class StreamProfileManager {

    private int profileId;
    private StreamProfileChangeCallBack listener;

    public void switchVideoStreamProfileId(int newProfileId) {
        int originId = profileId;
        profileId = newProfileId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onVideoStreamProfileChange(true, newProfileId, originId);
            }
        });
    }

    public void setStreamProfileChangeListener(StreamProfileChangeCallBack listener) {
        this.listener = listener;
    }
}
