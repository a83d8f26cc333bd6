/*
 * Shows the About screen: the app version with the user channel, and three rows that each open a
 * web page through ActivityOperateManager with a localized title. The "jianshe" channel gets a
 * different toolbar title and the _GC variant of each page URL. Any other channel uses the plain
 * URLs. Views are looked up in initView and wired in iniEvent, so iniEvent depends on those fields
 * already being set.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

public class AboutActivity extends AppActivity {

    private ToolBar toolBar;
    private LinearLayout ll_disclaimer, ll_user_agreement_license, ll_privacy_policy;
    private TextView tv_version_name;

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        // The channel check here only sets the title. Each click handler below repeats the check
        // at tap time instead of storing the result.
        if (CloudPhoneApplication.getUserChannel().equals("jianshe")){
            toolBar.setMidTxt(R.string.about_bt_str2);
        }
        ll_disclaimer = findViewById(R.id.ll_disclaimer);
        ll_user_agreement_license = findViewById(R.id.ll_user_agreement_license);
        ll_privacy_policy = findViewById(R.id.ll_privacy_policy);
        tv_version_name = findViewById(R.id.tv_version_name);
        String version = AppTool.getAppVersionName();
        // The label is "v", the version name, two spaces, then the channel. For example, version
        // 1.2.0 on channel "jianshe" reads "v1.2.0  jianshe".
        tv_version_name.setText("v" + version + "  " + CloudPhoneApplication.getUserChannel());
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All three rows follow the same pattern: pick the _GC URL for "jianshe", otherwise the
        // plain one, and pass a fixed string resource as the page title.
        ll_disclaimer.setOnClickListener(v -> {
            if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                ActivityOperateManager.getInstance().startWebUrlActivity(AboutActivity.this, Constants.AGREEMENT1MZ_URL_GC, getString(R.string.disclaimer_str));
            } else {
                ActivityOperateManager.getInstance().startWebUrlActivity(AboutActivity.this, Constants.AGREEMENT1MZ_URL, getString(R.string.disclaimer_str));
            }
        });
        ll_user_agreement_license.setOnClickListener(v -> {
            if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                ActivityOperateManager.getInstance().startWebUrlActivity(AboutActivity.this, Constants.AGREEMENT_USED_URL_GC, getString(R.string.user_agreement_license_str));
            } else {
                ActivityOperateManager.getInstance().startWebUrlActivity(AboutActivity.this, Constants.AGREEMENT_USED_URL, getString(R.string.user_agreement_license_str));
            }
        });
        ll_privacy_policy.setOnClickListener(v -> {
            if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                ActivityOperateManager.getInstance().startWebUrlActivity(AboutActivity.this, Constants.AGREEMENT_SELF_URL_GC, getString(R.string.privacy_policy_title_str));
            } else {
                ActivityOperateManager.getInstance().startWebUrlActivity(AboutActivity.this, Constants.AGREEMENT_SELF_URL, getString(R.string.privacy_policy_title_str));
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // Any failure while hiding the keyboard is swallowed, so the status bar setup below
            // still runs.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
        }
        // The status bar is first made translucent with toolBar offset beneath it, then switched
        // to light mode and given a white fill. This matches the screen's white background.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
