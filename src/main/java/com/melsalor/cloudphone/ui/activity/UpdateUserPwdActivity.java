/*
 * Password-reset screen where the user enters a phone number, a new password and an SMS code. The
 * send-code button checks the phone field and calls getPhoneMsg, which starts a 60-second
 * CountDownTimer before the request goes out. The timer's callbacks post messages to handler,
 * which disables the button, shows the remaining seconds and re-enables it when the countdown
 * ends. Submit checks the fields in order and calls userForget. On success, userForget clears the
 * cached cloud phone list, stores the response as the login for userName, broadcasts
 * LoginSuccessEvent, opens MainActivity and finishes. onDestroy cancels the timer and drops
 * pending handler messages.
 */
package com.melsalor.cloudphone.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 修改密码
 */
public class UpdateUserPwdActivity extends AppActivity {

    /**
     * Both the send-code and submit listeners overwrite this from et_name. The success callback of
     * userForget reads this field, not its parameter, when storing the login.
     */
    private String userName = "";
    private String userPwd = "";
    private String code;

    private ImageView iv_show_pwd;
    private TextView tv_submit_btn;
    private TextView tv_go_login;
    private EditText et_code;
    private EditText et_pwd;
    private EditText et_name;
    private ToolBar toolBar;


    /**
     * True means the password field is masked. It starts masked and is flipped by the eye icon,
     * with showIsPwd keeping the field and the icon in step.
     */
    private boolean isPwd = true;
    private TextView tv_sed_code;

    private CountDownTimer countDownTimer;

    /**
     * Length of the resend countdown in seconds; getPhoneMsg multiplies it by 1000 to get the
     * 60,000 ms the timer needs.
     */
    private static long MAXCODENUM = 60;


    @Override
    protected int getLayoutId() {
        // Runs as a side effect of the base class requesting the layout, tinting the status bar
        // with the _e1ecfe colour.
        StatusBarUtil.setColor(UpdateUserPwdActivity.this, getResources().getColor(R.color._e1ecfe), 0);
        return R.layout.activity_update_or_find_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);

        tv_submit_btn = findViewById(R.id.tv_submit_btn);
        et_code = findViewById(R.id.et_code);
        et_pwd = findViewById(R.id.et_pwd);
        et_name = findViewById(R.id.et_name);

        iv_show_pwd = findViewById(R.id.iv_show_pwd);

        tv_go_login = findViewById(R.id.tv_go_login);

        tv_sed_code = findViewById(R.id.tv_sed_code);

        toolBar = findViewById(R.id.tool);
    }

    @Override
    protected void iniEvent() {

        // The toolbar's left icon simply closes this screen.
        toolBar.setLeftIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are trimmed, so input made only of spaces counts as empty in the checks
                // below.
                userName = et_name.getText().toString().trim();
                userPwd = et_pwd.getText().toString().trim();
                code = et_code.getText().toString().trim();

                // Checks run in order: phone empty, password empty, password shorter than 6, code
                // empty. The first failure shows a toast and returns, so only one message appears
                // per tap.
                if (ValueUtils.isStrEmpty(userName)) {
                    ToastIos.getInstance().show("手机号不能为空");
                    return;
                }

                if (ValueUtils.isStrEmpty(userPwd)) {
                    ToastIos.getInstance().show("密码不能为空");
                    return;
                }

                // Only the lower bound is checked here; for example "abc12" (5 characters) is
                // rejected, and any length of 6 or more passes.
                if (ValueUtils.isStrNotEmpty(userPwd) && userPwd.length() < 6) {
                    ToastIos.getInstance().show("密码需6-11位");
                    return;
                }

                if (ValueUtils.isStrEmpty(code)) {
                    ToastIos.getInstance().show("验证码不能为空");
                    return;
                }

                userForget(userName, userPwd, code);

            }
        });

        tv_sed_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only emptiness is checked before requesting a code; the number's format is left
                // to the server.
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
                    // If starting the login screen throws, the exception is swallowed and finish()
                    // is skipped, so this screen stays open.
                    ActivityOperateManager.getInstance().startLoginUserActivity(UpdateUserPwdActivity.this, true);
                    finish();
                } catch (Throwable e) {

                }
            }
        });

        iv_show_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isPwd) {
                    isPwd = false;
                } else {
                    isPwd = true;
                }
                showIsPwd(isPwd);
            }
        });

    }

    /**
     * The password variation bit has effect only together with TYPE_CLASS_TEXT, hence the OR; the
     * visible state drops the variation and uses plain text. The icon is swapped to match.
     */
    private void showIsPwd(boolean isPwd) {
        if (isPwd) {
            et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            iv_show_pwd.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_login_pwd));
        } else {
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
            iv_show_pwd.setImageDrawable(getResources().getDrawable(R.mipmap.icon_on_see));
        }
    }

    @Override
    protected void initData() {

        try {
            DeviceUtils.hideSoftKeyboard(UpdateUserPwdActivity.this, toolBar);
        } catch (Throwable e) {
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }

        //沉浸状态栏
        StatusBarUtil.setTranslucentForImageView(UpdateUserPwdActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(UpdateUserPwdActivity.this);

        // Applies the initial masked state so the field and the icon agree with isPwd before any
        // tap.
        showIsPwd(isPwd);

    }

    //0.创建Handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {

                    // The cast relies on onTick always storing a String in obj.
                    String times = (String) msg.obj;
                    tv_sed_code.setText(times);

                }
                break;
                case 1: {
                    tv_sed_code.setEnabled(false);
                }
                break;
                case 3: {
                    tv_sed_code.setEnabled(true);
                    tv_sed_code.setText(getResources().getString(R.string.send_phone_code_str));
                    if (ValueUtils.isNotEmpty(countDownTimer))
                        countDownTimer.cancel();
                }
                break;
            }
        }
    };

    //获取短信验证码
    private void getPhoneMsg(String userPhone) {

        long qrsCode = new Date().getTime();

        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("userPhone", userPhone);
        String json = new Gson().toJson(paramsList);
        LogTool.d("获取短信验证码 getPhoneMsg " + json);

        // The countdown starts before the request is sent. Neither onFailure nor onError sends
        // message 3, so after a failed send the button stays disabled for the full 60 seconds.
        resumeGame(MAXCODENUM * 1000l);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        try {
            NewOkHttp.getOkHttp(UpdateUserPwdActivity.this).request(RequestType.POST, InsHttpApi.getPhoneMsg(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("getPhoneMsg =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String content, int transportWay, long qrsCode) {
                    LogTool.d("getPhoneMsg =======onSuccess  " + content + " onSuccess ");
                    hideDialog();
                    ToastIos.getInstance().show("验证码已发送");
                }

                @Override
                public void onFailure(Message error, int transportWay, long qrsCode) {
                    LogTool.d("getPhoneMsg =======qrsCode  " + qrsCode + " onFailure ");
                    hideDialog();
                    showErrorToast("验证码发送失败");
                }

                @Override
                public void onError(String error, int transportWay, long qrsCode) {
                    LogTool.d("getPhoneMsg =======qrsCode  " + qrsCode + " onError ");
                    hideDialog();
                    showErrorToast(error);
                }
            }, body, false, qrsCode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //忘记密码
    private void userForget(String userPhone, String userPassword, String code) {
        // Sends userPhone, userPassword and code as one JSON object.
        long qrsCode = new Date().getTime();

        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("userPhone", userPhone);
        paramsList.put("userPassword", userPassword);
        paramsList.put("code", code);
        String json = new Gson().toJson(paramsList);
        // Only a label is logged here, not json, so the password in the body is not written to the
        // log.
        LogTool.d("忘记密码 userForget");


        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        try {
            NewOkHttp.getOkHttp(UpdateUserPwdActivity.this).request(RequestType.POST, InsHttpApi.userForget(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("userForget =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String content, int transportWay, long qrsCode) {
                    LogTool.d("userForget =======qrsCode  " + qrsCode + " response "
                    );
                    showSuccessToast("修改成功");
                    hideDialog();

                    // getUserName() is read again on each of the two calls, one before setUser and
                    // one after. If setUser changes the stored name, both the old and the new name
                    // have their cached list set to null.
                    CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(null, CloudPhoneApplication.getUserName());

                    //设置登录信息
                    CloudPhoneApplication.setUser(userName, content);

                    CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(null, CloudPhoneApplication.getUserName());
                    // Observers registered on this LiveEventBus key elsewhere in the app are
                    // notified of the new login.
                    LiveEventBus.get(Constants.SP_APP_DATA__LOGIN_SUCCESS).post(new LoginSuccessEvent());

                    //去首页
                    try {

                        // A navigation failure is only logged; finish() below still runs, so this
                        // screen closes either way.
                        ActivityOperateManager.getInstance().startActivity(UpdateUserPwdActivity.this, MainActivity.class);

                    } catch (Throwable e) {
                        LogTool.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }

                    finish();
                }

                @Override
                public void onFailure(Message error, int transportWay, long qrsCode) {
                    LogTool.d("userForget =======qrsCode  " + qrsCode + " onFailure " + error.obj.toString());
                    hideDialog();
                    showErrorToast("注册失败");
                }

                @Override
                public void onError(String error, int transportWay, long qrsCode) {
                    LogTool.d("userForget =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    showErrorToast(error);
                }
            }, body, false, qrsCode);
        } catch (Throwable e) {

        }

    }


    //获取验证码倒计时间
    private void resumeGame(long totalTime) {
        // createTimer always leaves a new timer in countDownTimer, so start() runs every time this
        // is called.
        createTimer(totalTime);
        if (ValueUtils.isNotEmpty(countDownTimer))
            countDownTimer.start();
        LogTool.d("RegisterActivity countDownTimer  开始倒计时");
    }

    private void createTimer(long totalTime) {
        // Cancelling any previous timer means a second send restarts from the full time instead of
        // leaving two timers posting ticks.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Disables the send button before the first tick so it cannot be tapped again during the
        // countdown.
        handler.sendEmptyMessage(1);
        countDownTimer = new CountDownTimer(totalTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so adding 1 rounds up: 59,998 ms gives 59 + 1 = 60 on
                // the first tick, and 400 ms shows 1 rather than 0 on the last.
                long seconds = millisUntilFinished / 1000 + 1;
                LogTool.d(" RegisterActivity countDownTimer  seconds remaining: " + seconds);

                Message msg = new Message();
                msg.what = 2;
                // Stored as a String because the handler casts obj to String before setting the
                // text.
                msg.obj = seconds + "";
                handler.sendMessage(msg);
            }

            @Override
            public void onFinish() {
                LogTool.d("= RegisterActivity countDownTimer  seconds onFinish:  倒计时结束");

                // Message 3 restores the button once the countdown finishes.
                handler.sendEmptyMessage(3);

            }
        };
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, and removeCallbacksAndMessages(null) drops already-queued messages,
        // so the handler does not update views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns null; the layout's ToolBar provides the back action instead.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }


}
