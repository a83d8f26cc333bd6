/*
 * Drives the phone-number sign-up screen. It checks the phone, password and SMS code fields, asks
 * for an SMS code through a GET call while a 60-second lockout runs on the send button, and posts
 * the registration as a JSON body. Click listeners set up in iniEvent copy the fields into shared
 * members such as userName, which the success path later stores with the returned token. The
 * countdown timer and a successful registration both update views through the handler field using
 * message codes 1 to 4. A successful registration logs the user in, closes other activities and
 * opens the main screen, and onDestroy stops the timer and drops any queued messages.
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
import android.widget.LinearLayout;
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
 * 注册
 */

public class RegisterActivity extends AppActivity {

    private ToolBar toolBar;
    private TextView tv_register_btn;
    private EditText et_code;
    private EditText et_pwd;
    private EditText et_name;
    private ImageView iv_show_pwd;
    private TextView tv_go_login;
    private TextView tv_sed_code;

    private EditText et_invitation_code;
    /**
     * Holds the trimmed phone number; both the send-code and register clicks refresh it, and the
     * success message reads it again to store the user with the token.
     */
    private String userName = "";
    private String userPwd = "";
    private String code;
    private String invitationCode = "";
    /**
     * True means the password field is masked; initData applies it once and the eye icon toggles
     * it.
     */
    private boolean isPwd = true;
    private CountDownTimer countDownTimer;
    private LinearLayout ll_invitation_code;
    private ImageView iv_select;
    private LinearLayout ll_select;
    /**
     * Starts unchecked, so registration is refused until the agreement row has been tapped once.
     */
    private boolean selectAgreement = false;//是否选择协议
    private TextView tv_title;
    private TextView tv_user_agreement;
    private TextView tv_privacy_policy;
    private ImageView iv_logo;
    /**
     * Length of the send-code lockout in seconds; getPhoneMsg multiplies it by 1000, giving a
     * 60000 ms timer.
     */
    private static long MAXCODENUM = 60;
    
    @Override
    public TitleBar getTitleBar() {
        // Returns null, so AppActivity gets no TitleBar from this screen.
        return null;
    }
    
    @Override
    protected int getLayoutId() {
        // 设置状态栏颜色
        StatusBarUtil.setColor(this, getColor(R.color.white), 0);
        // Sets the status bar colour as a side effect before handing back the layout resource.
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
        ll_invitation_code = findViewById(R.id.ll_invitation_code);
        et_invitation_code = findViewById(R.id.et_invitation_code);
        toolBar = findViewById(R.id.tool);
        ll_select = findViewById(R.id.ll_select);
        iv_select = findViewById(R.id.iv_select);
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        tv_title = findViewById(R.id.tv_title);
        iv_logo = findViewById(R.id.iv_logo);
        // For one channel value the heading text and logo are swapped; every other channel keeps
        // the default title and uses the standard launcher logo.
        if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
            tv_title.setText("注册工程云手机");
            iv_logo.setBackgroundResource(R.mipmap.ic_launcher_jianshe);
        } else {
            iv_logo.setBackgroundResource(R.mipmap.ic_launcher);
        }
    }
    
    @Override
    protected void iniEvent() {
        tv_register_btn.setOnClickListener(v -> {
            // The checks run in order: phone, password, password length, code, then agreement. The
            // first one that fails shows a toast and returns, so each tap gives at most one
            // message.
            userName = et_name.getText().toString().trim();
            userPwd = et_pwd.getText().toString().trim();
            code = et_code.getText().toString().trim();
            invitationCode = et_invitation_code.getText().toString().trim();
            if (ValueUtils.isStrEmpty(userName)) {
                ToastIos.getInstance().show("手机号不能为空");
                return;
            }
            if (ValueUtils.isStrEmpty(userPwd)) {
                ToastIos.getInstance().show("密码不能为空");
                return;
            }
            // Rejects passwords shorter than 6 characters; a 5-character entry stops here.
            if (ValueUtils.isStrNotEmpty(userPwd) && userPwd.length() < 6) {
                ToastIos.getInstance().show("密码需6-11位");
                return;
            }
            if (ValueUtils.isStrEmpty(code)) {
                ToastIos.getInstance().show("验证码不能为空");
                return;
            }
            // The agreement flag is checked last, so an unchecked box is reported only after every
            // field has passed.
            if (selectAgreement) {
                userRegister(userName, userPwd, code, invitationCode);
            } else {
                ToastIos.getInstance().show("您还未同意使用协议和隐私政策");
            }
        });
        // Only the phone field is checked before asking for a code, and its value is also saved
        // into userName.
        tv_sed_code.setOnClickListener(v -> {
            userName = et_name.getText().toString().trim();
            if (ValueUtils.isStrEmpty(userName)) {
                ToastIos.getInstance().show("手机号不能为空");
                return;
            }
            getPhoneMsg(userName);
        });
        tv_go_login.setOnClickListener(view -> {
            ActivityOperateManager.getInstance().startOneClickLoginUserActivity(this);
        });
        
        iv_show_pwd.setOnClickListener(v -> {
            // Flips the mask flag, then reapplies the input type and eye icon together so the two
            // always match.
            if (isPwd == true) {
                isPwd = false;
            } else {
                isPwd = true;
            }
            showIsPwd(isPwd);
        });
        
        ll_select.setOnClickListener(v -> {
            // Toggles the consent flag, then redraws the check icon from the new value.
            if (selectAgreement == true) {
                selectAgreement = false;
            } else {
                selectAgreement = true;
            }
            selectAgreement();
        });
        tv_user_agreement.setOnClickListener(v -> {
            // The agreement and privacy pages pick their URL by the same channel check as
            // initView, so that channel sees its own documents.
            if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                ActivityOperateManager.getInstance().startWebUrlActivity(this, Constants.AGREEMENT_USED_URL_GC, getString(R.string.user_agreement_title_str));
            } else {
                ActivityOperateManager.getInstance().startWebUrlActivity(this, Constants.AGREEMENT_USED_URL, getString(R.string.user_agreement_title_str));
            }
        });
        tv_privacy_policy.setOnClickListener(v -> {
            if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                ActivityOperateManager.getInstance().startWebUrlActivity(this, Constants.AGREEMENT_SELF_URL_GC, getString(R.string.privacy_policy_title_str));
            } else {
                ActivityOperateManager.getInstance().startWebUrlActivity(this, Constants.AGREEMENT_SELF_URL, getString(R.string.privacy_policy_title_str));
            }
        });
    }
    
    
    private void selectAgreement() {
        if (selectAgreement) {
            // The icon mirrors selectAgreement, so call this after every change to the flag.
            iv_select.setImageDrawable(getDrawable(R.drawable.ic_baseline_check_circle_24));
        } else {
            iv_select.setImageDrawable(getDrawable(R.drawable.bg_pp_unselect));
        }
    }
    
    private void showIsPwd(boolean pwd) {
        if (pwd) {
            //显示不可见
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_show_pwd.setImageDrawable(getDrawable(R.mipmap.icon_user_login_pwd));
        } else {
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
            iv_show_pwd.setImageDrawable(getDrawable(R.mipmap.icon_on_see));
        }
        
    }
    
    @Override
    protected void initData() {
        try {
            // Hiding the keyboard is wrapped in a Throwable catch, so a failure there only logs
            // and the rest of the setup still runs.
            DeviceUtils.hideSoftKeyboard(RegisterActivity.this, toolBar);
        } catch (Throwable bt) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
        }
        StatusBarUtil.setTranslucentForImageView(RegisterActivity.this, 0, toolBar);
        //设置状态栏使用深色文字图标风格
        StatusBarUtil.setLightMode(RegisterActivity.this);
        // Applies the starting masked state, since isPwd begins as true.
        showIsPwd(isPwd);
        // Hides the invitation code row for one channel, so the user cannot fill it and
        // userRegister leaves the code out of the request.
        if (CloudPhoneApplication.getUserChannel().equals("huawei")) {
            ll_invitation_code.setVisibility(View.GONE);
        }
    }
    
    /**
     * 获取短信
     */
    private void getPhoneMsg(String userPhone) {
        long requestTime = new Date().getTime();
        Map<String, Object> jsonParams = new HashMap<>();
        // The map is left empty, so the body serialises to an empty JSON object; the phone number
        // is handed to InsHttpApi.sendCode instead.
        String ToJson = new Gson().toJson(jsonParams);
        LogUtils.e("获取短信验证码 getPhoneMsg " + ToJson);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The countdown starts before the request is issued, so the send button stays locked for
        // the full period whatever the request's outcome.
        resumeGame(MAXCODENUM * 1000);
        RequestBody requestBody = RequestBody.create(mediaType, ToJson);
    
        try {
            // Each callback hides the loading dialog shown in onStart and shows its own toast;
            // failures and errors use different messages, and the error text carries a numeric
            // tag.
            NewOkHttp.getOkHttp(RegisterActivity.this).request(RequestType.GET, InsHttpApi.sendCode(userPhone), new ResDataListener() {
            @Override
            public void onStart(long qrsCode) {
                LogUtils.e("getPhoneMsg =======qrsCode  " + qrsCode + " onStart ");
                showDialog();
            }
            
            @Override
            public void onSuccess(String response, int qrsCode, long qrsKey) {
                LogUtils.e("getPhoneMsg =======onSuccess  " + response + " onSuccess ");
                hideDialog();
                ToastIos.getInstance().show("验证码已发送");
            }
            
            @Override
            public void onFailure(Message errorMsg, int qrsCode, long qrsKey) {
                LogUtils.e("getPhoneMsg =======qrsCode  " + qrsKey + " onFailure ");
                hideDialog();
                showErrorToast("验证码发送失败");
            }
            
            @Override
            public void onError(String errorMsg, int qrsCode, long qrsKey) {
                LogUtils.e("getPhoneMsg =======qrsCode  " + qrsKey + " onError ");
                hideDialog();
                showErrorToast("ERR:【10029】" + errorMsg);
            }
        }, requestBody, false, requestTime);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    
    /**
     * 注册
     */
    private void userRegister(String userPhone, String userPassword, String registerCode, String invitationCode) {
        long requestTime = new Date().getTime();
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("userPhone", userPhone);
        // The password goes through MD5.md5Decode before it enters the body, so the typed text is
        // not what is posted.
        jsonParams.put("userPassword", MD5.md5Decode(userPassword));
        jsonParams.put("registerCode", registerCode);
        // The invitation code is added only when it is non-empty, so a blank field leaves the key
        // out of the JSON entirely.
        if (ValueUtils.isStrNotEmpty(invitationCode)) {
            jsonParams.put("invitationCode", invitationCode);
        }
        
        String ToJson = new Gson().toJson(jsonParams);
        LogUtils.e("用户注册 userRegister");
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, ToJson);
        try {
            NewOkHttp.getOkHttp(RegisterActivity.this).request(RequestType.POST, InsHttpApi.userRegister(), new ResDataListener() {
            @Override
            public void onStart(long qrsCode) {
                LogUtils.e("userRegister =======qrsCode  " + qrsCode + " onStart ");
                showDialog();
            }
            
            @Override
            public void onSuccess(String response, int qrsCode, long qrsKey) {
                LogUtils.e("userRegister =======qrsCode  " + qrsKey + " response ");
                showSuccessToast("注册成功");
                hideDialog();
                // The raw response goes to the handler as message 4 instead of being parsed here;
                // case 4 reads the token and completes the login.
                Message message = new Message();
                message.obj = response;
                message.what = 4;
                handler.sendMessage(message);
            }
            
            @Override
            public void onFailure(Message errorMsg, int qrsCode, long qrsKey) {
                LogUtils.e("userRegister =======qrsCode  " + qrsKey + " onFailure " + errorMsg.obj.toString());
                hideDialog();
                showErrorToast("注册失败");
            }
            
            @Override
            public void onError(String errorMsg, int qrsCode, long qrsKey) {
                LogUtils.e("userRegister =======qrsCode  " + qrsKey + " onError " + errorMsg);
                hideDialog();
                showErrorToast("ERR:【10030】" + errorMsg);
            }
        }, requestBody, false, requestTime);
        } catch (Throwable t) {
        }
    }
    
    
    /*开始验证码倒计时*/
    private void resumeGame(long TIMEOUT) {
        //倒计时
        createTimer(TIMEOUT);
        // Guards start() against a missing timer. createTimer has just assigned one, so counting
        // begins immediately.
        if (ValueUtils.isNotEmpty(countDownTimer)) {
            countDownTimer.start();
        }
        LogUtils.e("RegisterActivity countDownTimer  开始倒计时");
    }
    
    private void createTimer(long millisInFuture) {
        //倒计时控制
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Message 1 disables the send button before the timer starts.
        handler.sendEmptyMessage(1);
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            public void onTick(long millisUntilFinished) {
                // Adds one so the last partial second shows as 1 rather than 0: 59998 ms left
                // gives 59 + 1 = 60, and 998 ms gives 0 + 1 = 1.
                long countdownVlue = (millisUntilFinished / 1000) + 1;
                LogUtils.e(" RegisterActivity countDownTimer  seconds remaining: " + countdownVlue);
                final Message message = new Message();
                message.what = 2;
                message.obj = countdownVlue + "";
                handler.sendMessage(message);
                
            }
            
            public void onFinish() {
                LogUtils.e("= RegisterActivity countDownTimer  seconds onFinish:  倒计时结束");
                // Message 3 re-enables the button and restores its original label.
                handler.sendEmptyMessage(3);
            }
        };
    }
    
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity,
     * the main thread, and every view update below runs there. The codes are: 1 disables the send
     * button, 2 shows the remaining seconds, 3 resets the button, and 4 completes registration.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_sed_code.setEnabled(false);
                    break;
                case 2:
                    String countdown_value = (String) msg.obj;
                    tv_sed_code.setText(countdown_value);
                    break;
                case 3:
                    tv_sed_code.setEnabled(true);
                    tv_sed_code.setText(getString(R.string.send_phone_code_str));
                    if (ValueUtils.isNotEmpty(countDownTimer)) {
                        countDownTimer.cancel();
                    }
                    break;
                case 4:
                    try {
                        String response = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(response);
                        // A response without a token key throws JSONException, which lands in the
                        // catch and shows the failure toast instead of logging in.
                        String token = (String) jsonObject.get("token");
                        //存储用户信息
                        CloudPhoneApplication.setUser(userName, token);
                        //清空云手机列表信息
                        CloudPhoneApplication.getApplication().setInfoCloudPhoneByteList(new ArrayList<>());
                        //完成登陆事件
                        LiveEventBus.get(Constants.SP_APP_DATA__LOGIN_SUCCESS).post(new LoginSuccessEvent());
                        // Other activities are closed before MainActivity starts, and this screen
                        // then finishes as well.
                        ActivityManager.getInstance().finishAllExcept(RegisterActivity.class.getName());
                        //进入主页
                        ActivityOperateManager.getInstance().startActivity(RegisterActivity.this, MainActivity.class);
                        finish();
                    } catch (JSONException e) {
                        LogUtils.e("userRegister parse error: " + ExceptionTool.getExceptionDetail(e));
                        showErrorToast("注册失败");
                    }
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });
    
    @Override
    protected void onDestroy() {
        // Stops the timer and drops queued messages so that no tick or late message touches the
        // views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    
}
