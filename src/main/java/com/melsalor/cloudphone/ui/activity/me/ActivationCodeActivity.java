/*
 * Menu screen with two rows, each opening a different activation-code screen through
 * ActivityOperateManager, and a toolbar back icon that closes it. iniEvent and initData use the
 * views that initView finds, so initView must run first.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

public class ActivationCodeActivity extends AppActivity {

    private ToolBar toolBar;
    private RelativeLayout rl_new_cloud_phone;
    private RelativeLayout rl_new_cloud_phone_long_time;

    @Override
    protected int getLayoutId() {
        // Sets a white status bar as a side effect before returning the layout.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        return R.layout.activity_activation_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = (ToolBar) findViewById(R.id.tool);
        rl_new_cloud_phone = (RelativeLayout) findViewById(R.id.rl_new_cloud_phone);
        rl_new_cloud_phone_long_time = (RelativeLayout) findViewById(R.id.rl_new_cloud_phone_long_time);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens ActivationCodeNewPhoneActivity. Exceptions from starting it are swallowed, so a
        // failed launch leaves this menu open with no message.
        rl_new_cloud_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    ActivityOperateManager.getInstance().startActivity(ActivationCodeActivity.this, ActivationCodeNewPhoneActivity.class);
                } catch (Throwable bt) {

                }
            }
        });
        // Same pattern for the second row, which opens ActivationCodePhoneLongTimeActivity.
        rl_new_cloud_phone_long_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    ActivityOperateManager.getInstance().startActivity(ActivationCodeActivity.this, ActivationCodePhoneLongTimeActivity.class);
                } catch (Throwable bt) {

                }
            }
        });
    }

    @Override
    protected void initData() {

        // A failure to hide the keyboard is ignored, so the status bar setup below still runs.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable bt) {

        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        //状态栏字体颜色变深，多用于浅色背景
        StatusBarUtil.setLightMode(this);

    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
