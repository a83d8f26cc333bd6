// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudcore.common.mode.CameraId).
package com.volcengine.cloudcore.common.mode;

public enum CameraId {
    FRONT(0),
    BACK(1);

    public final int value;

    CameraId(int value) {
        this.value = value;
    }
}
