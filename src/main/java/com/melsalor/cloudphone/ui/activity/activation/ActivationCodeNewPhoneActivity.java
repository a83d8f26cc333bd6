/*
 * Lets a user activate cloud phones with codes, either a single code typed into the text field or
 * several entered through a batch dialog. Both paths build a JSON map with an activationCode list
 * and self set to 1, then POST it to the same workingMobilesRed endpoint. The progress dialog
 * shows on start and is hidden on success, failure and error. A single-code reply goes through the
 * handler field, which shows a success/failure summary, can open a per-code detail dialog, and
 * broadcasts a cloud-phone list refresh when any code succeeded. A batch reply is parsed into
 * ActivationInfo.DataDTO and shown in a result dialog on the UI thread.
 */
package com.melsalor.cloudphone.ui.activity.activation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.ActivationCode;
import com.melsalor.cloudphone.bean.ActivationCodeItem;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.bean.WorkingMobilesRed;
import com.melsalor.cloudphone.call.DialogPLAddCall;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.http.mode.ActivationInfo;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.dialog.ActivationCodeDialog;
import com.melsalor.cloudphone.ui.dialog.ActivationCodeNewBatchDialog;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
import com.melsalor.cloudphone.utils.DialogUtils;
import com.melsalor.cloudphone.utils.GsonTools;
import com.melsalor.cloudphone.utils.LogUtils;
import com.melsalor.cloudphone.utils.ToastIos;
import com.melsalor.cloudphone.utils.ValueUtils;
import com.melsalor.cloudphone.vp53.WebViewActivity;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 激活码激活新号码页面
 */
public class ActivationCodeNewPhoneActivity extends AppActivity {

    private ToolBar toolBar;

    private TextView tv_activation_code;

    private TextView tv_activation_code_msg,tvPL;

    private ActivationCodeNewBatchDialog activationCodeNewBatchDialog;

    private EditText et_activation_code;

    /**
     * Holds the last trimmed input read on submit; it starts empty and is overwritten on every tap
     * of the submit view.
     */
    private String activationCode = "";

    @Override
    protected void initView(Bundle savedInstanceState) {

        toolBar = findViewById(R.id.tool);
        et_activation_code = findViewById(R.id.et_activation_code);
        tv_activation_code = findViewById(R.id.tv_activation_code);
        activationCodeNewBatchDialog = new ActivationCodeNewBatchDialog(ActivationCodeNewPhoneActivity.this);
        tv_activation_code_msg = findViewById(R.id.tv_activation_code_msg);
        tvPL = findViewById(R.id.tvPL);
        // getUserChannel() is dereferenced directly, so it must be non-null when this screen
        // opens; only the jianshe channel swaps the hint text.
        if (CloudPhoneApplication.getUserChannel().equals("jianshe")){

            tv_activation_code_msg.setText(R.string.activation_code_msg_str2);
        }

    }

    @Override
    protected void iniEvent() {
        // The right toolbar text opens WebViewActivity with no extras.
        toolBar.setRightTxtClick(view -> {

            ActivityOperateManager.getInstance().startActivity(ActivationCodeNewPhoneActivity.this, WebViewActivity.class);
        });

        toolBar.setLeftIvClick(view -> {
            finish();

        });

        // Input is trimmed first, so "  " becomes "", which stops here with a toast. With a token
        // the code is sent; otherwise the one-click login screen opens and the typed code is not
        // sent.
        tv_activation_code.setOnClickListener(v -> {

            activationCode = et_activation_code.getText().toString().trim();

            if (ValueUtils.isStrEmpty(activationCode)){

                ToastIos.getInstance().show(getString(R.string.activation_code_not_null_str));
                return;
            }

            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())){

                workingMobilesRed(activationCode);
            } else {
                ActivityOperateManager.getInstance().startOneClickLoginUserActivity(ActivationCodeNewPhoneActivity.this);
            }

        });

        tvPL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The batch dialog hands back the entered codes as an array, and each element
                // becomes one ActivationCodeItem in the request.
                DialogUtils.dialogPLAdd(ActivationCodeNewPhoneActivity.this, new DialogPLAddCall() {
                    @Override
                    public void checkOk(String[] qrs) {
                        plActivationCode(qrs);
                    }
                });
            }
        });

    }

    /**
     * 批量激活
     */
    private void plActivationCode(String[] qrs) {

        // time is the current epoch milliseconds, passed as the request's last argument. The body
        // is a map of activationCode to one item per code and self to 1, serialized by Gson. Three
        // codes give a three-item list; an empty array gives an empty list that is still posted.
        long time = new Date().getTime();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        List<ActivationCodeItem> actives = new ArrayList<ActivationCodeItem>();
        for (int i = 0; i < qrs.length; i++) {
            ActivationCodeItem activationCodeItem2 = new ActivationCodeItem(qrs[i]);
            actives.add(activationCodeItem2);
        }
        hashMap.put("activationCode", actives);
        hashMap.put("self", 1);
        Gson gson = new Gson();
        String json = gson.toJson(hashMap);

        LogUtils.e("批量激活接口 plActivationCode " + json);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);

        // Any throwable thrown while issuing the request is swallowed, so in that case neither a
        // dialog nor a toast appears.
        try {

            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.workingMobilesRed(),new ResDataListener() {
                @Override
                public void onStart(long id) {

                    LogUtils.e("plActivationCode =======qrsCode  " + id + " onStart ");
                    showDialog();

                }

                @Override
                public void onSuccess(String json, int status, long id) {
                    LogUtils.e("plActivationCode =======qrsCode  " + id + " response " + json);
                    hideDialog();
                    // The whole response body is parsed straight into ActivationInfo.DataDTO with
                    // Gson, whereas the single-code path parses into WorkingMobilesRed with
                    // fastjson.
                    ActivationInfo.DataDTO data = GsonTools.parseJsonWithGson(json, ActivationInfo.DataDTO.class);

                    // The result dialog is posted to the UI thread and skipped once the activity
                    // is finishing or destroyed, because a dialog cannot be shown on a window that
                    // is going away.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing() && !isDestroyed()){
                                DialogUtils.dialogPLAddResult(ActivationCodeNewPhoneActivity.this,data);
                            }
                        }
                    });

                }

                @Override
                public void onFailure(Message msg, int status, long id) {
                    // msg.obj is dereferenced for logging, so this callback expects a non-null
                    // obj.
                    LogUtils.e("plActivationCode =======qrsCode  " + id + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast("激活请求失败");
                }

                @Override
                public void onError(String errMsg, int status, long id) {
                    LogUtils.e("workingMobilesRed =======qrsCode  " + id + " onError " + errMsg);
                    hideDialog();
                    // The error toast shows the server message after a fixed tag that differs from
                    // the single-code path's tag, so a toast tells which flow failed.
                    showErrorToast("ERR:【30002】"+errMsg);
                }

            },body,false,time);
        }catch (Throwable t){

        }

    }

    /**
     * A Handler built without a Looper argument binds to the thread that creates the activity,
     * which is the main thread, so handleMessage runs on the UI thread and can build dialogs.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1){
                // obj carries the raw response body as a String and is cast without a check.
                String result = (String) msg.obj;

                WorkingMobilesRed workingMobilesRed = JSON.parseObject(result, WorkingMobilesRed.class);
                // A null parse result shows nothing and posts no refresh.
                if (ValueUtils.isNotEmpty(workingMobilesRed)){

                    CommonMsgDialog2 commonMsgDialog2 = new CommonMsgDialog2(ActivationCodeNewPhoneActivity.this);
                    // The summary reports totalSuccess and totalFalse, so 2 and 1 read as two
                    // activated and one failed. The right button dismisses this dialog before
                    // opening the per-code list.
                    commonMsgDialog2.setTitleText(getString(R.string.tips_title_str))
                            .setVisibilityForRight(true)
                            .setVisibilityForLift(true)
                            .setMsgText("成功激活"+workingMobilesRed.getTotalSuccess()+"个,失败"+workingMobilesRed.getTotalFalse()+"个")
                            .setRightBtnText("查看详情")
                            .setLeftBtnText(getString(R.string.cancel_text))
                            .setCloseDialog(view -> {

                                commonMsgDialog2.dismiss();
                            })
                            .setRightBtnOnClickListener(view -> {
                                commonMsgDialog2.dismiss();

                                List<WorkingMobilesRed.VoListBean> list = workingMobilesRed.getVoList();

                                // The detail dialog opens only when voList is non-empty. Back and
                                // outside taps are disabled, so only its close control dismisses
                                // it.
                                if (ValueUtils.isNotEmpty(list)){

                                    ActivationCodeDialog activationCodeDialog = new ActivationCodeDialog(ActivationCodeNewPhoneActivity.this);

                                    activationCodeDialog.setTitleText("激活码详情")
                                            .setCloseDialog(view2 -> {

                                                activationCodeDialog.dismiss();
                                            });
                                    activationCodeDialog.updData(list);
                                    activationCodeDialog.setCancelable(false);
                                    activationCodeDialog.setCanceledOnTouchOutside(false);
                                    activationCodeDialog.show();
                                }

                            })
                            .setLeftBtnOnClickListener(view -> {
                                commonMsgDialog2.dismiss();
                            });

                    // Unlike the detail dialog, the summary can be dismissed with back or an
                    // outside tap.
                    commonMsgDialog2.setCancelable(true);
                    commonMsgDialog2.setCanceledOnTouchOutside(true);
                    if (!isFinishing() && !isDestroyed()){
                        commonMsgDialog2.show();
                    }
                    // This check sits outside the finishing test, so the refresh is posted even
                    // when the dialog was skipped. A reply with zero successes posts nothing.
                    if (workingMobilesRed.getTotalSuccess() > 0){

                        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));//更新云机列表
                    }
                }

            }
            // Returning false lets the Handler fall through to its own empty handleMessage, so
            // nothing more happens.
            return false;
        }
    });

    @Override
    protected void initData() {

        // Keyboard-hiding errors are dropped so the status-bar calls still run; unlike the menu
        // screen, no status-bar colour is set here.
        try {

            DeviceUtils.hideSoftKeyboard(ActivationCodeNewPhoneActivity.this,toolBar);

        }catch (Throwable t){

        }

        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * 激活码新的快速兼容激活接口
     */
    private void workingMobilesRed(String activationCodeStr) {

        // The single code is wrapped in a one-element ActivationCode list, which fastjson converts
        // to a JSON array before Gson serializes the map. This gives the same activationCode/self
        // shape as the batch path. timeNwo is the current epoch milliseconds, passed as the
        // request's last argument.
        long timeNwo = new Date().getTime();
        HashMap<String,Object> hashMap = new HashMap<>();

        ActivationCode activationCodeList = new ActivationCode();
        activationCodeList.setActivationCode(activationCodeStr);
        List<ActivationCode> list = new ArrayList<>();
        list.add(activationCodeList);
        hashMap.put("activationCode", JSON.toJSON(list));
        hashMap.put("self",1);

        Gson gson = new Gson();
        String json = gson.toJson(hashMap);

        LogUtils.e("激活码批量激活兼容接口 workingMobilesRed " + json);

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);

        try {

            NewOkHttp.getOkHttp(this).request(RequestType.POST, InsHttpApi.workingMobilesRed(),new ResDataListener() {
                @Override
                public void onStart(long id) {

                    LogUtils.e("激活码批量激活兼容接口 =======qrsCode  " + id + " onStart ");
                    showDialog();

                }

                @Override
                public void onSuccess(String json, int status, long id) {
                    LogUtils.e("workingMobilesRed =======qrsCode  " + id + " response " + json);
                    hideDialog();
                    // The body reaches the handler as msg.obj with what set to 1, the only value
                    // handleMessage acts on.
                    Message msg = new Message();
                    msg.obj = json;
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure(Message msg, int status, long id) {
                    LogUtils.e("workingMobilesRed =======qrsCode  " + id + " onFailure " + msg.obj.toString());
                    // Both failure and error hide the progress dialog before the toast, so the
                    // dialog shown in onStart does not stay up after a reply.
                    hideDialog();
                    showErrorToast("激活失败");
                }

                @Override
                public void onError(String errMsg, int status, long id) {
                    LogUtils.e("workingMobilesRed =======qrsCode  " + id + " onError " + errMsg);
                    hideDialog();
                    showErrorToast("ERR:【10002】"+errMsg);

                }

            },body,false,timeNwo);
        }catch (Throwable t){

        }

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain tool, et_activation_code, tv_activation_code,
        // tv_activation_code_msg and tvPL, which initView looks up by id.
        return R.layout.activity_activation_cod_new_phone;
    }

    @Override
    public TitleBar getTitleBar() {
        // Returns null; the screen's bar is the ToolBar found in initView.
        return null;
    }
}
