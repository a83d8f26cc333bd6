/*
 * Describes one virtual location: position, altitude, floor, two accuracies, speed, direction, a
 * timestamp string and an optional type. Values are set once through one of two constructors and
 * only read afterwards, since no setters are declared here; the shorter constructor delegates with
 * a null type. Implementing LiveEvent lets an instance be posted as an event through the
 * LiveEventBus library.
 */
package com.melsalor.cloudphone.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * A virtual location to inject into a cloud phone. Longitude comes before latitude.
 * type is "1" when the point was picked on the map.
 */
public class VLocationInfo extends BaseBean implements LiveEvent {

    private double longitude;
    private double latitude;
    private double altitude;
    /**
     * Callers pass the floor as a string ("0"); the player SDK takes it as a float.
     */
    private float floor;
    private float horizontalAccuracy;
    private float verticalAccuracy;
    private float speed;
    private float direction;
    private String timestamp;
    private String type;

    public VLocationInfo(double longitude, double latitude, double altitude, String floor, float horizontalAccuracy,
                         float verticalAccuracy, float speed, float direction, String timestamp) {
        // Delegates with type null, so getType returns null for every location built through this
        // form.
        this(longitude, latitude, altitude, floor, horizontalAccuracy, verticalAccuracy, speed, direction, timestamp, null);
    }

    public VLocationInfo(double longitude, double latitude, double altitude, String floor, float horizontalAccuracy,
                         float verticalAccuracy, float speed, float direction, String timestamp, String type) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        // A null or empty floor becomes 0f, and "3" becomes 3.0f; any text Float.parseFloat
        // rejects throws NumberFormatException out of the constructor.
        this.floor = floor == null || floor.isEmpty() ? 0f : Float.parseFloat(floor);
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.speed = speed;
        this.direction = direction;
        this.timestamp = timestamp;
        this.type = type;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getFloor() {
        return floor;
    }

    public float getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public float getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order, with floor already converted to a float.
        return "VLocationInfo{longitude=" + longitude + ", latitude=" + latitude + ", altitude=" + altitude
                + ", floor=" + floor + ", horizontalAccuracy=" + horizontalAccuracy + ", verticalAccuracy=" + verticalAccuracy
                + ", speed=" + speed + ", direction=" + direction + ", timestamp=" + timestamp + ", type=" + type + "}";
    }
}
