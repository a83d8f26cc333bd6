/*
 * Lets the user activate cloud phones with one or more activation codes. A single code from the
 * text field, or a batch typed one per line into a dialog and deduplicated, goes as a list to
 * workingMobilesRed. That method sends the codes with the user token to the batch endpoint. A
 * successful response goes through the handler, which parses it into WorkingMobilesRed, shows a
 * success/failure count dialog with an optional details dialog, and posts an update event when any
 * code succeeded. activationWorking and activationWorkingList build simpler bodies for two other
 * endpoints through NewOkHttpPersonal and post the same event on success.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsByteHttpApi;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.ActivationCode;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.bean.WorkingMobilesRed;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.dialog.ActivationCodeDialog;
import com.melsalor.cloudphone.ui.dialog.ActivationCodeNewBatchDialog;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.LogTool;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.vp53.WebViewActivity;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ActivationCodeNewPhonePersonalActivity extends AppActivity {

    private ToolBar toolBar;
    private EditText et_activation_code;
    private TextView tv_activation_code;
    private TextView tvBatch;

    /**
     * Holds the trimmed text of the single-code field and is overwritten on every tap of the
     * activate button.
     */
    private String activationCode = "";

    /**
     * One dialog instance is built in initView and reused on each tap of the batch button, so its
     * text field and listeners persist between openings.
     */
    private ActivationCodeNewBatchDialog activationCodeNewBatchDialog;

    /**
     * Collects the codes read from the batch dialog; it is cleared at the start of every batch tap
     * so codes from an earlier batch never reach the next request.
     */
    private List<String> activationCodeNewBatchList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_activation_cod_new_phone_personal;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = (ToolBar) findViewById(R.id.tool);
        et_activation_code = findViewById(R.id.et_activation_code);
        tv_activation_code = findViewById(R.id.tv_activation_code);
        tvBatch = findViewById(R.id.tv_batch);

        activationCodeNewBatchDialog = new ActivationCodeNewBatchDialog(this);
    }

    @Override
    protected void iniEvent() {
        // Opens the web view page; any Throwable from the launch is swallowed, so a failed launch
        // leaves the user on this screen.
        toolBar.setRightTxtClick(v -> {
            try {
                ActivityOperateManager.getInstance().startActivity(ActivationCodeNewPhonePersonalActivity.this,WebViewActivity.class);
            }catch (Throwable tr){

            }
        });

        toolBar.setLeftIvClick(v -> {
            finish();
        });

        // Opens the activation record screen, with launch failures swallowed the same way.
        toolBar.setRightTwoTxtClick(v -> {
            try {
                ActivityOperateManager.getInstance().startActivity(ActivationCodeNewPhonePersonalActivity.this,ActivationCodeRecordActivity.class);
            }catch (Throwable tr){

            }
        });

        tvBatch.setOnClickListener(v -> {
            activationCodeNewBatchList.clear();
            // Both listeners are set again on every tap of the batch button, before the dialog is
            // shown.
            activationCodeNewBatchDialog.setCloseDialog(view -> {
                activationCodeNewBatchDialog.dismiss();
            }).setOkOnClickListener(view -> {
                // Blank input shows a toast and leaves the dialog open; only non-empty input
                // dismisses it and sends a request.
                if (ValueUtils.isStrNotEmpty(activationCodeNewBatchDialog.getEditTextActivationCodeStr())){
                    activationCodeNewBatchDialog.dismiss();
                    // Splitting on newlines keeps entries untrimmed, so with "A\nB\nA" the list is
                    // [A, B, A], and String.split drops trailing empty strings, so "A\nB\n" gives
                    // [A, B].
                    if (activationCodeNewBatchDialog.getEditTextActivationCodeStr().contains("\n")){
                        String[] split = activationCodeNewBatchDialog.getEditTextActivationCodeStr().split("\n");
                        activationCodeNewBatchList.addAll(Arrays.asList(split));
                    }else {
                        activationCodeNewBatchList.add(activationCodeNewBatchDialog.getEditTextActivationCodeStr());
                    }
                    // The field is cleared before the request goes out, so the next opening of the
                    // reused dialog starts empty.
                    activationCodeNewBatchDialog.getEditTextActivationCode().setText("");
                    // distinct keeps the first occurrence of each code in input order, so [A, B,
                    // A] becomes [A, B] and A is sent only once.
                    List<String> distinctList = activationCodeNewBatchList.stream().distinct().collect(Collectors.toList());
                    workingMobilesRed(distinctList);
                }else {
                    ToastIos.getInstance().show("请输入激活码");
                }
            });

            activationCodeNewBatchDialog.setCancelable(true);
            activationCodeNewBatchDialog.setCanceledOnTouchOutside(true);
            activationCodeNewBatchDialog.show();

            // The watcher recomputes the count shown in the dialog after every edit to its text
            // field.
            activationCodeNewBatchDialog.getEditTextActivationCode().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The count is the number of newline-separated pieces, e.g. "A\nB\nC" gives 3,
                    // and text with no newline, including empty text, counts as 1.
                    if (activationCodeNewBatchDialog.getEditTextActivationCodeStr().contains("\n")) {
                        String[] split = activationCodeNewBatchDialog.getEditTextActivationCodeStr().split("\n");
                        activationCodeNewBatchDialog.setTotal(split.length);
                    }else {
                        activationCodeNewBatchDialog.setTotal(1);
                    }
                }
            });
        });

        // A single code is trimmed, rejected with a toast when empty, and otherwise wrapped in a
        // one-element list so it goes through the same batch request as the dialog.
        tv_activation_code.setOnClickListener(v -> {
            activationCode = et_activation_code.getText().toString().trim();
            if (ValueUtils.isStrEmpty(activationCode)){
                ToastIos.getInstance().show(getString(R.string.activation_code_not_null_str));
                return;
            }
            List<String> activationCodeList = new ArrayList<>();
            activationCodeList.add(activationCode);
            workingMobilesRed(activationCodeList);
        });
    }



    @Override
    protected void initData() {
        // Hides the soft keyboard at start; any failure is ignored so the screen still opens.
        try {
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable tr) {

        }
        // Makes the status bar translucent with alpha 0 over the toolbar, then switches to dark
        // status bar icons for a light background.
        StatusBarUtil.setTranslucentForImageView(this,0, toolBar);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Sends one code as {"activationCode": code} to the activationWorking endpoint; qrsCode is the
     * current time in milliseconds and is passed to the request, which hands it back to every
     * callback for log correlation.
     */
    private void activationWorking(String activationCode) {
        long qrsCode = new Date().getTime();
        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("activationCode", activationCode);
        String jsonData = new Gson().toJson(dataMap);
        LogTool.d("激活码激活新增云手机 activationWorking " + jsonData);

        MediaType MEDIA_TYPE_JSON
                = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody
                .create(MEDIA_TYPE_JSON,jsonData);

       try {
           NewOkHttpPersonal.getOkHttp(ActivationCodeNewPhonePersonalActivity.this).request(RequestType.POST, InsHttpApi.activationWorking(), new ResDataListener() {
               @Override
               public void onStart(long qrsCode) {
                   LogTool.d("activationWorking =======qrsCode  " + qrsCode + " onStart ");
                   showDialog();
               }

               @Override
               public void onSuccess(String response, int requestTime, long qrsCode) {
                   LogTool.d("activationWorking =======qrsCode  " + qrsCode + " response " + response);
                   hideDialog();
                   if (response.contains("未使用成功，如已经激活请勿使用，如未激活请重新使用")){
                       showErrorToast(response);
                   }
                   showSuccessToast(getResources().getString(R.string.activation_successful_str));
                   // Posts UpdateCloudPhoneEvent(true) on the personal update channel so
                   // subscribers of that key can refresh.
                   LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(true));
               }

               @Override
               public void onFailure(Message msg, int requestTime, long qrsCode) {
                   LogTool.d("activationWorking =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                   hideDialog();
                   showErrorToast("激活失败");
               }

               @Override
               public void onError(String error, int requestTime, long qrsCode) {
                   LogTool.d("activationWorking =======qrsCode  " + qrsCode + " onError " + error);
                   hideDialog();
                   showErrorToast(error);
               }
           }, body, false, qrsCode);
       }catch (Throwable tr){

       }

    }


    /**
     * Built with a callback only, so it is bound to the looper of the thread that creates the
     * activity instance; only what == 1 messages carrying the batch response string are acted on.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == 1){
            // msg.obj must be the raw response string from workingMobilesRed; fastjson maps it
            // onto WorkingMobilesRed.
            WorkingMobilesRed workingMobilesRed = JSON.parseObject((String) msg.obj, WorkingMobilesRed.class);
            if (ValueUtils.isNotEmpty(workingMobilesRed)){
                CommonMsgDialog2 commonMsgDialog = new CommonMsgDialog2(ActivationCodeNewPhonePersonalActivity.this);
                // The message text is built from the two totals, e.g. 3 successes and 1 failure
                // give "成功激活3个,失败1个".
                commonMsgDialog.setTitleText(getString(R.string.tips_title_str))
                        .setVisibilityForRight(true)
                        .setVisibilityForLift(true)
                        .setMsgText("成功激活"+workingMobilesRed.getTotalSuccess()+"个,失败"+workingMobilesRed.getTotalFalse()+"个")
                        .setRightBtnText("查看详情")
                        .setLeftBtnText(getString(R.string.cancel_text))
                        .setCloseDialog(v1 -> {
                            commonMsgDialog.dismiss();
                        })
                        .setRightBtnOnClickListener(v -> {
                            commonMsgDialog.dismiss();
                            // The details dialog opens only when the response carries a non-empty
                            // voList; otherwise the right button just closes the summary.
                            List<WorkingMobilesRed.VoListBean> voList = workingMobilesRed.getVoList();
                            if (ValueUtils.isNotEmpty(voList)){
                                ActivationCodeDialog activationCodeDialog = new ActivationCodeDialog(ActivationCodeNewPhonePersonalActivity.this);
                                activationCodeDialog.setTitleText("激活码详情").setCloseDialog(view -> {
                                    activationCodeDialog.dismiss();
                                });
                                // The details dialog is not cancelable by back or outside touch,
                                // so only its close control dismisses it.
                                activationCodeDialog.updData(voList);
                                activationCodeDialog.setCancelable(false);
                                activationCodeDialog.setCanceledOnTouchOutside(false);
                                activationCodeDialog.show();
                            }
                        })
                        .setLeftBtnOnClickListener(v -> {
                            commonMsgDialog.dismiss();
                        });
                commonMsgDialog.setCancelable(true);
                commonMsgDialog.setCanceledOnTouchOutside(true);
                commonMsgDialog.show();
                // The refresh event fires right after the summary is shown, whatever button the
                // user later taps, and only when at least one code succeeded.
                if (workingMobilesRed.getTotalSuccess() > 0){
                    LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(true));
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    });

    /**
     * Each code is wrapped in an ActivationCode bean and the list is converted with fastjson, then
     * sent together with the user token and self set to 1. The request goes through NewOkHttp to
     * the InsByteHttpApi endpoint, unlike the two other request methods.
     */
    private void workingMobilesRed(List<String> activationCodeList) {
        long qrsCode = new Date().getTime();
        Map<String,Object> dataMap = new HashMap<>();
        List<ActivationCode> activationCodeArrayList = new ArrayList<>();
        for (int i = 0; i < activationCodeList.size(); i++) {
            ActivationCode activationCode = new ActivationCode();
            activationCode.setActivationCode(activationCodeList.get(i));
            activationCodeArrayList.add(activationCode);
        }
        dataMap.put("activationCode", JSON.toJSON(activationCodeArrayList));
        dataMap.put("hszToken", CloudPhoneApplication.getRedUserToken());
        dataMap.put("self", 1);
        String jsonData = new Gson().toJson(dataMap);
        // the user token stays out of the log
        LogUtils.e("激活码批量激活兼容接口 workingMobilesRed " + JSON.toJSONString(activationCodeArrayList));
        MediaType MEDIA_TYPE_JSON
                = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody
                .create(MEDIA_TYPE_JSON,jsonData);
        try {
            NewOkHttp.getOkHttp(ActivationCodeNewPhonePersonalActivity.this).request(RequestType.POST, InsByteHttpApi.workingMobilesRed(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogUtils.e("激活码批量激活兼容接口 =======qrsCode  " + qrsCode + " onStart ");
                    // showDialog here is paired with hideDialog in each of the three terminal
                    // callbacks below, so the progress dialog closes on success, failure and error
                    // alike.
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int requestTime, long qrsCode) {
                    LogUtils.e("workingMobilesRed =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();
                    // The response is not parsed here; it is forwarded to the handler with what =
                    // 1 so parsing and dialog building run on the handler's thread.
                    Message message = new Message();
                    message.obj = response;
                    message.what = 1;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message msg, int requestTime, long qrsCode) {
                    // Assumes the failure message carries a non-null obj, since toString is called
                    // on it for the log line.
                    LogUtils.e("workingMobilesRed =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast("激活失败");
                }

                @Override
                public void onError(String error, int requestTime, long qrsCode) {
                    LogUtils.e("workingMobilesRed =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    // The error text from the request layer is shown to the user as is.
                    showErrorToast(error);
                }
            }, body, false, qrsCode);
        }catch (Throwable tr){

        }
    }

    /**激活码批量激活*/
    private void activationWorkingList(List<String> activationCodes) {
        // Sends the codes as a plain string array under "activationCodes" with no token in the
        // body, and on success shows the activation success toast and posts the same update event
        // as activationWorking.
        long qrsCode = new Date().getTime();
        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("activationCodes", activationCodes);
        String jsonData = new Gson().toJson(dataMap);
        LogTool.d("激活码激活新增云手机 activationWorkingList " + jsonData);
        MediaType MEDIA_TYPE_JSON
                = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody
                .create(MEDIA_TYPE_JSON,jsonData);
        try {
            NewOkHttpPersonal.getOkHttp(ActivationCodeNewPhonePersonalActivity.this).request(RequestType.POST, InsHttpApi.activationWorkingList(), new ResDataListener() {
                @Override
                public void onStart(long qrsCode) {
                    LogTool.d("activationWorkingList =======qrsCode  " + qrsCode + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int requestTime, long qrsCode) {
                    LogTool.d("activationWorkingList =======qrsCode  " + qrsCode + " response " + response);
                    hideDialog();

                    showSuccessToast(getResources().getString(R.string.activation_successful_str));
                    LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(true));

                }

                @Override
                public void onFailure(Message msg, int requestTime, long qrsCode) {
                    LogTool.d("activationWorkingList =======qrsCode  " + qrsCode + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast("激活失败");
                }

                @Override
                public void onError(String error, int requestTime, long qrsCode) {
                    LogTool.d("activationWorkingList =======qrsCode  " + qrsCode + " onError " + error);
                    hideDialog();
                    showErrorToast(error);
                }
            }, body, false, qrsCode);
        }catch (Throwable tr){

        }

    }
}
