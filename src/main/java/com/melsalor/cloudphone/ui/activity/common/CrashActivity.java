/*
 * Displays the details of a Throwable handed to start. start packs the Throwable into an intent
 * extra and launches this activity in a new task. initData reads it back and prints its stack
 * trace, plus the cause's, into text. It then underlines every "(File.java:line)" location and
 * colors it by whether the frame's class lies in a system package. Last, it fills a second view
 * with device, screen, version and install-time details. Back simply finishes the activity.
 */
package com.melsalor.cloudphone.ui.activity.common;

import android.Manifest;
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
     * 异常对象的 Intent 键名
     */
    private static final String INTENT_KEY_IN_THROWABLE = "throwable";

    /**
     * 系统应用包名开头
     */
    private static final String[] SYSTEM_PACKAGE_PREFIX_LIST = {
            "android",
            "com.android",
            "androidx",
            "com.google.android",
            "java",
            "javax",
            "dalvik",
            "kotlin"
    };

    /**
     * 代码匹配正则
     */
    private static final Pattern CODE_REGEX = Pattern.compile("\\(\\w+\\.\\w+:\\d+\\)");

    private TextView mTitleView;
    private LinearLayout mDrawerLayout;

    private TextView mInfoView;
    private TextView mMessageView;

    /**
     * Holds the full printed trace. The regex and the "at " lookups index into this string, and
     * the spannable builder is created from the same string so those indices line up.
     */
    private String mStackTrace;

    /**
     * Null throwables are ignored. FLAG_ACTIVITY_NEW_TASK is required because an Application
     * context, not an Activity, starts the activity. The Throwable travels as a Serializable
     * extra.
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

    @Override
    protected int getLayoutId() {
        return R.layout.crash_activity;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleView = findViewById(R.id.tv_crash_title);
        mDrawerLayout = findViewById(R.id.dl_crash_drawer);
        mInfoView = findViewById(R.id.tv_crash_info);
        mMessageView = findViewById(R.id.tv_crash_message);
    }

    @Override
    protected void iniEvent() {

    }

    @Override
    protected void initData() {
        // Without the extra nothing on screen is filled in.
        Throwable throwable = (Throwable) getIntent().getSerializableExtra(INTENT_KEY_IN_THROWABLE);
        if (throwable == null) {
            return;
        }

        mTitleView.setText(throwable.getClass().getSimpleName());

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        // The cause's trace is printed after the main one into the same writer.
        Throwable cause = throwable.getCause();
        if (cause != null) {
            cause.printStackTrace(printWriter);
        }
        mStackTrace = stringWriter.toString();

        Matcher codeMatcher = CODE_REGEX.matcher(mStackTrace);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mStackTrace);
        // An empty trace leaves the message view unset.
        if (spannableStringBuilder.length() > 0) {
            boolean appClass;
            while (codeMatcher.find()) {
                // The match covers text like "(Foo.java:42)". Moving start forward and end back by
                // one drops the parentheses, so only "Foo.java:42" is colored and underlined.
                int start = codeMatcher.start() + 1;
                int end = codeMatcher.end() - 1;
                appClass = true;
                // 查找这一行代码的开头
                int lineBeginIndex = mStackTrace.lastIndexOf("at ", start);
                // lastIndexOf searches back from start for the "at " that begins this frame. For
                // "at android.app.Activity.onCreate(Activity.java:42)", the prefix from "at " up
                // to the location starts with "at android", so the frame counts as system code.
                if (lineBeginIndex != -1) {
                    String codePrefix = spannableStringBuilder.subSequence(lineBeginIndex, start).toString();
                    // The prefix is empty only when "at " sits exactly at start. Such matches get
                    // no spans.
                    if (TextUtils.isEmpty(codePrefix)) {
                        continue;
                    }
                    for (String systemPackagePrefix : SYSTEM_PACKAGE_PREFIX_LIST) {
                        // 判断这个类是不是系统的类
                        if (codePrefix.startsWith("at " + systemPackagePrefix)) {
                            // 这是一个系统的代码
                            appClass = false;
                            break;
                        }
                    }
                } else {
                    // 找不到行开头时按系统代码处理
                    appClass = false;
                }

                int color;
                if (appClass) {
                    // APP 代码使用蓝色
                    color = 0xFF287BDE;
                } else {
                    // 系统代码使用灰色
                    color = 0xFF999999;
                }
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mMessageView.setText(spannableStringBuilder);
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 手机宽度和高度计算
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // 屏幕最小宽高
        float minWidthDp = Math.min(widthPixels, heightPixels) / displayMetrics.density;
        // 手机屏幕密度
        String density;
        // Maps densityDpi to a resource bucket by strict thresholds. For example, 440 is above 320
        // but not above 480, so it reports "xxhdpi", and exactly 480 also reports "xxhdpi".
        if (displayMetrics.densityDpi > 480) {
            density = "xxxhdpi";
        } else if (displayMetrics.densityDpi > 320) {
            density = "xxhdpi";
        } else if (displayMetrics.densityDpi > 240) {
            density = "xhdpi";
        } else if (displayMetrics.densityDpi > 160) {
            density = "hdpi";
        } else if (displayMetrics.densityDpi > 120) {
            density = "mdpi";
        } else{
            density = "ldpi";
        }

        StringBuilder info = new StringBuilder();
        info.append("设备品牌：\t").append(Build.BRAND);
        info.append("\n设备型号：\t").append(Build.MODEL);
        info.append("\n设备类型：\t").append(isTablet() ? "平板" : "手机");
        info.append("\n屏幕宽高：\t").append(widthPixels).append(" x ").append(heightPixels);
        info.append("\n屏幕密度：\t").append(displayMetrics.densityDpi);
        info.append("\n密度像素：\t").append(displayMetrics.density);
        info.append("\n目标资源：\t").append(density);
        info.append("\n最小宽度：\t").append((int) minWidthDp);
        info.append("\n安卓版本：\t").append(Build.VERSION.RELEASE);
        info.append("\nAPI 版本：\t").append(Build.VERSION.SDK_INT);
        // Only the first, preferred ABI is shown.
        info.append("\nCPU 架构：\t").append(Build.SUPPORTED_ABIS[0]);
        info.append("\n应用版本：\t").append(AppConfig.getVersionName());
        info.append("\n版本代码：\t").append(AppConfig.getVersionCode());

        try {
            // Install, update and crash times share one month-day hour:minute format in the
            // default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            // GET_PERMISSIONS makes requestedPermissions available for the INTERNET check below.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            info.append("\n首次安装：\t").append(dateFormat.format(new Date(packageInfo.firstInstallTime)));
            info.append("\n最近安装：\t").append(dateFormat.format(new Date(packageInfo.lastUpdateTime)));
            info.append("\n崩溃时间：\t").append(dateFormat.format(new Date()));

            // The network label is appended only when the manifest requests INTERNET, and no value
            // follows its tab.
            boolean requestInternet = Arrays.asList(packageInfo.requestedPermissions)
                    .contains(Manifest.permission.INTERNET);
            if (requestInternet) {
                info.append("\n当前网络访问：\t");
            }
            // The info text is set only when the package lookup succeeds. On NameNotFoundException
            // the info view stays empty.
            mInfoView.setText(info);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen directly.
        finish();
    }

    /**
     * 是否是平板
     */
    public boolean isTablet() {
        // The screen-size class is compared against LARGE, so both large and xlarge layouts count
        // as tablets.
        return (getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
