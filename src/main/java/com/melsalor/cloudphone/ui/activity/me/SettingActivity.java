/*
 * Settings screen with share links, About, password change, sign-out, account removal and a
 * recommend-game switch stored through SPTool. The switch reads APP_DATA_RECOMMEND_GAME,
 * defaulting to true, in initData and flips it in iniEvent, with the icon following the stored
 * value. Leaving through the toolbar arrow or the back key posts UpdateCloudPhoneEvent(false) on
 * SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE, but only while a user token exists. The "jianshe" channel
 * changes the About row text.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.activity.user.UpdateUserPwdActivity;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.SPTool;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class SettingActivity extends AppActivity {

    private ToolBar toolBar;
    private LinearLayout ll_about, ll_update_pwd, ll_oud_login, ll_log_out_your_account, ll_share_app, ll_share_h5_app, ll_recommend_game;
    private AppCompatImageView iv_recommend_game;
    private AppCompatTextView tv_about;

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        ll_about = findViewById(R.id.ll_about);
        ll_update_pwd = findViewById(R.id.ll_update_pwd);
        ll_oud_login = findViewById(R.id.ll_oud_login);
        ll_log_out_your_account = findViewById(R.id.ll_log_out_your_account);
        ll_share_app = findViewById(R.id.ll_share_app);
        ll_share_h5_app = findViewById(R.id.ll_share_h5_app);
        ll_recommend_game = findViewById(R.id.ll_recommend_game);
        iv_recommend_game = findViewById(R.id.iv_recommend_game);
        tv_about = findViewById(R.id.tv_about);
        if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
            tv_about.setText(R.string.about_bt_str2);
        }
    }


    @Override
    protected void iniEvent() {

        // Both share rows pass the app name and a fixed URL to the system share option. The H5 row
        // differs only in the URL path.
        ll_share_h5_app.setOnClickListener(view -> DeviceUtils.showSystemShareOption(SettingActivity.this, getString(R.string.app_name), "https://www.cloudphone.example/h5"));
        ll_share_app.setOnClickListener(view -> DeviceUtils.showSystemShareOption(SettingActivity.this, getString(R.string.app_name), "https://www.cloudphone.example/"));
        // Sign-out opens the login screen, blanks the stored user, resets the Me tab (LOGIN_BACK)
        // and turns off APP_DATA_AUTO_REFRESH. Unlike account removal, it neither clears the
        // activity stack nor finishes this screen.
        ll_oud_login.setOnClickListener(view -> {
            try {
                ActivityOperateManager.getInstance().startOneClickLoginUserActivity(this);
                CloudPhoneApplication.setUser("", "");
                LiveEventBus.get(Constants.LOGIN_BACK).post("");
                SPTool.getInstance().set(Constants.APP_DATA_AUTO_REFRESH, false);
            } catch (Throwable e) {
                LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
            }
        });
        // The toolbar arrow posts the refresh event only when logged in, but always finishes the
        // screen.
        toolBar.setLeftIvClick(view -> {
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(false));
            }
            finish();
        });
        ll_about.setOnClickListener(view -> {
            try {
                // Any throwable while opening About is ignored, so a failed launch leaves the user
                // on this screen with no message.
                ActivityOperateManager.getInstance().startSettingActivity(SettingActivity.this, AboutActivity.class);
            } catch (Throwable e) {
            }
        });

        ll_update_pwd.setOnClickListener(view -> {
            // Changing the password needs a token. Without one, the tap opens one-click login
            // instead.
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                ActivityOperateManager.getInstance().startActivity(this, UpdateUserPwdActivity.class);
            } else {
                ActivityOperateManager.getInstance().startOneClickLoginUserActivity(this);
            }
        });

        // Account removal opens without checking for a token, unlike the password row above.
        ll_log_out_your_account.setOnClickListener(view -> ActivityOperateManager.getInstance().startActivity(this, LogOutYourAccountActivity.class));
        iv_recommend_game.setOnClickListener(view -> {
            // The stored value is read with a default of true, so a preference never set counts as
            // on. The first tap then stores false and shows icon_off.
            if (SPTool.getInstance().get(Constants.APP_DATA_RECOMMEND_GAME, true)) {
                iv_recommend_game.setBackgroundResource(R.mipmap.icon_off);
                SPTool.getInstance().set(Constants.APP_DATA_RECOMMEND_GAME, false);
            } else {
                iv_recommend_game.setBackgroundResource(R.mipmap.icon_on);
                SPTool.getInstance().set(Constants.APP_DATA_RECOMMEND_GAME, true);
            }
        });

    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {

        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(SettingActivity.this, getResources().getColor(R.color.white), 0);

        // The initial icon uses the same default of true as the toggle, so icon and stored value
        // agree from the first display.
        if (SPTool.getInstance().get(Constants.APP_DATA_RECOMMEND_GAME, true)) {
            iv_recommend_game.setBackgroundResource(R.mipmap.icon_on);
        } else {
            iv_recommend_game.setBackgroundResource(R.mipmap.icon_off);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When no token exists the back key posts nothing. Either way the key is still passed on
        // to super.onKeyDown.
        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(false));
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
