/*
 * Latitude/longitude pair with no setters. toString puts latitude first, the reverse of the text
 * GCJ02ToWGS84 builds.
 */
package com.melsalor.cloudphone.utils;

/**
 * 一个经纬度坐标点
 */
public class GPS {

    private double lat;
    private double lon;

    public GPS(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public String toString() {
        return lat + "," + lon;
    }
}
