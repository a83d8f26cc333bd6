/*
 * Hands out fixed build details, namely the debug flag, package name, build type, version code and
 * name, as hard-coded constants.
 */
package com.melsalor.cloudphone.utils;

/**
 * 应用配置类
 */
public final class AppConfig {

    public static boolean isDebug() {
        return false;
    }

    public static String getPackageName() {
        return "com.melsalor.cloudphone";
    }

    public static String getBuildType() {
        return "release";
    }

    public static int getVersionCode() {
        return 1092;
    }

    public static String getVersionName() {
        return "1.0.9.2";
    }

}
