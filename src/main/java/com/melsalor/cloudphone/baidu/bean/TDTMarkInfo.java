/*
 * Holds one result object whose only value is a formatted address string.
 */
package com.melsalor.cloudphone.baidu.bean;

import java.io.Serializable;

/**
 * Reply of the map's reverse geocoding: the address of a point.
 */
public class TDTMarkInfo implements Serializable {

    private ResultDTO result;

    /**
     * Returns null until a result is set, so check it before reading the address.
     */
    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO implements Serializable {

        private String formatted_address;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }
    }
}
