/*
 * Subclass that adds nothing to VLocationInfo; its constructor passes all nine values on in the
 * same order.
 */
package com.melsalor.cloudphone.baidu.bean;

import com.melsalor.cloudphone.bean.VLocationInfo;

/**
 * Same event as bean.VLocationInfo, without a type.
 */
public class VLocationInfoPersonal extends VLocationInfo {

    /**
     * Arguments must follow the superclass order, with longitude first.
     */
    public VLocationInfoPersonal(double longitude, double latitude, double altitude, String floor, float horizontalAccuracy,
                                 float verticalAccuracy, float speed, float direction, String timestamp) {
        super(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, direction, timestamp);
    }
}
