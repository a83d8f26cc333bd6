/*
 * A lazily created singleton over one private SharedPreferences file. Each get or set fetches the
 * file again through CloudPhoneApplication.getApplication(). The overload is picked by the type of
 * the default or the value.
 */
package com.melsalor.cloudphone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melsalor.cloudphone.app.CloudPhoneApplication;

/**
 * SharedPreferences 存取：get 返回默认值类型的存储值，没有存储时返回默认值
 */
public class SPTool {

    private static final String SP_NAME = "cloud_phone_sp";
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SPTool instance;

    private SPTool() {
    }

    public static SPTool getInstance() {
        if (instance == null) {
            synchronized (SPTool.class) {
                if (instance == null) {
                    instance = new SPTool();
                }
            }
        }
        return instance;
    }

    private SharedPreferences getSp() {
        return CloudPhoneApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String get(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        // A key stored with another type makes SharedPreferences throw ClassCastException instead
        // of returning the default.
        return getSp().getInt(key, defValue);
    }

    public void set(String key, String value) {
        // apply writes to disk in the background, but a get right after already sees the value
        // because the in-memory map updates at once.
        getSp().edit().putString(key, value).apply();
    }

    public void set(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }
}
