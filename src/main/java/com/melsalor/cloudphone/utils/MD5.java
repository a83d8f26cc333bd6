package com.melsalor.cloudphone.utils;

/**
 * 字符串 MD5（小写 32 位十六进制），由 MD5Tool 计算
 */
public class MD5 {

    public static String md5Decode(String content) {
        return MD5Tool.md5(content);
    }
}
