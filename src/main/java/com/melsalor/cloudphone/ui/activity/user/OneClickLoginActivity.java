/*
 * Runs phone-number one-click login through the QuickLogin SDK and falls back to the regular login
 * screen when that path fails. initData prefetches the device's mobile number; on success it
 * applies the UI config from getConfig and calls onePass to open the SDK's login screen. The
 * returned tokens go to checkYdLogin, which posts them to the server and then saves the user and
 * opens MainActivity. Server failures restart the flow from prefetchMobileNumber. Number or token
 * errors, or a tap on the other-login link, open LoginUserActivity instead. Each exit closes the
 * SDK screen with quitActivity before finishing this activity.
 */
package com.melsalor.cloudphone.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.bean.LoginSuccessEvent;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.activity.MainActivity;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks;
import com.netease.nis.quicklogin.listener.LoginListener;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Host activity that stays under the SDK's own login screen; it builds no title bar and has no
 * event wiring of its own.
 */
public class OneClickLoginActivity extends AppActivity {

    /**
     * Shared SDK singleton assigned in initData and then used by every callback and by onKeyDown.
     */
    private QuickLogin quickLogin;
    private ToolBar toolBar;

    @Override
    protected int getLayoutId() {
        // The status bar is tinted here, as a side effect of supplying the layout id, so the color
        // matches the one getConfig gives the SDK screen.
        StatusBarUtil.setColor(this, getColor(R.color._e1ecfe), 0);
        return R.layout.activity_one_click_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
    }

    @Override
    protected void initData() {
        try {
            // Any failure while hiding the keyboard is swallowed, so it cannot stop the login flow
            // from starting.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable ignored) {
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // Must be assigned before prefetchMobileNumber runs, because that method dereferences
        // quickLogin straight away.
        quickLogin = QuickLogin.getInstance();

        prefetchMobileNumber();
    }

    @Override
    protected void iniEvent() {

    }

    /**
     * Entry point of the flow, and the step it returns to after a failed server check, so the SDK
     * screen can open again for a retry.
     */
    private void prefetchMobileNumber() {
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String yToken, String mobileNumber) {
                LogUtils.e("prefetchMobileNumber     YDToken = " + yToken + ",mobileNumber = " + mobileNumber);

                // The UI config is built only after the number is known, and it must be set before
                // onePass shows the screen that uses it.
                quickLogin.setUnifyUiConfig(getConfig(OneClickLoginActivity.this));
                quickLogin.setDebugMode(true);
                // On success, onePass hands both the SDK token and the carrier access token to
                // checkYdLogin for server-side verification.
                quickLogin.onePass(new QuickLoginTokenListener() {
                    @Override
                    public void onGetTokenSuccess(String yToken, String accessToken) {
                        LogUtils.e("onePass    onGetTokenSuccess");
                        checkYdLogin(yToken, accessToken);
                    }

                    @Override
                    public void onGetTokenError(String yToken, int ret, String msg) {
                        LogUtils.e("onePass    YDToken = " + yToken + ",code = " + ret + ",msg = " + msg);

                        // If no token is issued, the user goes to the regular login screen;
                        // quitActivity closes the SDK screen and finish removes this host, so
                        // neither remains behind it.
                        try {
                            ActivityOperateManager.getInstance().startLoginUserActivity(OneClickLoginActivity.this, false);
                            quickLogin.quitActivity();
                            finish();

                        } catch (Throwable bt) {
                            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
                        }

                    }
                });
            }

            @Override
            public void onGetMobileNumberError(String yToken, String msg) {
                LogUtils.e("prefetchMobileNumber     YDToken = " + yToken + ",msg = " + msg);

                // Same fallback as a token error: open regular login, close the SDK screen, finish
                // this activity.
                try {
                    ActivityOperateManager.getInstance().startLoginUserActivity(OneClickLoginActivity.this, false);
                    quickLogin.quitActivity();
                    finish();
                } catch (Throwable bt) {
                    LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
                }

            }
        });


    }


    /**
     * Builds the look of the SDK login screen and attaches this activity's listeners to it; the
     * given context is used to inflate the custom link view.
     */
    private UnifyUiConfig getConfig(Context context) {
        // Inflated with a null parent, so its layout params are set by hand on the following lines
        // before the SDK adds the view.
        LinearLayout newLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.other_login_methods, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 1400, 0, 0);
        layoutParams.gravity = Gravity.CENTER;
        newLayout.setLayoutParams(layoutParams);
        View tvOtherLogin = newLayout.findViewById(R.id.tv_other_login);
        // The other-login link takes the same exit as the SDK error paths.
        tvOtherLogin.setOnClickListener((view) -> {
            try {
                ActivityOperateManager.getInstance().startLoginUserActivity(OneClickLoginActivity.this, false);
                quickLogin.quitActivity();
                finish();

            } catch (Throwable bt) {
                LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
            }
        });

        Drawable logo;
        String userChannel = CloudPhoneApplication.getUserChannel();
        // Only the "jianshe" channel gets its own launcher icon; every other channel value uses
        // the default icon.
        if (userChannel.equals("jianshe")) {
            logo = getDrawable(R.mipmap.ic_launcher_jianshe);
        } else {
            logo = getDrawable(R.mipmap.ic_launcher);
        }

        // The custom view is registered under the "tv_other_login" id string and paired with the
        // remaining layout, logo, number, button and privacy settings.
        return new UnifyUiConfig.Builder()
                .addCustomView(newLayout,
                        "tv_other_login",
                        0,
                        null)
                .setStatusBarColor(getColor(R.color._e1ecfe))
                .setStatusBarDarkColor(true)
                .setLogoIconName(getString(R.string.app_name))
                .setLogoIconDrawable(logo)
                .setLogoWidth(112)
                .setLogoHeight(112)
                .setLogoTopYOffset(200)
                .setHideLogo(false)
                .setMaskNumberColor(getColor(R.color.black))
                .setMaskNumberSize(30)
                .setMaskNumberTopYOffset(350)
                .setSloganSize(20)
                .setSloganColor(getColor(R.color.black))
                .setSloganTopYOffset(410)
                .setLoginBtnText("一键登录/注册")
                .setLoginBtnTextColor(getColor(R.color.white))
                .setLoginBtnTextSize(24)
                .setLoginBtnWidth(300)
                .setLoginBtnHeight(50)
                .setLoginBtnBackgroundDrawable(getDrawable(R.drawable.bg_user_login_btn))
                .setLoginBtnTopYOffset(520)
                .setPrivacyTextColor(getColor(R.color.black))
                .setPrivacyProtocolColor(Color.parseColor("#1461ba"))
                .setPrivacyTopYOffset(600)
                .setPrivacyMarginRight(20)
                .setPrivacyMarginLeft(20)
                .setPrivacyState(false)
                .setHidePrivacyCheckBox(false)
                .setCheckedImageName("ic_baseline_check_circle_24")
                .setUnCheckedImageName("bg_pp_unselect")
                .setPrivacyTextStart("阅读并同意") //隐私描述文字前缀。
                .setProtocolText("《用户协议》").setProtocolLink(Constants.AGREEMENT_USED_URL)
                .setProtocolConnect("和")
                .setProtocol2Text("《隐私政策》").setProtocol2Link(Constants.AGREEMENT_SELF_URL)
                .setBackgroundImage("bg_one_login_user")
                .setLoginListener(new LoginListener() {
                    @Override
                    public boolean onDisagreePrivacy(TextView privacyTv, Button loginBtn) {
                        LogUtils.e("privacyTv = " + privacyTv + ",privacyTv = " + privacyTv);
                        return true;
                    }
                })
                .setClickEventListener((viewType, code) -> {
                    LogUtils.e("viewType = " + viewType + ",code = " + code);
                    // The warning toast needs both conditions: for example, viewType 4 with code 0
                    // shows it, while viewType 4 with code 1, or any other viewType, only logs.
                    if (viewType == 4 && code != 1) {
                        ToastIos.getInstance().show("您还未同意服务协议和用户协议、隐私政策");
                    }
                })
                .setLoadingVisible(true)
                .setActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                    @Override
                    public void onCreate(Activity activity) {
                        LogUtils.e("onCreate");
                    }

                    @Override
                    public void onResume(Activity activity) {
                        LogUtils.e("onResume");
                    }

                    @Override
                    public void onStart(Activity activity) {
                        LogUtils.e("onStart");
                    }

                    @Override
                    public void onPause(Activity activity) {
                        LogUtils.e("onPause");
                    }

                    @Override
                    public void onStop(Activity activity) {
                        LogUtils.e("onStop");
                    }

                    @Override
                    public void onDestroy(Activity activity) {
                        LogUtils.e("onDestroy");
                        // Whenever the SDK screen is destroyed, this host is closed as well, so it
                        // never stays on screen alone after the SDK page ends.
                        quickLogin.quitActivity();
                        finish();
                    }
                })
                .build(context);

    }


    /**
     * Sends the SDK token and the access token as JSON to the server check endpoint; only a
     * successful, parsable reply logs the user in.
     */
    private void checkYdLogin(String ydToken, String accessToken) {
        // The current time in milliseconds is passed as the request tag, which is why each
        // callback's log line prints it.
        long getServerTime = new Date().getTime();

        Map<String, String> map = new HashMap<>();
        map.put("token", ydToken);
        map.put("accessToken", accessToken);

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(map);

        LogUtils.e("网易一键登录在线检测接口 checkYdLogin");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);

        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.checkYdLogin(), new ResDataListener() {
                @Override
                public void onStart(long tag) {
                    LogUtils.e("checkYdLogin =======qrsCode  " + tag + " onStart ");
                    // The progress dialog shown here is hidden in each of the three completion
                    // callbacks.
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int code, long tag) {
                    LogUtils.e("checkYdLogin =======qrsCode  " + tag + " onSuccess");
                    hideDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // get throws JSONException when "token" is absent, and the cast throws
                        // ClassCastException when it is not a string; both are caught below.
                        // optString returns an empty string when "phone" is missing.
                        String phoneToken = (String) jsonObject.get("token");
                        String phoneNum = jsonObject.optString("phone");

                        CloudPhoneApplication.setUser(phoneNum, phoneToken);
                        // The cached cloud-phone list is emptied before the login and update
                        // events are posted, so listeners start from the new user's state.
                        CloudPhoneApplication.getApplication().setInfoCloudPhoneByteList(new ArrayList<>());
                        LiveEventBus.get(Constants.SP_APP_DATA__LOGIN_SUCCESS).post(new LoginSuccessEvent());
                        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(false));
                        // Every other open activity except LoginUserActivity is closed before
                        // MainActivity starts, and this activity finishes last.
                        ActivityManager.getInstance().finishAllExcept(LoginUserActivity.class.getName());
                        ActivityOperateManager.getInstance().startActivity(OneClickLoginActivity.this, MainActivity.class);
                        finish();

                    } catch (JSONException | ClassCastException e) {
                        LogUtils.e("checkYdLogin parse error: " + ExceptionTool.getExceptionDetail(e));
                        showErrorToast("登录失败");
                        // A malformed reply is handled like a failed request: show an error, then
                        // rerun the flow from the number prefetch.
                        prefetchMobileNumber();
                    }
                }

                @Override
                public void onFailure(Message msg, int code, long tag) {
                    // msg.obj is dereferenced without a check, so it has to be non-null here.
                    LogUtils.e("checkYdLogin =======qrsCode  " + tag + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast("登录失败");

                    prefetchMobileNumber();
                }

                @Override
                public void onError(String errorMsg, int code, long tag) {
                    LogUtils.e("checkYdLogin =======qrsCode  " + tag + " onError " + errorMsg);
                    hideDialog();

                    prefetchMobileNumber();
                    // onError differs from onFailure only in showing the server's error text with
                    // its code prefix, after the retry has started.
                    showErrorToast("ERR:【10028】" + errorMsg);
                }
            }, requestBody, false, getServerTime);
        } catch (Throwable bt) {
        }


    }


    @Override
    public TitleBar getTitleBar() {
        // Returns null because this screen has no title bar of its own.
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On any key press, the SDK screen is closed first if quickLogin is set; the key is then
        // passed on to the default handling.
        if (ValueUtils.isNotEmpty(quickLogin)) {
            quickLogin.quitActivity();
        }

        return super.onKeyDown(keyCode, event);
    }


}
