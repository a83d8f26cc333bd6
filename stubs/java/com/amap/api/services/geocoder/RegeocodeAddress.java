// Stand-in for AMap reverse geocoding's address (com.amap.api.services.geocoder.RegeocodeAddress).
// The lookup stand-in finds none.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private String province;
    private String city;
    private String district;
    private String formatAddress;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
