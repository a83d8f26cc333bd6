/*
 * Login screen where the user enters a phone number and password, accepts the agreement, and signs
 * in. getLayoutId supplies the layout, initView binds the views, iniEvent attaches the click
 * handlers, and initData reads the isBlack extra and sets the starting icons; the handlers and
 * initData use the bound views, so initView must run first. A valid login tap saves the trimmed
 * input into userName and userPwd and calls userLogin, which POSTs JSON through NewOkHttp. On
 * success it stores the user in CloudPhoneApplication, posts two LiveEventBus events, opens
 * MainActivity and finishes; onKeyDown uses isBlack to decide whether the back key may leave the
 * screen.
 */
package com.melsalor.cloudphone.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginUserActivity extends AppActivity {

    private TextView tv_login_bt;
    private TextView tv_verification_code_login;
    private TextView tv_go_register;
    private EditText et_name;
    private EditText et_pwd;

    /**
     * Filled from the input on each login tap; the success callback reads this field, not the
     * userLogin argument, when storing the user.
     */
    private String userName = "";
    private String userPwd = "";

    private ImageView iv_select;
    private ImageView iv_show_pwd;

    /**
     * Starts false, so the user must tap ll_select before a login request can be sent.
     */
    private boolean selectAgreement = false;
    /**
     * True means the password is masked; each tap on iv_show_pwd flips it and showIsPwd applies
     * it.
     */
    private boolean isPwd = true;
    /**
     * Read from the "isBlack" intent extra in initData; when false, onKeyDown swallows the back
     * key.
     */
    private boolean isBlack = false;

    private ToolBar toolBar;

    private LinearLayout ll_select;

    private TextView tv_user_agreement;//用户协议
    private TextView tv_privacy_policy;//隐私政策
    @Override
    protected int getLayoutId() {
        // Colours the status bar before the layout is inflated; initData later makes it
        // translucent over toolBar.
        StatusBarUtil.setColor(this, getResources().getColor(R.color._e1ecfe), 0);
        return R.layout.activity_login_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_login_bt = (TextView) findViewById(R.id.tv_login_bt);
        tv_go_register = (TextView) findViewById(R.id.tv_go_register);
        et_name = (EditText) findViewById(R.id.et_name);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        iv_select = (ImageView) findViewById(R.id.iv_select);
        ll_select = (LinearLayout) findViewById(R.id.ll_select);
        iv_show_pwd = (ImageView) findViewById(R.id.iv_show_pwd);
        toolBar = (ToolBar) findViewById(R.id.tool);
        tv_user_agreement = (TextView) findViewById(R.id.tv_user_agreement);
        tv_privacy_policy = (TextView) findViewById(R.id.tv_privacy_policy);
        tv_verification_code_login = (TextView) findViewById(R.id.tv_verification_code_login);
    }

    @Override
    protected void iniEvent() {
        tv_login_bt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Trimmed values go into the fields, so a name of only spaces counts as empty in
                // the checks below.
                userName = et_name.getText().toString().trim();
                userPwd = et_pwd.getText().toString().trim();
                // Checks run in order and only the first failure is shown: empty phone, then empty
                // password, then short password.
                if(ValueUtils.isStrEmpty(userName)){
                    ToastIos.getInstance().show("手机号不能为空");
                }else if(ValueUtils.isStrEmpty(userPwd)){
                    ToastIos.getInstance().show("密码不能为空");
                }else if(ValueUtils.isStrNotEmpty(userPwd) && userPwd.length() < 6) {
                    ToastIos.getInstance().show("密码需6-11位");
                }else{
                    // Valid input still sends nothing until the agreement is selected.
                    if(selectAgreement) {
                        userLogin(userName, userPwd);
                    }else{
                        ToastIos.getInstance().show("您还未同意使用协议和隐私政策");
                    }
                }
            }
        });

        tv_go_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Opens registration and finishes this screen so back does not return to it;
                    // any Throwable is dropped without logging.
                    ActivityOperateManager.getInstance().startActivity(LoginUserActivity.this, RegisterActivity.class);
                    finish();
                }catch (Throwable e){}
            }
        });

        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中,切换状态
                if(selectAgreement){
                    selectAgreement = false;
                }else{
                    selectAgreement = true;
                }
                selectAgreement();
            }
        });

        iv_show_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPwd){
                    isPwd = false;
                }else{
                    isPwd = true;
                }
                showIsPwd(isPwd);
            }
        });

        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    ActivityOperateManager.getInstance().startWebUrlActivity(LoginUserActivity.this, Constants.AGREEMENT_USED_URL, getString(R.string.user_agreement_title_str));
                }catch (Throwable e){
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                }
            }
        });

        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    ActivityOperateManager.getInstance().startWebUrlActivity(LoginUserActivity.this, Constants.AGREEMENT_SELF_URL, getString(R.string.privacy_policy_title_str));
                }catch (Throwable e){
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                }
            }
        });

        tv_verification_code_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The false argument is passed through to the code-login screen; this screen
                    // then finishes.
                    ActivityOperateManager.getInstance().startCodeLoginUserActivity(LoginUserActivity.this, false);
                    finish();
                }catch (Throwable e){
                    LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                }
            }
        });

    }

    /**
     * Masked mode combines the text class with the password variation; plain mode uses the text
     * class alone. The icon changes with the mode.
     */
    private void showIsPwd(boolean isPwd){
        if (isPwd){
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT |  InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iv_show_pwd.setImageDrawable(getResources().getDrawable(R.mipmap.icon_user_login_pwd));
        }else{
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
            iv_show_pwd.setImageDrawable(getResources().getDrawable(R.mipmap.icon_on_see));
        }
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is absent, so the back key is blocked unless the caller
        // passes true.
        isBlack = getIntent().getBooleanExtra("isBlack", false);
        try{
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        }catch (Throwable e){
            LogTool.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }

        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        // Draws the icons for the starting values: agreement unselected and password masked.
        selectAgreement();

        showIsPwd(isPwd);
    }

    /** 同意用户协议的选中状态 */
    private void selectAgreement(){
        if(selectAgreement){
            iv_select.setImageDrawable(getDrawable(R.drawable.ic_baseline_check_circle_24));
        }else{
            iv_select.setImageDrawable(getDrawable(R.drawable.bg_pp_unselect));
        }
    }

    /**
     * Sends {"userPhone": ..., "userPassword": ...} as a JSON POST body to InsHttpApi.userLogin(),
     * passing startTime with the request. onStart shows the progress dialog and each of the three
     * result callbacks hides it.
     */
    private void userLogin(String userName, String userPwd){
        long startTime = new Date().getTime();
        HashMap<String, String> params = new HashMap<>();
        params.put("userPhone", userName);
        params.put("userPassword", userPwd);
        Gson gson = new Gson();
        String dataJson = gson.toJson(params);
        LogTool.d("用户登录 userLogin");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJson);
        try {
            NewOkHttp.getOkHttp(LoginUserActivity.this).request(RequestType.POST, InsHttpApi.userLogin(), new ResDataListener() {

                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("userLogin =======qrsCode  " + qrsCode + " onStart ");
                    LoginUserActivity.this.showDialog();
                }

                @Override
                public void onSuccess(String response, int responseCode, long qrsCode) {
                    LogTool.d("userLogin =======qrsCode  " + qrsCode + " response ");
                    LoginUserActivity.this.hideDialog();
                    // Clears the cloud phone list under the current user name, both before and
                    // after setUser. If setUser changes that name, the old user's list and the new
                    // user's list are both cleared.
                    CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(null, CloudPhoneApplication.getUserName());
                    CloudPhoneApplication.setUser(LoginUserActivity.this.userName, response);
                    CloudPhoneApplication.getApplication().setInfoCloudPhoneInfoList(null, CloudPhoneApplication.getUserName());
                    // Tells other listeners that login succeeded and that the cloud phone list
                    // should refresh, with false passed to UpdateCloudPhoneEvent.
                    LiveEventBus.get(Constants.SP_APP_DATA__LOGIN_SUCCESS)
                            .post(new LoginSuccessEvent());

                    LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE)
                            .post(new UpdateCloudPhoneEvent(false));
                    try{
                        ActivityOperateManager.getInstance().startActivity(LoginUserActivity.this, MainActivity.class);
                    }catch (Throwable e){
                        LogTool.e("Pai_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }
                    // Runs even if starting MainActivity threw, so the login screen always closes
                    // after a successful response.
                    finish();
                }

                @Override
                public void onFailure(Message msg, int responseCode, long qrsCode) {
                    LogTool.d("userLogin =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    LoginUserActivity.this.hideDialog();
                    // Failure shows a fixed message; onError below shows the error text it
                    // receives instead.
                    LoginUserActivity.this.showErrorToast("登录失败");
                }

                @Override
                public void onError(String errMsg, int responseCode, long qrsCode) {
                    LogTool.d("userLogin =======qrsCode  " + qrsCode + " onError " + errMsg);
                    LoginUserActivity.this.hideDialog();
                    LoginUserActivity.this.showErrorToast(errMsg);
                }
            }, body, false, startTime);
        }catch (Throwable e){

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isBlack true the key goes to the default handling; otherwise returning true
        // consumes back.
        if(isBlack){

        }else{//关闭返回按钮
            if(keyCode == KeyEvent.KEYCODE_BACK){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null for the title bar; this screen's top bar is the ToolBar bound in initView.
        return null;
    }
}
