// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener).
package com.volcengine.cloudphone.apiservice.outinterface;

public interface ICloudCoreManagerStatusListener {
    void onPrepared();

    void onInitialed();
}
