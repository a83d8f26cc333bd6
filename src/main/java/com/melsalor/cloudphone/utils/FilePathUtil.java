/*
 * Turns a picker Uri into a file path by one of three routes: the Uri's own path for file or
 * scheme-less Uris, the media data column when it names a readable file, or a copy in the app
 * cache. queryString serves both the path lookup and the display-name lookup, and returns null on
 * any provider error.
 */
package com.melsalor.cloudphone.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把文件选择器返回的 Uri 转成本地文件路径
 */
public class FilePathUtil {

    /**
     * file:// 直接取路径；content:// 先查媒体库的 _data 列，查不到可读的文件时把内容复制到
     * 应用缓存目录，返回副本的路径。失败返回 null。
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path as well.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String dataPath = queryString(context, uri, MediaStore.MediaColumns.DATA);
        // The column may name a path this app cannot read; canRead rejects it, so the copy route
        // takes over.
        if (dataPath != null && new File(dataPath).canRead()) {
            return dataPath;
        }
        return copyToCache(context, uri);
    }

    private static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Providers that do not know the column throw; the copy below covers them.
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null || name.isEmpty()) {
            // Without a display name, the copy is named by the current time in milliseconds.
            name = String.valueOf(System.currentTimeMillis());
        }
        // Only the last path segment is kept, so a name cannot leave the cache folder.
        name = new File(name).getName();
        File dir = new File(context.getCacheDir(), "picked_files");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Copies share one folder, so a second pick with the same name overwrites the first copy.
        File file = new File(dir, name);
        // Both streams are closed by try-with-resources on every path, including the early null
        // return. Any read or write error gives null.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
