// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.CameraManager).
// No remote phone asks for the camera by itself; the settings and stream calls are accepted.
// Test hook: requestFromRemote plays the remote phone opening its camera.
package com.volcengine.cloudphone.apiservice;

import com.volcengine.cloudcore.common.mode.CameraId;
import com.volcengine.cloudcore.common.mode.LocalVideoStreamDescription;
import com.volcengine.cloudphone.apiservice.outinterface.RemoteCameraRequestListener;

import java.util.List;

public class CameraManager {

    private List<LocalVideoStreamDescription> videoEncoderConfig;
    private RemoteCameraRequestListener remoteRequestListener;
    private CameraId cameraId;

    public void setVideoEncoderConfig(List<LocalVideoStreamDescription> descriptions) {
        this.videoEncoderConfig = descriptions;
    }

    public void setRemoteRequestListener(RemoteCameraRequestListener listener) {
        this.remoteRequestListener = listener;
    }

    /** Test hook: the remote phone asks for the local camera; the app's listener hears it. */
    public void requestFromRemote(CameraId cameraId) {
        if (remoteRequestListener != null) {
            remoteRequestListener.onVideoStreamStartRequested(cameraId);
        }
    }

    public void startVideoStream(CameraId cameraId) {
        this.cameraId = cameraId;
    }

    public void stopVideoStream() {
        this.cameraId = null;
    }

    public void switchCamera(CameraId cameraId) {
        this.cameraId = cameraId;
    }
}
