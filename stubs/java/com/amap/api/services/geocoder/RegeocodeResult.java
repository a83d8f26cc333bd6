// Stand-in for AMap reverse geocoding's result (com.amap.api.services.geocoder.RegeocodeResult).
// The lookup stand-in finds no address, so it makes none.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private RegeocodeAddress regeocodeAddress;

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
