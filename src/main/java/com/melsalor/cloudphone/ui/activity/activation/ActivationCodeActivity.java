/*
 * Shows a menu screen that routes the user to one of two activation-code flows. Tapping the first
 * row opens the new-phone activation screen, tapping the second opens the long-duration screen,
 * and the toolbar's left icon closes the page.
 */
package com.melsalor.cloudphone.ui.activity.activation;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

/**
 * 激活码页面
 */
public class ActivationCodeActivity extends AppActivity {

    private ToolBar toolBar;
    private RelativeLayout rl_new_cloud_phone,rl_new_cloud_phone_long_time;

    @Override
    protected void initView(Bundle savedInstanceState) {

        toolBar = findViewById(R.id.tool);
        rl_new_cloud_phone = findViewById(R.id.rl_new_cloud_phone);
        rl_new_cloud_phone_long_time = findViewById(R.id.rl_new_cloud_phone_long_time);

    }

    @Override
    protected void iniEvent() {
        // These listeners rely on initView having already assigned the toolbar and both rows; if
        // any field were still null, attaching its listener would throw.
        toolBar.setLeftIvClick(view -> {

            finish();

        });

        rl_new_cloud_phone.setOnClickListener(v -> {

            ActivityOperateManager.getInstance().startActivity(ActivationCodeActivity.this, ActivationCodeNewPhoneActivity.class);
        });

        rl_new_cloud_phone_long_time.setOnClickListener(v -> {

            ActivityOperateManager.getInstance().startActivity(ActivationCodeActivity.this, ActivationCodePhoneLongTimeActivity.class);
        });

    }

    @Override
    protected void initData() {

        // Any throwable raised while hiding the keyboard is dropped, so the status-bar setup below
        // still runs.
        try {

            DeviceUtils.hideSoftKeyboard(ActivationCodeActivity.this,toolBar);

        }catch (Throwable t){

        }

        // Makes the status bar translucent over the toolbar with alpha 0, switches it to light
        // mode, and then sets its colour to white with alpha 0.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activation_code;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
