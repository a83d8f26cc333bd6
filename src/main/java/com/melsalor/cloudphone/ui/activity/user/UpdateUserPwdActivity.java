/*
 * Lets a user reset their password with a phone number, SMS code and new password, then signs them
 * in with the token the server returns. initView binds the widgets, iniEvent wires the clicks, and
 * initData hides the keyboard, styles the status bar and masks the password field. Tapping
 * send-code starts a 60-second CountDownTimer and then issues the code request; the timer's start,
 * ticks and finish reach the button only as Handler messages 1, 2 and 3. Submitting validates the
 * fields and POSTs them; success stores the session, broadcasts a login event and replaces the
 * whole activity stack with MainActivity. onDestroy cancels the timer and drops queued messages so
 * nothing touches the views after teardown.
 */
package com.melsalor.cloudphone.ui.activity.user;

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
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.bean.LoginSuccessEvent;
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
import com.melsalor.cloudphone.utils.MD5;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses its own ToolBar for navigation, so getTitleBar returns null.
 */
public class UpdateUserPwdActivity extends AppActivity {


    @Override
    protected int getLayoutId() {
        // The status bar colour is set here as a side effect, before the layout id is handed back
        // to the base class.
        StatusBarUtil.setColor(this, getColor(R.color._e1ecfe), 0);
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

    /**
     * Filled from the trimmed inputs on each tap; the submit success callback reads userName from
     * this field when saving the user.
     */
    private String userName = "";
    private String userPwd = "";
    private String code ;
    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick((View v) -> finish());
        // Checks run in order (phone, password present, password length, code), and the first
        // failure shows a toast and stops. Only a minimum length of 6 is checked, so "12345" stops
        // at the length check while a longer password passes.
        tv_submit_btn.setOnClickListener((View v) -> {
            userName = et_name.getText().toString().trim();
            userPwd = et_pwd.getText().toString().trim();
            code = et_code.getText().toString().trim();
            if (ValueUtils.isStrEmpty(userName)) {
                ToastIos.getInstance().show("手机号不能为空");
                return;
            }
            if (ValueUtils.isStrEmpty(userPwd)) {
                ToastIos.getInstance().show("密码不能为空");
                return;
            }
            if (ValueUtils.isStrNotEmpty(userPwd) && userPwd.length() < 6) {
                ToastIos.getInstance().show("密码需6-11位");
                return;
            }
            if (ValueUtils.isStrEmpty(code)) {
                ToastIos.getInstance().show("验证码不能为空");
                return;
            }
            userForget(userName, userPwd, code);
        });
        // Only the phone number is needed to ask for a code; the countdown starts whether or not
        // the request later succeeds.
        tv_sed_code.setOnClickListener((View v) -> {
            userName = et_name.getText().toString().trim();
            if (ValueUtils.isStrEmpty(userName)) {
                ToastIos.getInstance().show("手机号不能为空");
                return;
            }
            getPhoneMsg(userName);
        });
        tv_go_login.setOnClickListener((View v) -> {
            ActivityOperateManager.getInstance().startOneClickLoginUserActivity(UpdateUserPwdActivity.this);
        });
        // Flips the masked state and reapplies it to the field and icon.
        iv_show_pwd.setOnClickListener((View v) -> {
            if (isPwd) {
                isPwd = false;
            } else {
                isPwd = true;
            }
            showIsPwd(isPwd);
        });
    }

    /**
     * True means the password is hidden; initData applies this starting value.
     */
    private boolean isPwd = true;


    /**
     * Countdown length in seconds; getPhoneMsg turns it into milliseconds.
     */
    private static long MAXCODENUM = 60;
    private CountDownTimer countDownTimer;

    /**
     * Switches the field between the text-password variation and plain text and swaps the eye icon
     * to match.
     */
    private void showIsPwd(boolean isPwd) {
        if (isPwd) {
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_show_pwd.setImageDrawable(getDrawable(R.mipmap.icon_user_login_pwd));
        } else {
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
            iv_show_pwd.setImageDrawable(getDrawable(R.mipmap.icon_on_see));
        }
    }

    private EditText et_code, et_pwd, et_name;
    private TextView tv_sed_code;
    private ToolBar toolBar;
    private ImageView iv_show_pwd;
    private TextView tv_submit_btn;
    private TextView tv_go_login;

    @Override
    public TitleBar getTitleBar() {
        return null;
    }


    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable bt) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        showIsPwd(isPwd);
    }

    /**
     * Message 1 disables the send button, 2 shows the remaining-seconds string from obj, 3
     * re-enables it, restores its label and cancels the timer. Returning false also lets the
     * Handler's own handleMessage run.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_sed_code.setEnabled(false);
                    break;
                case 2:
                    String value = (String) msg.obj; //获取消息传递过来的值
                    tv_sed_code.setText(value);
                    break;
                case 3:
                    tv_sed_code.setEnabled(true);
                    tv_sed_code.setText(getString(R.string.send_phone_code_str));
                    if (ValueUtils.isNotEmpty(countDownTimer)) {
                        countDownTimer.cancel();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Sends a GET for the code with a JSON body built from an empty map. Failure and error only
     * hide the dialog and toast, so the button stays locked until the countdown ends.
     */
    private void getPhoneMsg(String phone) {

        long time = new Date().getTime();
        Map<String, Object> loginHashMap = new HashMap<>();


        Gson gson = new Gson();
        String loginJsonString = gson.toJson(loginHashMap);
        LogUtils.e("获取短息验证码 getPhoneMsg " + loginJsonString);
        // 60 * 1000 = 60000 ms, so the button is locked for one minute per request.
        resumeGame(MAXCODENUM * 1000);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), loginJsonString);
        try {

            NewOkHttp.getOkHttp(UpdateUserPwdActivity.this).
                    request(RequestType.GET, InsHttpApi.sendCode(phone), new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogUtils.e("getPhoneMsg =======qrsCode  " + qrsCode + " onStart ");
                                    showDialog();
                                }

                                @Override
                                public void onSuccess(String result, int resultCode, long qrsCode) {
                                    LogUtils.e("getPhoneMsg =======onSuccess  " + result + " onSuccess ");
                                    hideDialog();
                                    ToastIos.getInstance().show("验证码已发送");
                                }

                                @Override
                                public void onFailure(Message msg, int resultCode, long time) {
                                    LogUtils.e("getPhoneMsg =======qrsCode  " + time + " onFailure ");
                                    hideDialog();
                                    showErrorToast("验证码发送失败");
                                }

                                @Override
                                public void onError(String msg, int resultCode, long time) {
                                    LogUtils.e("getPhoneMsg =======qrsCode  " + time + " onError ");
                                    hideDialog();
                                    showErrorToast("ERR:【10031】" + msg);
                                }
                            }
                            , body, false, time);
        } catch (Throwable bt) {
            bt.printStackTrace();
        }

    }

    /**
     * Posts the phone number, the password passed through MD5.md5Decode and the code as JSON under
     * userPhone, userPassword and registerCode.
     */
    private void userForget(String userName, String pwd, String code) {
        long time = new Date().getTime();
        Map<String, Object> loginHashMap = new HashMap<>();
        loginHashMap.put("userPhone", userName);
        loginHashMap.put("userPassword", MD5.md5Decode(pwd));
        loginHashMap.put("registerCode", code);


        Gson gson = new Gson();
        String loginJsonString = gson.toJson(loginHashMap);
        LogUtils.e("忘记密码 userForget ");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), loginJsonString);
        try {
            NewOkHttp.getOkHttp(UpdateUserPwdActivity.this).
                    request(RequestType.POST, InsHttpApi.userUpdatePwd(), new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogUtils.e("userForget =======qrsCode  " + qrsCode + " onStart ");
                                    showDialog();
                                }

                                @Override
                                public void onSuccess(String result, int resultCode, long time) {
                                    LogUtils.e("userForget =======qrsCode  " + time + " response ");
                                    showSuccessToast("修改成功");
                                    hideDialog();
                                    String token = null;
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        token = (String) jsonObject.get("token");
                                        // The field userName equals the userName parameter because
                                        // the submit handler sets the field before calling this
                                        // method.
                                        CloudPhoneApplication.setUser(UpdateUserPwdActivity.this.userName, token);
                                        CloudPhoneApplication.getApplication().setInfoCloudPhoneByteList(new ArrayList<>());
                                        LiveEventBus.get(Constants.SP_APP_DATA__LOGIN_SUCCESS).post(new LoginSuccessEvent());
                                        // Every other activity is closed while this one stays
                                        // alive long enough to start MainActivity, then it
                                        // finishes itself, leaving MainActivity alone on the
                                        // stack.
                                        ActivityManager.getInstance().finishAllExcept(UpdateUserPwdActivity.class.getName());
                                        ActivityOperateManager.getInstance().startActivity(UpdateUserPwdActivity.this, MainActivity.class);
                                        finish();
                                    } catch (JSONException e) {
                                        LogUtils.e("userForget parse error: " + ExceptionTool.getExceptionDetail(e));
                                    }


                                }


                                @Override
                                public void onFailure(Message msg, int resultCode, long time) {
                                    LogUtils.e("userForget =======qrsCode  " + time + " onFailure " + msg.obj.toString());
                                    hideDialog();


                                    showErrorToast("注册失败");
                                }

                                @Override
                                public void onError(String msg, int resultCode, long time) {
                                    LogUtils.e("userForget =======qrsCode  " + time + " onError ");
                                    hideDialog();
                                    showErrorToast(msg);
                                }
                            }
                            , body, false, time);
        } catch (Throwable bt) {
        }
    }


    /**
     * Builds a fresh timer, then starts it.
     */
    private void resumeGame(long value) {
        createTimer(value);
        if (ValueUtils.isNotEmpty(countDownTimer)) {
            countDownTimer.start();
        }
        LogUtils.e("RegisterActivity countDownTimer  开始倒计时");
    }

    /**
     * Cancels any running timer first so repeated taps never leave two timers counting, then
     * disables the button through message 1.
     */
    private void createTimer(long value) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        handler.sendEmptyMessage(1);
        countDownTimer = new CountDownTimer(value, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Adds one so the label counts from the full value down to 1 rather than 0: 59500
                // ms left gives 59 + 1 = 60, and 999 ms gives 1.
                long seconds = millisUntilFinished / 1000 + 1;
                LogUtils.e(" RegisterActivity countDownTimer  seconds remaining: " + seconds);
                Message message = new Message();
                message.what = 2;
                message.obj = seconds + "";
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                LogUtils.e("= RegisterActivity countDownTimer  seconds onFinish:  倒计时结束");
                // Message 3 re-enables the button once time runs out.
                handler.sendEmptyMessage(3);

            }
        };
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
