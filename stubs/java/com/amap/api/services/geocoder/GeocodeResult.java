// Stand-in for AMap geocoding's forward result (com.amap.api.services.geocoder.GeocodeResult).
// Only a parameter type of GeocodeSearch.OnGeocodeSearchListener; the stand-in never makes one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
