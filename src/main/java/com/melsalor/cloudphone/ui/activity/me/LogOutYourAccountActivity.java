/*
 * Lets a signed-in user delete their account after confirming in a dialog. Tapping the delete
 * label opens a CommonMsgDialog whose left button dismisses it and calls logOffUser. logOffUser
 * POSTs an empty JSON object to the log-off endpoint, showing a progress dialog in onStart and
 * hiding it in every outcome. On success it shows a toast, clears the activity stack through
 * ActivityManager, starts the one-click login screen, blanks the stored user and finishes this
 * screen. The "jianshe" channel swaps two texts in initView.
 */
package com.melsalor.cloudphone.ui.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.base.ActivityManager;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.ExceptionTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

// 账号注销
public class LogOutYourAccountActivity extends AppActivity {

    private ToolBar toolBar;
    /**
     * tv_lout_your_account is the tappable trigger; the other two views only display text.
     */
    private TextView tv_lout_your_account, tv_log_out_your_account, tv_log_out_your_account_tag;

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_out_your_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        tv_lout_your_account = findViewById(R.id.tv_lout_your_account);
        tv_log_out_your_account = findViewById(R.id.tv_log_out_your_account);
        tv_log_out_your_account_tag = findViewById(R.id.tv_log_out_your_account_tag);
        // Only "jianshe" replaces the layout texts. Other channels keep the texts the layout
        // defines.
        if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
            tv_log_out_your_account.setText(R.string.gog_lout_2);
            tv_log_out_your_account_tag.setText(R.string.lout_your_account_tag_2);
        }

    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> finish());
        tv_lout_your_account.setOnClickListener(v -> showLoutYourAccountDialog());//注销账号
    }

    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(LogOutYourAccountActivity.this, toolBar);
        } catch (Throwable e) {
            LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
        }
        StatusBarUtil.setTranslucentForImageView(LogOutYourAccountActivity.this, 0, toolBar);
        StatusBarUtil.setLightMode(LogOutYourAccountActivity.this);
        StatusBarUtil.setColor(LogOutYourAccountActivity.this, getResources().getColor(R.color.white), 0);
    }

    /**
     * 注销用户确认弹窗
     */
    private void showLoutYourAccountDialog() {
        CommonMsgDialog dialog = new CommonMsgDialog(LogOutYourAccountActivity.this);
        // The left button performs the log-off and uses the same label as the title, while the
        // right button cancels. Both buttons are made visible, and the close control, back key and
        // an outside tap all just dismiss the dialog.
        dialog.setTitleText(getResources().getString(R.string.lout_your_account_btn_str))
                .setVisibilityForRight(true).setVisibilityForLift(true)
                .setMsgText(getResources().getString(R.string.lout_your_account_btn_msg_str))
                .setLeftBtnText(getResources().getString(R.string.lout_your_account_btn_str))
                .setRightBtnText(getResources().getString(R.string.cancel_str))
                .setCloseDialog(view -> dialog.dismiss())
                .setLeftBtnOnClickListener(view -> {
                    // The dialog is dismissed before the request starts, so the confirmation is
                    // already gone when onStart shows the progress dialog.
                    dialog.dismiss();
                    logOffUser();
                }).setRightBtnOnClickListener(view -> {
                    dialog.dismiss();
                });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 注销用户
     */
    private void logOffUser() {
        // A timestamp in milliseconds is used as the request code, which the callbacks print in
        // their logs.
        long qrsCode = new Date().getTime();
        HashMap<String, Object> params = new HashMap<>();
        // With an empty params map the JSON is "{}", so the POST body carries no fields.
        String json = new Gson().toJson(params);
        LogUtils.e("注销用户 logOffUser " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttp.getOkHttp(LogOutYourAccountActivity.this).request(RequestType.POST, InsHttpApi.logOffUser(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("logOffUser =======qrsCode  " + qrsCode + " onStart ");
                    // showDialog and hideDialog are inherited. onSuccess, onFailure and onError
                    // each call hideDialog, so the progress indicator is taken down whichever way
                    // the request ends.
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int type, long qrsCode) {
                    LogUtils.e("logOffUser =======onSuccess  " + response + " onSuccess ");
                    hideDialog();
                    try {
                        // The steps run in order: toast, clear the activity stack, start the login
                        // screen, blank the stored user with two empty strings, finish. A
                        // throwable at any step is logged, which skips the remaining steps without
                        // crashing.
                        ToastIos.getInstance().show("账号注销申请通过，账号已注销成功！");
                        ActivityManager.getInstance().clearAllActivity();
                        ActivityOperateManager.getInstance().startOneClickLoginUserActivity(LogOutYourAccountActivity.this);
                        CloudPhoneApplication.setUser("", "");
                        finish();
                    } catch (Throwable e) {
                        LogUtils.e("bt_Throwable_Error: " + ExceptionTool.getExceptionDetail(e));
                    }
                }

                @Override
                public void onFailure(Message message, int type, long qrsCode) {
                    // On failure or error the code only hides progress and logs. The user sees no
                    // message, and the stored user is left as it was.
                    LogUtils.e("logOffUser =======qrsCode  " + qrsCode + " onFailure ");
                    hideDialog();
                }

                @Override
                public void onError(String e, int type, long qrsCode) {
                    LogUtils.e("logOffUser =======qrsCode  " + qrsCode + " onError ");
                    hideDialog();
                }
            }, body, false, qrsCode);
        } catch (Throwable e) {
            // A throw while building or sending the request is printed, and no callback hides a
            // dialog, because none was shown.
            e.printStackTrace();
        }
    }

}
