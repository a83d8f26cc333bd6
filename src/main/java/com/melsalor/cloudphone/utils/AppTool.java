/*
 * Stateless static helpers used directly by screens. They cover clipboard copy with a toast,
 * dimming the window through its root view's overlay, masking and checking phone numbers, ID and
 * email patterns, and carrier lookup by number prefix. They also format sizes, list installed
 * non-system apps, and check for a ready SIM or an installed package. applyDim and clearDim act as
 * a pair on the same overlay.
 */
package com.melsalor.cloudphone.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 应用工具
 */
public class AppTool {

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, CharSequence text) {
        // The clip is stored as plain text with the label "text", and the success toast follows
        // immediately.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastIos.getInstance().show("复制成功");
    }

    /**
     * 弹窗显示时压暗页面
     */
    public static void applyDim(Activity activity) {
        // Adds a black layer at alpha 127 (255 × 0.5 truncated) over the whole root view. Its
        // bounds are the view's current size, so a call before layout gives a 0×0 layer that shows
        // nothing.
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * 0.5f));
        parent.getOverlay().add(dim);
    }

    /**
     * 取消压暗
     */
    public static void clearDim(Activity activity) {
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        // Removes every drawable in the overlay, not only the one applyDim added.
        parent.getOverlay().clear();
    }

    /**
     * 手机号中间四位打码，如 138****1234；不足 11 位时原样返回
     */
    public static String changPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7, so 13812341234 becomes
        // 138****1234. A 12-character input keeps five characters at the end.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String getAppVersionName() {
        return AppConfig.getVersionName();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 当前语言，如 zh、en
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 屏幕宽高（x 为宽，y 为高）
     */
    public static Point getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes back as x and height as y, both in pixels from the resources' display
        // metrics.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean validatePhoneNumber(String phone) {
        // Exactly 11 digits: a leading 1, then 3–9, then nine digits. 13812341234 matches,
        // 12812341234 does not.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 15 位或 18 位身份证号
     */
    public static boolean isIDNumber(String idNumber) {
        // Only the shape is tested: 15 digits, or 17 digits plus a digit or X/x. No checksum or
        // date check is made.
        return idNumber != null && Pattern.matches("(^\\d{15}$)|(^\\d{17}[0-9Xx]$)", idNumber);
    }

    public static boolean validateEmail(String email) {
        return email != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    public static double bytesToMB(long bytes) {
        // Binary megabytes, so 1048576 bytes gives 1.0.
        return bytes / (1024.0 * 1024.0);
    }

    /**
     * 用户安装的应用（不含系统应用）
     */
    public static List<ApplicationInfo> getInstalledApps(Context context) {
        List<ApplicationInfo> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Any app with the FLAG_SYSTEM bit set is left out.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(info);
            }
        }
        return apps;
    }

    /**
     * 用户安装的应用（不含系统应用），个人版批量上传页面使用 PackageInfo
     */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        List<PackageInfo> packages = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // Entries without applicationInfo are skipped along with system ones.
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(info);
            }
        }
        return packages;
    }

    /**
     * 号段判断运营商：1 联通，2 移动，3 电信，0 未知
     */
    public static String getMobileType(String phone) {
        if (phone == null || phone.length() < 3) {
            return "0";
        }
        // Only the first three characters decide the result. They are tried against codes 1, 2 and
        // 3 in turn, so 130… gives "1", and an unmatched prefix such as 111 gives "0".
        String prefix = phone.substring(0, 3);
        if (Pattern.matches("13[0-2]|145|15[56]|16[67]|17[156]|18[56]|196", prefix)) {
            return "1";
        }
        if (Pattern.matches("13[4-9]|147|15[0-27-9]|172|178|18[2-478]|19[578]", prefix)) {
            return "2";
        }
        if (Pattern.matches("133|149|153|17[347]|18[019]|19[0139]", prefix)) {
            return "3";
        }
        return "0";
    }

    /**
     * 文件大小描述，如 512B、1.50KB、2.00MB、1.20GB
     */
    public static String getNetFileSizeDescription(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Steps are powers of 1024. 1023 gives "1023B" with no decimals, 1536 gives "1.50KB", and
        // everything from 1 GB up stays in GB. Negative sizes fall into the byte branch.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 本机是否插有可用 SIM 卡
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts; absent, locked or unknown states, and a missing service,
        // all give false.
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isWeixinAvilible(Context context) {
        // Checks a fixed package name through DeviceUtils.isPackageExist.
        return DeviceUtils.isPackageExist(context, "com.tencent.mm");
    }
}
