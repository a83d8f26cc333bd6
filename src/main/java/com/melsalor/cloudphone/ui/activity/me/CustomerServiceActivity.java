/*
 * Shows the customer service page, where the only event wired up is the toolbar back button, which
 * closes the activity. getLayoutId colors the status bar white before the layout is inflated.
 * initData then hides the soft keyboard, makes the status bar translucent over the toolbar and
 * turns on light mode for dark icons.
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

public class CustomerServiceActivity extends AppActivity {
    /**
     * 工具条
     */
    private ToolBar toolBar;

    @Override
    protected int getLayoutId() {
        // Applied while the layout id is being fetched, ahead of the translucency set later in
        // initData.
        StatusBarUtil.setColor(CustomerServiceActivity.this, this.getResources().getColor(R.color.white), 0);
        return R.layout.activity_customer_service;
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
            // Any exception from hiding the keyboard is caught, so the status bar setup below
            // still runs.
            DeviceUtils.hideSoftKeyboard(CustomerServiceActivity.this, toolBar);
        } catch (Throwable ignored) {
        }
        StatusBarUtil.setTranslucentForImageView(CustomerServiceActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
    }
}
