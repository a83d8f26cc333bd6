// Stand-in for AMap's map controls (com.amap.api.maps.UiSettings): it only keeps the switches.
package com.amap.api.maps;

public class UiSettings {

    private boolean compassEnabled;
    private boolean myLocationButtonEnabled;

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
