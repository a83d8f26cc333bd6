/*
 * Null-safe accessors that beans extend so their getters can return a usable value instead of
 * null. Each one-argument opt method passes a fixed default to its two-argument overload: 0, an
 * empty string, NaN, 0L or false. The two-argument form returns the value when present and the
 * given default otherwise. Emptiness checks for lists, JSON arrays and strings complete the set.
 */
package com.melsalor.cloudphone.base;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class BaseSerializable implements Serializable {
    /**
     * 如果为空，返回默认值 0
     */
    public int optInteger(Integer value) {
        return optInteger(value, 0);
    }

    /**
     * 如果为空，返回默认值 defaultV
     */
    public int optInteger(Integer value, int defaultV) {
        // Unboxing happens only on the non-null branch, so a null Integer gives defaultV rather
        // than a NullPointerException.
        return value != null ? value : defaultV;
    }

    /**
     * 如果为空，返回默认值 ""
     */
    public String optString(String value) {
        return optString(value, "");
    }

    /**
     * 如果为空，返回默认值 defaultV
     */
    public String optString(String value, String defaultV) {
        // The string test is isStrEmpty, so null and the text "null" (even " null ") give
        // defaultV. An empty or blank string is returned unchanged: optString("") yields "", not
        // the default.
        if (isStrEmpty(value)) return defaultV;
        return value;
    }

    /**
     * 如果为空，返回默认值 double.nan
     */
    public double optDouble(Double value) {
        // NaN never equals itself, so callers must test the result with Double.isNaN rather than
        // comparing it with ==.
        return optDouble(value, Double.NaN);
    }

    /**
     * 如果为空，返回默认值 defaultV
     */
    public double optDouble(Double value, double defaultV) {
        return value != null ? value : defaultV;
    }

    /**
     * 如果为空，返回默认值 0
     */
    public long optLong(Long value) {
        return optLong(value, 0L);
    }

    /**
     * 如果为空，返回默认值 defaultV
     */
    public long optLong(Long value, long defaultV) {
        return value != null ? value : defaultV;
    }

    public boolean optBoolean(Boolean value) {
        return optBoolean(value, false);
    }

    public boolean optBoolean(Boolean value, boolean defaultV) {
        return value != null ? value : defaultV;
    }

    /**
     * 判断是否为空，如果为null,或者size为0，返回true，否则返回false
     */
    public static boolean isListEmpty(List<?> list) {
        // Static, so it can be called without an instance; a null list and a list of size 0 both
        // count as empty.
        if (list == null || list.size() == 0) {
            return true;
        }

        return false;
    }

    public boolean isNull(Object object) {
        return object == null;
    }

    public boolean isStrEmpty(String str) {
        // Only null and the literal word null (after trimming) count as empty; "" and "  " do not.
        if ((str == null) || "null".equals(str.trim())) {
            return true;
        }

        return false;
    }

    public boolean isJSONArrayEmpty(JSONArray jsonArray) {
        if ((jsonArray == null) || (jsonArray.length() == 0)) {
            return true;
        }

        return false;
    }
}
