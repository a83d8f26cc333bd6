/*
 * Runs the password login screen: the login button checks the phone and password fields, then
 * either sends the request at once or, if the agreement box is unticked, first shows a dialog
 * whose "确认并登录" button sends it. userLogin posts the phone and the transformed password as JSON,
 * and on success stores the returned token, posts login and refresh events, closes the other
 * activities and opens MainActivity. The flags selectAgreement and isPwd are shared by the click
 * handlers and the helpers selectAgreement() and showIsPwd(), which redraw the matching icons.
 * When the user channel is "jianshe", the title, logo and agreement URLs switch to that channel's
 * versions. Other links open registration, password change, code login or one-click login.
 */
package com.melsalor.cloudphone.ui.activity.user;

import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
 * 账号登录
 *
 */
public class LoginUserActivity extends AppActivity {
    private EditText et_name;
    private EditText et_pwd;
    private TextView tv_login_bt;
    private TextView tv_go_register;
    private ImageView iv_select;
    private ImageView iv_show_pwd;
    private ImageView iv_logo;
    private ToolBar toolBar;
    private LinearLayout ll_select;
    private TextView tv_user_agreement, tv_privacy_policy;
    private TextView tv_verification_code_login;
    private TextView tv_update_pwd;

    private TextView tv_one_click_login;

    private TextView tv_title;

    /**
     * Filled from the input fields on each login tap, after trimming; onSuccess reads userName
     * again when it saves the user, so it must still hold the submitted phone.
     */
    private String userName = "";
    private String userPwd = "";

    /**
     * Starts false, so every new screen begins with the agreement unticked and the first login tap
     * shows the confirmation dialog.
     */
    private boolean selectAgreement = false;
    /**
     * True means the password field is in its hidden state; showIsPwd(isPwd) in initData applies
     * this starting state.
     */
    private boolean isPwd = true;

    /**
     * Read from the "isBlack" intent extra in initData, with a default of false.
     */
    private boolean isBlack = false;


    @Override
    protected int getLayoutId() {
        // Colours the status bar while the layout id is being supplied; initData later makes it
        // translucent over the toolbar and switches it to light mode.
        StatusBarUtil.setColor(LoginUserActivity.this, getColor(R.color._e1ecfe), 0);
        return R.layout.activity_login_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_login_bt = findViewById(R.id.tv_login_bt);
        tv_go_register = findViewById(R.id.tv_go_register);

        et_name = findViewById(R.id.et_name);
        et_pwd = findViewById(R.id.et_pwd);
        iv_select = findViewById(R.id.iv_select);
        ll_select = findViewById(R.id.ll_select);
        iv_show_pwd = findViewById(R.id.iv_show_pwd);
        toolBar = findViewById(R.id.tool);
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        tv_verification_code_login = findViewById(R.id.tv_verification_code_login);
        tv_update_pwd = findViewById(R.id.tv_update_pwd);

        tv_one_click_login = findViewById(R.id.tv_one_click_login);

        tv_title = findViewById(R.id.tv_title);
        iv_logo = findViewById(R.id.iv_logo);

        // Channel "jianshe" gets its own title text and launcher logo; any other channel keeps the
        // layout's title and uses the default launcher icon.
        if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
            tv_title.setText("欢迎来到工程云手机");
            iv_logo.setBackgroundResource(R.mipmap.ic_launcher_jianshe);
        } else {
            iv_logo.setBackgroundResource(R.mipmap.ic_launcher);
        }
    }

    @Override
    protected void iniEvent() {

        tv_login_bt.setOnClickListener(view -> {

            //网络请求
            userName = et_name.getText().toString().trim();
            // Trimming means a field that holds only spaces counts as empty and is rejected by the
            // checks below.
            userPwd = et_pwd.getText().toString().trim();

            // The checks run in order and each one returns after its toast, so only the first
            // problem is reported: an empty phone, then an empty password, then a short password.
            if (ValueUtils.isStrEmpty(userName)) {
                ToastIos.getInstance().show("手机号不能为空");
                return;
            }

            if (ValueUtils.isStrEmpty(userPwd)) {
                ToastIos.getInstance().show("密码不能为空");
                return;
            }

            // Only a minimum length is enforced here: "abc12" has length 5 and is rejected, while
            // any password of six or more characters goes on to the agreement check.
            if (ValueUtils.isStrNotEmpty(userPwd) && userPwd.length() < 6) {
                ToastIos.getInstance().show("密码需6-11位");
                return;
            }

            //判断是否选择协议  选择后再请求网络
            if (selectAgreement) {

                userLogin(userName, userPwd);
            } else {
                // Character indices in this text: 《 at 7 and 14, 用户协议 at 8–11, 》 at 12 and 19,
                // 隐私政策 at 15–18.
                SpannableStringBuilder spannableStringBuilder =
                        new SpannableStringBuilder("请先阅读并同意《用户协议》和《隐私政策》后登录");
                //设置部分文字颜色
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color._3C95FF)),
                        7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Span ends are exclusive, so the colour spans 7–12 and 14–19 cover "《用户协议" and
                // "《隐私政策".
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getColor(R.color._3C95FF)),
                        14, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                    // The clickable spans 8–13 and 15–20 cover "用户协议》" and "隐私政策》". OnPrivacyClick
                    // also paints its own range in the same blue with no underline.
                    spannableStringBuilder.setSpan(new OnPrivacyClick(Constants.AGREEMENT_USED_URL_GC,  getString(R.string.user_agreement_title_str)),
                            8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new OnPrivacyClick(Constants.AGREEMENT_SELF_URL_GC,  getString(R.string.privacy_policy_title_str)),
                            15, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringBuilder.setSpan(new OnPrivacyClick(Constants.AGREEMENT_USED_URL,  getString(R.string.user_agreement_title_str)),
                            8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new OnPrivacyClick(Constants.AGREEMENT_SELF_URL,  getString(R.string.privacy_policy_title_str)),
                            15, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                LoginDialog dialog = new LoginDialog(LoginUserActivity.this);
                // A LinkMovementMethod is needed so that taps on the ClickableSpans in the message
                // reach onClick instead of being ignored by the TextView.
                dialog.getTv_msg().setMovementMethod(LinkMovementMethod.getInstance());
                dialog.setTitleText("温馨提示")
                        .setVisibilityForRight(true)
                        .setVisibilityForLift(true)
                        .setMsgText(spannableStringBuilder)
                        .setRightBtnText("确认并登录").setLeftBtnText(getString(R.string.cancel_text))
                        .setRightBtnOnClickListener(view1 -> {
                            dialog.dismiss();
                            // Calls userLogin with the userName and userPwd captured in this tap.
                            userLogin(userName, userPwd);
                        }).setLeftBtnOnClickListener(view1 -> {
                    dialog.dismiss();
                });
                // Cancelling by the back key or by touching outside only closes the dialog; no
                // login request is sent.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        tv_go_register.setOnClickListener(view -> {

            ActivityOperateManager.getInstance().startActivity(LoginUserActivity.this,
                    RegisterActivity.class);

        });

        tv_update_pwd.setOnClickListener(view -> {
            ActivityOperateManager.getInstance().startActivity(LoginUserActivity.this,
                    UpdateUserPwdActivity.class);
        });


        // Each tap flips the flag and then redraws the tick icon so the image always matches
        // selectAgreement.
        ll_select.setOnClickListener(view -> {

            if (selectAgreement) {
                selectAgreement = false;
            } else {
                selectAgreement = true;
            }
            selectAgreement();
        });

        //密码输入框右侧图标事件
        iv_show_pwd.setOnClickListener(view -> {
            if (isPwd) {
                isPwd = false;
                showIsPwd(isPwd);

            } else {
                isPwd = true;
                showIsPwd(isPwd);
            }
        });

        //用户协议
        tv_user_agreement.setOnClickListener(view -> {
            // The same channel check as in initView picks which agreement URL opens in the web
            // page activity, using the same title string for both channels.
            if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                ActivityOperateManager.getInstance().startWebUrlActivity(LoginUserActivity.this,
                        Constants.AGREEMENT_USED_URL_GC,  getString(R.string.user_agreement_title_str));
            } else {
                ActivityOperateManager.getInstance().startWebUrlActivity(LoginUserActivity.this,
                        Constants.AGREEMENT_USED_URL,  getString(R.string.user_agreement_title_str));
            }
        });

        //隐私政策
        tv_privacy_policy.setOnClickListener(view -> {

            if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
                ActivityOperateManager.getInstance().startWebUrlActivity(LoginUserActivity.this,
                        Constants.AGREEMENT_SELF_URL_GC,  getString(R.string.privacy_policy_title_str));
            } else {
                ActivityOperateManager.getInstance().startWebUrlActivity(LoginUserActivity.this,
                        Constants.AGREEMENT_SELF_URL,  getString(R.string.privacy_policy_title_str));
            }


        });

        tv_verification_code_login.setOnClickListener(view -> {
            // Any Throwable from starting the code login screen is logged instead of being thrown;
            // this screen stays open because finish is not called.
            try {
                ActivityOperateManager.getInstance().startCodeLoginUserActivity(LoginUserActivity.this, false);
            } catch (Throwable bt) {
                LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
            }
        });

        //一键登录
        tv_one_click_login.setOnClickListener(view -> {
            ActivityOperateManager.getInstance().startOneClickLoginUserActivity(LoginUserActivity.this);
            // Unlike the other links, this one finishes the current screen after starting
            // one-click login, so going back does not return here.
            finish();
        });


    }

    /**
     * 切换密码显示/隐藏
     */
    private void showIsPwd(boolean isPwd) {
        // The true branch uses input type 129 with the login-password icon, and the false branch
        // uses input type 1 with the visible icon.
        if (isPwd) {
            et_pwd.setInputType(129);
            iv_show_pwd.setImageDrawable(getDrawable(R.mipmap.icon_user_login_pwd));
        } else {
            et_pwd.setInputType(1);
            iv_show_pwd.setImageDrawable(getDrawable(R.mipmap.icon_on_see));
        }
    }


    @Override
    protected void initData() {
        isBlack = getIntent().getBooleanExtra("isBlack", false);

        try {

            // The keyboard-hiding call is wrapped so that a Throwable from it is only logged and
            // does not stop the status bar and icon setup below.
            DeviceUtils.hideSoftKeyboard(LoginUserActivity.this, toolBar);
        } catch (Throwable bt) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(bt));
        }

        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        // Both helpers run here once to draw the icons for the starting flags; after that, only
        // the click handlers call them.
        selectAgreement();
        showIsPwd(isPwd);

    }

    private void selectAgreement() {
        if (selectAgreement) {
            iv_select.setImageDrawable(getDrawable(R.drawable.ic_baseline_check_circle_24));
        } else {
            iv_select.setImageDrawable(getDrawable(R.drawable.bg_pp_unselect));
        }
    }

    /**
     * 请求网络登录
     */
    private void userLogin(String userPhone, String userPassword) {
        // The current time in milliseconds is passed to the request as its qrsCode.
        long qrsCode = (new Date()).getTime();

        Map<String, String> stringStringMap = new HashMap<>();

        stringStringMap.put("userPhone", userPhone);
        // The password from the field is not sent as typed; it goes through MD5.md5Decode, and the
        // result goes into the JSON body as "userPassword".
        stringStringMap.put("userPassword", MD5.md5Decode(userPassword));

        String json = new Gson().toJson(stringStringMap);
        LogUtils.e("用户登录 userLogin");

        // The map becomes a JSON object with the keys "userPhone" and "userPassword", sent with a
        // UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        try {
            NewOkHttp.getOkHttp(LoginUserActivity.this).request(RequestType.POST,
                    InsHttpApi.userLogin(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogUtils.e("userLogin =======" + "qrsCode  "
                                    + qrsCode + " onStart ");
                            // The progress dialog opened in onStart is closed by hideDialog in
                            // each of the three outcome callbacks.
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int qrsCode, long time) {
                            LogUtils.e("userLogin =======" + "qrsCode  "
                                    + time + " onSuccess ");
                            hideDialog();
                            try {

                                JSONObject data = new JSONObject(response);
                                // The response body must be a JSON object with a "token" entry; a
                                // body that cannot be parsed goes to the JSONException branch and
                                // shows "登录失败".
                                String token = (String) data.get("token");
                                CloudPhoneApplication.setUser(userName, token);
                                // After the token is stored, the cloud phone list is replaced with
                                // an empty list so that no entries remain from an earlier session.
                                CloudPhoneApplication.getApplication().setInfoCloudPhoneByteList(new ArrayList<>());

                                LiveEventBus
                                        .get(Constants.SP_APP_DATA__LOGIN_SUCCESS)
                                        .post(new LoginSuccessEvent());

                                //更新
                                LiveEventBus
                                        .get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE)
                                        .post(new UpdateCloudPhoneEvent(false));

                                // Every other activity is closed but this one is kept so that it
                                // can still start MainActivity from its own context; it then
                                // finishes itself, leaving MainActivity as the only screen.
                                ActivityManager.getInstance().finishAllExcept(LoginUserActivity.class.getName());
                                ActivityOperateManager.getInstance().startActivity(LoginUserActivity.this, MainActivity.class);
                                finish();
                            } catch (JSONException e) {
                                LogUtils.e("userLogin =======" + " onSuccess parse error " + e.getMessage());
                                showErrorToast("登录失败");
                            }


                        }

                        @Override
                        public void onFailure(Message msg, int qrsCode, long time) {
                            LogUtils.e("userLogin =======" + "qrsCode  "
                                    + time + " onFailure " + msg.obj.toString());
                            hideDialog();
                            showErrorToast("登录失败");
                        }

                        @Override
                        public void onError(String errorMsg, int qrsCode, long time) {
                            LogUtils.e("userLogin =======" + "qrsCode  "
                                    + time + " onError " + errorMsg);

                            hideDialog();
                            // Unlike onFailure, this toast includes the error text after the
                            // "ERR:【10027】" prefix.
                            showErrorToast("ERR:【10027】" + errorMsg);
                        }

                    }, body, false, qrsCode);
        } catch (Throwable bt) {

        }

    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null, so this screen supplies no TitleBar through this method.
        return null;
    }

    /**
     * Clickable part of the agreement prompt: it stores a URL and page title and opens them in the
     * web page activity when tapped.
     */
    private class OnPrivacyClick extends ClickableSpan {

        String url = "";
        String title = "";

        public OnPrivacyClick(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(View view) {
            ActivityOperateManager.getInstance().startWebUrlActivity(LoginUserActivity.this, url, title);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the linked text in the same blue as the colour spans and turns off the default
            // link underline.
            ds.setColor(getColor(R.color._3C95FF));
            ds.setUnderlineText(false);
        }
    }


}
