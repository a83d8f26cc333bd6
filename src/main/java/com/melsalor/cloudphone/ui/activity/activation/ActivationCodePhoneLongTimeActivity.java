/*
 * Lets a signed-in user redeem an activation code against one of their cloud phones. initData
 * builds the selectable list from the application's cached phones, dropping expired ones, and
 * preselects the first. The selection dialog reports a picked index over a LiveEventBus channel,
 * which initBusEventBus observes to update cloudPhoneCode. Tapping the activate view checks both
 * inputs, then either posts a one-entry batch request through workingMobilesRed or opens login.
 * The response goes to a Handler that parses the success and failure counts, shows a summary
 * dialog with a details view, and broadcasts an update event when any activation succeeded.
 */
package com.melsalor.cloudphone.ui.activity.activation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.melsalor.cloudphone.R;
import com.melsalor.cloudphone.api.InsHttpApi;
import com.melsalor.cloudphone.app.AppActivity;
import com.melsalor.cloudphone.app.CloudPhoneApplication;
import com.melsalor.cloudphone.bean.ActivationCode;
import com.melsalor.cloudphone.bean.CloudPhoneGroup;
import com.melsalor.cloudphone.bean.UpdateCloudPhoneEvent;
import com.melsalor.cloudphone.bean.WorkingMobilesRed;
import com.melsalor.cloudphone.constant.Constants;
import com.melsalor.cloudphone.http.NewOkHttp;
import com.melsalor.cloudphone.http.RequestType;
import com.melsalor.cloudphone.http.ResDataListener;
import com.melsalor.cloudphone.manager.ActivityOperateManager;
import com.melsalor.cloudphone.ui.dialog.ActivationCodeDialog;
import com.melsalor.cloudphone.ui.dialog.CommonMsgDialog2;
import com.melsalor.cloudphone.ui.dialog.SelectCloudPhoneDialog;
import com.melsalor.cloudphone.ui.wgt.ToolBar;
import com.melsalor.cloudphone.utils.DeviceUtils;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ActivationCodePhoneLongTimeActivity extends AppActivity {

    private ToolBar toolBar;
    private EditText et_activation_code;
    private TextView tv_activation_code, tv_cloud_phnoe;
    private LinearLayout ll_select_phone;
    private TextView tv_activation_code_phone_long_time;
    /**
     * Holds the trimmed input text from the last activate tap and stays empty until then.
     */
    private String activationCode = "";
    /**
     * Pod id of the chosen phone. initData sets it to the first kept entry and the bus observer
     * replaces it. While it is empty the activate tap stops with a toast.
     */
    private String cloudPhoneCode = "";
    /**
     * Phones offered in the selection dialog. The bus observer indexes into this same list, so an
     * index from the dialog must refer to this order.
     */
    private List<CloudPhoneGroup.BatongMobileListBean> cloudPhoneInfoList = new ArrayList<>();
    /**
     * Kept so onDestroy can remove exactly this observer, because observeForever is not tied to
     * the activity lifecycle and would otherwise keep running after the activity is gone.
     */
    private Observer<Integer> cloudPhoneItemObserver;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_activation_code_phone_long_time;
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.tool);
        et_activation_code = findViewById(R.id.et_activation_code);
        tv_activation_code = findViewById(R.id.tv_activation_code);
        tv_cloud_phnoe = findViewById(R.id.tv_cloud_phnoe);
        ll_select_phone = findViewById(R.id.ll_select_phone);
        tv_activation_code_phone_long_time = findViewById(R.id.tv_activation_code_phone_long_time);
        // Only the "jianshe" user channel swaps the description text; every other channel keeps
        // the layout default.
        if (CloudPhoneApplication.getUserChannel().equals("jianshe")) {
            tv_activation_code_phone_long_time.setText(R.string.activation_code_phone_long_time_str2);
        }
        initBusEventBus();
    }

    private void initBusEventBus() {
        // The key suffix must stay identical to the one in onDestroy. Otherwise removeObserver
        // targets a different channel and this observer is never removed.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_CLOUD_PHONE_ITEM + "_activation_code", Integer.class).observeForever(cloudPhoneItemObserver = index -> {
            // Clears every select flag but sets none; only the chosen phone's pod id is recorded.
            for (CloudPhoneGroup.BatongMobileListBean dataBean : cloudPhoneInfoList) {
                dataBean.setSelect(false);
            }
            // The index is used unchecked, so one outside cloudPhoneInfoList throws
            // IndexOutOfBoundsException.
            CloudPhoneGroup.BatongMobileListBean vo = cloudPhoneInfoList.get(index);
            if (ValueUtils.isNotEmpty(vo)) {
                cloudPhoneCode = vo.getPodId();
                tv_cloud_phnoe.setText(cloudPhoneCode);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same channel key as in initBusEventBus, so the observer registered there is the one
        // removed.
        LiveEventBus.get(Constants.SP_APP_DATA_EVENT_CLOUD_PHONE_ITEM + "_activation_code", Integer.class).removeObserver(cloudPhoneItemObserver);
    }

    @Override
    protected void iniEvent() {
        toolBar.setLeftIvClick(view -> finish());
        toolBar.setRightTxtClick(view -> {
            //跳转web页面
            ActivityOperateManager.getInstance().startActivity(this, WebViewActivity.class);
        });
        // Checks run in order: code, then phone, then login state, and each failure returns before
        // any request. Example: input " ABC " trims to "ABC"; if cloudPhoneCode is still empty,
        // the toast asks for a phone and nothing is sent.
        tv_activation_code.setOnClickListener(view -> {
            activationCode = et_activation_code.getText().toString().trim();
            if (ValueUtils.isStrEmpty(activationCode)) {
                ToastIos.getInstance().show(getString(R.string.activation_code_not_null_str));
                return;
            }
            if (ValueUtils.isStrEmpty(cloudPhoneCode)) {
                ToastIos.getInstance().show("请选择云手机！");
                return;
            }

            //激活
            if (ValueUtils.isStrNotEmpty(CloudPhoneApplication.getUserToken())) {
                workingMobilesRed(activationCode, cloudPhoneCode);
            } else {
                ActivityOperateManager.getInstance().startOneClickLoginUserActivity(this);
            }
        });

        ll_select_phone.setOnClickListener(view -> {
            showSelectCloudPhoneDialog();
        });

    }

    @Override
    protected void initData() {
        try {
            // Any error from hiding the keyboard is swallowed so the rest of setup still runs.
            DeviceUtils.hideSoftKeyboard(this, toolBar);
        } catch (Throwable t) {

        }
        StatusBarUtil.setTranslucentForImageView(this, 0, toolBar);
        StatusBarUtil.setLightMode(this);

        // The list is rebuilt from the application's cache each time; the clear below stops
        // entries piling up on repeat calls.
        List<CloudPhoneGroup.BatongMobileListBean> cloudPhoneInfoByteList = CloudPhoneApplication.getApplication().getInfoCloudPhoneByteList();
        cloudPhoneInfoList.clear();
        for (CloudPhoneGroup.BatongMobileListBean vo : cloudPhoneInfoByteList) {
            //剔除已过期
            long sqTime = vo.getSqTime();
            long remainingTime = vo.getRemainingTime();
            // Keep rule examples: sqTime 0 is kept whatever remainingTime is; sqTime 5000 with
            // remainingTime 0 is dropped; sqTime 5000 with remainingTime 120 is kept.
            if (sqTime == 0 || (remainingTime != 0)) {
                cloudPhoneInfoList.add(vo);
            }
        }
        // Resets select flags so no earlier selection on these beans shows in the dialog.
        for (CloudPhoneGroup.BatongMobileListBean dataBean : cloudPhoneInfoList) {
            dataBean.setSelect(false);
        }
        // Preselects the first kept phone. With an empty list cloudPhoneCode keeps its previous
        // value, which is empty on first start, so activating asks the user to choose.
        if (ValueUtils.isListNotEmpty(cloudPhoneInfoList)) {
            CloudPhoneGroup.BatongMobileListBean infoBean = cloudPhoneInfoList.get(0);
            if (ValueUtils.isNotEmpty(infoBean)) {
                cloudPhoneCode = infoBean.getPodId();
                tv_cloud_phnoe.setText(cloudPhoneCode);
            }
        }
    }

    /**
     * 显示选择云手机dialog
     */
    private void showSelectCloudPhoneDialog() {
        // The list is passed both to the constructor and to updData below, so the dialog shows the
        // same instance this activity later indexes into.
        SelectCloudPhoneDialog dialog = new SelectCloudPhoneDialog(this, Constants.APP_DATA_SINGLE, "activation_code", cloudPhoneInfoList);
        dialog.setTitleText(getResources().getString(R.string.select_cloud_phone_str)).setVisibilityForRight(false).setVisibilityForLift(false).setCloseDialog(view -> {
            dialog.dismiss();
        });
        dialog.updData(cloudPhoneInfoList);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * 手动输入激活码 包年包月  包时长 激活 普通激活
     *
     * @param activationCode
     */
    private void activationWorkingLongTime(String activationCode, String instanceCode) {
        // The current time in milliseconds serves as the request id that the listener callbacks
        // receive and log.
        long requestId = new Date().getTime();
        Map<String, Object> map = new HashMap<>();
        map.put("activationCode", activationCode);
        map.put("instanceCode", instanceCode);
        Gson gson = new Gson();
        String jsonText = gson.toJson(map);
        LogUtils.e("激活码激活 activationWorking " + jsonText);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonText);
        // Any Throwable from building or sending the request is swallowed, and then neither the
        // loading dialog nor a toast appears.
        try {
            NewOkHttp.getOkHttp(ActivationCodePhoneLongTimeActivity.this).request(RequestType.POST, InsHttpApi.activationWorking(), new ResDataListener() {
                @Override
                public void onStart(long requestId) {
                    LogUtils.e("activationWorking " + "=======qrsCode  " + requestId + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String response, int stateCode, long requestId) {
                    LogUtils.e("activationWorking " + "=======qrsCode  " + requestId + " response " + response);
                    hideDialog();
                    showSuccessToast(response + "," + getResources().getString(R.string.activation_successful_long_time_str));
                    LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                }

                @Override
                public void onFailure(Message msg, int stateCode, long requestId) {
                    LogUtils.e("activationWorking " + "=======qrsCode  " + requestId + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast("激活失败");
                }

                @Override
                public void onError(String desc, int stateCode, long requestId) {
                    LogUtils.e("activationWorking " + "=======qrsCode  " + requestId + " onError " + desc);
                    hideDialog();
                    showErrorToast("ERR:【10003】" + desc);
                }

            }, requestBody, false, requestId);
        } catch (Throwable t) {

        }

    }


    /**
     * 激活码批量激活 兼容接口
     * self	0-批量 1-单个手机自己激活
     *
     * @param activationCode
     */
    private void workingMobilesRed(String activationCode, String batongId) {
        long requestId = new Date().getTime();
        Map<String, Object> map = new HashMap<>();

        ActivationCode vo = new ActivationCode();
        vo.setActivationCode(activationCode);
        vo.setInstanceCode(batongId);

        List<ActivationCode> activationCodeList = new ArrayList<>();
        activationCodeList.add(vo);
        // The list is first turned into fastjson's JSON structure, and Gson then serializes the
        // whole map, so the body carries activationCode as a one-element array.
        map.put("activationCode", JSON.toJSON(activationCodeList));

        //0-批量 1-单个手机自己激活
        map.put("self", 0);

        Gson gson = new Gson();
        String jsonText = gson.toJson(map);
        LogUtils.e("激活码批量激活兼容接口 workingMobilesRed " + jsonText);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonText);
        try {
            NewOkHttp.getOkHttp(ActivationCodePhoneLongTimeActivity.this).request(RequestType.POST, InsHttpApi.workingMobilesRed(), new ResDataListener() {
                @Override
                public void onStart(long requestId) {
                    LogUtils.e("激活码批量激活兼容接口 " + "=======qrsCode  " + requestId + " onStart ");
                    showDialog();
                }

                @Override
                public void onSuccess(String obj, int stateCode, long requestId) {
                    LogUtils.e("workingMobilesRed " + "=======qrsCode  " + requestId + " response " + obj);
                    hideDialog();
                    // Parsing and the summary dialog are deferred to the handler; what 1 is the
                    // only code it acts on.
                    Message message = new Message();
                    message.obj = obj;
                    message.what = 1;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailure(Message msg, int stateCode, long requestId) {
                    LogUtils.e("workingMobilesRed " + "=======qrsCode  " + requestId + " onFailure " + msg.obj.toString());
                    hideDialog();
                    showErrorToast("激活失败");
                }

                @Override
                public void onError(String desc, int stateCode, long requestId) {
                    LogUtils.e("workingMobilesRed " + "=======qrsCode  " + requestId + " onError " + desc);
                    hideDialog();
                    showErrorToast("ERR:【10004】" + desc);
                }

            }, requestBody, false, requestId);
        } catch (Throwable t) {

        }
    }

    /**
     * Built with a callback and no Looper, so it uses the looper of the thread that creates the
     * activity. Returning false passes the message on to the default handleMessage, which does
     * nothing here.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            // Example: totalSuccess 1 and totalFalse 0 give the message "成功续费1个,失败0个" and also
            // post the update event below.
            WorkingMobilesRed workingMobilesRed = JSON.parseObject((String) msg.obj, WorkingMobilesRed.class);
            if (ValueUtils.isNotEmpty(workingMobilesRed)) {
                CommonMsgDialog2 dialog = new CommonMsgDialog2(this);
                dialog.setTitleText(getString(R.string.tips_title_str)).setVisibilityForRight(true).setVisibilityForLift(true).setMsgText("成功续费" + workingMobilesRed.getTotalSuccess() + "个,失败" + workingMobilesRed.getTotalFalse() + "个").setRightBtnText("查看详情").setLeftBtnText(getString(R.string.cancel_text)).setCloseDialog(view -> {
                    dialog.dismiss();
                }).setRightBtnOnClickListener(view -> {
                    dialog.dismiss();

                    List<WorkingMobilesRed.VoListBean> voList = workingMobilesRed.getVoList();
                    // The details dialog opens only when voList is non-empty; otherwise the right
                    // button just closes the summary.
                    if (ValueUtils.isNotEmpty(voList)) {
                        //查看激活码详情
                        ActivationCodeDialog dialog2 = new ActivationCodeDialog(this);
                        dialog2.setTitleText("激活码详情").setCloseDialog(view2 -> {
                            dialog2.dismiss();
                        });
                        dialog2.updData(voList);
                        // The details dialog cannot be cancelled by back or an outside tap, so
                        // only its close control dismisses it.
                        dialog2.setCancelable(false);
                        dialog2.setCanceledOnTouchOutside(false);
                        dialog2.show();
                    }

                }).setLeftBtnOnClickListener(view -> {
                    dialog.dismiss();
                });
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // The response can arrive after the activity has finished, and showing a dialog on
                // a finishing or destroyed activity would fail.
                if (!isFinishing() && !isDestroyed()) {
                    dialog.show();
                }

                // The update event is posted when at least one activation succeeded, even if the
                // summary dialog was skipped because the activity was finishing.
                if (workingMobilesRed.getTotalSuccess() > 0) {
                    LiveEventBus.get(Constants.SP_APP_DATA__EVENT_UPDATE_CLOUD_PHONE).post(new UpdateCloudPhoneEvent(true));
                }
            }
        }
        return false;
    });

}
