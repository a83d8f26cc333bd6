/*
 * Shows a crash report. start() puts a Throwable into an intent extra and launches this activity
 * in a new task from the Application. initData reads the Throwable back and prints its stack
 * trace, and its cause's, into one string. It highlights each "(File.java:N)" reference: blue when
 * the frame's package is outside the system prefixes, grey otherwise. It then fills a text block
 * with device, screen, version and install details. Pressing back simply finishes the activity.
 */
package com.melsalor.cloudphone.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.utils.AppConfig;
import com.hjq.bar.TitleBar;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CrashActivity extends AppActivity {

    /**
     * A null throwable launches nothing. FLAG_ACTIVITY_NEW_TASK is needed because the Application
     * is not an Activity context. The Throwable travels as a Serializable extra.
     */
    public static void start(Application application, Throwable throwable) {
        if (throwable == null) {
            return;
        }

        Intent intent = new Intent(application, CrashActivity.class);
        intent.putExtra(INTENT_KEY_IN_THROWABLE, throwable);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    private static final String INTENT_KEY_IN_THROWABLE = "throwable";

    /**
     * Each prefix is tested as "at " + prefix against the frame text. For example, "at
     * java.util.HashMap.get(" matches "java", so that frame stays grey.
     */
    private static final String[] SYSTEM_PACKAGE_PREFIX_LIST = new String[]{
            "android",
            "com.android",
            "androidx",
            "com.google.android",
            "java",
            "javax",
            "dalvik",
            "kotlin"};

    /**
     * Matches a parenthesised file name and line number, for example "(MainActivity.java:42)": a
     * word, a dot, a word, a colon and digits.
     */
    private static final Pattern CODE_REGEX = Pattern.compile("\\(\\w+\\.\\w+:\\d+\\)");

    private TextView mTitleView;
    private LinearLayout mDrawerLayout;
    private TextView mInfoView;
    private TextView mMessageView;

    /**
     * Mainly used to keep stack data
     */
    private String mStackTrace;

    @Override
    protected int getLayoutId() {
        return R.layout.crash_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleView = findViewById(R.id.tv_crash_title);
        mDrawerLayout = findViewById(R.id.dl_crash_drawer);
        mInfoView = findViewById(R.id.tv_crash_info);
        mMessageView = findViewById(R.id.tv_crash_message);

    }

    @Override
    protected void initData() {
        // A missing extra returns early and leaves every view unset.
        Throwable throwable = (Throwable) getIntent().getSerializableExtra(INTENT_KEY_IN_THROWABLE);
        if (throwable == null) {
            return;
        }
        mTitleView.setText(throwable.getClass().getSimpleName());
        // 获取崩溃的堆栈
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        Throwable tr = throwable.getCause();
        if (tr != null) {
            tr.printStackTrace(printWriter);
        }
        mStackTrace = stringWriter.toString();
        // 高亮代码行
        Matcher matcher = CODE_REGEX.matcher(mStackTrace);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mStackTrace);
        // Spans are applied and mMessageView is set only when the trace text is non-empty.
        if (spannableStringBuilder.length() > 0) {
            while (matcher.find()) {
                int start = matcher.start();
                // Spans run from start + 1 to end, covering the text inside the brackets. For
                // "(A.java:7)" found at 10..20, the span is 11..19, which is "A.java:7".
                int end = matcher.end() - 1;
                int color = 0xff999999;
                // 代码行所属的异常
                int prefixIndex = mStackTrace.lastIndexOf("at ", start + 1);
                if (prefixIndex != -1) {
                    // 获取这一行内容
                    CharSequence line = spannableStringBuilder.subSequence(prefixIndex, start + 1);
                    if (TextUtils.isEmpty(line)) {
                        continue;
                    }
                    // 这个所属包是否在被过滤的列表中
                    boolean pass = true;
                    for (String packageName : SYSTEM_PACKAGE_PREFIX_LIST) {
                        if (line.toString().startsWith("at " + packageName)) {
                            pass = false;
                            break;
                        }
                    }
                    // A frame that matches no system prefix is shown in blue 0xff287bde; the rest
                    // keep grey 0xff999999.
                    if (pass) {
                        color = 0xff287bde;
                    }
                }
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new UnderlineSpan(), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mMessageView.setText(spannableStringBuilder);
        }
        // 手机信息
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Smallest width in dp. For example, 1080 x 2340 at density 3.0 gives 1080 / 3.0 = 360.
        float smallestWidth = Math.min(screenWidth, screenHeight) / metrics.density;
        String densityBucket;
        // The thresholds are strict. For example, 440 dpi is over 320 and becomes xxhdpi, and
        // exactly 480 also becomes xxhdpi rather than xxxhdpi.
        if (metrics.densityDpi > 480) {
            densityBucket = "xxxhdpi";
        } else if (metrics.densityDpi > 320) {
            densityBucket = "xxhdpi";
        } else if (metrics.densityDpi > 240) {
            densityBucket = "xhdpi";
        } else if (metrics.densityDpi > 160) {
            densityBucket = "hdpi";
        } else if (metrics.densityDpi > 120) {
            densityBucket = "mdpi";
        } else {
            densityBucket = "ldpi";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("设备品牌：\t").append(Build.BRAND);
        builder.append("\n设备型号：\t").append(Build.MODEL);
        builder.append("\n设备类型：\t").append(isTablet() ? "平板" : "手机");
        builder.append("\n屏幕宽高：\t").append(screenWidth).append(" x ").append(screenHeight);
        builder.append("\n屏幕密度：\t").append(metrics.densityDpi);
        builder.append("\n密度像素：\t").append(metrics.density);
        builder.append("\n目标资源：\t").append(densityBucket);
        builder.append("\n最小宽度：\t").append(((int) smallestWidth));
        builder.append("\n安卓版本：\t").append(Build.VERSION.RELEASE);
        builder.append("\nAPI 版本：\t").append(Build.VERSION.SDK_INT);
        // Reports only the first, most preferred, ABI in the device's supported list.
        builder.append("\nCPU 架构：\t").append(Build.SUPPORTED_ABIS[0]);
        builder.append("\n应用版本：\t").append(AppConfig.getVersionName());
        builder.append("\n版本代码：\t").append(AppConfig.getVersionCode());

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            // GET_PERMISSIONS fills requestedPermissions, which the INTERNET check below reads.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            // 首次安装的时间
            builder.append("\n首次安装：\t").append(simpleDateFormat.format(new Date(packageInfo.firstInstallTime)));
            // 最近安装时间
            builder.append("\n最近安装：\t").append(simpleDateFormat.format(new Date(packageInfo.lastUpdateTime)));
            // 崩溃时间
            builder.append("\n崩溃时间：\t").append(simpleDateFormat.format(new Date()));
            // 当前网络访问：
            if (Arrays.asList(packageInfo.requestedPermissions).contains("android.permission.INTERNET")) {
                builder.append("\n当前网络访问：\t");
            }
            // The info text is set only inside the try; on NameNotFoundException, mInfoView is
            // left unset.
            mInfoView.setText(builder);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Return whether the device is a tablet
     */
    public boolean isTablet() {
        // A screenLayout size class of LARGE or XLARGE counts as a tablet.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back closes only this crash screen.
        finish();
    }

    @Override
    protected void iniEvent() {

    }
}
