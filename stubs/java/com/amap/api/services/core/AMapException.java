// Stand-in for AMap search's checked exception (com.amap.api.services.core.AMapException).
// The search stand-ins never throw it; the app's catch blocks need the declaration.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The stand-in's answer when a reverse geocode finds no address. */
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;

    public AMapException(String message) {
        super(message);
    }
}
