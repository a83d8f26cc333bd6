/*
 * Collects a name, ID number, phone and Alipay account, checks them when submit is tapped, and
 * posts them as JSON to the agent create/modify endpoint. When a user token exists at start-up,
 * the same request is sent with all four arguments empty, so the server's reply can fill the form
 * in. Every successful reply, from the start-up call or from a submission, goes to the handler as
 * message 1. The handler parses it into an Agent and copies its non-empty fields into the edit
 * texts. The loading dialog is shown in onStart and hidden in each completion callback.
 */
package com.melsalor.cloudphone.ui.activity.agent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.Agent;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.AppTool;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InfoAuthActivity extends AppActivity {
    private ToolBar toolBar;
    private EditText et_name;
    private EditText et_card;
    private EditText et_phone;
    private EditText et_alipay;
    private TextView tv_submit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_auth;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    /**
     * 控件初始化
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        et_name = findViewById(R.id.et_name);
        et_card = findViewById(R.id.et_card);
        et_phone = findViewById(R.id.et_phone);
        et_alipay = findViewById(R.id.et_alipay);
        tv_submit = findViewById(R.id.tv_submit);
    }

    /**
     * 点击事件
     */
    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> finish());
        tv_submit.setOnClickListener(view -> {
            // Checks run in order and only the first failure shows a toast; the request is sent
            // only when every check passes. The ID must be 15, 17 or 18 characters and pass
            // AppTool.isIDNumber. The phone must be 11 characters and pass validatePhoneNumber. An
            // Alipay value containing "@" is checked with validateEmail. Any other Alipay value
            // must be 11 characters and pass validatePhoneNumber.
            if (TextUtils.isEmpty(et_name.getText().toString().trim()))
                ToastIos.getInstance().show(getString(R.string.please_enter_your_name));
            else if (TextUtils.isEmpty(et_card.getText().toString().trim()))
                ToastIos.getInstance().show(getString(R.string.please_enter_your_id_number));
            else if (!TextUtils.isEmpty(et_card.getText().toString().trim()) && et_card.getText().toString().trim().length() != 15 && et_card.getText().toString().trim().length() != 17 && et_card.getText().toString().trim().length() != 18)
                ToastIos.getInstance().show(getString(R.string.id_number_is_not_correct));
            else if (!TextUtils.isEmpty(et_card.getText().toString().trim()) && !AppTool.isIDNumber(et_card.getText().toString().trim()))
                ToastIos.getInstance().show(getString(R.string.id_number_does_not_exist));
            else if (TextUtils.isEmpty(et_phone.getText().toString().trim()))
                ToastIos.getInstance().show(getString(R.string.please_enter_phone_number));
            else if (et_phone.getText().toString().trim().length() != 11)
                ToastIos.getInstance().show(getString(R.string.incorrect_phone_number_format));
            else if (!TextUtils.isEmpty(et_phone.getText().toString().trim()) && et_phone.getText().toString().trim().length() == 11 && !AppTool.validatePhoneNumber(et_phone.getText().toString().trim()))
                ToastIos.getInstance().show(getString(R.string.incorrect_phone_number_format));
            else if (TextUtils.isEmpty(et_alipay.getText().toString().trim()))
                ToastIos.getInstance().show(getString(R.string.please_enter_your_alipay));
            else if (et_alipay.getText().toString().trim().contains("@") && !AppTool.validateEmail((et_alipay.getText().toString().trim())))
                ToastIos.getInstance().show(getString(R.string.incorrect_alipay_number_format));
            else if (!et_alipay.getText().toString().trim().contains("@") && et_alipay.getText().toString().trim().length() != 11)
                ToastIos.getInstance().show(getString(R.string.incorrect_alipay_number_format));
            else if (!et_alipay.getText().toString().trim().contains("@") && !AppTool.validatePhoneNumber(et_alipay.getText().toString().trim()))
                ToastIos.getInstance().show(getString(R.string.incorrect_alipay_number_format));
            else
                createQuataUser(et_name.getText().toString().trim(), et_card.getText().toString().trim(), et_phone.getText().toString().trim(), et_alipay.getText().toString().trim());
        });
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        try {
            DeviceUtils.hideSoftKeyboard(InfoAuthActivity.this, toolBar);
        } catch (Throwable t) {
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        // This call runs only when a token is present, and passes empty strings so the reply is
        // used just to prefill the fields.
        if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
            createQuataUser("", "", "", "");
        }
    }

    /**
     * 创建/修改代理接口
     */
    private void createQuataUser(String name, String idCard, String userPhone, String aliPayAccount) {
        // The creation time in milliseconds is handed to the request as reqTime.
        Date date = new Date();
        long reqTime = date.getTime();
        // Only arguments that ValueUtils.isStrNotEmpty accepts become JSON keys. A submission
        // therefore sends all four keys, while the start-up call sends only those its empty
        // strings pass.
        Map<String, String> params = new HashMap();
        if (ValueUtils.isStrNotEmpty(name)) {
            params.put("name", name);
        }
        if (ValueUtils.isStrNotEmpty(idCard)) {
            params.put("idCard", idCard);
        }
        if (ValueUtils.isStrNotEmpty(userPhone)) {
            params.put("userPhone", userPhone);
        }
        if (ValueUtils.isStrNotEmpty(aliPayAccount)) {
            params.put("aliPayAccount", aliPayAccount);
        }
        String jsonStr = new Gson().toJson(params);
        LogUtils.e("创建/修改代理/进入代理中心 createQuataUser " + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        try {
            // The POST goes to InsHttpApi.createQuataUser() with the JSON body. Results come back
            // through the listener below, and any Throwable thrown while sending is caught here
            // and dropped.
            NewOkHttp.getOkHttp(InfoAuthActivity.this).request(RequestType.POST, InsHttpApi.createQuataUser(), new ResDataListener() {
                @Override
                public void onStart(final long qrsCode) {
                    LogUtils.e("createQuataUser =======qrsCode  " + qrsCode + " onStart ");
                    InfoAuthActivity.this.showDialog();
                }

                @Override
                public void onSuccess(String response, int code, final long qrsCode) {
                    LogUtils.e("createQuataUser =======qrsCode  " + qrsCode + " response " + response);
                    InfoAuthActivity.this.hideDialog();
                    // A non-empty name marks a user submission, so only that path shows the
                    // success toast. The toast is posted with runOnUiThread because this callback
                    // is not assumed to run on the UI thread. Both branches forward the same
                    // response to the handler.
                    if (ValueUtils.isStrNotEmpty(name)) {
                        runOnUiThread(() -> {
                            ToastIos.getInstance().show("信息认证提交成功！");
                        });
                        // The reply is handed to the handler as what 1 with the raw response
                        // string as obj. This is because the handler, built during construction of
                        // the activity, runs on the main thread's looper, where the edit texts may
                        // be changed.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }

                }

                @Override
                public void onFailure(Message msg, int code, final long qrsCode) {
                    // A failure only logs msg.obj and hides the dialog, so the user sees no
                    // message. This line assumes msg.obj is not null.
                    LogUtils.e("createQuataUser =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    InfoAuthActivity.this.hideDialog();
                }

                @Override
                public void onError(final String err, int code, final long qrsCode) {
                    LogUtils.e("createQuataUser =======qrsCode  " + qrsCode + " onError " + err);
                    InfoAuthActivity.this.hideDialog();
                    // An error, unlike a failure, shows a toast with the fixed prefix followed by
                    // the error text.
                    InfoAuthActivity.this.showErrorToast("ERR:【10007】" + err);
                }
            }, body, false, reqTime);
        } catch (Throwable t) {
        }
    }

    /**
     * Handles the replies forwarded by createQuataUser. Any what other than 1 is ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The response is parsed with fastjson into an Agent. Each field is copied
                    // only when it is non-empty, so a reply that lacks a field leaves what the
                    // user typed in place. Returning false lets the Handler fall through to its
                    // own handleMessage.
                    Agent agent = JSON.parseObject(msg.obj.toString(), Agent.class);
                    if (ValueUtils.isNotEmpty(agent)) {
                        if (ValueUtils.isStrNotEmpty(agent.getName())) {
                            et_name.setText(agent.getName());
                        }
                        if (ValueUtils.isStrNotEmpty(agent.getIdCard())) {
                            et_card.setText(agent.getIdCard());
                        }
                        if (ValueUtils.isStrNotEmpty(agent.getUserPhone())) {
                            et_phone.setText(agent.getUserPhone());
                        }
                        if (ValueUtils.isStrNotEmpty(agent.getAliPayAccount())) {
                            et_alipay.setText(agent.getAliPayAccount());
                        }

                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
}
