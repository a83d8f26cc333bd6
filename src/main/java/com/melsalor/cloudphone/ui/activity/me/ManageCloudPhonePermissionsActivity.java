/*
 * Shows a screen with a camera row and a microphone row, each of which opens a cloud-phone
 * permission screen through ActivityOperateManager, while the toolbar's left icon closes it.
 * iniEvent relies on initView having filled the view fields first, since it attaches listeners to
 * them directly.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

public class ManageCloudPhonePermissionsActivity extends AppActivity {

    private ToolBar toolBar;
    private LinearLayout ll_microphone_access,ll_camera_access;

    @Override
    protected int getLayoutId() {
        // Sets a white status bar as a side effect before returning the layout resource.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        return R.layout.activity_manage_cloud_phone_permissions;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar =  findViewById(R.id.tool);
        ll_microphone_access =  findViewById(R.id.ll_microphone_access);
        ll_camera_access =  findViewById(R.id.ll_camera_access);
    }


    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_camera_access.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The camera row passes 10 and the microphone row below passes 11. Any
                    // Throwable from opening the screen is swallowed, so a failed tap does
                    // nothing.
                    ActivityOperateManager.getInstance().startCloudPhonePermissionActivity(ManageCloudPhonePermissionsActivity.this, 10);
                } catch (Throwable e) {
                }
            }
        });

        ll_microphone_access.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ActivityOperateManager.getInstance().startCloudPhonePermissionActivity(ManageCloudPhonePermissionsActivity.this, 11);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // A failure to hide the keyboard is ignored so that the status-bar setup below still
            // runs.
            DeviceUtils.hideSoftKeyboard(ManageCloudPhonePermissionsActivity.this, toolBar);
        } catch (Throwable e) {
        }
        // Makes the status bar fully translucent over the toolbar, then switches to light mode so
        // the status icons stay readable on white.
        StatusBarUtil.setTranslucentForImageView(ManageCloudPhonePermissionsActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null; the screen's bar is the ToolBar found in initView.
        return null;
    }
}
