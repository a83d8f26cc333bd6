/*
 * Chooses cache directories for captured images and downloaded files, picks a built-in icon from a
 * file's extension, and formats byte counts for display. Both directories share one root, the
 * external cache when it exists.
 */
package com.melsalor.cloudphone.vp53.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 客服页面用到的缓存目录、文件图标和大小显示
 */
public class FileUtil {

    /**
     * 拍照图片的保存目录（应用外部缓存目录下的 image，没有外部存储时用内部缓存目录）
     */
    public static String getImageCachePath(Context context) {
        // Only the path is built. The directory is not created here.
        return new File(cacheRoot(context), "image").getAbsolutePath();
    }

    /**
     * 下载文件的保存目录（应用外部缓存目录下的 file，没有外部存储时用内部缓存目录）
     */
    public static String getFileCachePath(Context context) {
        return new File(cacheRoot(context), "file").getAbsolutePath();
    }

    private static File cacheRoot(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is used instead.
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * 按文件后缀选一个系统自带的图标
     */
    public static int getFileIconByPath(String path) {
        // The suffix is already lowercase, so "PHOTO.JPG" matches "jpg". Any unlisted extension,
        // or none at all, gets the generic icon.
        String suffix = ContentUtil.getFileTypeSuffix(path);
        switch (suffix) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return android.R.drawable.ic_menu_gallery;
            case "mp4":
            case "3gp":
            case "avi":
            case "mkv":
            case "mov":
                return android.R.drawable.ic_media_play;
            case "mp3":
            case "wav":
            case "amr":
            case "aac":
            case "m4a":
                return android.R.drawable.ic_lock_silent_mode_off;
            default:
                return android.R.drawable.ic_menu_agenda;
        }
    }

    /**
     * 文件大小的显示文本，例如 1536 得到 "1.50KB"，0 或负数得到 "0B"
     */
    public static String getFormatSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        // Two fixed decimals. DecimalFormat rounds half-even by default and uses the default
        // locale's decimal separator.
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            // Below 1024 the count is shown as whole bytes without decimals, e.g. 512 gives
            // "512B".
            return size + "B";
        } else if (size < 1024L * 1024) {
            // 1536 / 1024.0 = 1.5 gives "1.50KB". 1048575 bytes stays in this branch and rounds to
            // "1024.00KB".
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
