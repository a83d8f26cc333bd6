/*
 * Exposes the parent's nine-argument constructor unchanged in this package. It takes the
 * coordinates, altitude, floor, the two accuracies, speed, direction and a timestamp.
 */
package com.melsalor.cloudphone.personal.bean;

/**
 * 个人版虚拟定位事件，与 baidu.bean.VLocationInfoPersonal 相同
 */
public class VLocationInfoPersonal extends com.melsalor.cloudphone.baidu.bean.VLocationInfoPersonal {

    public VLocationInfoPersonal(double longitude, double latitude, double altitude, String floor, float horizontalAccuracy,
                                 float verticalAccuracy, float speed, float direction, String timestamp) {
        super(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, direction, timestamp);
    }
}
