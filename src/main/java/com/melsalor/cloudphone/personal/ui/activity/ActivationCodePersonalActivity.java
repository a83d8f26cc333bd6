/*
 * Entry menu for activation codes: one row opens the screen that activates new cloud phones by
 * code, the other opens ActivationCodePhoneLongTimeActivity, and the toolbar's back icon closes
 * this screen. Launch failures from either row are swallowed, so a failed tap leaves the user
 * here.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.activity.activation.ActivationCodePhoneLongTimeActivity;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

public class ActivationCodePersonalActivity extends AppActivity {

    private ToolBar toolBar;
    private RelativeLayout rl_new_cloud_phone;
    private RelativeLayout rl_new_cloud_phone_long_time;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_activation_code;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = (ToolBar) findViewById(R.id.tool);
        rl_new_cloud_phone = findViewById(R.id.rl_new_cloud_phone);
        rl_new_cloud_phone_long_time = findViewById(R.id.rl_new_cloud_phone_long_time);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> {
            finish();
        });

        // Any Throwable from the launch is caught and ignored, so a failure shows nothing to the
        // user.
        rl_new_cloud_phone.setOnClickListener(v -> {
            try {
                ActivityOperateManager.getInstance().startActivity(ActivationCodePersonalActivity.this, ActivationCodeNewPhonePersonalActivity.class);
            }catch (Throwable tr){

            }
        });

        rl_new_cloud_phone_long_time.setOnClickListener(v -> {
            try {
                ActivityOperateManager.getInstance().startActivity(ActivationCodePersonalActivity.this, ActivationCodePhoneLongTimeActivity.class);
            }catch (Throwable tr){

            }
        });
    }

    @Override
    protected void initData() {
        // Hides the soft keyboard when the screen starts; a failure is ignored so setup continues.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable tr) {

        }
        // The status bar is made translucent over the toolbar and switched to dark icons before it
        // is given a white color.
        StatusBarUtil.setTranslucentForImageView(this,0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
    }
}
