/*
 * Shows the network check page. The only event wired up is the toolbar back button, which finishes
 * the activity. getLayoutId sets a white status bar color before returning the layout. initData
 * then hides the soft keyboard, lays the status bar translucently over the toolbar and enables
 * light mode so the system icons show dark against the white page.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.os.Bundle;
import android.view.View;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

/**
 * 网络检测
 */
public class DetectNetworkActivity extends AppActivity {

    /**
     * 工具条
     */
    private ToolBar toolBar;

    @Override
    protected int getLayoutId() {
        // Set before the layout id is returned, and initData later layers translucency and light
        // mode on top of it.
        StatusBarUtil.setColor(DetectNetworkActivity.this, this.getResources().getColor(R.color.white), 0);
        return R.layout.activity_detect_network;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    protected void initData() {
        try {
            // Wrapped in try so that a failure here still lets the status bar calls below run.
            DeviceUtils.hideSoftKeyboard(DetectNetworkActivity.this, toolBar);
        } catch (Throwable ignored) {
        }
        StatusBarUtil.setTranslucentForImageView(DetectNetworkActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
    }
}
