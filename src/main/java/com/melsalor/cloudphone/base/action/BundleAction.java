/*
 * Mixin whose default methods read typed values from the Bundle that the implementer returns from
 * getBundle. With no bundle, primitive getters return their default (0 or false) and object
 * getters return null. Otherwise Bundle's own lookup decides, so a missing key gives the same
 * default.
 */
package com.melsalor.cloudphone.base.action;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public interface BundleAction {
    /**
     * 获取 Bundle 对象
     */
    Bundle getBundle();

    /**
     * 获取 Int
     */
    default int getInt(String key) {
        return getInt(key, 0);
    }

    default int getInt(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getInt(key, defaultValue);
    }

    /**
     * 获取 Long
     */
    default long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * defaultValue is declared int and widened to long, so only whole-number defaults fit:
     * getLong(k, 5) returns 5L when the key is absent. The float and double overloads below take
     * an int default in the same way.
     */
    default long getLong(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getLong(key, defaultValue);
    }

    /**
     * 获取 Float
     */
    default float getFloat(String key) {
        return getFloat(key, 0);
    }

    default float getFloat(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getFloat(key, defaultValue);
    }

    /**
     * 获取 Double
     */
    default double getDouble(String key) {
        return getDouble(key, 0);
    }

    default double getDouble(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getDouble(key, defaultValue);
    }

    /**
     * 获取 Boolean
     */
    default boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    default boolean getBoolean(String key, boolean defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getBoolean(key, defaultValue);
    }

    /**
     * 获取 String
     */
    default String getString(String key) {
        // No default overload here: a missing bundle and a missing key both return null.
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getString(key);
    }

    /**
     * 获取 Parcelable
     */
    default <P extends Parcelable> P getParcelable(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        // The result type is inferred at the call site, so a stored value of another Parcelable
        // type fails with ClassCastException where the caller assigns it.
        return bundle.getParcelable(key);
    }

    /**
     * 获取 Serializable
     */
    default <S extends Serializable> S getSerializable(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        // Unchecked cast to the caller's inferred type; a mismatch surfaces as ClassCastException
        // at the caller, not inside this method.
        return (S) bundle.getSerializable(key);
    }

    /**
     * 获取 ArrayList
     */
    default ArrayList<String> getStringArrayList(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getStringArrayList(key);
    }

    default ArrayList<Integer> getIntegerArrayList(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getIntegerArrayList(key);
    }
}
