package com.melsalor.cloudphone.vp53.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 文件类型相关
 */
public class ContentUtil {

    /**
     * 文件的后缀名（小写，不带点），例如 "/a/b/报告.PDF" 得到 "pdf"；没有后缀时为 ""
     */
    public static String getFileTypeSuffix(String path) {
        if (path == null) {
            return "";
        }
        // Only the last path segment is read, so "/a.b/file" has no extension. When there is no
        // slash, -1 plus one keeps the whole string.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // A trailing dot, as in "name.", counts as no extension.
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * 后缀名对应的 MIME 类型，未知时返回表示任意类型的通配类型
     */
    public static String getMIMEType(String suffix) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        return type == null ? "*/*" : type;
    }
}
