// Stand-in for AMap search's place (com.amap.api.services.core.PoiItem). The search stand-in finds
// none.
package com.amap.api.services.core;

/**
 * Has no constructor that takes values, unlike the SDK's PoiItem(id, point, title, snippet), so
 * every getter here returns null.
 */
public class PoiItem {

    private LatLonPoint latLonPoint;
    private String title;
    private String snippet;
    private String provinceName;
    private String cityName;
    private String adName;
    private String cityCode;
    private String adCode;

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
