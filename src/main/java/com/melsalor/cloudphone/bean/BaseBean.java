/*
 * Supplies null-tolerant read helpers that the bean subclasses call from their getters, so a field
 * left unset reads back as a fixed default instead of null. Each opt method returns its argument
 * when present and the given or built-in default otherwise, and the is...Empty checks decide
 * emptiness for strings, lists and JSON arrays.
 */
package com.melsalor.cloudphone.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class BaseBean implements Serializable {
    public int optInteger(Integer xv, int dv) {
        return xv != null ? xv : dv;
    }

    public int optInteger(Integer xv) {
        return optInteger(xv, 0);
    }

    public String optString(String xv) {
        return optString(xv, "");
    }

    public String optString(String xv, String dv) {
        return isStrEmpty(xv) ? dv : xv;
    }

    public double optDouble(Double xv) {
        // NaN rather than zero is the default, so a missing amount can be told apart from a real
        // 0.0 with Double.isNaN.
        return optDouble(xv,Double.NaN);
    }


    public double optDouble(Double xv, double dv) {
        return xv != null ?xv : dv;
    }

    public long optLong(Long xv) {
        return optLong(xv,0L);
    }


    public long optLong(Long xv, long dv) {
        return xv != null ? xv : dv;
    }

    public boolean optBoolean(Boolean xv) {
        return optBoolean(xv,false);
    }
    public boolean optBoolean(Boolean xv,boolean dv) {
        return xv != null ? xv : dv;
    }

    public static boolean isListEmpty(List<?> mList) {
        if (mList == null || mList.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isStrEmpty(String mStr) {
        // Only null, or text that trims to the literal word null, counts as empty; every other
        // string, blank ones included, is returned by optString as given.
        if (mStr == null || "null".equals(mStr.trim())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isJSONArrayEmpty(JSONArray mJSONArray) {
        if (mJSONArray == null || mJSONArray.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isNull(Object mObject) {
        if (mObject == null) {
            return true;
        } else {
            return false;
        }
    }
}
