/*
 * Holds the list of places a search returned, each with a name, an address and one combined
 * coordinate string.
 */
package com.melsalor.cloudphone.baidu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the map's keyword search.
 */
public class TDTSearchInfo implements Serializable {

    private List<PoisDTO> pois;

    /**
     * Null until set, so check it before iterating.
     */
    public List<PoisDTO> getPois() {
        return pois;
    }

    public void setPois(List<PoisDTO> pois) {
        this.pois = pois;
    }

    /**
     * A place found; lonlat is "longitude,latitude".
     */
    public static class PoisDTO implements Serializable {

        private String name;
        private String address;
        private String lonlat;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Split at the comma: "116.4,39.9" gives longitude 116.4 and latitude 39.9.
         */
        public String getLonlat() {
            return lonlat;
        }

        public void setLonlat(String lonlat) {
            this.lonlat = lonlat;
        }
    }
}
