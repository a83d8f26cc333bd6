/*
 * Base screen that runs a fixed setup sequence in onCreate and returns the launching Intent's
 * extras through getBundle. It runs work on the main thread through one Handler that post and
 * postDelayed share.
 */
package com.melsalor.cloudphone.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.melsalor.cloudphone.base.action.BundleAction;
import com.melsalor.cloudphone.base.action.KeyboardAction;
import com.melsalor.cloudphone.base.action.ResourcesAction;

import java.lang.ref.WeakReference;

/**
 * Activity 技术基类
 * onCreate registers the screen with ActivityManager (onDestroy removes it), sets the layout of
 * getLayoutId, then runs initView, iniEvent and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements BundleAction, KeyboardAction, ResourcesAction {

    /** 主线程 Handler */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 本页在 ActivityManager 中的登记 */
    private final WeakReference<Activity> mActivityReference = new WeakReference<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The weak reference lets the registry hold this screen without keeping it alive on its
        // own.
        ActivityManager.getInstance().addActivity(mActivityReference);
        int layoutId = getLayoutId();
        // A layout id of 0 or below skips setContentView, so initView then runs with no content
        // set.
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        // Views exist only after setContentView, which is why initView comes after it and iniEvent
        // and initData follow.
        initView(savedInstanceState);
        iniEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(mActivityReference);
        super.onDestroy();
    }

    /**
     * 获取布局 ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化事件
     */
    protected abstract void iniEvent();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Bundle getBundle() {
        Intent intent = getIntent();
        // Null when there is no Intent or the Intent carries no extras.
        return intent == null ? null : intent.getExtras();
    }

    /**
     * 在主线程执行
     */
    public boolean post(Runnable runnable) {
        // Returns false if the message could not be queued, for example when the main looper is
        // exiting.
        return mHandler.post(runnable);
    }

    /**
     * 延迟一段时间后在主线程执行
     */
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }
}
