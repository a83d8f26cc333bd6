/*
 * Reads typed values from one named private SharedPreferences file held in a static field, so init
 * must run before any get. get chooses the typed getter from the runtime type of the default
 * value.
 */
package com.melsalor.cloudphone.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 指定文件名的 SharedPreferences 读取，init 后使用
 */
public class SPUtils {

    /**
     * Set only by init. A later init with another name switches every caller to that file.
     */
    private static SharedPreferences sp;

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 按默认值的类型取值，没有存储时返回默认值
     */
    public static Object get(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default type, null included, falls back to a string lookup with a null
        // default, so the given default is not returned.
        return sp.getString(key, null);
    }
}
