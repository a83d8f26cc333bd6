/*
 * Signs a user in by phone number and SMS verification code. The send button calls getPhoneMsg,
 * which starts a 60-second countdown on that button and posts the phone number as JSON. The login
 * button checks both fields and the agreement tick, then calls userCodeLogin. On success,
 * userCodeLogin stores the user on CloudPhoneApplication, posts two LiveEventBus events and opens
 * MainActivity. The timer drives the send button only through the handler, using message codes 1
 * (disable), 2 (show seconds) and 3 (re-enable and restore the label).
 */
package com.melsalor.cloudphone.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.melsalor.cloudphone.bean.LoginSuccessEvent;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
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
 * @Description 登录
 */
public class CodeLoginUserActivity extends AppActivity {
    private TextView tv_login_bt;
    private TextView tv_sed_code;
    private TextView tv_go_register;
    private EditText et_name;
    private EditText et_code;
    private String userName = "";
    private String code;
    /**
     * Agreement tick state: it starts false, ll_select toggles it, and the login click sends a
     * request only while it is true.
     */
    private boolean selectAgreement = false;
    private ImageView iv_select;
    private LinearLayout ll_select;
    private ToolBar toolBar;
    private TextView tv_user_agreement;
    private TextView tv_privacy_policy;
    private TextView tv_go_pwd_login;
    private boolean isPwd = true;
    /**
     * Read from the "isBlack" intent extra in initData, defaulting to false; while false,
     * onKeyDown swallows the back key.
     */
    private boolean isBlack = false;
    /**
     * Holds at most one timer: createTimer cancels the previous one before replacing it, and
     * onDestroy cancels the current one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds; getPhoneMsg turns it into 60 * 1000 = 60000 ms for resumeGame.
     */
    private static long MAXCODENUM = 60;

    @Override
    protected int getLayoutId() {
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
    }

    @Override
    protected void iniEvent() {
        // Checks run in order (phone empty, code empty, agreement not ticked), each showing its
        // own toast and stopping; userCodeLogin runs only when all three pass.
        tv_login_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept in a field rather than a local because the login onSuccess passes userName
                // to CloudPhoneApplication.setUser.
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
                if (selectAgreement) {
                    userCodeLogin(userName, code);
                } else {
                    ToastIos.getInstance().show("您还未同意使用协议和隐私政策");
                }
            }
        });
        // Opens registration and finishes this activity, so this screen is removed from the back
        // stack.
        tv_go_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ActivityOperateManager.getInstance().startActivity(CodeLoginUserActivity.this, RegisterActivity.class);
                    finish();
                } catch (Throwable e) {
                }
            }
        });
        // Flips the flag first, then selectAgreement() redraws the icon from the new value.
        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    ActivityOperateManager.getInstance().startWebUrlActivity(CodeLoginUserActivity.this, Constants.AGREEMENT_USED_URL, getString(R.string.user_agreement_title_str));
                } catch (Throwable e) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                }
            }
        });
        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ActivityOperateManager.getInstance().startWebUrlActivity(CodeLoginUserActivity.this, Constants.AGREEMENT_SELF_URL, getString(R.string.privacy_policy_title_str));
                } catch (Throwable e) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                }
            }
        });
        // Switches to password login with the argument false and finishes this screen.
        tv_go_pwd_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ActivityOperateManager.getInstance().startLoginUserActivity(CodeLoginUserActivity.this, false);
                    finish();
                } catch (Throwable e) {
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                }
            }
        });
        // Sending a code needs only the phone number; the code field is not read here.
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

    }

    @Override
    protected void initData() {
        isBlack = getIntent().getBooleanExtra("isBlack", false);
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable e) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // Draws the initial icon; since selectAgreement starts false, this shows the unselected
        // drawable.
        selectAgreement();
    }

    /**
     * Maps the flag to the icon: the check-circle drawable when true, the unselected drawable when
     * false.
     */
    private void selectAgreement() {
        if (selectAgreement) {
            iv_select.setImageDrawable(getDrawable(R.drawable.ic_baseline_check_circle_24));
        } else {
            iv_select.setImageDrawable(getDrawable(R.drawable.bg_pp_unselect));
        }
    }

    /**
     * Builds {"userPhone": phone} with Gson and posts it. The countdown starts before the request
     * is made, so the button is disabled whatever the outcome. The onFailure and onError callbacks
     * only hide the dialog and toast, leaving the countdown running.
     */
    private void getPhoneMsg(String phone) {
        long requestStartTime = new Date().getTime();
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", phone);
        Gson gson = new Gson();
        String params = gson.toJson(map);
        LogTool.d("获取短息验证码 getPhoneMsg " + params);
        // MAXCODENUM * 1000 = 60000 ms, so a new code can be requested at most once per minute
        // from this screen.
        resumeGame(MAXCODENUM * 1000);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, params);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.getPhoneMsg(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("getPhoneMsg =======qrsCode  " + qrsCode + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String qrsData, int qrsCode, long responseTime) {
                            LogTool.d("getPhoneMsg =======onSuccess  " + qrsData + " onSuccess ");
                            hideDialog();
                            ToastIos.getInstance().show("验证码已发送");
                        }

                        @Override
                        public void onFailure(Message qrsData, int qrsCode, long requestTime) {
                            LogTool.d("getPhoneMsg =======qrsCode  " + requestTime + " onFailure ");
                            hideDialog();
                            showErrorToast("验证码发送失败");
                        }

                        @Override
                        public void onError(String qrsData, int qrsCode, long requestTime) {
                            LogTool.d("getPhoneMsg =======qrsCode  " + requestTime + " onError ");
                            hideDialog();
                            showErrorToast(qrsData);
                        }
                    },
                    body,
                    false,
                    requestStartTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts {"userPhone": phone, "code": code} as JSON. Each callback hides the dialog that
     * onStart showed before it reports the result.
     */
    private void userCodeLogin(String phone, String code) {
        long requestStartTime = new Date().getTime();
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", phone);
        map.put("code", code);
        Gson gson = new Gson();
        String params = gson.toJson(map);
        // the verification code is kept out of the log
        LogTool.d("用户登录 userCodeLogin " + phone);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, params);
        try {
            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.userCodeLogin(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("userCodeLogin =======qrsCode  " + qrsCode + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String qrsData, int qrsCode, long requestTime) {
                            LogTool.d("userCodeLogin =======qrsCode  " + requestTime + " response ");
                            hideDialog();
                            // setInfoCloudPhoneInfoList(null, ...) is called once with the name
                            // getUserName returns before setUser and once with the name it returns
                            // after. The list is cleared for whichever name each call yields, and
                            // the response body is stored between them.
                            CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(null, CloudPhoneApplication.getApplication().getUserName());
                            CloudPhoneApplication.setUser(userName, qrsData);
                            CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(null, CloudPhoneApplication.getApplication().getUserName());
                            // Observers of these two keys are notified of the login and told to
                            // refresh cloud phones (argument false) before MainActivity opens.
                            LiveEventBus.get(Constants.SP_APP_DATA__LOGIN_SUCCESS).post(new LoginSuccessEvent());
                            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(false));
                            try {
                                // If starting MainActivity throws, the error is only logged and
                                // finish() still runs.
                                ActivityOperateManager.getInstance().startActivity(CodeLoginUserActivity.this, MainActivity.class);
                            } catch (Throwable e) {
                                LogTool.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                            }
                            finish();
                        }

                        @Override
                        public void onFailure(Message qrsData, int qrsCode, long requestTime) {
                            LogTool.d("userCodeLogin =======qrsCode  " + requestTime + " onFailure " + qrsData.obj.toString());
                            hideDialog();
                            showErrorToast("登录失败");
                        }

                        @Override
                        public void onError(String qrsData, int qrsCode, long requestTime) {
                            LogTool.d("userCodeLogin =======qrsCode  " + requestTime + " onError " + qrsData);
                            hideDialog();
                            showErrorToast(qrsData);
                        }
                    },
                    body,
                    false,
                    requestStartTime);
        } catch (Throwable e) {

        }
    }

    /**
     * Always builds a fresh timer through createTimer and then starts it; the null check guards
     * the start.
     */
    private void resumeGame(long time) {
        createTimer(time);
        if (ValueUtils.isNotEmpty(countDownTimer)) {
            countDownTimer.start();
        }
        LogTool.d("RegisterActivity countDownTimer  开始倒计时");
    }

    /**
     * Cancelling first stops an older timer from sending ticks to the handler alongside the new
     * one. Message 1 disables the button before the first tick arrives.
     */
    private void createTimer(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.sendEmptyMessage(1);
        countDownTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 makes the label count down from 60 to 1 rather than 59 to 0. For
                // example, 59990 ms gives 59 + 1 = 60, and 990 ms gives 0 + 1 = 1.
                long seconds = (millisUntilFinished / 1000) + 1;
                LogTool.d(" RegisterActivity countDownTimer  seconds remaining: " + seconds);
                Message message = new Message();
                message.what = 2;
                // Sent as a String because case 2 casts msg.obj to String.
                message.obj = seconds + "";
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                LogTool.d("= RegisterActivity countDownTimer  seconds onFinish:  倒计时结束");
                handler.sendEmptyMessage(3);
            }
        };
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity (the
     * main thread), so these view updates run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_sed_code.setEnabled(false);
                    break;
                case 2:
                    String c = (String) msg.obj;
                    tv_sed_code.setText(c);
                    break;
                // Case 3 re-enables the button, restores its label and cancels the timer. It has
                // no break and runs into default, which only breaks.
                case 3:
                    tv_sed_code.setEnabled(true);
                    tv_sed_code.setText(getResources().getString(R.string.send_phone_code_str));
                    if (ValueUtils.isNotEmpty(countDownTimer)) {
                        countDownTimer.cancel();
                    }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The timer is cancelled and all queued handler messages are dropped before
        // super.onDestroy, so no tick updates tv_sed_code after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * When isBlack is true, every key goes to the default handling. Otherwise the back key is
     * consumed by returning true, and other keys still go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isBlack) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null, meaning no TitleBar is provided to the base activity.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
