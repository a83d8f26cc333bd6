/*
 * File helpers for the app's own storage and the media store. getAppPath picks the base folder by
 * API level, and the directory getters build on it, creating folders as a side effect. The size,
 * clean-up and cache-size methods walk those folders recursively. Other helpers open a file
 * through a content-picking intent, save a bitmap into the shared pictures collection, read a file
 * into bytes, read a video's duration and pull an extension out of a URL. Many of them swallow
 * failures and return an empty, zero, false or null result instead of throwing.
 */
package com.melsalor.cloudphone.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.melsalor.cloudphone.app.CloudPhoneApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class FileTool {
    public static final String APP_DIR = "/TTClip/";// 应用APP的文件夹

    public static String getAppPath() {
        String filePath = "";
        // Above Q means API 30 and later, which use the internal files directory with no APP_DIR
        // suffix and no trailing slash. API 29 and earlier use APP_DIR under the external storage
        // root.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
            filePath = CloudPhoneApplication.getApplication().getFilesDir().getAbsolutePath(); //     /data/data/应用包名/files
        } else {
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + APP_DIR;
            } else {
                filePath = "/mnt/sdcard" + APP_DIR;
            }
        }
        return filePath;
    }

    public static void openAudioFolder(Context context,String filePath) throws Throwable {
        File f = new File(filePath);
        if (!f.exists())
            return;
        Uri fileuri;
        if (Build.VERSION.SDK_INT >= 24) {
            fileuri = FileProvider.getUriForFile(context, "com.tapgapstudio.video.downloader.utils.fileProvider", f);
        } else {
            fileuri = Uri.fromFile(f);
        }
        // GET_CONTENT with the audio type asks the system for an activity that can pick audio,
        // with the file URI attached as data.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        intent.setDataAndType(fileuri,"audio/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Grants read access on the URI to this app's own package.
        context.grantUriPermission(context.getPackageName(), fileuri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no matching activity exists, or the start fails for any other reason, the failure is
        // swallowed and the call may do nothing visible.
        try {
            context.startActivity(intent);
        } catch (Throwable th) {
        }
    }

    /**
     * Same flow as openAudioFolder but with the video type. A path that does not exist returns
     * without doing anything.
     */
    public static void openAssignFolder(Context context, String filePath) throws Throwable {
        File f = new File(filePath);
        if (!f.exists())
            return;
        Uri fileuri;
        if (Build.VERSION.SDK_INT >= 24) {
            fileuri = FileProvider.getUriForFile(context, "com.tapgapstudio.video.downloader.utils.fileProvider", f);
        } else {
            fileuri = Uri.fromFile(f);
        }
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        intent.setDataAndType(fileuri, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.grantUriPermission(context.getPackageName(), fileuri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Throwable th) {
        }
    }

    /**
     * 应用文件目录
     */
    public static String getAppFilePath() {
        String filePath = "";
        File f = new File(getAppPath());
        if (!f.exists()) {
            // mkdir creates only the last level, so it fails when the parent is missing. The
            // result is not checked, and the path is returned either way.
            f.mkdir();
        }
        f = new File(getAppPath());
        if (!f.exists()) {
            f.mkdir();
        }
        filePath = getAppPath();
        return filePath;
    }

    //应用图片临时目录
    public static String getAppTempImagePath() {
        String filePath = "";
        getAppFilePath();
        // Built inside the base folder and ending in "/", so callers can append a file name
        // directly.
        filePath = new File(getAppPath(), "imagetemp").getPath() + "/";
        File f = new File(filePath);
        if (!f.exists()) {
            f.mkdir();
        }
        f = new File(filePath);
        if (!f.exists()) {
            f.mkdir();
        }
        return filePath;
    }

    /**
     * 缓存位置
     */
    public static File getAppCacheFile() {
        File cacheFile = null;
        // API 30 and later use the internal cache directory. Earlier versions use the external
        // cache when storage is mounted and the internal one otherwise, the same threshold
        // getAppPath uses.
        if (android.os.Build.VERSION.SDK_INT > 29) {
            cacheFile = CloudPhoneApplication.getApplication().getCacheDir();
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                cacheFile = CloudPhoneApplication.getApplication().getExternalCacheDir();
            } else {
                cacheFile = CloudPhoneApplication.getApplication().getCacheDir();
            }
        }
        return cacheFile;
    }

    public static long getFileSize(File f) throws Throwable {
        long size = 0;
        if (f.isFile() && f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                // For a regular local file, available() on a fresh stream gives the file's length.
                // A directory, a missing file or an open failure gives 0.
                size = fis.available();
                fis.close();
            } catch (Throwable th) {
            }
        }
        return size;
    }

    //获取文件夹大小，递归计算目录内容的总大小
    public static long getDirSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error. The resulting
            // exception is caught, and the sum gathered so far is returned, which is 0 in that
            // case.
            File[] children = file.listFiles();
            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    size = size + getDirSize(children[i]);
                } else {
                    size = size + getFileSize(children[i]);
                }
            }
        } catch (Throwable th) {
        }
        return size;
    }

    /**
     * 通过文件夹路径删除文件
     */
    public static void del_videoFilesByDirectory(File directory) {
        // Deletes the files below the directory but leaves the directory and its subdirectories in
        // place. Delete results are not checked.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            File[] fileList = directory.listFiles();
            if (fileList == null)
                return;
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    del_videoFilesByDirectory(fileList[i]);
                } else {
                    fileList[i].delete();
                }
            }
        }
    }

    /**
     * 获取应用缓存大小
     *
     * @return 以 M 为单位的大小
     */
    public static String getAppCacheSize() {
        // Example: 1,048,576 bytes of cache plus 524,288 bytes in the app folder is 1,572,864
        // bytes. Dividing by 1024 twice gives 1.5, shown as "1.50M". getAppFilePath also creates
        // the app folder if it is missing.
        long cache = getDirSize(getAppCacheFile());
        File file = new File(getAppFilePath());
        long appDir = getDirSize(file);
        double d = (cache + appDir) / 1024D / 1024D;
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(d) + "M";
    }

    /**
     * 计算文件大小方法
     *
     * @param size 字节数
     * @return file size
     * @description Convert byte to a displayable string
     */
    public static String readableFileSize(long size) {
        String[] units = {"B", "kB", "MB", "GB", "TB"};
        // A zero or negative size gives "0" with no unit.
        if (size <= 0) return "0";
        int digitGroups = 1;
        int unit = 1024;
        // Picks the power of 1024. For 1536 bytes, log10(1536)/log10(1024) ≈ 1.06, cast to 1, so
        // 1536 / 1024 = 1.5 and the result is "1.5 kB". For 500 bytes the power is 0 and the
        // result is "500 B".
        digitGroups = (int) (Math.log10(size) / Math.log10(unit));
        return new DecimalFormat("#,##0.##").format(size / Math.pow(unit, digitGroups)) + " " + units[digitGroups];
    }

    //清理缓存
    public static void cleanAppCache() {
        // Clears the cache folder first, then the app folder from getAppFilePath.
        File cacheFile = null;
        cacheFile = getAppCacheFile();
        del_videoFilesByDirectory(cacheFile);
        cleanAppFile();
    }

    /**
     * 清理下载文件
     *
     */
    public static void cleanAppFile() {
        File dir = new File(getAppFilePath());
        del_videoFilesByDirectory(dir);
    }


    /**
     * A missing path does nothing, and the delete result is ignored.
     */
    public static void del_videoFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * 获取本地视频时长
     *
     * @param videoPath 视频路径
     * @return 时长（秒）
     */
    public static int getLocalVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The duration metadata is a string in milliseconds. A null value or any other failure
            // makes parseInt or the retriever throw, and 0 is returned.
            retriever.setDataSource(videoPath);
            // 取得视频的长度(单位为毫秒)
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // 取得视频的长度(单位为秒)
            int v = Integer.parseInt(time) / 1000;
            // Integer division truncates, so "125900" gives 125.
            return v;
        } catch (Throwable th) {
            return 0;
        } finally {
            try {
                // Runs on both the success and the failure path, so the retriever is always
                // released.
                retriever.release();
            } catch (Throwable th) {
            }
        }
    }


    /**
     * IS_PENDING hides the image until writing finishes. DATE_EXPIRES lets the media store drop an
     * abandoned pending row. Both, and RELATIVE_PATH, exist only from API 29, so older versions
     * skip them.
     */
    public static void saveImageToGallery2(Context context, Bitmap bmp) throws Throwable {
        Long milli = System.currentTimeMillis();
        // The timestamp goes down to the second, so two saves within the same second get the same
        // display name.
        String d = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(milli));
        String externalCacheDir = "/TTClip/";
        // The display name is the folder string, an underscore, the timestamp and ".png".
        String filePath = String.format("%s" + "_%s.png", externalCacheDir, d);
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + externalCacheDir);
        }
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filePath);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        // Media store date columns are in seconds, hence the division by 1000.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, milli / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, milli / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The expiry is one day (86,400,000 ms) after the save, converted to seconds.
            values.put(MediaStore.MediaColumns.DATE_EXPIRES, (milli + 86_400_000L) / 1000);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        ContentResolver resolver = context.getContentResolver();
        // Inserting the row first creates the item and returns the URI the bitmap is then written
        // to.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {
            // try-with-resources closes the stream before the pending flag is cleared, so the
            // image becomes visible only after its bytes are written.
            try (OutputStream out = resolver.openOutputStream(uri)) {
                boolean res = bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                if (!res) {
                    // Thrown as an IOException so that a failed compress takes the same clean-up
                    // path as a write error.
                    throw new IOException("Failed to compress");
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear();
                // Clearing IS_PENDING publishes the image, and nulling DATE_EXPIRES stops the
                // media store from dropping it later.
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
                resolver.update(uri, values, null, null);
            }
        } catch (IOException ie) {
            // delete(Uri, Bundle) exists from API 30. On API 29 a failed row stays pending until
            // DATE_EXPIRES; before API 29 it stays.
            if (Build.VERSION.SDK_INT >= 30) {
                resolver.delete(uri, null);
            }
        }

    }

    /**
     * 文件是否存在
     *
     * @param path 文件路径
     * @return 是否存在
     */
    public static boolean fileIsExist(String path) {
        try {
            // Any exception raised while checking is swallowed and reported as false.
            if (ValueUtils.isStrNotEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * 文件转成 byte 数组
     *
     * @param filePath 文件路径
     * @return 文件内容，读取失败时为 null
     */
    public static byte[] getBytesByFile(String filePath) throws Throwable {
        byte[] data = null;
        File file = new File(filePath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Reads in 1000-byte chunks into memory, so the whole file is held at once. Any
            // failure prints the stack trace and returns null.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                baos.write(b, 0, n);
            }
            fis.close();
            data = baos.toByteArray();
            baos.close();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both paths, so the stream is closed even when reading fails partway. Closing
            // an already closed FileInputStream has no effect.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return data;
    }

    /**
     * 保存封面到应用专用的相册
     */
    public static void saveCoverToGallery(Context mContext, String imgSrc) throws Throwable {
        try {
            // A local class that captures mContext and imgSrc. Decoding and saving run on this new
            // thread, so the method returns before the image is saved and reports no result.
            class MyThread extends Thread {
                @Override
                public void run() {
                    Bitmap bp = null;
                    try {
                        File f = new File(imgSrc);
                        if (f.exists()) {
                            // decodeFile returns null for a file it cannot decode, and a missing
                            // file also leaves bp null, so nothing is saved in either case.
                            bp = BitmapFactory.decodeFile(imgSrc);
                        }
                        if (ValueUtils.isNotEmpty(bp)) {
                            saveImageToGallery2(mContext, bp);
                        }
                    } catch (Throwable th) {
                    }
                }
            }
            MyThread thread = new MyThread();
            thread.start();
        } catch (Throwable th) {
        }
    }

    /**
     * 根据URL获取文件扩展名
     *
     * @param URLPath 文件地址
     * @return 扩展名，无法识别时为空字符串
     */
    public static String getFileExtensionFromUrl(String URLPath) {
        String extension = "";
        if (!TextUtils.isEmpty(URLPath)) {
            // Cuts the fragment first, then the query. Each is cut only when its marker is not the
            // first character.
            int fragment = URLPath.lastIndexOf('#');
            if (fragment > 0) {
                URLPath = URLPath.substring(0, fragment);
            }

            int query = URLPath.lastIndexOf('?');
            if (query > 0) {
                URLPath = URLPath.substring(0, query);
            }

            int filenamePos = URLPath.lastIndexOf('/');
            String filename =
                    0 <= filenamePos ? URLPath.substring(filenamePos + 1) : URLPath;

            // if the filename contains special characters, we don't
            // consider it valid for our matching purposes:
            if (!filename.isEmpty() &&
                    Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", filename)) {
                // Only letters, digits, underscore, dot, hyphen, parentheses and percent pass the
                // check above. A name with spaces or any other character yields the empty string.
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    // Example: "path/video.mp4?x=1#t" loses "#t" and then "?x=1", the file name is
                    // "video.mp4", and the result is "mp4". A name with no dot, or one ending in a
                    // dot, gives "".
                    extension = filename.substring(dotPos + 1);
                }
            }
        }

        return extension;
    }

    public static String getAppUpdatePath() {
        String path="";
        return path;
    }
}
