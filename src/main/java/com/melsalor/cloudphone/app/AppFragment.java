package com.melsalor.cloudphone.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.melsalor.cloudphone.base.action.ResourcesAction;

/**
 * 业务 Fragment 基类
 * The layout of getLayoutId is inflated in onCreateView; initView, initEvent and initData then run
 * in that order in onViewCreated.
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment implements ResourcesAction, FragmentViewAction {

    /** Activity 对象 */
    private A mActivity;
    /** 是否已经恢复过一次 */
    private boolean mResumed;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mResumed = false;
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mResumed) {
            mResumed = true;
            return;
        }
        // The host is still STARTED while it resumes its fragments, so this is a return to the
        // Activity (not a page switch inside it).
        if (mActivity != null && mActivity.getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
            onActivityResume();
        }
    }

    /**
     * Activity 可见时回调（第一次创建时不回调）
     */
    protected void onActivityResume() {
    }

    /**
     * 获取布局 ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化事件
     */
    protected abstract void initEvent();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取绑定的 Activity
     */
    public A getAttachActivity() {
        return mActivity;
    }

    /**
     * 获取 Application 对象
     */
    public Application getApplication() {
        if (mActivity != null) {
            return mActivity.getApplication();
        }
        return CloudPhoneApplication.getApplication();
    }

    /**
     * 跳转 Activity
     */
    public void gotoActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 显示加载对话框
     */
    public void showDialog() {
        if (mActivity != null) {
            mActivity.showDialog();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        if (mActivity != null) {
            mActivity.hideDialog();
        }
    }

    public void showErrorToast(String msg) {
        if (mActivity != null) {
            mActivity.showErrorToast(msg);
        }
    }

    public void showSuccessToast(String msg) {
        if (mActivity != null) {
            mActivity.showSuccessToast(msg);
        }
    }
}

/**
 * findViewById lives in this non-generic interface so that subclasses which extend the raw
 * AppFragment still get the generic return type (members declared in a raw class are erased).
 */
interface FragmentViewAction {
    View getView();

    /**
     * 根据 id 查找 View
     */
    default <V extends View> V findViewById(int id) {
        return getView().findViewById(id);
    }
}
