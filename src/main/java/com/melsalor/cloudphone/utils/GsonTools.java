/*
 * Parses JSON into the given class with a fresh default Gson on each call.
 */
package com.melsalor.cloudphone.utils;

import com.google.gson.Gson;

/**
 * Gson 解析工具
 */
public class GsonTools {

    public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
        return new Gson().fromJson(jsonData, type);
    }
}
