/*
 * Shows a static page whose only control is the toolbar back button. getLayoutId paints the status
 * bar white before returning the layout. initData then makes the status bar translucent over the
 * toolbar and switches it to light mode, so the system icons stay readable on the white
 * background.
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

public class AuthCloudPhoneActivity extends AppActivity {
    /**
     * 工具条
     */
    private ToolBar toolBar;

    @Override
    protected int getLayoutId() {
        // Runs before the layout id is returned, so the color is applied before initData changes
        // the status bar again.
        StatusBarUtil.setColor(AuthCloudPhoneActivity.this, this.getResources().getColor(R.color.white), 0);
        return R.layout.activity_auth_cloud_phone;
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
                // Back just closes the page, and no result is returned to the caller.
                finish();
            }
        });


    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(AuthCloudPhoneActivity.this, toolBar);
        } catch (Throwable ignored) {
        }
        StatusBarUtil.setTranslucentForImageView(AuthCloudPhoneActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
    }
}
