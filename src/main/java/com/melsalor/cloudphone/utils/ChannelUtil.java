/*
 * Scans the installed APK's zip entries for the first name starting with the channel prefix and
 * returns the text after it. Any error while opening or reading the APK is logged, and the
 * caller's default is returned.
 */
package com.melsalor.cloudphone.utils;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道号：读取安装包 META-INF 中的 channel_xxx 文件名，没有时返回默认渠道
 */
public class ChannelUtil {

    private static final String CHANNEL_PREFIX = "META-INF/channel_";

    public static String getChannel(Context context, String defaultChannel) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        try (ZipFile zipFile = new ZipFile(sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_PREFIX)) {
                    String channel = name.substring(CHANNEL_PREFIX.length());
                    // An entry equal to the bare prefix gives an empty suffix and the scan goes
                    // on. META-INF/channel_store1 gives "store1".
                    if (ValueUtils.isStrNotEmpty(channel)) {
                        return channel;
                    }
                }
            }
        } catch (Throwable e) {
            LogTool.e("getChannel: " + e.getMessage());
        }
        return defaultChannel;
    }
}
