/*
 * Installs a process-wide handler for uncaught exceptions. When a crash happens, it stores the
 * crash time in private shared preferences, opens a crash screen for the throwable, passes the
 * throwable to the default handler that was set before, and then ends the process. register builds
 * the handler and installs it. The constructor reads the prior default handler, so that read must
 * happen before setDefaultUncaughtExceptionHandler replaces it. getCrashInfo colours and
 * underlines the file-and-line markers in a throwable's stack trace, and gathers screen, device,
 * system and package details.
 */
package com.melsalor.cloudphone.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;

import com.melsalor.cloudphone.ui.activity.common.CrashActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String CRASH_FILE_NAME = "crash_file";

    private static final String KEY_CRASH_TIME = "key_crash_time";

    /**
     * Each call chains: a second call makes the new instance forward to the instance installed
     * before it.
     */
    public static void register(Application mApplication) {
        CrashHandler crashHandler = new CrashHandler(mApplication);
        // 设置为线程默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    private final Application mApplication;
    /**
     * 注册前的默认异常处理器
     */
    private final Thread.UncaughtExceptionHandler mNextHandler;

    private CrashHandler(Application mApplication) {
        this.mApplication = mApplication;
        // Read here, before register replaces the default, so this holds the handler that was in
        // place before. It can be null when no default was set, which uncaughtException checks.
        mNextHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.getClass().getName().equals(mNextHandler.getClass().getName());
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        SharedPreferences sp = mApplication.getSharedPreferences(CRASH_FILE_NAME, Context.MODE_PRIVATE);
        long currentCrashTime = System.currentTimeMillis();
        // Read before the write below, so it yields the previous crash's time, or 0 when none has
        // been recorded.
        long lastCrashTime = sp.getLong(KEY_CRASH_TIME, 0L);

        // commit writes synchronously. The process is killed a few lines later, so an asynchronous
        // apply could be lost.
        sp.edit().putLong(KEY_CRASH_TIME, currentCrashTime).commit();

        CrashActivity.start(mApplication, e);
        // A prior handler whose class is under com.android.internal.os is not called. Any other
        // non-null prior handler receives the throwable before the process is killed.
        if (mNextHandler != null &&
                !mNextHandler.getClass().getName().startsWith("com.android.internal.os")) {
            mNextHandler.uncaughtException(t, e);
        }
        // 关闭当前的应用
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 获取崩溃信息，这里会对堆栈信息进行高亮操作
     */
    private void getCrashInfo(Application application, Throwable throwable) {
        String[] systemPackages = {"android", "com.android", "androidx", "com.google.android", "java", "javax", "dalvik", "kotlin"};
        // Matches a file-and-line marker such as "(MainActivity.java:42)": a word, a dot, a word,
        // a colon and digits, all inside parentheses.
        Pattern pattern = Pattern.compile("\\(\\w+\\.\\w+:\\d+\\)");

        String exceptionType = throwable.getClass().getSimpleName();

        // 获取完整的崩溃堆栈
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        throwable.printStackTrace(pw);
        // 追加直接原因的堆栈
        Throwable cause = throwable.getCause();
        if (cause != null) {
            cause.printStackTrace(pw);
        }
        String stackTrace = sw.toString();

        Matcher matcher = pattern.matcher(stackTrace);
        SpannableStringBuilder spanned = new SpannableStringBuilder(stackTrace);
        if (spanned.length() > 0) {
            while (matcher.find()) {
                // The +1 and -1 drop the parentheses. A match covering offsets 50 to 63 for
                // "(Foo.java:12)" gives a span from 51 to 62 over "Foo.java:12".
                int startPosition = matcher.start() + 1;
                int endPosition = matcher.end() - 1;

                // Searches back from the marker for the nearest "at ", so beforeLine is frame text
                // such as "at androidx.core.Foo.bar(". If no "at " comes before the marker, the
                // default colour is kept.
                int beforeLinePosition = stackTrace.lastIndexOf("at ", startPosition);
                int colorId = -6710887;
                if (beforeLinePosition != -1) {
                    CharSequence subSequence = spanned.subSequence(beforeLinePosition, startPosition);
                    if (TextUtils.isEmpty(subSequence)) {
                        continue;
                    }
                    String beforeLine = subSequence.toString();

                    // 不属于系统及常用库包名的堆栈行使用高亮颜色
                    boolean isSystemLine = false;
                    // A prefix test on the frame text. A frame starting "at kotlin.collections"
                    // counts as a library line and keeps the default colour, while any frame
                    // matching no prefix gets the highlight colour.
                    for (String s : systemPackages) {
                        if (beforeLine.startsWith("at " + s)) {
                            isSystemLine = true;
                            break;
                        }
                    }
                    if (!isSystemLine) {
                        colorId = -14124066;
                    }
                }

                // 设置前景色
                spanned.setSpan(new ForegroundColorSpan(colorId), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 添加下划线
                spanned.setSpan(new UnderlineSpan(), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        String detailedInfo = spanned.toString();

        // 获取屏幕信息
        DisplayMetrics display = application.getResources().getDisplayMetrics();
        // Takes the smaller side, so the value is the same in portrait and landscape.
        int minScreenSize = Math.min(display.widthPixels, display.heightPixels);
        float density = display.density;
        if (display.densityDpi <= 480 && display.densityDpi <= 320 && display.densityDpi <= 240
                && display.densityDpi <= 160) {
            int densityDpi = display.densityDpi;
        }

        // 机型信息
        String deviceInfo = Build.BRAND + " " +
                Build.MODEL + " " +
                (isTablet() ? "Tablet" : "Phone") + " " +
                display.densityDpi + "*" + display.density;

        // 系统版本信息
        String systemInfo = Build.VERSION.RELEASE + " API-" + Build.VERSION.SDK_INT;

        // 获取当前 CPU 架构
        String cpuInfo = Build.SUPPORTED_ABIS[0];

        try {
            PackageManager pm = application.getPackageManager();
            // The pattern has no year, so install, update and crash times show only month, day,
            // hour and minute.
            SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

            // GET_PERMISSIONS is the flag that makes the package manager fill
            // requestedPermissions.
            PackageInfo packageInfo = pm.getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS);
            //获取安装时间
            String installDate = timeFormat.format(new Date(packageInfo.firstInstallTime));
            //获取更新时间
            String updateDate = timeFormat.format(new Date(packageInfo.lastUpdateTime));

            String crashDate = timeFormat.format(new Date());

            // 获取应用申请的权限
            List<String> requestedPermissions = Arrays.asList(packageInfo.requestedPermissions);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

    }

    /**
     * 判断当前设备是不是平板
     */
    public boolean isTablet() {
        // Masks screenLayout down to its size-class bits. Both LARGE and XLARGE are at or above
        // LARGE, so either counts as a tablet.
        return (mApplication.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
