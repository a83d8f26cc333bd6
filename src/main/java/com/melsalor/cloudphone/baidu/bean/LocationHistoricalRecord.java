/*
 * Plain record of a city name with a longitude and a latitude, read and written through its
 * getters and setters.
 */
package com.melsalor.cloudphone.baidu.bean;

/**
 * A location sent to a cloud phone, kept for the history list. Mapped by LocationHistoricalRecordDao.
 */
public class LocationHistoricalRecord {

    /**
     * Boxed, so it can be null; the coordinates default to 0.0 when unset.
     */
    private Long id;
    private String city;
    private double longitude;
    private double latitude;

    public LocationHistoricalRecord() {
    }

    /**
     * Longitude comes before latitude here, so callers must not swap the two doubles.
     */
    public LocationHistoricalRecord(Long id, String city, double longitude, double latitude) {
        this.id = id;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
