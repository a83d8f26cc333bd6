/*
 * Calls GPSConverterUtils with latitude first, as it expects, and joins the result as longitude,
 * then latitude.
 */
package com.melsalor.cloudphone.utils;

/**
 * GCJ-02 坐标转 WGS-84，结果写成云手机定位设置要的 "经度,纬度" 文本
 */
public class GCJ02ToWGS84 {

    /**
     * 例如 (116.404, 39.915) 得到约 "116.3978,39.9136"
     */
    public static String convertGCJ2WGS(double longitude, double latitude) {
        GPS gps = GPSConverterUtils.gcj_To_Gps84(latitude, longitude);
        return gps.getLon() + "," + gps.getLat();
    }
}
