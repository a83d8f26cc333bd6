/*
 * Base class for the personal beans that gives null-tolerant read helpers: each opt method returns
 * the value when it is present and a default otherwise, and the is...Empty methods test lists,
 * strings and JSON arrays. Subclass getters call the one-argument forms, which forward to the
 * two-argument forms with fixed defaults: 0, "", NaN or false.
 */
package com.melsalor.cloudphone.personal.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class BasePersonalBean implements Serializable {

    public int optInteger(Integer value, int defaultValue) {
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public int optInteger(Integer value) {
        return optInteger(value, 0);
    }

    public String optString(String value) {
        return optString(value, "");
    }

    public String optString(String value, String defaultValue) {
        // Relies on isStrEmpty, so null and the text "null" both give the default, while an empty
        // string is returned as it is.
        if (isStrEmpty(value)) {
            return defaultValue;
        }
        return value;
    }

    public double optDouble(Double value) {
        // The default is NaN, not 0, so an unset Double getter yields NaN and any arithmetic on it
        // also gives NaN.
        return optDouble(value, Double.NaN);
    }

    public double optDouble(Double value, double defaultValue) {
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public long optLong(Long value) {
        return optLong(value, 0);
    }

    public long optLong(Long value, long defaultValue) {
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public boolean optBoolean(Boolean value) {
        return optBoolean(value, false);
    }

    public boolean optBoolean(Boolean value, boolean defaultValue) {
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public static boolean isListEmpty(List<?> list){
        return list == null || list.size() == 0;
    }

    public boolean isStrEmpty(String str){
        // Counts null and the literal text "null", ignoring surrounding spaces (for example " null
        // "), as empty; a whitespace-only string trims to "", which is not "null", so it is kept.
        return str == null || "null".equals(str.trim());
    }

    public boolean isJSONArrayEmpty(JSONArray jsonArray){
        return jsonArray == null || jsonArray.length() == 0;
    }

    public boolean isNull(Object o){
        return o == null;
    }
}
