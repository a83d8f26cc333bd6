/*
 * Runs the phone-number-plus-SMS-code login screen. The send-code button validates the phone
 * number, starts a 60-second countdown on that button and requests a code. The login button checks
 * both fields and the agreement checkbox. If the box is unticked, it shows a dialog with clickable
 * agreement links before logging in. A successful login stores the returned token, posts login and
 * cloud-phone refresh events, closes the other activities and opens MainActivity. Timer ticks
 * reach the views only through a Handler keyed by message codes 1, 2 and 3. Both request callbacks
 * show a progress dialog and hide it again in every outcome.
 */
package com.melsalor.cloudphone.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.melsalor.cloudphone.ui.dialog.LoginDialog;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户验证码登录页
 */
public class CodeLoginUserActivity extends AppActivity {
    private TextView tv_login_bt;
    private TextView tv_go_register;
    private EditText et_name;
    private EditText et_code;
    private CountDownTimer countDownTimer;
    private ImageView iv_select;
    private LinearLayout ll_select;
    private ToolBar toolBar;
    private TextView tv_user_agreement;
    private TextView tv_privacy_policy;
    private TextView tv_go_pwd_login;
    private TextView tv_sed_code;
    private TextView tv_update_pwd;
    private TextView tv_one_click_login;
    private TextView tv_title;
    private ImageView iv_logo;
    /**
     * Agreement checkbox state. It starts unticked, is flipped by ll_select, and decides whether
     * login goes straight through or asks first.
     */
    private boolean selectAgreement = false;
    /**
     * Holds the trimmed phone number from the last login or send-code tap. onSuccess reads it
     * later to store the user, so it must be set before userCodeLogin runs.
     */
    private String userName = "";
    private String code;
    /**
     * Countdown length in seconds; getPhoneMsg multiplies it by 1000 to get milliseconds.
     */
    private static long MAXCODENUM = 60;

    private boolean isPwd = true;
    /**
     * When true, the back key behaves normally; when false, onKeyDown swallows it so the user
     * cannot leave the screen with back.
     */
    private boolean isBlack = false;

    @Override
    protected int getLayoutId() {
        // Sets the status bar colour here because getLayoutId is the earliest hook the base class
        // calls; initData later switches the bar to translucent and light mode.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        return R.layout.activity_code_login_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_login_bt = findViewById(R.id.tv_login_bt);
        tv_go_register = findViewById(R.id.tv_go_register);
        et_name = findViewById(R.id.et_name);
        et_code = findViewById(R.id.et_code);
        iv_select = findViewById(R.id.iv_select);
        ll_select = findViewById(R.id.ll_select);
        toolBar = findViewById(R.id.tool);
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        tv_go_pwd_login = findViewById(R.id.tv_go_pwd_login);
        tv_sed_code = findViewById(R.id.tv_sed_code);
        tv_update_pwd = findViewById(R.id.tv_update_pwd);
        tv_one_click_login = findViewById(R.id.tv_one_click_login);
        tv_title = findViewById(R.id.tv_title);
        iv_logo = findViewById(R.id.iv_logo);
        // The "jianshe" channel gets its own title text and logo; every other channel keeps the
        // layout's title and the default launcher icon.
        if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
            tv_title.setText("欢迎来到工程云手机");
            iv_logo.setBackgroundResource(R.mipmap.ic_launcher_jianshe);
        } else {
            iv_logo.setBackgroundResource(R.mipmap.ic_launcher);
        }

    }

    @Override
    protected void iniEvent() {

        tv_login_bt.setOnClickListener(v -> {
            // Both fields are trimmed, so input made only of spaces counts as empty and stops the
            // login with a toast.
            userName = et_name.getText().toString().trim();
            code = et_code.getText().toString().trim();
            if (ValueUtils.isStrEmpty(userName)) {
                ToastIos.getInstance().show("手机号不能为空");
                return;
            }
            if (ValueUtils.isStrEmpty(code)) {
                ToastIos.getInstance().show("验证码不能为空");
                return;
            }
            // A ticked box logs in at once. Otherwise the same credentials go to userCodeLogin
            // only if the user presses the dialog's confirm button.
            if (selectAgreement) {
                userCodeLogin(userName, code);
            } else {
                // Span offsets below are character indexes into this fixed string, with the end
                // index exclusive. Changing the wording means recounting them, or the colour and
                // links will cover the wrong characters.
                SpannableStringBuilder builder = new SpannableStringBuilder("请先阅读并同意《用户协议》和《隐私政策》后登录");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color._3C95FF));
                //颜色 开始位置  结束为值
                builder.setSpan(foregroundColorSpan, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color._3C95FF));
                builder.setSpan(foregroundColorSpan2, 14, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                    // Each clickable span opens its agreement page in the web activity. The URL
                    // constant is chosen by channel, in the same way as the two plain text links
                    // further down.
                    builder.setSpan(new CodeLoginUserActivity.OnPrivacyClick(Constants.AGREEMENT_USED_URL_GC, getString(R.string.user_agreement_title_str)), 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new CodeLoginUserActivity.OnPrivacyClick(Constants.AGREEMENT_SELF_URL_GC, getString(R.string.privacy_policy_title_str)), 15, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new CodeLoginUserActivity.OnPrivacyClick(Constants.AGREEMENT_USED_URL, getString(R.string.user_agreement_title_str)), 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new CodeLoginUserActivity.OnPrivacyClick(Constants.AGREEMENT_SELF_URL, getString(R.string.privacy_policy_title_str)), 15, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                LoginDialog dialog = new LoginDialog(this);
                // The message TextView needs LinkMovementMethod, or the ClickableSpans are drawn
                // but never receive taps.
                TextView textView = dialog.getTv_msg();
                //  开启链接点击事件
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                dialog.setTitleText("温馨提示").setVisibilityForRight(true)
                        .setVisibilityForLift(true)
                        .setMsgText(builder)
                        .setRightBtnText("确认并登录")
                        .setLeftBtnText(getString(R.string.cancel_text))
                        .setRightBtnOnClickListener(v1 -> {
                            // Confirming here counts as accepting the agreements for this one
                            // login, but selectAgreement stays false, so the next tap asks again.
                            dialog.dismiss();
                            userCodeLogin(userName, code);
                        }).setLeftBtnOnClickListener(v1 -> {
                            dialog.dismiss();
                        });
                // Back or a tap outside closes the dialog like the cancel button, without logging
                // in.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

            }
        });

        tv_go_register.setOnClickListener(v -> {
            ActivityOperateManager.getInstance().startActivity(CodeLoginUserActivity.this, RegisterActivity.class);
        });
        tv_update_pwd.setOnClickListener(v -> {
            ActivityOperateManager.getInstance().startActivity(CodeLoginUserActivity.this, UpdateUserPwdActivity.class);
        });

        // Toggles the flag and then redraws the icon; the two must change together because
        // selectAgreement() only reads the flag.
        ll_select.setOnClickListener(v -> {
            if (selectAgreement) {
                selectAgreement = false;
            } else {
                selectAgreement = true;
            }
            selectAgreement();
        });
        tv_user_agreement.setOnClickListener(v -> {
            if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                ActivityOperateManager.getInstance().startWebUrlActivity(CodeLoginUserActivity.this, Constants.AGREEMENT_USED_URL_GC, getString(R.string.user_agreement_title_str));
            } else {
                ActivityOperateManager.getInstance().startWebUrlActivity(CodeLoginUserActivity.this, Constants.AGREEMENT_USED_URL, getString(R.string.user_agreement_title_str));
            }
        });
        tv_privacy_policy.setOnClickListener(v -> {
            if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                ActivityOperateManager.getInstance().startWebUrlActivity(CodeLoginUserActivity.this, Constants.AGREEMENT_SELF_URL_GC, getString(R.string.privacy_policy_title_str));
            } else {
                ActivityOperateManager.getInstance().startWebUrlActivity(CodeLoginUserActivity.this, Constants.AGREEMENT_SELF_URL, getString(R.string.privacy_policy_title_str));
            }
        });

        tv_go_pwd_login.setOnClickListener(v -> {
            try {
                // Opens the password login screen and closes this one, so the two login screens do
                // not pile up on the back stack. Any throwable is only logged.
                ActivityOperateManager.getInstance().startLoginUserActivity(CodeLoginUserActivity.this, false);
                finish();
            } catch (Throwable e) {
                LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
            }
        });
        // Only the phone field is needed to request a code; the code field is ignored here.
        tv_sed_code.setOnClickListener(view -> {
            userName = et_name.getText().toString().trim();
            if (ValueUtils.isStrEmpty(userName)) {
                ToastIos.getInstance().show("手机号不能为空");
                return;
            }
            getPhoneMsg(userName);
        });

        // Switches to one-click login and finishes this screen, as the password-login link does.
        tv_one_click_login.setOnClickListener(v -> {
            ActivityOperateManager.getInstance().startOneClickLoginUserActivity(CodeLoginUserActivity.this);
            finish();
        });

    }

    @Override
    protected void initData() {
        // Read from the launching intent; a missing extra gives false, which blocks the back key.
        isBlack = getIntent().getBooleanExtra("isBlack", false);

        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
        // Makes the status bar translucent with the toolbar offset below it, then uses dark status
        // icons to suit the white background set in getLayoutId.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // Draws the unticked icon at start so it matches selectAgreement = false.
        selectAgreement();
    }

    /**
     * Shows a check-circle drawable when the flag is true and the unselected drawable otherwise.
     * Call it after every change to the flag.
     */
    private void selectAgreement() {
        if (selectAgreement) {
            iv_select.setImageDrawable(getDrawable(R.drawable.ic_baseline_check_circle_24));
        } else {
            iv_select.setImageDrawable(getDrawable(R.drawable.bg_pp_unselect));
        }
    }


    /***
     * 获取短信验证码
     * @param userPhone
     */
    private void getPhoneMsg(String userPhone) {
        // Timestamp passed through to NewOkHttp with the request.
        long current = new Date().getTime();
        HashMap<String, Object> map = new HashMap<>();
        String jsonObject = new Gson().toJson(map);
        LogUtils.e("获取短信验证码 getPhoneMsg " + jsonObject);
        // The countdown starts before the request is sent and runs whatever the result, so the
        // button stays disabled for 60000 ms (60 × 1000) even if sending fails.
        resumeGame(MAXCODENUM * 1000);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        try {
            // A GET to the send-code endpoint built from the phone number. The body is built from
            // an empty map, so all request data is in the URL.
            NewOkHttp.getOkHttp(this).request(RequestType.GET, InsHttpApi.sendCode(userPhone), new ResDataListener() {

                @Override
                public void onStart(long id) {
                    LogUtils.e("getPhoneMsg =======qrsCode  " + id + "" + " onStart ");
                    // The progress dialog opened here is closed in onSuccess, onFailure and
                    // onError alike.
                    showDialog();
                }

                @Override
                public void onSuccess(String json, int code, long id) {
                    LogUtils.e("getPhoneMsg =======onSuccess  " + json + " onSuccess ");
                    hideDialog();
                    ToastIos.getInstance().show("验证码已发送");
                }

                @Override
                public void onFailure(Message msg, int code, long id) {
                    LogUtils.e("getPhoneMsg =======qrsCode  " + id + "" + " onFailure ");
                    hideDialog();
                    showErrorToast("验证码发送失败");
                }

                @Override
                public void onError(String errMsg, int code, long id) {
                    LogUtils.e("getPhoneMsg =======qrsCode  " + id + "" + " onError ");
                    hideDialog();
                    showErrorToast("ERR:【10025】" + errMsg);
                }

            }, body, false, current);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /***
     * 用户登录
     * @param userPhone
     */
    private void userCodeLogin(String userPhone, String code) {
        // Timestamp passed through with the login request.
        long current = new Date().getTime();
        HashMap<String, Object> map = new HashMap<>();
        // The request body is a JSON object with exactly two keys, userPhone and code.
        map.put("userPhone", userPhone);
        map.put("code", code);
        String jsonObject = new Gson().toJson(map);
        LogUtils.e("用户登录 userCodeLogin");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject);
        try {
            // Posts to the register-by-code endpoint, so the same call serves code login.
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.registerByCode(), new ResDataListener() {

                @Override
                public void onStart(long id) {
                    LogUtils.e("userCodeLogin =======qrsCode  " + id + "" + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String json, int code, long id) {
                    LogUtils.e("userCodeLogin =======qrsCode  " + id + "" + " response ");
                    // The dialog is hidden before parsing, so a parse failure shows only the
                    // toast.
                    hideDialog();
                    JSONObject jsonRSP = null;
                    try {
                        jsonRSP = new JSONObject(json);
                        // The response must carry a string "token". If it is absent, get throws,
                        // and the catch below reports a failed login.
                        String token = (String) jsonRSP.get("token");
                        // Stores the user under userName as last set by a tap, not the userPhone
                        // argument; the two are equal on every call path shown here.
                        CloudPhoneApplication.setUser(userName, token);
                        // Resets the cached cloud phone list to empty so no list from an earlier
                        // session is shown before the refresh posted below.
                        CloudPhoneApplication.getApplication().setInfoCloudPhoneByteList(new ArrayList<>());
                        // LoginSuccessEvent tells observers that a user is logged in;
                        // UpdateCloudPhoneEvent(false) then asks them to reload cloud phones.
                        LiveEventBus.get(Constants.SP_APP_DATA__LOGIN_SUCCESS).post(new LoginSuccessEvent());
                        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(false));
                        // Every other activity is closed, while this one is kept so it can still
                        // launch MainActivity before finishing itself; MainActivity then becomes
                        // the only screen.
                        ActivityManager.getInstance().finishAllExcept(CodeLoginUserActivity.class.getName());
                        ActivityOperateManager.getInstance().startActivity(CodeLoginUserActivity.this, MainActivity.class);
                        finish();
                    } catch (JSONException e) {
                        LogUtils.e("userCodeLogin =======qrsCode  " + id + "" + " parse error " + e.getMessage());
                        showErrorToast("登录失败");
                    }

                }

                @Override
                public void onFailure(Message msg, int code, long id) {
                    // msg.obj is converted to text for the log, so this path expects the failure
                    // message to carry an object.
                    LogUtils.e("userCodeLogin =======qrsCode  " + id + "" + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast("登录失败");
                }

                @Override
                public void onError(String errMsg, int code, long id) {
                    LogUtils.e("userCodeLogin =======qrsCode  " + id + "" + " onError " + errMsg);
                    hideDialog();
                    showErrorToast("ERR:【10026】" + errMsg);
                }

            }, body, false, current);
        } catch (Throwable throwable) {

        }
    }

    /**
     * The parameter is in milliseconds and shadows the seconds field of the same name. The timer
     * is created first and only started if creation left a non-empty instance.
     */
    private void resumeGame(long MAXCODENUM) {
        createTimer(MAXCODENUM);
        if (ValueUtils.isNotEmpty(countDownTimer))
            countDownTimer.start();
        LogUtils.e("RegisterActivity countDownTimer  开始倒计时");

    }

    /**
     * Builds a fresh countdown that ticks once per second and reports each tick to the Handler.
     */
    private void createTimer(long MAXCODENUM) {
        // Stops any earlier timer so two countdowns never write to the button at once.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Message 1 disables the send button for the length of the countdown, which also blocks
        // repeat requests until message 3 arrives.
        handler.sendEmptyMessage(1);
        countDownTimer = new CountDownTimer(MAXCODENUM, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so one is added. For example, 59,980 ms left gives
                // 59 + 1 = 60, and the label counts 60 down to 1 rather than 59 to 0.
                long seconds = millisUntilFinished / 1000 + 1; // 转换为秒
                LogUtils.e(" RegisterActivity countDownTimer  seconds remaining: " + seconds);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = seconds + "";
                handler.sendMessage(msg);
            }

            @Override
            public void onFinish() {
                LogUtils.e("= RegisterActivity countDownTimer  seconds onFinish:  倒计时结束");
                // Message 3 re-enables the button and restores its label.
                handler.sendEmptyMessage(3);
            }
        };
    }

    // 1: 禁用发送按钮  2: 显示剩余秒数  3: 倒计时结束，恢复发送按钮
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Code 1 disables the send button, code 2 shows msg.obj as the remaining-seconds text,
            // and code 3 re-enables the button, restores its label and cancels the timer. Other
            // codes do nothing.
            switch (msg.what) {
                case 1:
                    tv_sed_code.setEnabled(false);
                    break;
                case 3:
                    tv_sed_code.setEnabled(true);
                    tv_sed_code.setText(getResources().getString(R.string.send_phone_code_str));
                    if (ValueUtils.isNotEmpty(countDownTimer))
                        countDownTimer.cancel();
                    break;
                case 2:
                    String remainingSeconds = (String) msg.obj;
                    tv_sed_code.setText(remainingSeconds);
                    break;
            }

            // Returning false also lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Link span used in the agreement dialog; it keeps its URL and page title so a tap can open
     * that page in the web activity.
     */
    private class OnPrivacyClick extends ClickableSpan {
        String url;
        String title;

        public OnPrivacyClick(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the same blue as the foreground spans and removes the default underline that
            // ClickableSpan would draw.
            ds.setColor(getResources().getColor(R.color._3C95FF));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            ActivityOperateManager.getInstance().startWebUrlActivity(CodeLoginUserActivity.this, url, title);
        }

    }

    /***
     * 返回键控制
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isBlack set, every key goes to the default handling; otherwise only KEYCODE_BACK is
        // consumed, by returning true, and other keys still go through.
        if (isBlack) {
            return super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop once the screen is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Passing null removes every queued message, so a pending tick or finish cannot update
        // tv_sed_code after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns no title bar, since this screen uses its own ToolBar view.
        return null;
    }

}
