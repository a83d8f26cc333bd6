// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.outinterface.RemoteCameraRequestListener).
package com.volcengine.cloudphone.apiservice.outinterface;

import com.volcengine.cloudcore.common.mode.CameraId;

public interface RemoteCameraRequestListener {
    void onVideoStreamStartRequested(CameraId cameraId);

    void onVideoStreamStopRequested();
}
