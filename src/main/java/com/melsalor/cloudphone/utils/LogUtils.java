/*
 * Forwards error messages to LogTool.e under its default tag.
 */
package com.melsalor.cloudphone.utils;

/**
 * 日志工具（错误级别）
 */
public class LogUtils {

    public static void e(String msg) {
        LogTool.e(msg);
    }
}
