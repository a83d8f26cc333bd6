// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.androidcloud.common.model.StreamStats).
// Only a parameter type of IStreamListener; the stand-in never reports one.
package com.volcengine.androidcloud.common.model;

public class StreamStats {

    private long e2eDelay;

    public long getE2eDelay() {
        return e2eDelay;
    }
}
