/*
 * Runs the phone-number registration screen: it reads the phone, password and verification-code
 * fields, checks them locally, and posts JSON requests either to send an SMS code or to create the
 * account. Sending a code starts a 60-second CountDownTimer, and the shared Handler relabels and
 * re-enables the send button on the main thread as the timer ticks. After a successful
 * registration the Handler saves the new user in the application object, broadcasts a
 * login-success event and opens MainActivity. The password-visibility and agreement toggles are
 * fields flipped by click listeners and then pushed to the views.
 */
package com.melsalor.cloudphone.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.action.BaiduAction;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.LoginSuccessEvent;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registration is only sent when the agreement checkbox has been ticked, because the register
 * button checks selectAgreement last.
 */
public class RegisterActivity extends AppActivity {

    private TextView tv_register_btn;
    private EditText et_code;
    private EditText et_pwd;
    private EditText et_name;
    private ImageView iv_show_pwd;
    private TextView tv_go_login;
    private ToolBar toolBar;
    /**
     * Refreshed from the phone field on each register or send-code click; the Handler later reads
     * it as the account name to store, so it must hold the registered number.
     */
    private String userName = "";
    private String userPwd = "";
    private String code;
    private TextView tv_sed_code;
    /**
     * True means the password is hidden; initData applies it once so the field starts masked.
     */
    private boolean isPwd = true;
    /**
     * Starts false, so a user must tap the agreement row at least once before registering.
     */
    private boolean selectAgreement = false;
    private LinearLayout ll_select;
    private ImageView iv_select;
    private TextView tv_user_agreement;
    private TextView tv_privacy_policy;
    /**
     * Length of the code-resend countdown in seconds; getPhoneMsg multiplies it by 1000 to get
     * 60000 ms.
     */
    private static long MAXCODENUM = 60;
    /**
     * Holds at most one active timer; createTimer cancels the old one before replacing it, and
     * onDestroy cancels it so no ticks arrive after the screen closes.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        // Set here because getLayoutId runs before the views are bound, so the white status bar is
        // applied early.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_register_btn = findViewById(R.id.tv_register_btn);
        et_code = findViewById(R.id.et_code);
        et_pwd = findViewById(R.id.et_pwd);
        et_name = findViewById(R.id.et_name);
        iv_show_pwd = findViewById(R.id.iv_show_pwd);
        tv_go_login = findViewById(R.id.tv_go_login);
        tv_sed_code = findViewById(R.id.tv_sed_code);
        toolBar = findViewById(R.id.tool);
        ll_select = findViewById(R.id.ll_select);
        iv_select = findViewById(R.id.iv_select);
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);

    }

    @Override
    protected void iniEvent() {
        tv_register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed, so a field holding only spaces counts as empty.
                userName = et_name.getText().toString().trim();
                userPwd = et_pwd.getText().toString().trim();
                code = et_code.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one toast is
                // shown: phone, then password, then password length, then code, then the
                // agreement.
                if (ValueUtils.isStrEmpty(userName)) {
                    ToastIos.getInstance().show("手机号不能为空");
                    return;
                }
                if (ValueUtils.isStrEmpty(userPwd)) {
                    ToastIos.getInstance().show("密码不能为空");
                    return;
                }
                // Only a lower bound is enforced here: a 5-character password is rejected and a
                // 6-character one passes.
                if (ValueUtils.isStrNotEmpty(userPwd) && userPwd.length() < 6) {
                    ToastIos.getInstance().show("密码需6-11位");
                    return;
                }
                if (ValueUtils.isStrEmpty(code)) {
                    ToastIos.getInstance().show("验证码不能为空");
                    return;
                }
                if (selectAgreement) {
                    userRegister(userName, userPwd, code);
                } else {
                    ToastIos.getInstance().show("您还未同意使用协议和隐私政策");
                }
            }
        });
        // Only the phone number is checked before a code is requested; the password and agreement
        // are not needed at this step.
        tv_sed_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userName = et_name.getText().toString().trim();
                if (ValueUtils.isStrEmpty(userName)) {
                    ToastIos.getInstance().show("手机号不能为空");
                    return;
                }
                getPhoneMsg(userName);


            }
        });
        tv_go_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the login screen and finishes this one, so pressing back from login
                    // does not return here.
                    ActivityOperateManager.getInstance().startLoginUserActivity(RegisterActivity.this, true);
                    finish();
                } catch (Throwable ignored) {
                }
            }
        });
        iv_show_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the visibility flag and then reapplies the input type and icon through
                // showIsPwd.
                if (isPwd) {
                    isPwd = false;
                } else {
                    isPwd = true;
                }
                showIsPwd(isPwd);
            }
        });
        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the agreement flag, and selectAgreement swaps the checkbox drawable to
                // match it.
                if (selectAgreement) {
                    selectAgreement = false;
                } else {
                    selectAgreement = true;
                }
                selectAgreement();
            }
        });
        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both agreement links open the same web activity and differ only in the URL
                    // constant and the title string.
                    ActivityOperateManager.getInstance().startWebUrlActivity(RegisterActivity.this, Constants.AGREEMENT_USED_URL, getString(R.string.user_agreement_title_str));
                } catch (Throwable throwable) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
            }
        });
        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ActivityOperateManager.getInstance().startWebUrlActivity(RegisterActivity.this, Constants.AGREEMENT_SELF_URL, getString(R.string.privacy_policy_title_str));
                } catch (Throwable throwable) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
                }
            }
        });
    }

    private void selectAgreement() {
        if (selectAgreement) {
            iv_select.setImageDrawable(getDrawable(R.drawable.ic_baseline_check_circle_24));
        } else {
            iv_select.setImageDrawable(getDrawable(R.drawable.bg_pp_unselect));
        }
    }

    /**
     * 129 is the Android constant TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD
     * (128), which masks the text; plain 1 shows it as ordinary text.
     */
    private void showIsPwd(boolean isPwd) {
        if (isPwd) {
            et_pwd.setInputType(129);
            iv_show_pwd.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_login_pwd));
        } else {
            et_pwd.setInputType(1);
            iv_show_pwd.setImageDrawable(getResources().getDrawable(R.mipmap.icon_on_see));
        }
    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable throwable) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(throwable));
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // Applies the initial hidden state; until this runs, the field uses the input type set in
        // the layout.
        showIsPwd(isPwd);
    }

    /**
     * The current time is passed to the HTTP helper together with the request, and the listener
     * receives it back as qrsCode.
     */
    private void getPhoneMsg(String userName) {
        long accountRechargeTime = new Date().getTime();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userPhone", userName);

        String jsonStr = new Gson().toJson(paramsMap);
        LogTool.d("获取短信验证码 getPhoneMsg " + jsonStr);
        // The countdown starts before the request is sent, so the send button stays disabled for
        // the full 60 seconds whether or not the SMS request succeeds.
        resumeGame(MAXCODENUM * 1000);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            // The listener shows the loading dialog on start, and each completion path (success,
            // failure, error) hides it before showing a toast.
            NewOkHttp.getOkHttp(this).request(RequestType.POST,
                    InsHttpApi.getPhoneMsg(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("getPhoneMsg =======qrsCode  " + qrsCode + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int id_key, long qrsCode) {
                            LogTool.d("getPhoneMsg =======onSuccess  " + response + " onSuccess ");
                            hideDialog();
                            ToastIos.getInstance().show("验证码已发送");


                        }

                        @Override
                        public void onFailure(Message msg, int id_key, long qrsCode) {
                            LogTool.d("getPhoneMsg =======qrsCode  " + qrsCode + " onFailure ");
                            hideDialog();
                            showErrorToast("验证码发送失败");
                        }

                        @Override
                        public void onError(String msg, int id_key, long qrsCode) {
                            LogTool.d("getPhoneMsg =======qrsCode  " + qrsCode + " onError ");
                            hideDialog();
                            showErrorToast(msg);
                        }
                    }, requestBody, false, accountRechargeTime);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Sends the phone, password and code as one JSON object; only the phone is logged, so the
     * password does not reach the log.
     */
    private void userRegister(String userName, String userPwd, String code) {
        long accountRechargeTime = new Date().getTime();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userPhone", userName);
        paramsMap.put("userPassword", userPwd);
        paramsMap.put("code", code);

        String jsonStr = new Gson().toJson(paramsMap);
        LogTool.d("用户注册 userRegister " + userName);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonStr);

        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST,
                    InsHttpApi.userRegister(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("userRegister =======qrsCode  " + qrsCode + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int id_key, long qrsCode) {
                            LogTool.d("userRegister =======qrsCode  " + qrsCode + " response ");
                            showSuccessToast("注册成功");
                            hideDialog();
                            // The success work is passed to the Handler as message 4 with the raw
                            // response string attached, which keeps the account setup and
                            // navigation on the main thread.
                            Message message = new Message();
                            message.obj = response;
                            message.what = 4;
                            handler.sendMessage(message);

                        }

                        @Override
                        public void onFailure(Message msg, int id_key, long qrsCode) {
                            LogTool.d("userRegister =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                            hideDialog();
                            showErrorToast("注册失败");
                        }

                        @Override
                        public void onError(String msg, int id_key, long qrsCode) {
                            LogTool.d("userRegister =======qrsCode  " + qrsCode + " onError " + msg);
                            hideDialog();
                            showErrorToast(msg);
                        }
                    }, requestBody, false, accountRechargeTime);
        } catch (Throwable e) {
        }

    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null so the base activity gets no title bar from this screen; the layout's own
        // ToolBar is used instead.
        return null;
    }

    /**
     * Handler with no explicit Looper, so it is bound to the thread that creates the activity, the
     * main thread. Message codes: 1 disables the send button, 2 shows the remaining seconds, 3
     * resets the button, 4 completes registration.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    tv_sed_code.setEnabled(false);
                    break;
                case 2:
                    // Expects msg.obj to be a String; createTimer sends the seconds already
                    // converted with seconds + "".
                    String seconds = (String) msg.obj;
                    tv_sed_code.setText(seconds);
                    break;
                case 3:
                    tv_sed_code.setEnabled(true);
                    // Restores the original send-code label and stops the timer, so the user can
                    // request a new code.
                    tv_sed_code.setText(getResources().getString(R.string.send_phone_code_str));
                    if (ValueUtils.isNotEmpty(countDownTimer)) {
                        countDownTimer.cancel();
                    }
                    break;
                case 4:
                    String response = (String) msg.obj;
                    try {
                        // Reports a REGISTER action to the analytics SDK, and any Throwable is
                        // swallowed so a reporting failure cannot block the login steps that
                        // follow.
                        BaiduAction.logAction("REGISTER");
                    } catch (Throwable e) {
                    }
                    // The cloud-phone list is cleared both before and after setUser, so it is
                    // reset under whatever name getUserName returns at each point.
                    CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(null, CloudPhoneApplication.getApplication().getUserName());
                    // Stores the phone number from the last click together with the server
                    // response as the logged-in user.
                    CloudPhoneApplication.getApplication().setUser(userName, response);
                    CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(null, CloudPhoneApplication.getApplication().getUserName());
                    // Tells any observers of the login-success key that a user is now signed in,
                    // as a normal login would.
                    LiveEventBus
                            .get(Constants.SP_APP_DATA__LOGIN_SUCCESS)
                            .post(new LoginSuccessEvent());
                    try {
                        ActivityOperateManager.getInstance().startActivity(RegisterActivity.this, MainActivity.class);
                    } catch (Throwable e) {
                        LogTool.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }
                    // Finishes even if opening MainActivity throws, because that exception is only
                    // logged.
                    finish();
                    break;
            }

        }
    };


    /**
     * 开始进行倒计时
     */
    private void resumeGame(long millis) {
        // createTimer only builds the timer and disables the button; start() here is what begins
        // the ticks.
        createTimer(millis);
        if (ValueUtils.isNotEmpty(countDownTimer)) {
            countDownTimer.start();
        }
        LogTool.d("RegisterActivity countDownTimer " + " 开始倒计时");

    }

    private void createTimer(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.sendEmptyMessage(1);
        // Ticks every 1000 ms over the given length; for 60000 ms the ticks are roughly 59999,
        // 58999 and so on down to under 1000 ms, and then onFinish fires.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每秒更新一次，所以需要将毫秒转换为秒

                long seconds = millisUntilFinished / 1000 + 1;
                // Adding 1 turns the floored value into a countdown from 60 to 1: 59999/1000 + 1 =
                // 60, and 999/1000 + 1 = 1, so 0 is never shown.
                LogTool.d(" RegisterActivity countDownTimer " + " seconds remaining: " + seconds);
                // 通过handler更新TextView显示倒计时
                Message msg = new Message();
                msg.what = 2;
                msg.obj = seconds + "";
                handler.sendMessage(msg);
            }

            @Override
            public void onFinish() {
                LogTool.d("= RegisterActivity countDownTimer " + " seconds onFinish: " + " 倒计时结束");
                // 倒计时结束
                handler.sendEmptyMessage(3);
            }
        };
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Drops pending countdown and registration messages so none of them touches views, or
        // starts MainActivity, after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
