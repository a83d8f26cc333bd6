/*
 * Null-tolerant helpers for bean classes that turn boxed or absent values into primitives or
 * defaults, plus emptiness checks for lists, strings and JSON arrays.
 */
package com.melsalor.cloudphone.baidu.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class BasePersonalBean implements Serializable {

    public int optInteger(Integer value) {
        return optInteger(value, 0);
    }

    public int optInteger(Integer value, int defaultValue) {
        return value == null ? defaultValue : value.intValue();
    }

    public String optString(String value) {
        return optString(value, "");
    }

    public String optString(String value, String defaultValue) {
        return isStrEmpty(value) ? defaultValue : value;
    }

    public double optDouble(Double value) {
        // A missing Double becomes NaN, not 0, so callers must test it with Double.isNaN rather
        // than comparing with zero.
        return optDouble(value, Double.NaN);
    }

    public double optDouble(Double value, double defaultValue) {
        return value == null ? defaultValue : value.doubleValue();
    }

    public long optLong(Long value) {
        return optLong(value, 0L);
    }

    public long optLong(Long value, long defaultValue) {
        return value == null ? defaultValue : value.longValue();
    }

    public boolean optBoolean(Boolean value) {
        return optBoolean(value, false);
    }

    public boolean optBoolean(Boolean value, boolean defaultValue) {
        return value == null ? defaultValue : value.booleanValue();
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public boolean isStrEmpty(String value) {
        // Only null and text that trims to the word "null" count as empty; e.g. optString(" null
        // ") returns the default, while a string of spaces is returned unchanged.
        return value == null || "null".equals(value.trim());
    }

    public boolean isJSONArrayEmpty(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    public boolean isNull(Object obj) {
        return obj == null;
    }
}
