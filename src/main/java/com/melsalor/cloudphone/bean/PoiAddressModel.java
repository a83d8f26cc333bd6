/*
 * Place record whose constructor sets all seven fields: coordinates, name, street address,
 * province, city and district. No setters are declared, so the values stay fixed after
 * construction.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;

/**
 * A place found by a keyword search: text is its name, detailAddress the street address.
 */
public class PoiAddressModel implements Serializable {

    /**
     * Primitive doubles with no range check; any value is accepted.
     */
    private double latitude;
    private double longitude;
    private String text;
    private String detailAddress;
    private String province;
    private String city;
    private String district;

    /**
     * Latitude comes before longitude; swapping them still compiles because both are double, but
     * it silently moves the point.
     */
    public PoiAddressModel(double latitude, double longitude, String text, String detailAddress, String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.text = text;
        this.detailAddress = detailAddress;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getText() {
        return text;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
