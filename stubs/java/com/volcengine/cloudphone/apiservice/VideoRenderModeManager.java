// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.VideoRenderModeManager).
// Holds the render and rotation modes of the current session.
package com.volcengine.cloudphone.apiservice;

public class VideoRenderModeManager {

    private int videoRenderMode;
    private int videoRotationMode;

    /** Set by the VePhoneEngine stand-in when a session starts. */
    public void init(int renderMode, int rotationMode) {
        this.videoRenderMode = renderMode;
        this.videoRotationMode = rotationMode;
    }

    public void updateVideoRenderMode(int renderMode) {
        this.videoRenderMode = renderMode;
    }

    public int getVideoRotationMode() {
        return videoRotationMode;
    }
}
