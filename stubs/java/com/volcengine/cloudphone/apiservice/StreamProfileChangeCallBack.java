// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.StreamProfileChangeCallBack).
package com.volcengine.cloudphone.apiservice;

public interface StreamProfileChangeCallBack {
    void onVideoStreamProfileChange(boolean success, int profileId, int originId);

    void onError(int code, String msg);
}
