/*
 * Lets the user redeem activation codes on cloud phones, either one code for one phone or many
 * codes paired with many phones. initData merges the user's personal phones with the byte phones
 * that still have remaining time into one list. It preselects the first entry as both the single
 * target (cloudPhoneCode) and the first batch target (padCodeList). The selection dialog either
 * replaces the single target or toggles entries in padCodeList, and its OK action opens a
 * multi-line code dialog whose lines are deduplicated and paired by position with padCodeList.
 * Both paths end in workingMobilesRed, whose success response goes through the handler to build a
 * result dialog and broadcast a phone-list refresh.
 */
package com.melsalor.cloudphone.personal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsByteHttpApi;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.ActivationCode;
import com.melsalor.cloudphone.bean.CloudPhoneGroup;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.bean.WorkingMobilesRed;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.NewOkHttpPersonal;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.personal.bean.BatchActivationCodeFee;
import com.melsalor.cloudphone.personal.bean.InfoCloudPhoneInfo;
import com.melsalor.cloudphone.personal.ui.dialog.SelectCloudPhonePersonalDialog;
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

//单个/批量兼容接口
public class ActivationCodePhoneLongTimePersonalActivity extends AppActivity {

    /**
     * Custom toolbar that carries the back, web page and record actions wired in iniEvent; it is
     * also the view passed to the keyboard helper and offset below the status bar.
     */
    private ToolBar toolBar;

    /**
     * Created once in initView and reused for every batch entry; each OK press in the selection
     * dialog sets its listeners again and shows it again.
     */
    private ActivationCodeNewBatchDialog activationCodeNewBatchDialog;

    //我的云手机列表
    private List<InfoCloudPhoneInfo> infoCloudPhoneInfoList = new ArrayList<>();
    /**
     * Single-code input; its text is read and trimmed only when tv_activation_code is tapped.
     */
    private EditText et_activation_code;
    private TextView tv_activation_code;

    /**
     * Shows the vmCode of the current single target, not its nickname.
     */
    private TextView tv_cloud_phnoe;
    private LinearLayout ll_select_phone;

    /**
     * Trimmed text of the single-code field as of the last submit tap; empty until then.
     */
    private String activationCode = "";
    /**
     * Phone code used for single submission. It is set from the first list entry in initData and
     * replaced only by a pick in single-mode selection; it stays empty if the merged list is
     * empty, which blocks single submission.
     */
    private String cloudPhoneCode = "";
    /**
     * Phone codes chosen for batch activation, in the order they were selected; a phone's position
     * here decides which code it receives. Seeded with the first entry's code and changed only by
     * batch-mode selection.
     */
    private List<String> padCodeList = new ArrayList<>();
    /**
     * Opens the selection dialog in batch mode, whose OK action leads to the multi-line code
     * dialog.
     */
    private TextView tvBatch;
    /**
     * Raw lines typed into the batch code dialog; cleared before that dialog is shown, then
     * deduplicated into a separate list before pairing.
     */
    private List<String> activationCodeNewBatchList = new ArrayList<>();


    /**
     * Request payload of activationWorkingList; only that method adds to it.
     */
    private List<BatchActivationCodeFee> batchActivationCodeFeeList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_activation_code_phone_long_time_personal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        et_activation_code = findViewById(R.id.et_activation_code);
        tv_activation_code = findViewById(R.id.tv_activation_code);
        tv_cloud_phnoe = findViewById(R.id.tv_cloud_phnoe);
        ll_select_phone = findViewById(R.id.ll_select_phone);
        tvBatch = findViewById(R.id.tv_batch);
        activationCodeNewBatchDialog = new ActivationCodeNewBatchDialog(this);
    }

    @Override
    protected void initData() {
        // Keyboard hiding is best effort; any Throwable is swallowed so the status bar and list
        // setup below still run.
        try {
            //隐藏软键盘
            DeviceUtils.hideSoftKeyboard(ActivationCodePhoneLongTimePersonalActivity.this, toolBar);
        } catch (Throwable e) {

        }
        // Alpha 0 gives a fully transparent status bar with toolBar offset beneath it; light mode
        // switches the status bar icons to dark.
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);
        //个人云手机
        List<InfoCloudPhoneInfo> infoCloudPhoneInfo = CloudPhoneApplication.getApplication().getInfoCloudPhoneInfoList(CloudPhoneApplication.getUserName());
        // Personal phones are added first, so when any exist the preselected default below is a
        // personal phone.
        infoCloudPhoneInfoList.addAll(infoCloudPhoneInfo);
        //字节云手机
        List<CloudPhoneGroup.BatongMobileListBean> infoCloudPhoneBytelist = CloudPhoneApplication.getApplication().getInfoCloudPhoneByteList();

        // Byte phones are converted into the same InfoCloudPhoneInfo shape, with podId as vmCode
        // and name as nickName, so the selection dialog and the pairing treat both kinds alike.
        for(CloudPhoneGroup.BatongMobileListBean  cloud:infoCloudPhoneBytelist){
            //长期手机
            if(cloud.getRemainingTime() !=0L){
                // Only byte phones whose remaining time is nonzero reach this point; a phone
                // reporting exactly 0 is left out of the list.
                InfoCloudPhoneInfo info = new InfoCloudPhoneInfo();
                info.setVmCode(cloud.getPodId());
                info.setNickName(cloud.getName());
                infoCloudPhoneInfoList.add(info);
            }
        }

        // Preselects the first entry. Its flag is set so the dialog shows it checked, and its code
        // seeds both cloudPhoneCode and padCodeList, so either path can submit without opening the
        // selector. With an empty list both stay empty.
        if (ValueUtils.isListNotEmpty(infoCloudPhoneInfoList)) {
            InfoCloudPhoneInfo infoCloudPhoneInfo1 = infoCloudPhoneInfoList.get(0);
            if (ValueUtils.isNotEmpty(infoCloudPhoneInfo1)) {
                infoCloudPhoneInfo1.setSelect(true);
                cloudPhoneCode = infoCloudPhoneInfo1.getVmCode();
                padCodeList.add(cloudPhoneCode);
                tv_cloud_phnoe.setText(cloudPhoneCode);
            }
        }

    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(v -> finish());
        // The right text opens WebViewActivity with no extras; any launch failure is swallowed, as
        // in the record button below.
        toolBar.setRightTxtClick(v -> {
            try {
                ActivityOperateManager.getInstance().startActivity(ActivationCodePhoneLongTimePersonalActivity.this, WebViewActivity.class);
            } catch (Throwable e) {

            }
        });
        //跳转激活码记录界面
        toolBar.setRightTwoTxtClick(v -> {
            try {
                ActivityOperateManager.getInstance().startActivity(ActivationCodePhoneLongTimePersonalActivity.this, ActivationCodeRecordActivity.class);
            } catch (Throwable e) {

            }
        });
        //点击按钮提交激活码
        tv_activation_code.setOnClickListener(view -> {
            // The trimmed code is stored in the activationCode field before validation, so the
            // field holds the last attempted value even when the checks below fail.
            activationCode = et_activation_code.getText().toString().trim();

            if (!ValueUtils.isStrEmpty(activationCode)) {
                // Both the code and the target must be non-empty. The single pair is wrapped in a
                // one-element list so it goes through the same batch-compatible request as the
                // multi-code path.
                if (!ValueUtils.isStrEmpty(cloudPhoneCode)) {
                    ActivationCode activationCode1 = new ActivationCode();
                    activationCode1.setActivationCode(activationCode);
                    activationCode1.setInstanceCode(cloudPhoneCode);
                    List<ActivationCode> list = new ArrayList<>();
                    list.add(activationCode1);
                    workingMobilesRed(list);


                } else {
                    ToastIos.getInstance().show("请选选择云手机！");
                }

            } else {
                ToastIos.getInstance().show(getString(R.string.activation_code_not_null_str));
            }
        });

        //弹出选择云手机框
        ll_select_phone.setOnClickListener(view -> {
            // Index 0 is passed on to the dialog's updData; the type string decides both the title
            // and what a tap on a row does.
            showSelectCloudPhoneDialog(0, Constants.APP_DATA_SINGLE);
        });

        tvBatch.setOnClickListener(v -> {
            showSelectCloudPhoneDialog(0, Constants.APP_DATA_BATCH);
        });

    }

    /**
     * 选择云手机弹框
     */
    private void showSelectCloudPhoneDialog(final int index, String type) {
        // A new selection dialog is built on each call, but it shows and edits the shared
        // infoCloudPhoneInfoList objects, so select flags persist between openings and across
        // single and batch modes.
        SelectCloudPhonePersonalDialog selectCloudPhoneDialog = new SelectCloudPhonePersonalDialog(ActivationCodePhoneLongTimePersonalActivity.this, type);
        selectCloudPhoneDialog.setTitleText((type.equals(Constants.APP_DATA_BATCH) ? getResources().
                getString(R.string.select_batch_cloud_phone_str) : getResources().
                getString(R.string.select_new_type_cloud_phone_str))).
                setVisibilityForRight(false).setVisibilityForLift(false).
                setOnItemClickListener((parent, view, position, id) -> {
                    // Batch mode toggles the tapped phone in place. Selecting appends its code to
                    // the end of padCodeList, deselecting removes its first occurrence, and the
                    // dialog stays open and is refreshed. Example: with A preselected, tapping C
                    // then B gives padCodeList [A, C, B].
                    if (type.equals(Constants.APP_DATA_BATCH)) {
                        //批量手机
                        InfoCloudPhoneInfo infoCloudPhoneInfo = infoCloudPhoneInfoList.get(position);
                        if (ValueUtils.isNotEmpty(infoCloudPhoneInfo)) {
                            if (infoCloudPhoneInfo.isSelect()) {
                                infoCloudPhoneInfo.setSelect(false);
                                padCodeList.remove(infoCloudPhoneInfo.getVmCode());

                            } else {
                                infoCloudPhoneInfo.setSelect(true);
                                padCodeList.add(infoCloudPhoneInfo.getVmCode());
                            }
                            selectCloudPhoneDialog.updData(infoCloudPhoneInfoList, index);
                        }


                    } else {
                        // Single mode closes at once, clears every flag, then marks only the
                        // tapped phone and makes it the single target; padCodeList is not touched
                        // here.
                        selectCloudPhoneDialog.dismiss();
                        for (InfoCloudPhoneInfo infoCloudPhoneInfo1 : infoCloudPhoneInfoList) {
                            infoCloudPhoneInfo1.setSelect(false);
                        }

                        InfoCloudPhoneInfo infoCloudPhoneInfo = infoCloudPhoneInfoList.get(position);
                        if (ValueUtils.isNotEmpty(infoCloudPhoneInfo)) {
                            infoCloudPhoneInfo.setSelect(true);
                            cloudPhoneCode = infoCloudPhoneInfo.getVmCode();
                            tv_cloud_phnoe.setText(cloudPhoneCode);
                        }
                    }
                }).
                setCloseDialog(v -> {
                    selectCloudPhoneDialog.dismiss();
                })
                .setOkDialog(v -> {
                    // OK closes the selector and opens the batch code dialog with an emptied line
                    // list; the close and OK listeners on the shared dialog are replaced on each
                    // press.
                    selectCloudPhoneDialog.dismiss();
                    activationCodeNewBatchList.clear();
                    activationCodeNewBatchDialog.setCloseDialog(view -> activationCodeNewBatchDialog.dismiss()).
                            setOkOnClickListener(view -> {

                                // Empty input only shows a toast and leaves the dialog open with
                                // its text.
                                if (ValueUtils.isStrNotEmpty(activationCodeNewBatchDialog.getEditTextActivationCodeStr())) {
                                    activationCodeNewBatchDialog.dismiss();
                                    // Codes are entered one per line. String.split drops trailing
                                    // empty strings, so "A\nB\n" yields two codes.
                                    if (activationCodeNewBatchDialog.getEditTextActivationCodeStr().contains("\n")) {
                                        String str[] = activationCodeNewBatchDialog.getEditTextActivationCodeStr().split("\n");
                                        activationCodeNewBatchList.addAll(Arrays.asList(str));
                                    } else {
                                        activationCodeNewBatchList.add(activationCodeNewBatchDialog.getEditTextActivationCodeStr());
                                    }

                                    // The input is cleared here, before the phone check, so it is
                                    // empty on the next opening whichever way this handler ends.
                                    activationCodeNewBatchDialog.getEditTextActivationCode().setText("");
                                    // distinct keeps the first occurrence of each code in entry
                                    // order, so a code typed twice is paired with only one phone.
                                    List<String> newList = activationCodeNewBatchList.stream().distinct().collect(Collectors.toList());


                                    // With no phone selected nothing is sent; by this point the
                                    // code dialog is already dismissed.
                                    if (ValueUtils.isListEmpty(padCodeList)) {
                                        ToastIos.getInstance().show("请选择云手机");
                                        return;
                                    }

                                    List<ActivationCode> activationCodes = new ArrayList<>();
                                    // Codes and phones are paired by index and only as many pairs
                                    // as the shorter list holds are built; extra codes or extra
                                    // phones are ignored. Example: 5 codes and 3 phones give 3
                                    // pairs, code i to padCodeList[i]; 2 codes and 4 phones give 2
                                    // pairs.
                                    if (padCodeList.size() >= newList.size()) {
                                        for (int i = 0; i < newList.size(); i++) {

                                            ActivationCode activationCode1 = new ActivationCode();
                                            activationCode1.setActivationCode(newList.get(i));
                                            activationCode1.setInstanceCode(padCodeList.get(i));
                                            activationCodes.add(activationCode1);
                                        }
                                    } else {
                                        for (int i = 0; i < padCodeList.size(); i++) {
                                            ActivationCode activationCode1 = new ActivationCode();
                                            activationCode1.setActivationCode(newList.get(i));
                                            activationCode1.setInstanceCode(padCodeList.get(i));
                                            activationCodes.add(activationCode1);
                                        }
                                    }
                                    // All pairs go out in a single request, whose summary dialog
                                    // reports each pair's outcome.
                                    workingMobilesRed(activationCodes);
                                } else {
                                    ToastIos.getInstance().show("请输入激活码");
                                }


                            });

                    activationCodeNewBatchDialog.setCancelable(true);
                    activationCodeNewBatchDialog.setCanceledOnTouchOutside(true);
                    activationCodeNewBatchDialog.show();

                    activationCodeNewBatchDialog.getEditTextActivationCode().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {


                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Live counter: the number of newline-separated pieces is shown as the
                            // total, and any text without a newline counts as 1. Example:
                            // "A\nB\nC" shows 3.
                            if (activationCodeNewBatchDialog.getEditTextActivationCodeStr().contains("\n")) {
                                String str[] = activationCodeNewBatchDialog.getEditTextActivationCodeStr().split("\n");

                                activationCodeNewBatchDialog.setTotal(str.length);
                            } else {
                                activationCodeNewBatchDialog.setTotal(1);
                            }
                        }
                    });
                });

        // The list is loaded and the dialog shown only after all listeners are set; back or an
        // outside tap cancels it.
        selectCloudPhoneDialog.updData(infoCloudPhoneInfoList, index);
        selectCloudPhoneDialog.setCancelable(true);
        selectCloudPhoneDialog.setCanceledOnTouchOutside(true);
        selectCloudPhoneDialog.show();
    }

    /**
     * 批量激活码
     */
    private void activationWorkingList(List<String> res) {
        // The current time in milliseconds is the request's qrsCode; the listener callbacks
        // receive it back and include it in their log lines.
        long qrsCode = new Date().getTime();
        // Phone codes come from padCodeList, not from the argument, and are paired with res by
        // index up to the shorter of the two lists, as in the batch dialog.
        if (ValueUtils.isListEmpty(padCodeList)) {
            ToastIos.getInstance().show("请选择云手机");
            return;
        }

        if (padCodeList.size() >= res.size()) {
            for (int i = 0; i < res.size(); i++) {

                BatchActivationCodeFee batchActivationCodeFee = new BatchActivationCodeFee();
                batchActivationCodeFee.setActivationCode(res.get(i));
                batchActivationCodeFee.setInstanceCode(padCodeList.get(i));
                batchActivationCodeFeeList.add(batchActivationCodeFee);
            }
        } else {
            for (int i = 0; i < padCodeList.size(); i++) {

                BatchActivationCodeFee batchActivationCodeFee = new BatchActivationCodeFee();
                batchActivationCodeFee.setActivationCode(res.get(i));
                batchActivationCodeFee.setInstanceCode(padCodeList.get(i));
                batchActivationCodeFeeList.add(batchActivationCodeFee);
            }
        }
        // Pairs go under the key xfObj, are serialized with Gson and posted as a JSON body through
        // NewOkHttpPersonal.
        Map<String, Object> map = new HashMap<>();
        map.put("xfObj", batchActivationCodeFeeList);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogTool.d("批量激活码激活 activationWorkingList "+json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttpPersonal.getOkHttp(ActivationCodePhoneLongTimePersonalActivity.this).request(RequestType.POST, InsHttpApi.activationWorkingList(), new ResDataListener() {
                        @Override
                        public void onStart(long qrsCode) {
                            LogTool.d("activationWorkingList" + " =======qrsCode  " + qrsCode + " onStart ");
                            showDialog();
                        }

                        @Override
                        public void onSuccess(String response, int id, long qrsCode) {
                            LogTool.d("activationWorkingList" + " =======qrsCode  " + qrsCode + " response " + response);
                            hideDialog();
                            if(response.contains("未使用成功，如已经激活请勿使用，如未激活请重新使用")){
                                showErrorToast(response);
                            }
                            showSuccessToast(getResources().getString(R.string.activation_successful_str));
                            // Listeners on this key are told to reload the personal phone list.
                            LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(true));

                        }

                        @Override
                        public void onFailure(Message message, int id, long qrsCode) {
                            // onFailure reads message.obj for the log and shows a fixed failure
                            // toast; onError shows the error string as it is.
                            LogTool.d("activationWorkingList" + " =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                            hideDialog();
                            showErrorToast("激活失败");
                        }

                        @Override
                        public void onError(String error, int id, long qrsCode) {
                            LogTool.d("activationWorkingList" + " =======qrsCode  " + qrsCode + " onError " + error);
                            hideDialog();
                            showErrorToast(error);
                        }
                    },
                    body, false, qrsCode);
        } catch (Throwable e) {

        }

    }

    /**
     * Posts all code/phone pairs in one request through NewOkHttp to the InsByteHttpApi endpoint,
     * together with the red-user token and self set to 0. The pair list is first turned into a
     * fastjson tree, then written by Gson as part of the body map.
     */
    private void workingMobilesRed( List<ActivationCode> activationCode) {
        long qrsCode = new Date().getTime();
        Map<String, Object> map = new HashMap<>();
        map.put("activationCode", JSON.toJSON(activationCode));
        map.put("hszToken", CloudPhoneApplication.getRedUserToken());
        map.put("self",0);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        //日志中不输出用户令牌
        LogUtils.e("激活码批量激活兼容接口 workingMobilesRed "+JSON.toJSONString(activationCode));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            // Launch errors from the HTTP helper are swallowed, so the activity stays on screen
            // with no feedback in that case.
            NewOkHttp.getOkHttp(ActivationCodePhoneLongTimePersonalActivity.this).
                    request(RequestType.POST, InsByteHttpApi.workingMobilesRed(), new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogUtils.e("激活码批量激活兼容接口" + " =======qrsCode  " + qrsCode + " onStart ");
                                    showDialog();
                                }

                                @Override
                                public void onSuccess(String response, int id, long qrsCode) {
                                    LogUtils.e("workingMobilesRed" + " =======qrsCode  " + qrsCode + " response " + response);
                                    hideDialog();
                                    // The raw response is handed to the handler with what=1 rather
                                    // than handled here; the handler parses it and builds the
                                    // result dialog.
                                    Message message = new Message();
                                    message.obj =response;
                                    message.what =1;
                                    handler.sendMessage(message);

                                }

                                @Override
                                public void onFailure(Message message, int id, long qrsCode) {
                                    LogUtils.e("workingMobilesRed" + " =======qrsCode  " + qrsCode + " onFailure " + message.obj.toString());
                                    hideDialog();
                                    showErrorToast("激活失败");
                                }

                                @Override
                                public void onError(String error, int id, long qrsCode) {
                                    LogUtils.e("workingMobilesRed" + " =======qrsCode  " + qrsCode + " onError " + error);
                                    hideDialog();
                                    showErrorToast(error);
                                }
                            },
                            body, false, qrsCode);
        } catch (Throwable e) {

        }

    }
    /**
     * Handler bound to the Looper of the thread constructing the activity. Only what=1 messages
     * are acted on, and returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler =new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what ==1){
                String response = (String) msg.obj;
                // A response that parses to null, as ValueUtils judges it, skips both the dialog
                // and the refresh.
                WorkingMobilesRed workingMobilesRed1 = JSON.parseObject(response, WorkingMobilesRed.class);
                if(ValueUtils.isNotEmpty(workingMobilesRed1)){
                    CommonMsgDialog2 dialog = new CommonMsgDialog2(ActivationCodePhoneLongTimePersonalActivity.this);
                    // The summary shows success and failure counts taken from the response; the
                    // right button opens the per-code details only when ValueUtils reports voList
                    // as not empty.
                    dialog.setTitleText(getString(R.string.tips_title_str)).setVisibilityForRight(true).setVisibilityForLift(true)
                            .setMsgText("成功续费"+workingMobilesRed1.getTotalSuccess()+"个,失败"+workingMobilesRed1.getTotalFalse()+"个")
                            .setRightBtnText("查看详情")
                            .setLeftBtnText(getString(R.string.cancel_text))
                            .setCloseDialog(view ->
                                    dialog.dismiss())
                            .setRightBtnOnClickListener(view -> {
                                dialog.dismiss();
                                List<WorkingMobilesRed.VoListBean> voListBeans = workingMobilesRed1.getVoList();
                                if(ValueUtils.isNotEmpty(voListBeans)){
                                    ActivationCodeDialog activationCodeDialog = new ActivationCodeDialog(ActivationCodePhoneLongTimePersonalActivity.this);
                                    activationCodeDialog.setTitleText("激活码详情")
                                            .setCloseDialog(view2 -> activationCodeDialog.dismiss());
                                    activationCodeDialog.updData(voListBeans);
                                    // The detail dialog can be closed only through its close
                                    // action, not by back or an outside tap.
                                    activationCodeDialog.setCancelable(false);
                                    activationCodeDialog.setCanceledOnTouchOutside(false);
                                    activationCodeDialog.show();
                                }
                            }).setLeftBtnOnClickListener(view -> {
                                dialog.dismiss();

                            });
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    // The phone-list refresh is broadcast only when at least one code succeeded; a
                    // result with zero successes just shows the dialog.
                    if(workingMobilesRed1.getTotalSuccess()>0){
                        LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(true));
                    }
                }

            }
            return false;
        }
    });

    /**
     * 激活长期手机接口
     */
    private void activationWorkingLongTime(String activationCode, String padCode) {
        // Sends a single code/phone pair to the InsHttpApi activation endpoint through
        // NewOkHttpPersonal, with the two values as flat keys; its success toast puts the raw
        // response text before the localized message.
        long qrsCode = new Date().getTime();
        Map<String, Object> map = new HashMap<>();
        map.put("activationCode", activationCode);
        map.put("instanceCode", padCode);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogTool.d("激活码激活新增云手机 activationWorking "+json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        try {
            NewOkHttpPersonal.getOkHttp(ActivationCodePhoneLongTimePersonalActivity.this)
                    .request(RequestType.POST, InsHttpApi.activationWorking(), new ResDataListener() {
                                @Override
                                public void onStart(long qrsCode) {
                                    LogTool.d("activationWorking" + " =======qrsCode  " + qrsCode + " onStart ");
                                    showDialog();
                                }

                                @Override
                                public void onSuccess(String response, int id, long qrsCode) {
                                    LogTool.d("activationWorking" + " =======qrsCode  " + qrsCode + " response " + response);
                                    hideDialog();
                                    showSuccessToast(response + "," + getResources().getString(R.string.activation_successful_long_time_str));
                                    LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE_PERSONAL).post(new UpdateCloudPhoneEvent(true));

                                }

                                @Override
                                public void onFailure(Message message, int id, long qrsCode) {
                                    LogTool.d("activationWorking" + " =======qrsCode  " + qrsCode + " onFailure " +message.obj.toString());
                                    hideDialog();
                                    showErrorToast("激活失败");
                                }

                                @Override
                                public void onError(String error, int id, long qrsCode) {
                                    LogTool.d("activationWorking" + " =======qrsCode  " + qrsCode + " onError " + error);
                                    hideDialog();
                                    showErrorToast(error);
                                }
                            },
                            body, false, qrsCode);
        } catch (Throwable e) {

        }
    }

    /**
     * No TitleBar is provided; the ToolBar bound in initView carries the back and menu actions.
     */
    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}
