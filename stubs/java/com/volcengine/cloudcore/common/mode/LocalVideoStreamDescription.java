// Stand-in for the Volcengine cloud-phone SDK (com.volcengine.cloudcore.common.mode.LocalVideoStreamDescription).
package com.volcengine.cloudcore.common.mode;

public class LocalVideoStreamDescription {

    public int width;
    public int height;
    public int frameRate;
    public int maxBitrate;
    public int minBitrate;

    public LocalVideoStreamDescription(int width, int height, int frameRate, int maxBitrate, int minBitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.maxBitrate = maxBitrate;
        this.minBitrate = minBitrate;
    }
}
